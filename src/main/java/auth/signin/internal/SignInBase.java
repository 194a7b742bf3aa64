/*
 * Empty abstract class: it declares no fields, methods or constructors.
 */
package auth.signin.internal;

public abstract class SignInBase {
}
