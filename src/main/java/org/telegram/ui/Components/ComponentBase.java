/*
 * Declares an empty abstract class; only subclasses can be instantiated.
 */
package org.telegram.ui.Components;

public abstract class ComponentBase {
}
