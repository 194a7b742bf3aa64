/*
 * Empty abstract type naming the second SubjectSegmenterOptions constructor argument.
 */
package app.segment;

public abstract class SegmenterBase {
}
