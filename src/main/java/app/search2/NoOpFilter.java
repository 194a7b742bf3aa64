package app.search2;

import java.util.List;

import o0OOooo.OooO0o0_2;

public final class NoOpFilter implements ResultFormatter {
    public static final NoOpFilter INSTANCE = new NoOpFilter();

    private NoOpFilter() {
    }

    @Override
    public Object format(String query, String error, String raw, List pendingStep, OooO0o0_2 continuation) {
        return pendingStep;
    }
}
