/*
 * A blank View that only carries a MessageObject so it can be looked up later. It draws nothing of
 * its own.
 */
package app.content;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;

public class MessageView extends View {

  private MessageObject messageObject;

  public MessageView(Context context) {
    super(context);
    // A minimum height of one pixel keeps the view from collapsing to zero height.
    setMinimumHeight(1);
  }

  public MessageObject getMessageObject() {
    return messageObject;
  }

  public void setMessageObject(MessageObject messageObject) {
    this.messageObject = messageObject;
  }
}
