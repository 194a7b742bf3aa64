package resources;

/** The string whose package holds Google Play services' strings, which StringResourceLookup searches. */
public final class StringIds {
    public static final int ANCHOR = com.google.android.gms.common.R.string.common_google_play_services_unknown_issue;

    private StringIds() {}
}
