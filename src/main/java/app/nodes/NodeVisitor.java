/*
 * Callbacks for depth-first traversal: head on entering a node, tail on leaving it.
 */
package app.nodes;

import app.dom.Node;

public interface NodeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}
