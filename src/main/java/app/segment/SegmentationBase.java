/*
 * Empty abstract type naming the second MultipleSubjects constructor argument.
 */
package app.segment;

public abstract class SegmentationBase {
}
