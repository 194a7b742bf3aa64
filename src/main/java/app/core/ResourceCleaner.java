/*
 * Tracks resources through CleanupReference objects that share one reference queue and one
 * synchronized set. create() is the only way to build an instance; it registers the cleaner itself
 * and starts a daemon thread named "MlKitCleaner" that runs ReferenceCleaner over that queue and
 * set.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;

public class ResourceCleaner {
  private final ReferenceQueue referenceQueue = new ReferenceQueue();
  private final Set cleanables = Collections.synchronizedSet(new HashSet());

  private ResourceCleaner() {
  }

  public static ResourceCleaner create() {
    ResourceCleaner cleaner = new ResourceCleaner();
    // Keeps the cleaner itself tracked so the background thread stays alive while it is reachable.
    cleaner.register(cleaner, new NoOpRunnable());

    ReferenceQueue queue = cleaner.referenceQueue;
    Set set = cleaner.cleanables;
    ReferenceCleaner referenceCleaner = new ReferenceCleaner(queue, set);

    Thread thread = new Thread(referenceCleaner, "MlKitCleaner");
    // As a daemon thread it does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
    return cleaner;
  }

  public Cleanable register(Object resource, Runnable cleanup) {
    CleanupReference reference = new CleanupReference(resource, referenceQueue, cleanables, cleanup, null);
    // The set holds each reference strongly, because a reference object that became unreachable
    // itself would never be enqueued.
    cleanables.add(reference);
    return reference;
  }

  public interface Cleanable {
    void clean();
  }
}
