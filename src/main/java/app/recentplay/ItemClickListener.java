/*
 * Single-method callback receiving the position of a clicked item.
 */
package app.recentplay;

public interface ItemClickListener {
    void onItemClick(int position);
}
