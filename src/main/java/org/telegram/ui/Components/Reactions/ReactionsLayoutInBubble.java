package org.telegram.ui.Components.Reactions;

import java.util.Objects;

/** The reactions under a message. */
public class ReactionsLayoutInBubble {

    /** A reaction as shown: an emoji, or a custom emoji by its document id. */
    public static class VisibleReaction {
        public String emojicon;
        public long documentId;

        public static VisibleReaction fromEmojicon(String emojicon) {
            VisibleReaction reaction = new VisibleReaction();
            reaction.emojicon = emojicon;
            return reaction;
        }

        public static VisibleReaction fromCustomEmoji(Long documentId) {
            VisibleReaction reaction = new VisibleReaction();
            reaction.documentId = documentId == null ? 0 : documentId;
            return reaction;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof VisibleReaction)) {
                return false;
            }
            VisibleReaction other = (VisibleReaction) o;
            return documentId == other.documentId && Objects.equals(emojicon, other.emojicon);
        }

        @Override
        public int hashCode() {
            return Objects.hash(emojicon, documentId);
        }
    }
}
