package org.telegram.ui.iv;

public class RichDividerCell {
    public interface Delegate {}
    public static class Factory {}
}
