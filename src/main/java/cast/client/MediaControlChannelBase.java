/*
 * Channel base that keeps every added RequestTracker in a synchronized list, so all in-flight
 * requests can be cancelled together.
 */
package cast.client;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class MediaControlChannelBase extends BaseCastChannel {
    private final List pendingRequests = Collections.synchronizedList(new ArrayList());

    public MediaControlChannelBase(String namespace, String stateHolder, String stateKey) {
        super(namespace, "MediaControlChannel", null);
    }

    protected final List getPendingRequests() {
        return this.pendingRequests;
    }

    protected final void cancelAllRequests() {
        // Iterating a synchronizedList requires holding the list's own lock; without it, a
        // concurrent add could throw ConcurrentModificationException.
        synchronized (this.pendingRequests) {
            ListIterator iterator = this.pendingRequests.listIterator();
            while (iterator.hasNext()) {
                RequestTracker request = (RequestTracker) iterator.next();
                // Each tracker is finished with status 2002 and stays in the list; a tracker with
                // nothing pending just returns false.
                request.cancelRequest(2002);
            }
        }
    }

    protected final void addPendingRequest(RequestTracker request) {
        this.pendingRequests.add(request);
    }
}
