/*
 * Runnable that, when run, delivers its stored int to onStateChanged on the listener that
 * CastClientImpl2 holds for the given client.
 */
package cast.client;

final class IntDispatchTask implements Runnable {

    final CastClientImpl2 client;

    final int value;

    IntDispatchTask(ControllerListener controller, CastClientImpl2 client, int value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public final void run() {
        CastClientImpl2.getCastListener(this.client).onStateChanged(this.value);
    }
}
