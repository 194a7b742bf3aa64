/*
 * Implements SignInApi but adds no members or state.
 */
package auth.signin.internal;

import auth.signin.result.SignInApi;

public final class EmptySignInResult implements SignInApi {
}
