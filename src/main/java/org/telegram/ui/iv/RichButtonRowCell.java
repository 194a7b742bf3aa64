package org.telegram.ui.iv;

public class RichButtonRowCell {
    public interface Delegate {}
    public static class Factory {}
}
