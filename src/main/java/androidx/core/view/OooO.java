package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class OooO {

    public static ContentInfo.Builder OooO00o(ClipData clipData, int source) {
        // Returns a new builder each call; nothing is cached or shared.
        return new ContentInfo.Builder(clipData, source);
    }
}
