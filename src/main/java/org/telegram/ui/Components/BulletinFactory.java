package org.telegram.ui.Components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanmerex.common.MainEntranceHelper;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/** Makes the notes ({@link Bulletin}) that a screen or a container shows. */
public final class BulletinFactory {

    private final BaseFragment fragment;
    private final FrameLayout containerLayout;
    private final Theme.ResourcesProvider resourcesProvider;

    private BulletinFactory(BaseFragment fragment, FrameLayout containerLayout, Theme.ResourcesProvider resourcesProvider) {
        this.fragment = fragment;
        this.containerLayout = containerLayout;
        this.resourcesProvider = resourcesProvider;
    }

    public static BulletinFactory of(BaseFragment fragment) {
        return new BulletinFactory(fragment, null, fragment != null ? fragment.getResourceProvider() : null);
    }

    public static BulletinFactory of(FrameLayout containerLayout, Theme.ResourcesProvider resourcesProvider) {
        return new BulletinFactory(null, containerLayout, resourcesProvider);
    }

    /** A factory for the screen on top of the launch activity, or null when there is none. */
    public static BulletinFactory global() {
        BaseFragment fragment = MainEntranceHelper.getSafeLastFragment();
        return fragment != null ? of(fragment) : null;
    }

    /** The container that the note goes over: the fragment's own frame, or the activity's content. */
    private FrameLayout container() {
        if (containerLayout != null) {
            return containerLayout;
        }
        if (fragment == null) {
            return null;
        }
        View view = fragment.getFragmentView();
        if (view instanceof FrameLayout) {
            return (FrameLayout) view;
        }
        if (view != null && view.getParent() instanceof FrameLayout) {
            return (FrameLayout) view.getParent();
        }
        Activity activity = fragment.getParentActivity();
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content instanceof FrameLayout) {
                return (FrameLayout) content;
            }
        }
        return null;
    }

    private Bulletin create(int iconRes, CharSequence text, CharSequence buttonText, Runnable onButtonClick) {
        FrameLayout container = container();
        if (container == null) {
            return new Bulletin(new FrameLayout(fragment != null && fragment.getContext() != null ? fragment.getContext() : org.telegram.messenger.ApplicationLoader.applicationContext), iconRes, text, buttonText, onButtonClick, background(), textColor());
        }
        return new Bulletin(container, iconRes, text, buttonText, onButtonClick, background(), textColor());
    }

    private int background() {
        return Theme.getColor(Theme.key_undo_background, resourcesProvider);
    }

    private int textColor() {
        return Theme.getColor(Theme.key_undo_infoColor, resourcesProvider);
    }

    public Bulletin createSimpleBulletin(int iconRawId, CharSequence text) {
        return create(iconRawId, text, null, null);
    }

    /** A bulletin led by a still icon. */
    public Bulletin createSimpleBulletin(android.graphics.drawable.Drawable icon, CharSequence text) {
        Bulletin bulletin = create(0, text, null, null);
        bulletin.setIcon(icon);
        return bulletin;
    }

    /** A bulletin with a button that runs onButtonClick. */
    public Bulletin createSimpleBulletin(int iconRawId, CharSequence text, CharSequence buttonText, Runnable onButtonClick) {
        return create(iconRawId, text, buttonText, onButtonClick);
    }

    public Bulletin createErrorBulletin(CharSequence errorMessage) {
        return create(0, errorMessage, null, null);
    }

    public Bulletin createCopyBulletin(String message) {
        return create(0, message, null, null);
    }

    public Bulletin createNoIconSimpleTipsBulletin(CharSequence text) {
        return create(0, text, null, null);
    }

    public Bulletin createSimpleTipsBulletin(CharSequence text) {
        return create(0, text, null, null);
    }

    public Bulletin createTipsButtonNoIconBulletin(CharSequence text, CharSequence buttonText, Runnable onButtonClick) {
        return create(0, text, buttonText, onButtonClick);
    }

    public Bulletin createTipsLinkButtonBulletin(int iconRawId, CharSequence text, CharSequence linkText, Runnable onClick, Runnable onLinkClick) {
        return create(iconRawId, text, linkText, onLinkClick != null ? onLinkClick : onClick);
    }

    public static Bulletin createMuteBulletin(BaseFragment fragment, boolean muted, Theme.ResourcesProvider resourcesProvider) {
        return of(fragment).create(0, muted ? "Notifications muted" : "Notifications unmuted", null, null);
    }

    public static Bulletin createSaveToGalleryBulletin(BaseFragment fragment, boolean video, Theme.ResourcesProvider resourcesProvider) {
        return of(fragment).create(0, video ? "Video saved to gallery" : "Photo saved to gallery", null, null);
    }

    /** Tells where messages were forwarded: one chat or several. */
    public static Bulletin createForwardedBulletin(Context context, FrameLayout containerLayout, int dialogsCount, long did, int messagesCount, int backgroundColor, int textColor) {
        String what = messagesCount > 1 ? "Messages" : "Message";
        String text = dialogsCount <= 1 ? what + " forwarded." : what + " forwarded to " + dialogsCount + " chats.";
        return new Bulletin(containerLayout, 0, text, null, null, backgroundColor, textColor);
    }
}
