package org.telegram.ui.iv;

public class RichEditorLimits {
}
