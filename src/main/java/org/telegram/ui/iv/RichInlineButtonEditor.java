package org.telegram.ui.iv;

public class RichInlineButtonEditor {
    public interface UserPicked {}
}
