/*
 * Final class with no members that only implements the SignInResultMarker interface.
 */
package auth;

import auth.signin.base.SignInResultMarker;

public final class AuthApiDelegate implements SignInResultMarker {
}
