/*
 * Abstract class with no members, so it cannot be instantiated and gives subclasses nothing beyond
 * Object.
 */
package org.telegram.ui;

public abstract class PlaceholderBaseClass {
}
