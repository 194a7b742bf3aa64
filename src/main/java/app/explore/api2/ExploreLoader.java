package app.explore.api2;

import com.lanmerex.explore.bean.Explore;

import kotlin.coroutines.Continuation;

public interface ExploreLoader {

    Factory factory = Factory.instance;

    /** The stored copy, which refreshExplore writes. */
    static ExploreLoader loading() {
        return factory.createPlain();
    }

    /** The timeline's explore feed from the server (the timeline's empty page shows its categories). */
    static ExploreLoader getInstance() {
        return factory.createPersistent();
    }

    /** A fresh copy from the server. */
    static ExploreLoader empty() {
        return factory.createFallback();
    }

    Object loadFeed(Continuation<? super Explore> $completion);

    Object refreshExplore(Explore explore, Continuation<? super kotlin.Unit> $completion);

    /**
     * Holds the three ways to build a loader. Its constructor is private, so callers reach it
     * through the interface's factory field.
     */
    final class Factory {
        static final Factory instance = new Factory();

        private Factory() {
        }

        public final ExploreLoader createPlain() {
            return new ExploreFileStore();
        }

        public final ExploreLoader createFallback() {
            // This builds the same class as the persistent loader, but with false. The other
            // arguments are passed through as given.
            return new RemoteExploreLoader(false);
        }

        public final ExploreLoader createPersistent() {
            return new RemoteExploreLoader(true);
        }
    }
}
