package org.telegram.ui.iv;

public class RichEditor {
    public static class Button {}
}
