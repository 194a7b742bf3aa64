package events;

import stream.LabelAdapter;

/**
 * An interface for an object that receives events from {@link EventSource}.
 */
public interface EventHandler {
  /**
   * Called when the stream starts.
   */
  void onOpen() ;

  /**
   * Called when the stream has been closed. This is a good opportunity to close any
   * resources within the handler.
   */
  void onClosed() ;

  /**
   * Called for each message received from the stream.
   * @param event
   *   the event name
   * @param messageEvent
   *   a {@link LabelAdapter} object containing the message data
   */
  void onMessage(String event, LabelAdapter messageEvent) ;

  /**
   * Called for each comment in the stream.
   * @param comment
   *   the comment
   */
  void onComment(String comment) ;

  /**
   * Called when an exception has occurred.
   * @param t
   *   the exception
   */
  void onError(Throwable t);
}
