/*
 * Contract for attaching a pager to a context with a given SwipeAction.
 */
package app.pager.params;

import android.content.Context;

import app.channel.registry.SwipeAction;

public interface PagerLauncher {
  void attachTo(Context context, SwipeAction action);
}
