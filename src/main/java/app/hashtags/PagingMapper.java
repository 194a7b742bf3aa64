/*
 * Stateless singleton that turns a watch-video config input into a keyword filter by handing it to
 * the filter's builder.
 */
package app.hashtags;

public final class PagingMapper {
    public static final PagingMapper INSTANCE = new PagingMapper();

    private PagingMapper() {
    }

    public final KeywordFilter map(WatchVideoConfigInput config) {
        return KeywordFilter.BUILDER.build(config);
    }
}
