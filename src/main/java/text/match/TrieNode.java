/*
 * Node of a character trie where children maps each next character to a child node, parent points
 * back up, and an untyped attributes map holds extra data. The getters return the live maps and
 * list, so callers fill them in place, and only parent and failure are replaced through setters.
 */
package text.match;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrieNode {

    private TrieNode parent;

    private final HashMap attributes = new HashMap();
    private final HashMap<Character, TrieNode> children = new HashMap<>();
    /** The matcher's failure link and the indexes of the phrases that end at this node. */
    private TrieNode failure;
    private final ArrayList<Integer> outputs = new ArrayList<>();

    public final TrieNode getParent() {
        return parent;
    }

    public final HashMap<Character, TrieNode> getChildren() {
        return children;
    }

    public final HashMap getAttributes() {
        return attributes;
    }

    public final TrieNode getFailure() {
        return failure;
    }

    public final void setFailure(TrieNode failure) {
        this.failure = failure;
    }

    public final ArrayList<Integer> getOutputs() {
        return outputs;
    }

    public final void setParent(TrieNode trieNode) {
        this.parent = trieNode;
    }
}
