package app.analytics;

/**
 * Each constant carries a lowercase label used instead of name().
 */
public enum UpdateKind {
    NEW("new"),
    UPDATE("update")
    ;

    private final String label;

    UpdateKind(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private static final o0Oo00o.OooO00o_2 entries = o0Oo00o.OooO0O0_2.OooO00o(values());
}
