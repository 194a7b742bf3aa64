package app.search2;

/**
 * Classifies result text as an ad, a link, a next-page marker, or a match for a pager action.
 */
interface TextMatcher {
    boolean isAd(String text);

    boolean matches(String text, PagerAction action);

    boolean isLink(String text);

    boolean isNextPage(String text);
}
