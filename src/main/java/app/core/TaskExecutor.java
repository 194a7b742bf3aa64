/*
 * An executor service backed by a fixed pool with one thread per available processor, whose idle
 * threads, core threads included, exit after 60 seconds. execute() runs a command inline when the
 * current thread has a per-thread deque with at most one entry, queueing nested submissions so
 * that they run after the current command instead of recursing. Other commands go to the pool,
 * where drain needs the worker thread's deque to be non-null; runInline sets that deque for the
 * thread that calls it.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.android.gms.common.internal.Preconditions;

public class TaskExecutor extends ForwardingExecutorService {
  private static final ThreadLocal threadDeque = new ThreadLocal();

  private final ThreadPoolExecutor pool;

  public TaskExecutor() {
    ThreadFactory threadFactory = Executors.defaultThreadFactory();
    int numberOfThreads = Runtime.getRuntime().availableProcessors();
    pool = new ThreadPoolExecutor(numberOfThreads, numberOfThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactoryWrapper(threadFactory));
    pool.allowCoreThreadTimeOut(true);
  }

  static void runInline(Runnable command) {
    // Installs a fresh empty deque for this thread before running the command, so later execute
    // calls on this thread can run inline.
    threadDeque.set(new ArrayDeque());
    command.run();
  }

  // Queues the command; the first caller on this thread runs everything queued until empty.
  private static void drain(Deque queue, Runnable command) {
    Preconditions.checkNotNull(queue);
    queue.add(command);
    // Trace: adding A to an empty deque makes the size 1, so A runs; if A calls execute(B), B is
    // only appended, making the size 2, and it runs after A is removed. A third nested call sees a
    // size of 2 and goes to the pool.
    if (queue.size() <= 1) {
      do {
        command.run();
        queue.removeFirst();
        command = (Runnable) queue.peekFirst();
      } while (command != null);
    }
  }

  @Override
  protected final ExecutorService delegate() {
    return pool;
  }

  @Override
  public final void execute(Runnable command) {
    Deque queue = (Deque) threadDeque.get();
    // Runs inline only while at most one command is running or pending on this thread; deeper
    // submissions go to the pool.
    if (queue != null && queue.size() <= 1) {
      drain(queue, command);
      return;
    }

    pool.execute(() -> {
      drain((Deque) threadDeque.get(), command);
    });
  }
}
