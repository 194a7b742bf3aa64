package animator;

/**
 * What a FactorAnimator.Listener does by default: a listener that has nothing to do at the end of
 * a move hands the end here.
 */
public final class FactorListenerHelper {

    private FactorListenerHelper() {
    }

    public static void onFactorChangeFinished(FactorAnimator.Listener listener, int id, float finalFactor, FactorAnimator callee) {
    }
}
