/*
 * Tab flow layout whose base configuration can change only inside setSelectedTab. A configuring
 * flag gates the TabConfig overload of setupInfo and setTabConfig, and both drop calls made
 * outside that window. The builder overload of setupInfo routes into setSelectedTab. That method
 * builds the config, passes it on, and remembers the builder so applyTabColors can later recolor
 * the indicator and child labels through a TabClickAction state provider. Skin application goes to
 * an optional DividerProvider.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvazo.tablib.view.flow.TabVpFlowLayout;

import decoration.BaseDecoration;

import tabadapter.TabAdapter;

import tabconfig.TabConfig;
import tabconfig.TabConfig.TabLayoutBuilder;
import tabconfig.TabIndicatorStyle;

import colortext.RemoteProxy;

import skin.DividerProvider;
public abstract class TabFlowLayout extends TabVpFlowLayout implements DividerProvider {
  private TabLayoutBuilder selectedTab;
  private TabConfig tabConfig;
  private DividerProvider skinSupportable;

  /**
   * True only while setSelectedTab runs. At all other times the gated overrides ignore their
   * input.
   */
  private boolean configuring;

  public TabFlowLayout(Context context) {
    super(context);
  }

  public TabFlowLayout(Context context, AttributeSet attributeset) {
    super(context, attributeset);
  }

  /**
   * Direct calls from outside setSelectedTab are dropped, so the base class is configured only
   * through the builder path.
   */
  @Override
  public void setupInfo(TabConfig config,
      TabAdapter adapter) {
    if (configuring) {
      super.setupInfo(config, adapter);
    }
  }

  public final void setSelectedTab(TabLayoutBuilder tabLayoutBuilder,
      TabAdapter adapter) {
    // The flag opens the gate in setupInfo and setTabConfig only for the length of this call.
    configuring = true;
    TabConfig tabConfig = null;
    // A null builder still reaches setupInfo, as a null config.
    if (tabLayoutBuilder != null) {
      tabConfig = tabLayoutBuilder.build();
    }
    setupInfo(tabConfig, adapter);
    // The builder is kept so applyTabColors can update its selected and unselected colors later.
    selectedTab = tabLayoutBuilder;
    configuring = false;
  }

  @Override
  public void setupInfo(TabLayoutBuilder tabLayoutBuilder, TabAdapter adapter) {
    setSelectedTab(tabLayoutBuilder, adapter);
  }

  /**
   * Does nothing unless the state provider is a TabClickAction and both a stored builder and an
   * indicator style exist. A value of -2 for any argument keeps that indicator-style color
   * unchanged. The builder, however, gets selected and unselected exactly as passed.
   */
  public final void applyTabColors(int selected, int unSelected, int indicator) {
    BaseDecoration tabAction = stateProvider;
    if (tabAction instanceof TabClickAction) {
      TabLayoutBuilder tabLayoutBuilder = selectedTab;
      if (tabLayoutBuilder != null) {
        tabLayoutBuilder.setSelectedColor(selected);
        tabLayoutBuilder.setUnSelectedColor(unSelected);
        TabIndicatorStyle tabIndicatorStyle = indicatorStyle;
        if (tabIndicatorStyle != null) {
          if (tabIndicatorStyle.indicatorColor != -2) {
            invalidate();
          }
          if (selected != -2) {
            tabIndicatorStyle.selectedColor = selected;
          }
          if (unSelected != -2) {
            indicatorStyle.unSelectedColor = unSelected;
          }
          if (indicator != -2) {
            indicatorStyle.indicatorColor = indicator;
          }
          TabClickAction tabClickAction = (TabClickAction) tabAction;
          tabClickAction.setIndicatorStyle(tabIndicatorStyle);
          tabClickAction.refreshStyle();
          // The child at the selected index gets selected treatment. RemoteProxy children take
          // their own change color in both branches. Plain TextViews take the style color unless
          // it is -2. For example, with index 1 and three TextViews, child 1 gets selectedColor
          // and children 0 and 2 get unSelectedColor.
          int leftPos = tabClickAction.getSelectedIndex();
          int childCount = getChildCount();
          for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (i == leftPos) {
              if (childAt instanceof RemoteProxy) {
                tabClickAction.setColorTextSelected(true);
                ((RemoteProxy) childAt).setTextColor(((RemoteProxy) childAt).getChangeColor());
              } else if (childAt instanceof TextView) {
                tabClickAction.setTextSelected(true);
                if (tabIndicatorStyle.selectedColor != -2) {
                  ((TextView) childAt).setTextColor(tabIndicatorStyle.selectedColor);
                }
              }
            } else {
              if (childAt instanceof RemoteProxy) {
                ((RemoteProxy) childAt).setTextColor(((RemoteProxy) childAt).getChangeColor());
              }else if (childAt instanceof TextView) {
                if (tabIndicatorStyle.unSelectedColor != -2) {
                  ((TextView) childAt).setTextColor(tabIndicatorStyle.unSelectedColor);
                }
              }
            }
          }
          invalidate();
        }
      }
    }
  }

  /**
   * Without a provider set through setSkinCompatSupportable this is a no-op.
   */
  @Override
  public void applySkin() {
    DividerProvider dividerProvider = skinSupportable;
    if (dividerProvider == null) {
      return;
    }
    dividerProvider.applySkin();
  }

  public final DividerProvider getSkinCompatSupportable() {
    return this.skinSupportable;
  }

  /**
   * After the base layout, the indicator position is recomputed only when the current index names
   * an existing child. For example, index 3 with three children returns early.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    BaseDecoration tabAction = super.stateProvider;
    int childCount = getChildCount();
    int currentIndex = super.index;
    if (currentIndex < 0 || currentIndex >= childCount) {
      return;
    }
    if (!(tabAction instanceof TabClickAction)) {
      return;
    }
    ((TabClickAction) tabAction).updatePosition();
  }

  @Override
  public void setAdapter(TabAdapter adapter) {
    super.setAdapter(adapter);
  }

  public final void setSkinCompatSupportable(DividerProvider dividerProvider) {
    this.skinSupportable = dividerProvider;
  }

  /**
   * The base receives every config passed during configuring. The field, however, keeps the first
   * non-null one. A null first call leaves the field null, so the next config fills it, and later
   * ones no longer replace it.
   */
  @Override
  public void setTabConfig(TabConfig tabConfig) {
    if (configuring) {
      super.setTabConfig(tabConfig);
      if (this.tabConfig != null) {
        return;
      }
    } else {
      return;
    }
    this.tabConfig = tabConfig;
  }
}
