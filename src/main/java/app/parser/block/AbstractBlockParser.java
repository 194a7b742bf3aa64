/*
 * Base block parser whose defaults describe a leaf block that never reports itself closed, accepts
 * no child blocks and ignores added lines, closing and finalizing, while subclasses supply
 * getBlock and tryContinue.
 */
package app.parser.block;

import app.parser.NodeHandler;

import org.commonmark.node.Block;

public abstract class AbstractBlockParser implements BlockParser {

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public void finalizeBlock(NodeHandler handler) {

    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public boolean canContain(Block block) {
        return false;
    }

    @Override
    public void addLine(CharSequence sequence) {

    }

    @Override
    public void closeBlock() {

    }

}
