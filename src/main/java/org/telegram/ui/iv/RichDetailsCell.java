package org.telegram.ui.iv;

public class RichDetailsCell {
    public interface Delegate {}
    public static class Factory {}
}
