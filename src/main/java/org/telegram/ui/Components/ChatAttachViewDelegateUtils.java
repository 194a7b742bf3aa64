/*
 * Static fallbacks for ChatAttachAlert.ChatAttachViewDelegate callbacks, none of which reads the
 * delegate: queries answer false or null, notifications do nothing, and runAfterAnimation is the
 * only method with an effect.
 */
package org.telegram.ui.Components;

import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public abstract class ChatAttachViewDelegateUtils {
    public static boolean canOpenAttach(ChatAttachAlert.ChatAttachViewDelegate delegate) {return false;}
    /**
     * Runs the callback at once on the calling thread instead of waiting for an animation; a null
     * callback throws NullPointerException.
     */
    public static void runAfterAnimation(ChatAttachAlert.ChatAttachViewDelegate delegate, Runnable callback) {callback.run();}
    /**
     * Drops the photos, caption and every scheduling, effect and star value; nothing is sent from
     * here.
     */
    public static void onSend(ChatAttachAlert.ChatAttachViewDelegate delegate, ArrayList photos, CharSequence caption, boolean notify, int scheduleDate, int scheduleRepeatPeriod, long effectId, boolean invertMedia, long stars) {}
    public static void onTabSelected(ChatAttachAlert.ChatAttachViewDelegate parentAlert, int index) {}
    public static void onUserSelected(ChatAttachAlert.ChatAttachViewDelegate parentAlert, TLRPC.User user) {}
    /**
     * Gives null for any delegate, so callers must handle having no view.
     */
    public static View getAttachView(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return null;}
    public static boolean canShowSendButton(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return false;}
    public static boolean isMultiSelect(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return false;}
    public static boolean canSendAsFile(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return false;}
    public static boolean isSelectionEmpty(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return false;}
    public static boolean isPaused(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return false;}
    public static boolean hasPendingMedia(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {return false;}
    public static void onShown(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {}
    public static void onDismiss(ChatAttachAlert.ChatAttachViewDelegate parentAlert) {}
    /**
     * The langCode value arrives as any Object and is ignored.
     */
    public static void onSelectionChanged(ChatAttachAlert.ChatAttachViewDelegate parentAlert, Object langCode) {}
}
