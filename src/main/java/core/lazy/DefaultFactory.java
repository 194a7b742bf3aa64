/*
 * Factory whose constructor ignores its scope; Registry uses it as the default.
 */
package core.lazy;

final class DefaultFactory implements Factory {

    DefaultFactory(Scope2 scope) {
    }
}
