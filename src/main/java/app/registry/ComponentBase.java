/*
 * Abstract type with no members; ModelRegistration extends it.
 */
package app.registry;

public abstract class ComponentBase {
}
