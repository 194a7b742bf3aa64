/*
 * Empty abstract type used only as DefaultFactory's constructor parameter.
 */
package core.lazy;

abstract class Scope2 {
}
