package org.telegram.ui.Components;

import org.telegram.messenger.MessageObject;

import java.util.HashSet;

/** The button that turns a voice message into text; it knows which messages are being transcribed. */
public class TranscribeButton {

    private static final HashSet<Long> transcribing = new HashSet<>();

    private static long key(MessageObject messageObject) {
        return messageObject.getDialogId() * 31 + messageObject.getId();
    }

    public static boolean isTranscribing(MessageObject messageObject) {
        return messageObject != null && transcribing.contains(key(messageObject));
    }

    public static void setTranscribing(MessageObject messageObject, boolean value) {
        if (value) {
            transcribing.add(key(messageObject));
        } else {
            transcribing.remove(key(messageObject));
        }
    }
}
