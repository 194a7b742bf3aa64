/*
 * Abstract base with no members, so subclasses inherit nothing from it.
 */
package auth.signin.result;

public abstract class AbstractSignInHolder {

}
