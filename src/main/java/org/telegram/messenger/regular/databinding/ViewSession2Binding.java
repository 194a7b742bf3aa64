/*
 * Collects the avatar, description and name views of the session layout, each found by id under
 * one root view. inflate adds the layout's views into a parent and binds that parent, so the
 * parent serves as the root. bind checks the three ids in order (avatar, description, name) and
 * builds the binding only when all three are present. A missing one is reported by resource name
 * in a NullPointerException.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.ExploreSessionAvatarViewV2;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * A view binding for {@link View} that holds the layout elements as fields.
 */
public final class ViewSession2Binding implements ViewBinding {
    /**
     * The search root; after inflate it is the parent passed in.
     */
    @NonNull
    private final View rootView;

    /**
     * The generic lookup in bind casts to ExploreSessionAvatarViewV2, so a view of another class
     * under this id throws ClassCastException.
     */
    @NonNull
    public final ExploreSessionAvatarViewV2 exploreSessionAvatar;

    @NonNull
    public final TextView exploreSessionDesc;

    @NonNull
    public final FakeBoldTextView exploreSessionName;

    private ViewSession2Binding(@NonNull View rootView,
                                @NonNull ExploreSessionAvatarViewV2 exploreSessionAvatar,
                                @NonNull TextView exploreSessionDesc,
                                @NonNull FakeBoldTextView exploreSessionName) {
        this.rootView = rootView;
        this.exploreSessionAvatar = exploreSessionAvatar;
        this.exploreSessionDesc = exploreSessionDesc;
        this.exploreSessionName = exploreSessionName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSession2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with the message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the views to parent; the returned parent is ignored since bind searches under
        // it directly.
        inflater.inflate(R.layout.view_session2, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSession2Binding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set, for the error below.
        int id;
        missingId: {
            id = R.id.explore_session_avatar;
            ExploreSessionAvatarViewV2 exploreSessionAvatar = ViewBindings.findChildViewById(rootView, id);
            if (exploreSessionAvatar == null) {
                break missingId;
            }

            id = R.id.explore_session_desc;
            TextView exploreSessionDesc = ViewBindings.findChildViewById(rootView, id);
            if (exploreSessionDesc == null) {
                break missingId;
            }

            // For example, with avatar and description found but no name, id ends as
            // explore_session_name and the block is left at the check below.
            id = R.id.explore_session_name;
            FakeBoldTextView exploreSessionName = ViewBindings.findChildViewById(rootView, id);
            if (exploreSessionName == null) {
                break missingId;
            }

            return new ViewSession2Binding(rootView, exploreSessionAvatar, exploreSessionDesc,
                    exploreSessionName);
        }
        // The name of the failed id makes the message readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
