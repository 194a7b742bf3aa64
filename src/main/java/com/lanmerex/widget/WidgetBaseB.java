/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.lanmerex.widget;

public abstract class WidgetBaseB {
}
