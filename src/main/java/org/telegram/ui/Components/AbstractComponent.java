/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package org.telegram.ui.Components;

public abstract class AbstractComponent {
}
