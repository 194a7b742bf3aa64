/*
 * Callback reporting, by position, when an item is selected or removed.
 */
package app.recentplay;

public interface SelectionCallback {
    void onSelected(int position);
    void onRemoved(int position);
}
