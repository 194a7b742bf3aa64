/*
 * Sorts by the given comparator and falls back to each item's index in the adapter's list when
 * that comparator reports a tie.
 */
package com.lanmerex.TmExApp.ui.security

import app.privacy.ItemPrivacyDetectionModel

/**
 * 将`ItemPrivacyDetectionModel`项按原有顺序排列。
 * @param comparator 彼此比较的[`ItemPrivacyDetectionModel`]实例的[Comparator]。
 * @param adapter [`PrivacyItemAdapter`]的实例，用于获取项的索引。
 */
class PositionTieBreakComparator(
    private val comparator: Comparator<ItemPrivacyDetectionModel>,
    private val adapter: PrivacyDetectionActivity.PrivacyItemAdapter
) : Comparator<ItemPrivacyDetectionModel> {
    /**
     * Items absent from adapter.items get index -1 and so come first among tied items.
     */
    override fun compare(o1: ItemPrivacyDetectionModel, o2: ItemPrivacyDetectionModel): Int {
        val result = comparator.compare(o1, o2)
        return if (result != 0) {
            result
        } else compareValues(adapter.items.indexOf(o1), adapter.items.indexOf(o2))
    }
}
