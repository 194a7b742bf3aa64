package app.nodes;

import app.dom.Node;

public abstract class NodeTraversorStub {
    /**
     * Does nothing; all arguments are ignored.
     */
    public static void visit(NodeVisitor visitor, Node root, final int depth) {
    }
}
