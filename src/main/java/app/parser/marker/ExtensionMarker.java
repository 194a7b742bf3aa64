/*
 * Empty marker interface that declares no members and only tags types.
 */
package app.parser.marker;

public interface ExtensionMarker {

}
