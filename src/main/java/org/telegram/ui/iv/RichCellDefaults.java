/*
 * Abstract class with no members, so subclasses inherit nothing.
 */
package org.telegram.ui.iv;

public abstract class RichCellDefaults {}
