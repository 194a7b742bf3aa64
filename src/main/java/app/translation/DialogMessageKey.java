/*
 * Value key for one indexed item inside a message of a dialog. Equality and hashing use all three
 * fields, so it can key hash maps and sets, and toString prints them as, for example, [5,10,0].
 */
package app.translation;

import java.util.Objects;

public class DialogMessageKey {
    public long dialogId;
    public int messageId;
    public int index;

    public DialogMessageKey(long dialogId, int messageId, int index) {
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DialogMessageKey)) {
            return false;
        }
        DialogMessageKey key = (DialogMessageKey) obj;
        return dialogId == key.dialogId && messageId == key.messageId && index == key.index;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys always produce equal
        // hashes.
        return Objects.hash(dialogId, messageId, index);
    }

    @Override
    public String toString() {
        return "[" + dialogId + "," + messageId + "," + index + "]";
    }
}
