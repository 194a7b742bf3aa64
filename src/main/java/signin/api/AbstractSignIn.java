/*
 * Declares an empty abstract type with no members or behaviour.
 */
package signin.api;

public abstract class AbstractSignIn {
}
