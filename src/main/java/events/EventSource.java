package events;

import com.launchdarkly.eventsource.StreamClosedByCallerException;
import com.launchdarkly.eventsource.StreamException;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;
import logging.Logs;

import stream.CommentEvent;
import stream.FaultEvent;
import stream.LabelAdapter;
import stream.StreamEvent;
import stream.StreamReader;
import stream.TextTranslationItem;

  /**
    * A background event source that delegates to a {@link StreamReader} instance, sending all events to
    * an {@link EventHandler} running on a worker thread.
    * If an error occurs, either from the attempted connection or from reading the stream, the
    * {@link EventHandler#onError(Throwable)} method will be called from the event thread.
    *
    * Use {@link Builder} to construct this class.
    */
  public class EventSource implements Closeable, AutoCloseable {
  /**
   * Once set, started is never cleared, so start() never runs the reading loop twice. The closed
   * flag is set once by close() and makes start() and dispatchEvent() no-ops.
   */
  private final AtomicBoolean started = new AtomicBoolean();
  private final AtomicBoolean closed = new AtomicBoolean();
  private final StreamReader connection;
  private final EventHandler handler;
  private final Executor eventsExecutor;
  /**
   * These flags mark executors created in the constructor. close() shuts down only those, and
   * leaves executors supplied through the builder running.
   */
  private final boolean shouldShutdownEventsExecutor;
  private final Executor streamExecutor;
  private final boolean shouldShutdownStreamExecutor;
  private final Semaphore threadSemaphore;
  private final Logger logger;

  EventSource(Builder builder) {
    this.connection = builder.connectionBuilder.build();
    this.handler = builder.handler;

    if (builder.eventsExecutor == null) {
      this.eventsExecutor = Executors.newSingleThreadExecutor(
          threadFactory("okhttp-eventsource-events", builder.name, builder.threadPriority));
      this.shouldShutdownEventsExecutor = true;
    } else {
      this.eventsExecutor = builder.eventsExecutor;
      this.shouldShutdownEventsExecutor = false;
    }

    if (builder.streamExecutor == null) {
      this.streamExecutor = Executors.newSingleThreadExecutor(
          threadFactory("okhttp-eventsource-stream", builder.name, builder.threadPriority));
      this.shouldShutdownStreamExecutor = true;
    } else {
      this.streamExecutor = builder.streamExecutor;
      this.shouldShutdownStreamExecutor = false;
    }

    // A positive value caps how many dispatched events can be queued or running on the events
    // executor at once. Zero or negative means no limit.
    if (builder.maxEventsInFlight > 0) {
      threadSemaphore = new Semaphore(builder.maxEventsInFlight);
    } else {
      threadSemaphore = null;
    }

    logger = connection.getLogger();
  }

  /**
   * Threads are daemons, so they never keep the JVM alive. Names look like
   * "okhttp-eventsource-events[name]-1", counting up from 1 per factory. A priority of zero or
   * less keeps the thread's default priority.
   */
  private ThreadFactory threadFactory(String typePrefix, String name, int priority) {
    String groupName = typePrefix + "[" + name + "]";
    final ThreadGroup group = new ThreadGroup(groupName);
    final AtomicInteger threadCount = new AtomicInteger(0);
    group.setDaemon(true);
    return new ThreadFactory() {
        @Override
        public Thread newThread(Runnable target) {
            Thread thread = new Thread(group, target, groupName + "-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            if (priority > 0) {
                thread.setPriority(priority);
            }
            return thread;
        }
    };
  }

  /**
   * Events arriving after close are dropped. When all permits are taken, this blocks the calling
   * stream thread, so a slow handler slows down reading. An interrupt while waiting becomes a
   * RejectedExecutionException.
   */
  private void dispatchEvent(final StreamEvent event) {
    if (closed.get()) {
      return;
    }
    if (threadSemaphore != null) {
      try {
        threadSemaphore.acquire();
      } catch (InterruptedException e) {
        throw new RejectedExecutionException("Thread interrupted while waiting for event thread semaphore", e);
      }
    }
    eventsExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          if (event instanceof LabelAdapter) {
            LabelAdapter messageEvent = (LabelAdapter)event;
            // The message event is closed even when onMessage throws.
            try {
              handler.onMessage(messageEvent.getEventName(), messageEvent);
            } finally {
              messageEvent.close();
            }
          } else if (event instanceof CommentEvent) {
            CommentEvent commentEvent = (CommentEvent)event;
            handler.onComment(commentEvent.getText());
          } else if (event instanceof TextTranslationItem) {
            handler.onOpen();
          } else if (event instanceof FaultEvent) {
            FaultEvent errorEvent = (FaultEvent)event;
            // onClosed follows every dispatched fault, whether or not onError was called.
            if (!(errorEvent.getThrowable() instanceof StreamClosedByCallerException)) {
              handler.onError(errorEvent.getThrowable());
            }
            // Tell the handler that the stream is closed, after any onError call.
            handler.onClosed();
          }
        } catch (Exception e) {
          // Exceptions from any handler callback are logged and passed to onError. An exception
          // from onError itself is only logged, so handler failures never escape to the executor.
          logger.error("Caught unexpected error from EventHandler: {}", Logs.messageOf(e));
          logger.debug(Logs.stackTraceOf(e));
          try {
            handler.onError(e);
          } catch (Exception e1) {
            logger.error("Caught unexpected error from EventHandler.onError(): {}", Logs.messageOf(e1));
            logger.debug(Logs.stackTraceOf(e1));
          }
        } finally {
          // The permit is released on every path, which keeps the in-flight count accurate.
          if (threadSemaphore != null) {
            threadSemaphore.release();
          }
        }
      }
    });
  }

  /**
   * Returns true to keep reading. Any fault ends the loop. A fault caused by the caller closing
   * the stream is not dispatched, so the handler gets neither onError nor onClosed for it.
   */
  private boolean handleNextEvent() {
    StreamEvent nextEvent;
    try {
      nextEvent = connection.nextEvent();
    } catch (StreamException e) {
      nextEvent = new FaultEvent(e);
    }
    if (nextEvent instanceof FaultEvent) {
      FaultEvent faultEvent = (FaultEvent)nextEvent;
      if (faultEvent.getThrowable() instanceof StreamClosedByCallerException) {
        return false; // closing the stream isn't an error - don't dispatch it, and don't keep trying
      }
      dispatchEvent(nextEvent);
      return false;
    } else {
      dispatchEvent(nextEvent);
      return true;
    }
  }

  /**
    * Starts the event source.
    *
    * If the event source has already been started or has been closed, calling this method has no effect.
    */
  public void start() {
    // The lock keeps two concurrent start() calls from both submitting the loop, and orders
    // start() against close().
    synchronized(this) {
      if (closed.get() || started.get()) {
        return;
      }
      started.set(true);
      streamExecutor.execute(new Runnable() {
        @Override
        public void run() {
          logger.debug("BackgroundEventSource started");
          // close() is run on a new thread because it waits for streamExecutor to terminate, and
          // that cannot happen while this task is still running on it.
          while (handleNextEvent()) {}
          // The stream has ended or failed, so close the event source from a separate thread.
          new Thread(new Runnable() {
            @Override
            public void run() {
              close();
            }
          }).start();
        }
      });
    }
  }

  /**
    * Closes the event source and terminates its helper task.
    */
  @Override
  public void close() {
    // Setting closed under the same lock as start() means a racing start() either finishes
    // submitting first or sees closed and returns.
    synchronized(this) {
      if (closed.getAndSet(true)) {
        return;
      }
    }
    logger.debug("BackgroundEventSource stopping");
    connection.close();
    // Wait at most one second for each executor created here to shut down.
    if (this.shouldShutdownStreamExecutor && (streamExecutor instanceof ExecutorService)) {
      ((ExecutorService)streamExecutor).shutdown();
      try {
        ((ExecutorService)streamExecutor).awaitTermination(1, TimeUnit.SECONDS);
      } catch (InterruptedException ignored) {}
    }
    // shutdown() still runs handler tasks that are already queued. Either way, each executor is
    // waited on for at most one second.
    if (this.shouldShutdownEventsExecutor && (eventsExecutor instanceof ExecutorService)) {
      ((ExecutorService)eventsExecutor).shutdown();
      try {
        ((ExecutorService)eventsExecutor).awaitTermination(1, TimeUnit.SECONDS);
      } catch (InterruptedException ignored) {}
    }
  }

  /**
    * Builder for adjusting the configuration of an EventSource instance.
    */
  public static class Builder {
    private final StreamReader.Builder connectionBuilder;
    private final EventHandler handler;
    private Executor eventsExecutor;
    private Executor streamExecutor;
    private String name;
    private int threadPriority;
    /**
     * Defaults are null name, priority 0 and maxEventsInFlight 0, which means default thread
     * priority and no in-flight limit.
     */
    private int maxEventsInFlight;

    /**
      * Creates a new builder.
      *
      * @param handler the {@link EventHandler} that will receive events
      * @param eventSourceBuilder the {@link StreamReader.Builder} containing the
      *   desired configuration
      */
    public Builder(EventHandler handler, StreamReader.Builder eventSourceBuilder) {
      // Null arguments fail here, not later on the stream or event thread.
      if (handler == null) {
        throw new IllegalArgumentException("handler cannot be null");
      }
      if (eventSourceBuilder == null) {
        throw new IllegalArgumentException("eventSourceBuilder cannot be null");
      }
      this.connectionBuilder = eventSourceBuilder;
      this.handler = handler;
    }

    /**
      * Creates an {@link EventSource} using the current builder configuration.
      *
      * @return the configured EventSource instance
      */
    public EventSource build() {
      // Unless executors were supplied, each built instance creates and owns two new single-thread
      // executors.
      return new EventSource(this);
    }
  }
}
