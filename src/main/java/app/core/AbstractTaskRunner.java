/*
 * Hands callables to serialQueue, calls initialize() before the first callable runs, and reports
 * each outcome through a Task. A reference count guards use: acquire() must be called before
 * schedule() or releaseAsync(), because both fail their state check when the count is zero. The
 * caller's token is checked before initializing, before the call, after it and after a failure, so
 * a cancelled caller gets a cancelled Task instead of a result or error. When releaseAsync brings
 * the count to zero, onRelease() runs and the initialized flag is cleared, so the next scheduled
 * task initializes again.
 */
package app.core;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.CacheSingleton;
import com.google.android.gms.common.internal.Preconditions;

public abstract class AbstractTaskRunner {
  protected final SerialExecutor serialQueue = new SerialExecutor();
  private final AtomicInteger activeCount = new AtomicInteger(0);
  private final AtomicBoolean initialized = new AtomicBoolean(false);

  public Task schedule(Executor executor, Callable callable, CancellationToken token) {
    // Requires an earlier acquire(); with a count of zero this state check throws before anything
    // is queued.
    Preconditions.checkState(activeCount.get() > 0);

    if (token.isCancellationRequested()) {
      return Tasks.forCanceled();
    }

    // The returned task is bound to this private source, so cancellation.cancel() completes it as
    // cancelled instead of setting a result.
    CancellationTokenSource cancellation = new CancellationTokenSource();
    final TaskCompletionSource taskSource = new TaskCompletionSource(cancellation.getToken());

    final CancellableExecutor cancellable = new CancellableExecutor(executor, token, cancellation, taskSource);

    serialQueue.execute(cancellable, () -> {
      if (token.isCancellationRequested()) {
        cancellation.cancel();
        return;
      }

      try {
        final Object result;
        try {
          // Lazily initializes once before the first task runs.
          if (!initialized.get()) {
            initialize();
            // The flag is set only after initialize() returns normally, so an initialize() that
            // throws leaves it false and the next task tries again.
            initialized.set(true);
          }

          if (token.isCancellationRequested()) {
            cancellation.cancel();
            return;
          }

          result = callable.call();
        } catch (RuntimeException e) {
          throw new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e);
        }

        if (token.isCancellationRequested()) {
          cancellation.cancel();
          return;
        }

        taskSource.setResult(result);
      } catch (Exception e) {
        // A failure that happens after the caller cancelled is reported as cancellation, not as an
        // exception.
        if (token.isCancellationRequested()) {
          cancellation.cancel();
          return;
        }

        taskSource.setException(e);
      }
    });

    return taskSource.getTask();
  }

  public abstract void initialize() throws MlKitException;

  protected abstract void onRelease();

  public boolean isInitialized() {
    return initialized.get();
  }

  public void acquire() {
    activeCount.incrementAndGet();
  }

  /**
   * The Task from releaseAsync is dropped, so callers of release cannot wait for the release to
   * finish.
   */
  public void release(Executor controller) {
    releaseAsync(controller);
  }

  public Task releaseAsync(Executor executor) {
    Preconditions.checkState(activeCount.get() > 0);
    final TaskCompletionSource source = new TaskCompletionSource();

    Runnable doReleaseCallable = () -> {
      int activeAfterRelease = activeCount.decrementAndGet();
      Preconditions.checkState(activeAfterRelease >= 0);

      // Only the last release tears down: a count of 2 falling to 1 skips onRelease, while 1
      // falling to 0 runs it and clears the flag.
      if (activeAfterRelease == 0) {
        onRelease();
        initialized.set(false);
      }

      // The cache is cleared on every release, including releases that leave the count above zero.
      CacheSingleton.clearAll();
      source.setResult(null);
    };

    serialQueue.execute(executor, doReleaseCallable);
    return source.getTask();
  }
}
