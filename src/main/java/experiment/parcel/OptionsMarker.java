/*
 * Declares an empty marker interface with no methods.
 */
package experiment.parcel;

public interface OptionsMarker {
}
