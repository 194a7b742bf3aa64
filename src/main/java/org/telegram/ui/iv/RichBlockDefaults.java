/*
 * Abstract and empty: it declares no fields or methods to inherit.
 */
package org.telegram.ui.iv;

public abstract class RichBlockDefaults {}
