/*
 * Empty abstract type: no members, and no direct instances possible.
 */
package telemetry.encoders;

public abstract class ReportNodeTwentyFour {}
