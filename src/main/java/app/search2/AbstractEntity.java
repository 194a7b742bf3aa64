/*
 * Empty abstract base with no members; it only gives entities a common supertype.
 */
package app.search2;

public abstract class AbstractEntity {
}
