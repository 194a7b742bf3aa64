package app.asynclist;

public interface DiffCallback<T> {

    boolean areItemsTheSame(T oldItem, T newItem);

    boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Default implementation returns {@code null}.
     */
    T combine(T oldItem, T newItem);

    abstract class Defaults {
        /**
         * Ignores all arguments and always returns null, matching combine's documented default.
         */
        public static <T> T combine(DiffCallback diffCallback, T oldItem, T newItem) {
            return null;
        }

    }



}
