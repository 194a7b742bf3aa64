/*
 * Contract a block parser implements: whether a line continues it, taking lines, which blocks it
 * may contain, and closing and finalizing it.
 */
package app.parser.block;

import app.parser.NodeHandler;

import org.commonmark.node.Block;

public interface BlockParser {

    boolean isContainer();

    void finalizeBlock(NodeHandler handler);

    boolean isClosed();

    Block getBlock();

    BlockContinue tryContinue(ParserState state);

    boolean canContain(Block block);

    void addLine(CharSequence content);

    void closeBlock();
    
}
