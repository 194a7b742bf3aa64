package app.search2;

/**
 * The actions on a session, by its id: start it (isAd), run a pager action (matches), refresh it
 * (isLink) or retry it (isNextPage).
 */
public interface TextMatcher {
    boolean isAd(String text);

    boolean matches(String text, PagerAction action);

    boolean isLink(String text);

    boolean isNextPage(String text);
}
