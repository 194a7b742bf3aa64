/*
 * Abstract class with no members, contributing nothing to subclasses.
 */
package vision.logging;

public abstract class ProtoWriterBase {
}
