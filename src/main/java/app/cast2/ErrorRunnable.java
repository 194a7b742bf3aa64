/*
 * Forwards a disconnect code to the owner's cast listener on the handler. ChannelCallbacks posts
 * it only after checking that this listener is non-null.
 */
package app.cast2;

public final class ErrorRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final int code;

    public ErrorRunnable(ChannelCallbacks owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        CastClient.getCastListener(owner.owner).onApplicationDisconnected(code);
    }
}
