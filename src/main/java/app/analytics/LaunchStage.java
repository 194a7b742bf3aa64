package app.analytics;

/**
 * The constant Init differs in case from the others, but its label stays lowercase "init".
 */
public enum LaunchStage {
    VIEW_INFLATE("view_inflate"),
    NETWORK("network"),
    Init("init")
    ;

    private final String label;

    LaunchStage(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private static final o0Oo00o.OooO00o_2 entries = o0Oo00o.OooO0O0_2.OooO00o(values());
}
