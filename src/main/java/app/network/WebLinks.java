/*
 * Builds portal page URLs by joining a fixed base with a page path and then adding an admin_stat
 * query parameter. The single shared instance is created once, in the static initializer.
 */
package app.network;

import strings.StringUtils;

public final class WebLinks {

    public static final WebLinks INSTANCE;

    private WebLinks() {
    }

    private final String withBaseUrl(String path) {
        return "https://portal.example" + path;
    }

    private final String appendAdminStat(int stat, String url) {
        String statParam = "admin_stat=" + stat;
        // Picks "&" when StringUtils.contains reports a "?" already in the URL, so a second query
        // marker is never added.
        String separator = StringUtils.contains(url, "?", false, 2, null) ? "&" : "?";
        return url + separator + statParam;
    }

    public final String getHost() {
        return "portal.example";
    }

    public final String guideUrl(int stat) {
        return appendAdminStat(stat, withBaseUrl("/guide"));
    }

    public final String ruleUrl(int stat) {
        return appendAdminStat(stat, withBaseUrl("/rule"));
    }

    public final String noticeUrl(int stat) {
        return appendAdminStat(stat, withBaseUrl("/notice"));
    }

    static {
        WebLinks webLinks = new WebLinks();
        INSTANCE = webLinks;
    }
}
