/*
 * Subtype of ObjectProvider that adds no members of its own.
 */
package app.inject;

import app.provide.ObjectProvider;

public interface ValueSupplier extends ObjectProvider {
}
