/*
 * Empty abstract class in the ui package that declares no members.
 */
package org.telegram.ui;

public abstract class AbstractUiNodeOne {
}
