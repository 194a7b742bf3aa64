package org.telegram.tgnet;

import android.util.SparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.server.MessengerServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The connection of one account to the messenger's server. sendRequest writes the request in the TL
 * wire format, hands it to the server on the network thread and reads the answer back as the
 * request's response type, or as the server's TL_error; the delegate is called on the network
 * thread, so callers move to the UI thread themselves. Updates that the server pushes go to the
 * account's MessagesController.
 */
public class ConnectionsManager {

    public static final int RequestFlagEnableUnauthorized = 1;
    public static final int RequestFlagFailOnServerErrors = 2;
    public static final int RequestFlagWithoutLogin = 8;
    public static final int RequestFlagTryDifferentDc = 16;

    public static final int ConnectionStateConnecting = 1;
    public static final int ConnectionStateWaitingForNetwork = 2;
    public static final int ConnectionStateConnected = 3;
    public static final int ConnectionStateConnectingToProxy = 4;
    public static final int ConnectionStateUpdating = 5;

    private static final AtomicInteger lastClassGuid = new AtomicInteger(1);
    private static final ConcurrentHashMap<Integer, ConnectionsManager> instances = new ConcurrentHashMap<>();
    /** The network thread of all accounts: requests are answered in the order they are sent. */
    private static final ExecutorService networkQueue = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tgnet");
        thread.setDaemon(true);
        return thread;
    });

    private final int currentAccount;
    private volatile int currentDatacenterId = 1;
    /** Identifies this account's session with the server, as an auth key does. */
    private final long sessionId;
    private final AtomicInteger lastRequestToken = new AtomicInteger(1);
    private final Set<Integer> pendingRequests = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final SparseArray<ArrayList<Integer>> requestsByGuids = new SparseArray<>();
    private final SparseArray<Integer> guidsByRequests = new SparseArray<>();

    public static ConnectionsManager getInstance(int num) {
        ConnectionsManager localInstance = instances.get(num);
        if (localInstance == null) {
            synchronized (ConnectionsManager.class) {
                localInstance = instances.get(num);
                if (localInstance == null) {
                    localInstance = new ConnectionsManager(num);
                    instances.put(num, localInstance);
                }
            }
        }
        return localInstance;
    }

    public ConnectionsManager(int instance) {
        currentAccount = instance;
        sessionId = new SecureRandom().nextLong();
        MessengerServer.getInstance().setUpdatesListener(sessionId, updates -> networkQueue.execute(() -> processUpdates(updates)));
    }

    /** Hands what the server pushed (new messages of other sessions) to the account's messages controller. */
    private void processUpdates(byte[] bytes) {
        SerializedData in = new SerializedData(bytes);
        TLRPC.Updates updates = TLRPC.Updates.TLdeserialize(in, in.readInt32(true), true);
        MessagesController.getInstance(currentAccount).processUpdates(updates, false);
    }

    public static int generateClassGuid() {
        return lastClassGuid.getAndIncrement();
    }

    /** A request id that no request uses, for work that is cancelled like a request. */
    public int fetchToken() {
        return lastRequestToken.getAndIncrement();
    }

    public int sendRequest(TLObject object, RequestDelegate completionBlock) {
        return sendRequest(object, completionBlock, 0);
    }

    /** flags (RequestFlag...) tell how a real connection would send it; the server here answers all alike. */
    public int sendRequest(TLObject object, RequestDelegate completionBlock, int flags) {
        int requestToken = lastRequestToken.getAndIncrement();
        SerializedData data = new SerializedData(object.getObjectSize());
        object.serializeToStream(data);
        byte[] request = data.toByteArray();
        pendingRequests.add(requestToken);
        networkQueue.execute(() -> {
            if (!pendingRequests.contains(requestToken)) {
                return;
            }
            byte[] answer = MessengerServer.getInstance().handle(sessionId, request);
            SerializedData in = new SerializedData(answer);
            int constructor = in.readInt32(true);
            TLObject response = null;
            TLRPC.TL_error error = null;
            if (constructor == TLRPC.TL_error.constructor) {
                error = TLRPC.TL_error.TLdeserialize(in, constructor, true);
                if (error.code == 401 && "AUTH_KEY_UNREGISTERED".equals(error.text) && UserConfig.getInstance(currentAccount).isClientActivated()) {
                    // The server no longer knows this account's session (it keeps sessions in memory).
                    AndroidUtilities.runOnUIThread(() -> MessagesController.getInstance(currentAccount).performLogout(0));
                }
            } else {
                response = object.deserializeResponse(in, constructor, true);
            }
            if (pendingRequests.remove(requestToken)) {
                unbindRequest(requestToken);
                if (completionBlock != null) {
                    completionBlock.run(response, error);
                }
            }
        });
        return requestToken;
    }

    /** The request's delegate is not called any more; notifyServer has no effect on the answer. */
    public void cancelRequest(int token, boolean notifyServer) {
        pendingRequests.remove(token);
        unbindRequest(token);
    }

    public void bindRequestToGuid(int requestToken, int guid) {
        synchronized (requestsByGuids) {
            if (!pendingRequests.contains(requestToken)) {
                return;
            }
            ArrayList<Integer> requests = requestsByGuids.get(guid);
            if (requests == null) {
                requests = new ArrayList<>();
                requestsByGuids.put(guid, requests);
            }
            requests.add(requestToken);
            guidsByRequests.put(requestToken, guid);
        }
    }

    public void cancelRequestsForGuid(int guid) {
        ArrayList<Integer> requests;
        synchronized (requestsByGuids) {
            requests = requestsByGuids.get(guid);
            requestsByGuids.remove(guid);
        }
        if (requests != null) {
            for (int token : requests) {
                cancelRequest(token, true);
            }
        }
    }

    private void unbindRequest(int requestToken) {
        synchronized (requestsByGuids) {
            Integer guid = guidsByRequests.get(requestToken);
            if (guid != null) {
                guidsByRequests.remove(requestToken);
                ArrayList<Integer> requests = requestsByGuids.get(guid);
                if (requests != null) {
                    requests.remove((Integer) requestToken);
                    if (requests.isEmpty()) {
                        requestsByGuids.remove(guid);
                    }
                }
            }
        }
    }

    /** The server's time in seconds. */
    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The in-process server answers as whichever datacenter the client moved to (1 at first). */
    public int getCurrentDatacenterId() {
        return currentDatacenterId;
    }

    /** Sends the next requests to that datacenter (a login token names the one that holds it). */
    public void move_to_datacenter(int datacenterId) {
        currentDatacenterId = datacenterId;
    }

    /** Drops the requests in flight, whose answers are not delivered any more. */
    public void cleanup(boolean resetKeys) {
        pendingRequests.clear();
        synchronized (requestsByGuids) {
            requestsByGuids.clear();
            guidsByRequests.clear();
        }
    }

    /** The server runs in this process, so the connection is always up. */
    public int getConnectionState() {
        return ConnectionStateConnected;
    }

    public int getRealConnectionState() {
        return ConnectionStateConnected;
    }

    public static int native_getCurrentPingTime(int currentAccount) {
        return 0;
    }

    /** Reconnects after a network change; the in-process server needs no new connection. */
    public void checkConnection() {
    }

    /** Reloads the datacenters' addresses; the in-process server has one. */
    public void updateDcSettings() {
    }
}
