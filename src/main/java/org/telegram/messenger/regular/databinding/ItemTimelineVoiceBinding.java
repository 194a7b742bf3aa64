/*
 * Gives typed access to the item_timeline_voice layout: a play icon and two text views. inflate
 * creates the tree, attaches it to the parent only on request, and then calls bind. bind looks up
 * each child by id and builds the binding only when all three are found. Otherwise it throws,
 * naming the first absent id.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemTimelineVoiceBinding implements ViewBinding {
    /**
     * This is the same view that bind received, so getRoot returns the exact tree whose children
     * the public fields point into.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final TextView musicTitle;

    @NonNull
    public final TextView voiceTime;

    private ItemTimelineVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPlay,
            @NonNull TextView musicTitle, @NonNull TextView voiceTime) {
        this.rootView = rootView;
        this.iconPlay = iconPlay;
        this.musicTitle = musicTitle;
        this.voiceTime = voiceTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimelineVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload needs no parent and never attaches, so it is the form for a root that is
        // added to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimelineVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by the explicit addView that
        // follows, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_timeline_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimelineVoiceBinding bind(@NonNull View rootView) {
        int id;
        // The views are checked in order: icon_play, then music_title, then voice_time. If
        // icon_play is missing, id still equals R.id.icon_play when the block exits, and the two
        // text views are never searched for.
        missingId: {
            id = R.id.icon_play;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) {
                break missingId;
            }

            id = R.id.music_title;
            TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
            if (musicTitle == null) {
                break missingId;
            }

            id = R.id.voice_time;
            TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
            if (voiceTime == null) {
                break missingId;
            }

            // This is reached only after all three lookups return non-null, which keeps the
            // @NonNull promise on every public field.
            return new ItemTimelineVoiceBinding((ConstraintLayout) rootView, iconPlay, musicTitle, voiceTime);
        }
        // getResourceName turns the int id into its full resource name, so the message shows a
        // readable name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
