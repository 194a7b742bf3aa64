package text.match;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parent is null until it is set, and setParent does not update the parent's children list.
 */
public final class TrieNode {

    private TrieNode parent;

    private final HashMap attributes = new HashMap();
    private final ArrayList children = new ArrayList();

    public final TrieNode getParent() {
        return parent;
    }

    /**
     * Returns the live list, so any change alters this node directly.
     */
    public final ArrayList getChildren() {
        return children;
    }

    public final HashMap getAttributes() {
        return attributes;
    }

    public final void setParent(TrieNode trieNode) {
        this.parent = trieNode;
    }
}
