/*
 * Keeps one process-wide registry that maps string keys to objects, each wrapped in a disposable
 * reference that holds the object either strongly or weakly. getInstance creates the single bus
 * lazily under a class lock. register and registerStrong put a new holder into a concurrent map,
 * overwriting any entry with the same key. get returns the wrapper rather than the object, so
 * callers must call getValue and expect null once the object is collected or the wrapper is
 * destroyed.
 */
package com.lanmerex.life;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;

public class ServerBus {
    /**
     * Single bus, set on the first getInstance call and reused afterwards.
     */
    private static ServerBus ins;

    public static ServerBus getInstance() {
        if (ins == null) {
            synchronized (ServerBus.class) {
                if (ins == null) {
                    ins = new ServerBus();
                }
            }
        }
        return ins;
    }

    /**
     * Read-only view handed to callers. getValue may return null for a collected, destroyed or
     * null object.
     */
    public interface ValueRef {
        Object getValue();
    }

    private interface DisposableRef extends ValueRef {
        void destroy();
    }

    /**
     * Holds its object through a WeakReference, so the registry does not keep it alive. A null
     * object leaves weakRef unset, and getValue then returns null.
     */
    private static class WeakValueRef implements DisposableRef {
        private WeakReference weakRef;

        WeakValueRef(Object object) {
            if (object != null) {
                weakRef = new WeakReference<>(object);
            }
        }

        @Override
        public Object getValue() {
            if (weakRef == null) {
                return null;
            } else {
                try {
                    return weakRef.get();
                } catch (Throwable ignore) {
                    return null;
                }
            }
        }

        @Override
        public void destroy() {
            // Dropping the WeakReference makes every later getValue return null, even while the
            // object is still reachable elsewhere.
            weakRef = null;
        }
    }

    private static class StrongValueRef implements DisposableRef {
        private Object value;

        StrongValueRef(Object value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            try {
                return value;
            } catch (Throwable ignore) {
                return null;
            }
        }

        @Override
        public void destroy() {
            this.value = null;
        }
    }

    private class LifeServerHolder implements ServerHolder, LifecycleEventObserver {
        ServerBus bus;
        private String key;
        private Lifecycle lifecycle;
        private DisposableRef ref;

        @Override
        public DisposableRef getRef() {
            return ref;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // On destroy the holder stops observing, clears its reference and drops its key from
            // the bus map. After that, get for the key returns null unless the key is registered
            // again.
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                this.lifecycle = null;
                if (ref != null) {
                    ref.destroy();
                }
                bus.servers.remove(this.key);
            }
        }
    }

    private interface ServerHolder {
        DisposableRef getRef();
    }

    private static class ServerRefHolder implements ServerHolder {
        private DisposableRef ref;

        ServerRefHolder(DisposableRef ref) {
            this.ref = ref;
        }

        @Override
        public DisposableRef getRef() {
            return ref;
        }
    }

    /**
     * Raw map from String key to ServerHolder. The casts in get and unregister rely on only
     * holders being put here.
     */
    private final ConcurrentHashMap servers;

    private ServerBus() {
        servers = new ConcurrentHashMap();
    }

    /**
     * Always returns true. An earlier holder under the same key is replaced without being
     * destroyed, so wrappers already handed out still yield their value.
     */
    public boolean registerStrong(@NonNull String key, Object server) {
        ServerRefHolder holder = new ServerRefHolder(new StrongValueRef(server));
        servers.put(key, holder);
        return true;
    }

    public boolean register(@NonNull String key, Object server, boolean weak) {
        if (weak) {
            ServerRefHolder holder = new ServerRefHolder(new WeakValueRef(server));
            servers.put(key, holder);
            return true;
        } else {
            return registerStrong(key, server);
        }
    }

    /**
     * Returns null when the key is absent. Otherwise the returned wrapper is already destroyed, so
     * its getValue gives null.
     */
    public ValueRef unregister(@NonNull String key) {
        ServerHolder holder = (ServerHolder) servers.remove(key);
        if (holder == null) {
            return null;
        }
        DisposableRef ref = holder.getRef();
        if (ref != null) {
            ref.destroy();
        }
        return ref;
    }

    public ValueRef get(@NonNull String key) {
        ServerHolder holder = (ServerHolder) servers.get(key);
        if (holder == null) {
            return null;
        }
        try {
            return holder.getRef();
        } catch (Throwable ignore) {
            return null;
        }
    }
}
