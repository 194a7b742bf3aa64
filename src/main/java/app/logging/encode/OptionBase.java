/*
 * Declares an abstract class that has no members of its own.
 */
package app.logging.encode;

public abstract class OptionBase
{
}
