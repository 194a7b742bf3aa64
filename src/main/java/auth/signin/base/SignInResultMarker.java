/*
 * Declares no members, so implementing it adds nothing to a type.
 */
package auth.signin.base;

public interface SignInResultMarker {
}
