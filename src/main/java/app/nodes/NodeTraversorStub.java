/*
 * Exposes a static visit taking an org.jsoup NodeVisitor, root node and depth.
 */
package app.nodes;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public abstract class NodeTraversorStub {
    public static void visit(NodeVisitor visitor, Node root, final int depth) {
    }
}
