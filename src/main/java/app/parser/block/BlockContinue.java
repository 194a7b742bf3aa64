/*
 * Builds continuation results for a block parser: go on at a given index or column, mark the block
 * finished, or none, which returns null.
 */
package app.parser.block;

import app.parser.internal.BlockContinueImpl;

public abstract class BlockContinue {

    protected BlockContinue() {

    }

    public static BlockContinue none() {
        return null;
    }

    public static BlockContinue atIndex(int index) {
        return new BlockContinueImpl(-1, index, false);
    }

    public static BlockContinue atColumn(int column) {
        return new BlockContinueImpl(column, -1, false);
    }

    public static BlockContinue finished() {
        return new BlockContinueImpl(-1, -1, true);
    }
}
