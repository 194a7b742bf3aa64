package org.telegram.ui.iv;

public class RichMediaUploader {
    public interface Listener {}
}
