/*
 * A process-wide singleton that binds and unbinds Android services and remembers the connections
 * it bound so that unbind can find them. Both public bind calls go through bindInternal. It
 * refuses a target package that has the stopped flag set. It then records the connection, unless
 * the connection is a CertData, and calls bindService. bindService uses the executor overload on Q
 * and later when an executor is given. A record is dropped when binding fails or throws, and
 * unbind drops it after unbinding.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.util.PlatformVersion;

import java.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import app.permission.PermissionCheckerProvider;
import common.internal.api.CertData;
import common.internal.api.Preconditions;

public class ConnectionTracker {
   private static final Object lock = new Object();
   /**
    * Volatile, so a thread in getInstance that sees a non-null value also sees a fully built
    * object.
    */
   private static volatile ConnectionTracker instance;
   /**
    * Maps each tracked connection to itself; a key here means bindInternal bound it and unbind has
    * not yet run for it.
    */
   public final ConcurrentHashMap<ServiceConnection, ServiceConnection> bindings = new ConcurrentHashMap<>();

   private ConnectionTracker() {
   }

   /**
    * Double-checked locking: the lock is taken only while no instance exists, and the second null
    * check stops two racing threads from each creating one.
    */
   public static ConnectionTracker getInstance() {
      if (instance == null) {
         synchronized (lock) {
            if (instance == null) {
               instance = new ConnectionTracker();
            }
         }
      }
      final ConnectionTracker connectionTracker = instance;
      Preconditions.checkNotNullValue(connectionTracker);
      return connectionTracker;
   }

   /**
    * Returns false when the target package is stopped or the platform bind returns false; str is
    * used only as a label in the duplicate-binding warning.
    */
   private final boolean bindInternal(final Context context, final String str, final Intent intent, final ServiceConnection serviceConnection, final int i, final boolean z, final Executor executor) {
      final ComponentName component = intent.getComponent();
      if (component != null) {
         String packageName = component.getPackageName();
         // The result is not used; every package goes through the stopped check.
         "com.google.android.gms".equals(packageName);
         try {
            // 2097152 is ApplicationInfo.FLAG_STOPPED; if the package is not found, the exception
            // is swallowed and binding goes ahead.
            if ((PermissionCheckerProvider.getInstance(context).getAppInfo(packageName, 0).flags & 2097152) != 0) {
               Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
               return false;
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }
      if (shouldTrack(serviceConnection)) {
         // The warning fires only when an equal but distinct connection object is already stored;
         // binding the same object twice stays silent.
         ServiceConnection putIfAbsent = bindings.putIfAbsent(serviceConnection, serviceConnection);
         if (putIfAbsent != null && serviceConnection != putIfAbsent) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
         }
         final boolean bound;
         try {
            bound = bindService(context, intent, serviceConnection, i, executor);
         } catch (Throwable e) {
            // Drops the record before rethrowing, so a bind that threw leaves no entry for unbind
            // to find.
            bindings.remove(serviceConnection, serviceConnection);
            throw e;
         }
         if (!bound) {
            bindings.remove(serviceConnection, serviceConnection);
            return false;
         }
         return bound;
      }
      return bindService(context, intent, serviceConnection, i, executor);
   }

   /**
    * Swallows the listed exceptions, so unbinding a connection that is not bound does nothing.
    */
   private static void unbindService(final Context context, final ServiceConnection serviceConnection) {
      try {
         context.unbindService(serviceConnection);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
      }
   }

   /**
    * CertData connections bypass the map and are bound and unbound directly.
    */
   private static boolean shouldTrack(final ServiceConnection serviceConnection) {
      return !(serviceConnection instanceof CertData);
   }

   /**
    * With an executor on Q or later, connection callbacks run on that executor; otherwise the
    * flags-based overload is used.
    */
   private static final boolean bindService(final Context context, Intent intent, final ServiceConnection serviceConnection, final int i, Executor executor) {
      if (executor == null) {
         executor = null;
      }
      if (PlatformVersion.isAtLeastQ() && executor != null) {
         return context.bindService(intent, i, executor, serviceConnection);
      }
      return context.bindService(intent, serviceConnection, i);
   }

   /**
    * Uses the caller context's class name as the warning label and passes no executor.
    */
   public boolean bind(final Context context, final Intent intent, final ServiceConnection serviceConnection, final int i) {
      return bindInternal(context, context.getClass().getName(), intent, serviceConnection, i, true, null);
   }

   public void unbind(final Context context, final ServiceConnection serviceConnection) {
      // The finally block removes the record even if unbinding throws.
      if (shouldTrack(serviceConnection) && bindings.containsKey(serviceConnection)) {
         try {
            unbindService(context, (ServiceConnection) bindings.get(serviceConnection));
         } finally {
            bindings.remove(serviceConnection);
         }
      } else {
         unbindService(context, serviceConnection);
      }
   }

   /**
    * The flags argument i is not passed on; the fixed value 4225 is used instead.
    */
   public final boolean bindWithExecutor(final Context context, final String str, final Intent intent, final ServiceConnection serviceConnection, final int i, final Executor executor) {
      return bindInternal(context, str, intent, serviceConnection, 4225, true, executor);
   }
}
