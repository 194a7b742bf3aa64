/*
 * Empty abstract class: it declares no fields, methods or constructors.
 */
package telemetry.encoders;

public abstract class MarkerBase13
{
}
