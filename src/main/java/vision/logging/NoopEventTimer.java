/*
 * Shared do-nothing TimingStats. start returns the same instance, and stop, recordEnd and close
 * ignore their calls, so timing code can run without recording anything.
 */
package vision.logging;

final class NoopEventTimer extends TimingStats {
    private static final NoopEventTimer INSTANCE;

    private NoopEventTimer(String s) {
        super("unusedTag", null);
    }

    static NoopEventTimer getInstance() {
        return NoopEventTimer.INSTANCE;
    }

    @Override
    public final TimingStats start() {
        return this;
    }

    @Override
    public final void stop(final long n) {
    }

    @Override
    public final void recordEnd(long n) {
    }

    @Override
    public final void close() {
    }

    static {
        INSTANCE = new NoopEventTimer("unusedTag");
    }
}
