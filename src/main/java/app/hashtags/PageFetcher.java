package app.hashtags;

public interface PageFetcher {
    /**
     * The continuation argument makes this a suspending call, and the Object result may be a
     * suspension marker instead of the page.
     */
    Object fetch(long peerId, int offsetId, o0OOooo.OooO0o0_2 continuation);
}
