/*
 * Gives typed access to the layout_about_lanmerex screen. The fields are an app name label, a
 * version label and three link-style text views, six TextIconCell rows, an about icon, six
 * AppCompatImageView icons and their LinearLayoutCompat container. Callers either inflate the
 * layout, which then calls bind, or call bind on a tree they already have. bind looks up every
 * child before the private constructor runs, so a returned binding has all fields non-null and
 * fixed. getRoot hands back the same root whose children the fields point into.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.TextIconCell;

import org.telegram.messenger.regular.R;

/**
 * Binds layout layout_about_lanmerex. Nineteen child views are required, each found by id and
 * checked in field order. A layout variant without any one of them fails in bind.
 */
public final class LayoutAboutLanmerexBinding implements ViewBinding {
    /**
     * This is the tree passed to bind, cast to ConstraintLayout. A root of any other class fails
     * with ClassCastException only after all nineteen lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FakeBoldTextView appName;

    /**
     * Six fields share the type TextIconCell: checkUpdate, contactUs, goToRate, shareLanmerex,
     * lanmerexFeatures and lanmerexGroup. Their order in the constructor call is the only thing
     * tying each one to its id.
     */
    @NonNull
    public final TextIconCell checkUpdate;

    @NonNull
    public final TextView childAbusePreventPolicy;

    @NonNull
    public final TextIconCell contactUs;

    @NonNull
    public final TextIconCell goToRate;

    @NonNull
    public final ImageView iconAbout;

    /**
     * The six AppCompatImageView icons have the same type as one another, so swapping two of them
     * in the constructor call would compile but wire one icon's view into another's field.
     */
    @NonNull
    public final AppCompatImageView iconFacebook;

    @NonNull
    public final AppCompatImageView iconInstagram;

    @NonNull
    public final AppCompatImageView iconTiktok;

    @NonNull
    public final AppCompatImageView iconTwitter;

    @NonNull
    public final AppCompatImageView iconYdex;

    @NonNull
    public final AppCompatImageView iconYoutube;

    /**
     * mediaLayout is looked up by its own id like any other child. Being found does not stop the
     * icons from also being checked one by one.
     */
    @NonNull
    public final LinearLayoutCompat mediaLayout;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextIconCell shareLanmerex;

    @NonNull
    public final TextIconCell lanmerexFeatures;

    @NonNull
    public final TextIconCell lanmerexGroup;

    @NonNull
    public final TextView tvFollowMediaTip;

    @NonNull
    public final TextView version;

    /**
     * The parameters follow field order, and bind passes its locals in that order. Keep the two
     * lists matched when adding or removing a view, because most neighbouring parameters share a
     * type.
     */
    private LayoutAboutLanmerexBinding(@NonNull ConstraintLayout rootView, @NonNull FakeBoldTextView appName,
            @NonNull TextIconCell checkUpdate, @NonNull TextView childAbusePreventPolicy,
            @NonNull TextIconCell contactUs, @NonNull TextIconCell goToRate, @NonNull ImageView iconAbout,
            @NonNull AppCompatImageView iconFacebook, @NonNull AppCompatImageView iconInstagram,
            @NonNull AppCompatImageView iconTiktok, @NonNull AppCompatImageView iconTwitter,
            @NonNull AppCompatImageView iconYdex, @NonNull AppCompatImageView iconYoutube,
            @NonNull LinearLayoutCompat mediaLayout, @NonNull TextView privacyPolicy,
            @NonNull TextIconCell shareLanmerex, @NonNull TextIconCell lanmerexFeatures,
            @NonNull TextIconCell lanmerexGroup, @NonNull TextView tvFollowMediaTip,
            @NonNull TextView version) {
        this.rootView = rootView;
        this.appName = appName;
        this.checkUpdate = checkUpdate;
        this.childAbusePreventPolicy = childAbusePreventPolicy;
        this.contactUs = contactUs;
        this.goToRate = goToRate;
        this.iconAbout = iconAbout;
        this.iconFacebook = iconFacebook;
        this.iconInstagram = iconInstagram;
        this.iconTiktok = iconTiktok;
        this.iconTwitter = iconTwitter;
        this.iconYdex = iconYdex;
        this.iconYoutube = iconYoutube;
        this.mediaLayout = mediaLayout;
        this.privacyPolicy = privacyPolicy;
        this.shareLanmerex = shareLanmerex;
        this.lanmerexFeatures = lanmerexFeatures;
        this.lanmerexGroup = lanmerexGroup;
        this.tvFollowMediaTip = tvFollowMediaTip;
        this.version = version;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAboutLanmerexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout_ attributes stay unresolved until a
        // caller adds the view with its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAboutLanmerexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only helps build layout params. Attaching happens
        // in the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_about_lanmerex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAboutLanmerexBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on exit it names the view that failed. For
        // example, if only icon_twitter is absent, nine lookups succeed, the tenth breaks out, and
        // the remaining nine are never searched for.
        missingId: {
            id = R.id.appName;
            // The lookup's generic result is cast to the declared type at this assignment. A view
            // with this id but of another class throws ClassCastException here rather than the
            // missing-view exception.
            FakeBoldTextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.checkUpdate;
            TextIconCell checkUpdate = ViewBindings.findChildViewById(rootView, id);
            if (checkUpdate == null) {
                break missingId;
            }

            id = R.id.child_abuse_prevent_policy;
            TextView childAbusePreventPolicy = ViewBindings.findChildViewById(rootView, id);
            if (childAbusePreventPolicy == null) {
                break missingId;
            }

            id = R.id.contact_us;
            TextIconCell contactUs = ViewBindings.findChildViewById(rootView, id);
            if (contactUs == null) {
                break missingId;
            }

            id = R.id.go_to_rate;
            TextIconCell goToRate = ViewBindings.findChildViewById(rootView, id);
            if (goToRate == null) {
                break missingId;
            }

            id = R.id.icon_about;
            ImageView iconAbout = ViewBindings.findChildViewById(rootView, id);
            if (iconAbout == null) {
                break missingId;
            }

            id = R.id.icon_facebook;
            AppCompatImageView iconFacebook = ViewBindings.findChildViewById(rootView, id);
            if (iconFacebook == null) {
                break missingId;
            }

            id = R.id.icon_instagram;
            AppCompatImageView iconInstagram = ViewBindings.findChildViewById(rootView, id);
            if (iconInstagram == null) {
                break missingId;
            }

            id = R.id.icon_tiktok;
            AppCompatImageView iconTiktok = ViewBindings.findChildViewById(rootView, id);
            if (iconTiktok == null) {
                break missingId;
            }

            id = R.id.icon_twitter;
            AppCompatImageView iconTwitter = ViewBindings.findChildViewById(rootView, id);
            if (iconTwitter == null) {
                break missingId;
            }

            id = R.id.icon_ydex;
            AppCompatImageView iconYdex = ViewBindings.findChildViewById(rootView, id);
            if (iconYdex == null) {
                break missingId;
            }

            id = R.id.icon_youtube;
            AppCompatImageView iconYoutube = ViewBindings.findChildViewById(rootView, id);
            if (iconYoutube == null) {
                break missingId;
            }

            id = R.id.media_layout;
            LinearLayoutCompat mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            // The checks follow field order, not id order: share_lanmerex is checked before
            // lanmerex_features and lanmerex_group, so the failure reported depends on this
            // sequence.
            id = R.id.share_lanmerex;
            TextIconCell shareLanmerex = ViewBindings.findChildViewById(rootView, id);
            if (shareLanmerex == null) {
                break missingId;
            }

            id = R.id.lanmerex_features;
            TextIconCell lanmerexFeatures = ViewBindings.findChildViewById(rootView, id);
            if (lanmerexFeatures == null) {
                break missingId;
            }

            id = R.id.lanmerex_group;
            TextIconCell lanmerexGroup = ViewBindings.findChildViewById(rootView, id);
            if (lanmerexGroup == null) {
                break missingId;
            }

            id = R.id.tv_follow_media_tip;
            TextView tvFollowMediaTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowMediaTip == null) {
                break missingId;
            }

            // This is the last of the nineteen lookups; passing it means every child exists with a
            // compatible type.
            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // This line is reached only when no lookup broke out of the block, which is what lets
            // every field carry @NonNull.
            return new LayoutAboutLanmerexBinding((ConstraintLayout) rootView, appName, checkUpdate,
                    childAbusePreventPolicy, contactUs, goToRate, iconAbout, iconFacebook, iconInstagram, iconTiktok,
                    iconTwitter, iconYdex, iconYoutube, mediaLayout, privacyPolicy, shareLanmerex, lanmerexFeatures,
                    lanmerexGroup, tvFollowMediaTip, version);
        }
        // getResourceName turns the failing int id into its full resource name for the message.
        // The exception type is NullPointerException even though no dereference failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
