/*
 * Empty base for block parser factories, where subclasses implement create.
 */
package app.parser.block;

public abstract class AbstractBlockParserFactory implements BlockParserFactory {

}
