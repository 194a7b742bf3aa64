/*
 * Result of trying to start blocks, where of wraps one or more parsers in a BlockStartImpl and
 * none returns null, while subclasses set the start position or ask to replace the active parser.
 */
package app.parser.block;

import app.parser.internal.BlockStartImpl;

public abstract class BlockStart {

    protected BlockStart() {

    }

    public static BlockStart of(BlockParser... blockParsers) {
        return new BlockStartImpl(blockParsers);
    }

    public static BlockStart none() {
        return null;
    }

    public abstract BlockStart atIndex(int index);

    public abstract BlockStart atColumn(int column);

    public abstract BlockStart replaceActiveBlockParser();

}
