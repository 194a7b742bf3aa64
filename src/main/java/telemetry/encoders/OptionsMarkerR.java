/*
 * Abstract class with no fields or methods beyond its public constructor.
 */
package telemetry.encoders;

public abstract class OptionsMarkerR {
    public OptionsMarkerR() {
    }

}
