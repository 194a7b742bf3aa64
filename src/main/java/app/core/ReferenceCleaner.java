package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Takes enqueued {@link CleanupReference}s from the reference queue and cleans them up for as long
 * as tracked references remain.
 */
public final class ReferenceCleaner implements Runnable {

    public final ReferenceQueue queue;
    public final Set references;

    @Override
    public final void run() {
        ReferenceQueue el = this.queue;
        // Blocks on the queue between cleanups; the empty check runs only after a cleanup or an
        // interrupt wakes the loop.
        while (true){
          if (this.references.isEmpty()) {
              break;
          }else {
              try {
                  // The queue holds only CleanupReferences, so the cast holds for everything it
                  // yields.
                  CleanupReference f = (CleanupReference) el.remove();
                  f.clean();
              } catch (InterruptedException ignore) {
                  // Interrupted while waiting; keep going while references remain.
              }
          }
        }
    }


    public ReferenceCleaner(ReferenceQueue v, Set mNombre) {
        this.queue = v;
        this.references = mNombre;
    }

}
