/*
 * Exposes the matched block parser and its paragraph content.
 */
package app.parser.block;

public interface MatchedBlockParser {

    BlockParser getMatchedBlockParser();

    CharSequence getParagraphContent();

}
