/*
 * Turns only the exact tag androidx.recyclerview.widget.RecyclerView into a
 * SkinCompatRecyclerView; any other name yields null.
 */
package app.skin.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import inflater.ViewInflater;

import skin.androidx.SkinCompatRecyclerView;

public class SkinRecyclerViewInflater implements ViewInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if(!name.startsWith("androidx."))
            return null;

        // A bare RecyclerView or a subclass name fails this exact match, so it returns null too.
        if(!name.equals("androidx.recyclerview.widget.RecyclerView"))
            return null;

        return new SkinCompatRecyclerView(context, attrs);
    }
}
