/*
 * Offers a block start for the current state and the matched parser.
 */
package app.parser.block;

public interface BlockParserFactory {

    BlockStart create(ParserState state, MatchedBlockParser parser);

}
