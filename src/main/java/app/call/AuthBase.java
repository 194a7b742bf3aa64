/*
 * Empty abstract base class that declares no fields, constructors or methods.
 */
package app.call;

public abstract class AuthBase {
}
