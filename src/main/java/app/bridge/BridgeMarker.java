/*
 * Empty interface with no methods; implementers gain only a shared type.
 */
package app.bridge;

public interface BridgeMarker {
}
