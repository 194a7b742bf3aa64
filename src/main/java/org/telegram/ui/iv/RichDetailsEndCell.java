package org.telegram.ui.iv;

public class RichDetailsEndCell {
    public static class Factory {}
}
