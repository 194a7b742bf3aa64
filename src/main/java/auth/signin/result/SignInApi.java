package auth.signin.result;

/** The Google sign-in API that Auth hands out; EmptySignInResult is its implementation. */
public interface SignInApi {
}
