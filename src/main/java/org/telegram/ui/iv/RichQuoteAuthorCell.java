package org.telegram.ui.iv;

public class RichQuoteAuthorCell {
    public interface Delegate {}
    public static class Factory {}
}
