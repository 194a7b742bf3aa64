package org.telegram.ui.iv;

public class RichMathCell {
    public interface Delegate {}
    public static class Factory {}
}
