/*
 * Memberless singleton that only carries the BridgeMarker type.
 */
package app.chatinfo;

import app.bridge.BridgeMarker;

public final class SharedInstance implements BridgeMarker {
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }

}
