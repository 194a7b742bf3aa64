/*
 * Single-method contract for anything that can be told to refresh itself.
 */
package account.ui;

public interface Refreshable {
    void refresh();
}
