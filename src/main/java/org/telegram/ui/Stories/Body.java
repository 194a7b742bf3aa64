package org.telegram.ui.Stories;

/** What a {@link StoryViewer.PlaceProvider} does where it does not say otherwise. */
public abstract class Body {

    /** Loads no more peers. */
    public static void loadNext(StoryViewer.PlaceProvider provider, boolean forward) {
    }

    /** Needs no layout before the viewer opens: it goes on at once. */
    public static void preLayout(StoryViewer.PlaceProvider provider, long currentDialogId, int messageId, Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
