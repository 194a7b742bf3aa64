package resolver;

/**
 * A one-argument function that the callers hand around untyped (a key selector, a match test, a
 * state listener); Kotlin lambdas convert to it and Kotlin calls it as a function.
 */
public interface AttachResolver {
    Object invoke(Object value);
}
