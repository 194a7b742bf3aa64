package action;

import decoration.BaseDecoration;

/**
 * The tab flow's plain action: the indicator under the selected tab, following the pager.
 */
public class CustomAction extends BaseDecoration {
}
