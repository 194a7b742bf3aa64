/*
 * Declares a single accessor returning a title string.
 */
package app.bridge;

public interface NameProvider {
    String getTitle();
}
