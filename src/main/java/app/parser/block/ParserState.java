/*
 * Read-only view of the current line, its positions, blankness and the active block parser.
 */
package app.parser.block;

public interface ParserState {

    CharSequence getLine();

    int getIndex();

    int getNextNonSpaceIndex();

    int getColumn();

    int getNextNonSpaceColumn();

    boolean isBlank();

    BlockParser getActiveBlockParser();

}
