package androidx.core.view;

import android.view.ContentInfo;

public abstract class OooOO0 {

    public static ContentInfo.Builder OooO00o(ContentInfo contentInfo) {
        // Starts the builder from the given content info; the argument is passed on unchanged.
        return new ContentInfo.Builder(contentInfo);
    }
}
