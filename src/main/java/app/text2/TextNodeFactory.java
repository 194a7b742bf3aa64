package app.text2;

import app.text.TextNode;

import app.consumers.TextNodes;

public abstract class TextNodeFactory {

    /**
     * Shorthand that builds a text node without a caller-supplied second value.
     */
    public static TextNode text(String text) {
        return TextNodes.create(text, "");
    }
}
