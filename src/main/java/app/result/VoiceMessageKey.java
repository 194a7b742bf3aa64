/*
 * Identifies a voice message by account, dialog and message id, for use as a map or set key.
 */
package app.result;

final class VoiceMessageKey {
    private final int account;
    private final long dialogId;
    private final int messageId;

    public VoiceMessageKey(int account, long dialogId, int messageId) {
        this.account = account;
        this.dialogId = dialogId;
        this.messageId = messageId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a VoiceMessageKey compares unequal.
        if (!(obj instanceof VoiceMessageKey)) {
            return false;
        }
        VoiceMessageKey voiceMessageKey = (VoiceMessageKey) obj;
        if (this.account != voiceMessageKey.account) {
            return false;
        }
        if (this.dialogId != voiceMessageKey.dialogId) {
            return false;
        }
        return this.messageId == voiceMessageKey.messageId;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the fields in the same order as equals, with a multiplier of 31. For account=1,
        // dialogId=5 and messageId=2 the result is (1*31+5)*31+2 = 1118. Large values wrap around
        // silently in int arithmetic.
        return (((this.account * 31) + Long.hashCode(this.dialogId)) * 31) + this.messageId;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TelegramVoiceMessageKey(account=" + this.account + ", dialogId=" + this.dialogId + ", messageId=" + this.messageId + ")";
    }
}
