package animator;

/**
 * What a MetadataAnimator.Callback does by default: no details to animate, so nothing to prepare,
 * apply, finish or force.
 */
public final class DownloadManager {

    private DownloadManager() {
    }

    public static boolean hasChanges(MetadataAnimator.Callback callback, MetadataAnimator item) {
        return false;
    }

    public static boolean onApplyMetadataAnimation(MetadataAnimator.Callback callback, MetadataAnimator item, float progress) {
        return false;
    }

    public static void onFinishMetadataAnimation(MetadataAnimator.Callback callback, MetadataAnimator item, boolean applied) {
    }

    public static void onForceApplyChanges(MetadataAnimator.Callback callback, MetadataAnimator item) {
    }

    public static void onPrepareMetadataAnimation(MetadataAnimator.Callback callback, MetadataAnimator item) {
    }
}
