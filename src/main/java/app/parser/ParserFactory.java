/*
 * Makes a node handler that works with the given link resolver.
 */
package app.parser;

public interface ParserFactory {

    NodeHandler create(LinkResolver resolver);

}
