/*
 * Declares no members; being abstract, it cannot be instantiated itself.
 */
package org.telegram.ui.Components;

public abstract class TablePlaceholderOne {}
