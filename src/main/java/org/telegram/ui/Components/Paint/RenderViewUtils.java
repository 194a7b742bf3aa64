/*
 * Offers one static method that takes a RenderView.RenderViewDelegate and returns nothing.
 */
package org.telegram.ui.Components.Paint;

public abstract class RenderViewUtils {

  public static void bindDelegate(RenderView.RenderViewDelegate delegate) {
  }
}
