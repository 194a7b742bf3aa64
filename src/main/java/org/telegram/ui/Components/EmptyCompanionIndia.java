/*
 * Declares an abstract class with no members; it has no behaviour.
 */
package org.telegram.ui.Components;

public abstract class EmptyCompanionIndia {}
