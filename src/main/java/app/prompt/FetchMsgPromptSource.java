package app.prompt;

import kotlin.coroutines.Continuation;

// Supplies the message prompt; the continuation receives the result when it suspends.
public interface FetchMsgPromptSource {
    Object fetchMsgPrompt(boolean includeContent, Continuation continuation);

    // Trailing optional-default overload lowered to a static.
    abstract class Defaults {
        public static Object fetchMsgPrompt(FetchMsgPromptSource source, boolean includeContent,
                                            Continuation continuation, int mask, Object marker) {
            // A non-null marker signals a super call, which this lowering cannot serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchMsgPrompt");
            }
            // Bit 0 of the mask means the caller omitted includeContent, so it defaults to false.
            if ((mask & 1) != 0) includeContent = false;
            return source.fetchMsgPrompt(includeContent, continuation);
        }
    }
}
