/*
 * Interface for a recording screen. It accepts a title, subtitle and progress value for display
 * and takes raw audio bytes to append. It reports the duration and exposes the message, the send
 * arguments, the suggestion params and a view coroutine scope.
 */
package app.voice;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessageSuggestionParams;
import org.telegram.messenger.SendMessageChatArguments;

import kotlinx.coroutines.CoroutineScope;

public interface RecordingController {

    void resetFinishedTip();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    MessageSuggestionParams getSuggestionParams();

    void appendAudio(byte[] audio);

    long getDuration();

    void setProgress(float progress);

    MessageObject getMessage();

    SendMessageChatArguments getChatArguments();

    CoroutineScope getViewScope();
}
