/*
 * Declares no fields or methods and cannot be subclassed.
 */
package safetynet.internal;

public final class SafetyNetConstants
{
}
