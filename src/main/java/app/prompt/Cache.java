package app.prompt;

import ai.analyze.SummaryViewModel;

// Cache of SummaryViewModel instances keyed by id. An entry that has been
// retired is cleared once it is evicted.
public interface Cache {
    SummaryViewModel getOrCreate(long id, int kind, int chatId);

    SummaryViewModel getEntry(long id);

    /**
     * Marks the current entry; it stays readable until evict is called.
     */
    void retire(long id);

    void evict(long id);

    void clear();
}
