/*
 * An abstract type with no members, taken by the forwarder's constructor.
 */
package app.cast;

public abstract class MediaControlBase {
}
