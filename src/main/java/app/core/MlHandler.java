/*
 * A lazily created singleton owns a Handler on a started background HandlerThread, which package
 * code reaches through handlerOf. callAsync wraps the callable in a CallableTaskRunner together
 * with a completion source, and post() passes the runnable to getExecutor(), which returns
 * MainThreadExecutor.INSTANCE rather than this handler.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class MlHandler {

  private static MlHandler instance;
  private static final Object lock = new Object();

  private final Handler handler;

  private MlHandler(Looper user) {
    handler = new Handler(user);
  }

  public static MlHandler getInstance() {
    synchronized (lock) {
      // The lock ensures that only one HandlerThread is started, even when the first calls race.
      if (instance == null) {
        HandlerThread thread = new HandlerThread("MLHandler", 9);
        thread.start();
        Looper looper = thread.getLooper();
        instance = new MlHandler(looper);
      }

      return instance;
    }
  }

  public static Executor getExecutor() {
    return MainThreadExecutor.INSTANCE;
  }

  static Handler handlerOf(MlHandler handler) {
    return handler.handler;
  }

  public Task callAsync(Callable task) {
    TaskCompletionSource source = new TaskCompletionSource();
    post(new CallableTaskRunner(task, source));
    return source.getTask();
  }

  public void post(Runnable runnable) {
    getExecutor().execute(runnable);
  }
}
