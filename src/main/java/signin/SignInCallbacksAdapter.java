package signin;

/* Empty abstract base for implementations of the SignInCallbacks interface.
 */  
public abstract class SignInCallbacksAdapter extends SignInCallbacksStub {}
