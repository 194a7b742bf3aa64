package org.telegram.ui.iv;

public class RichMediaConverter {
    public interface Listener {}
}
