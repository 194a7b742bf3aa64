/*
 * Host that can show or hide its tabs and display a pager item.
 */
package app.pager.params;

import com.lanmerex.TmExApp.adapter.AdapterAttachable;

public interface TabsHost {
  void setTabsVisible(boolean visible);

  void showPagerItem(AdapterAttachable adapter, PagerParams params);
}
