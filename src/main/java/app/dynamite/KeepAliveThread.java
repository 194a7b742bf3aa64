/*
 * A thread named GmsDynamite, whatever name is passed, that runs at the lowest priority and does
 * nothing.
 */
package app.dynamite;

final class KeepAliveThread extends Thread {
   KeepAliveThread(final ThreadGroup threadGroup, final String str) {
      super(threadGroup, "GmsDynamite");
   }

   @Override // java.lang.Thread
   public final void run() {
      android.os.Process.setThreadPriority(19);
      synchronized (this) {
         try {
            while (true) {
               // Looping means a notify or spurious wakeup doesn't end run; only an interrupt
               // does.
               wait();
            }
         } catch (InterruptedException e) {
         }
      }
   }
}
