/*
 * Orders items by a given comparator and breaks ties by each item's index in the adapter's list.
 */
package com.lanmerex.TmExApp.ui.security

import app.privacy.ItemPrivacyDetectionModel

/**
 * 将`ItemPrivacyDetectionModel`项按原有顺序排列。
 * @param comparator 彼此比较的[`ItemPrivacyDetectionModel`]实例的[Comparator]。
 * @param adapter [`PrivacyItemAdapter`]的实例，用于获取项的索引。
 */
class IndexTieBreakComparator(private val comparator: Comparator<ItemPrivacyDetectionModel>, private val adapter: PrivacyDetectionActivity.PrivacyItemAdapter) :
    Comparator<ItemPrivacyDetectionModel> {
    /**
     * indexOf gives -1 for an item not in adapter.items, so on a tie such an item sorts ahead of
     * listed ones.
     */
    override fun compare(o1: ItemPrivacyDetectionModel, o2: ItemPrivacyDetectionModel): Int {
        val compare = comparator.compare(o1, o2)
        return if (compare != 0) {
            compare
        } else compareValues(adapter.items.indexOf(o1), adapter.items.indexOf(o2))
    }
}
