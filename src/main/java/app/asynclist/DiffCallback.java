/*
 * Compares an old and a new item for identity and for content, with an optional change payload
 * that defaults to null.
 */
package app.asynclist;

public interface DiffCallback<T> {

    boolean areItemsTheSame(T oldItem, T newItem);

    boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Default implementation returns {@code null}.
     */
    default Object getChangePayload(T oldItem, T newItem) {
        return Defaults.combine(this, oldItem, newItem);
    }

    /**
     * Holds the static fallback that the default payload method delegates to.
     */
    abstract class Defaults {
        public static <T> T combine(DiffCallback diffCallback, T oldItem, T newItem) {
            return null;
        }

    }



}
