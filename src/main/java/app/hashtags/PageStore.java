package app.hashtags;

public interface PageStore {
    void close();

    void discard(QueryMode mode);

    /**
     * Index shared across modes; the other methods act on one QueryMode's pages.
     */
    app.paging.PageIndex getIndex();

    app.paging.PageSnapshot load(QueryMode mode);

    void remove(QueryMode mode);

    void reset(QueryMode mode);

    void restore(String raw);

    void save(QueryMode mode);
}
