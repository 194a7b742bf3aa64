/*
 * Wraps a string in a jsoup text node.
 */
package app.text2;

import org.jsoup.nodes.TextNode;

public abstract class TextNodeFactory {

    public static TextNode text(String text) {
        return new TextNode(text);
    }
}
