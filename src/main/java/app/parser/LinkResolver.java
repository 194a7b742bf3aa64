/*
 * Lists all stored definitions and resolves a single one by its label.
 */
package app.parser;

import java.util.List;

import org.commonmark.node.OooOOo_2;

public interface LinkResolver {

    List getDefinitions();

    OooOOo_2 resolve(String label);

}
