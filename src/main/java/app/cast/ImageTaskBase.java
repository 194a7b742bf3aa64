/*
 * Declares no members. ProgressForwarder's constructor accepts one, and FetchBitmapTask passes
 * null for it.
 */
package app.cast;

public abstract class ImageTaskBase {
}
