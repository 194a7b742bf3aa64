/*
 * Marker interface with no members, used only as a type.
 */
package app.search2;

public interface ResultMarker {}
