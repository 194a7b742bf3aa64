/*
 * Receives one node together with the text content joined for it.
 */
package app.parser;

import org.commonmark.node.Node;

public interface NodeHandler {

    void handle(String concatenatedContent, Node extractedNode);

}
