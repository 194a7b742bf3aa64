package app.nodes;

import app.dom.Node;
import app.validate.Validate;

public abstract class NodeTraversor {

    /**
     * Depth-first walk: head on entry, tail on leaving, root at depth 0.
     */
    public static void traverse(NodeVisitor visitor, Node root) {
        Validate.notNull(visitor);
        Validate.notNull(root);
        Node node = root;
        int depth = 0;

        while (node != null) {
            Node parent = node.parentNode();
            // Parent, child count and next sibling are captured before head so removal and
            // replacement can be told apart.
            int origSize = parent != null ? parent.childNodeSize() : 0;
            Node nextSibling = node.nextSibling();

            visitor.head(node, depth); 

            // the head callback detached the node: it was either removed or replaced
            if (parent != null && !node.hasParent()) {
                // A changed child count means removal; an unchanged one means replacement.
                if (origSize != parent.childNodeSize()) {
                    // removed: continue with the next sibling, or go back up to the parent
                    if (nextSibling == null) {
                        depth--;
                        node = parent;
                    } else {
                        node = nextSibling;
                    }
                    continue;
                }
                // replaced: the replacement sits at the same sibling index
                node = parent.childNode(node.siblingIndex()); 
            }

            if (node.childNodeSize() > 0) {
                node = node.childNode(0); 
                depth++;
            } else {
                while (true) {
                    // The depth check stops the climb at the root.
                    if (!(node.nextSibling() == null && depth > 0)) break;

                    visitor.tail(node, depth); 
                    node = node.parentNode();
                    depth--;
                }
                visitor.tail(node, depth);
                // Stopping at the root keeps its siblings out of the walk.
                if (node == root)
                    break;
                node = node.nextSibling();
            }
        }
    }
}
