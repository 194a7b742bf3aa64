/*
 * Sorts unsafe items first, as compareValues puts false ahead of true for isSafe.
 */
package com.lanmerex.TmExApp.ui.security

import app.privacy.ItemPrivacyDetectionModel

/**
 * 将`ItemPrivacyDetectionModel`项按安全性排列，不安全项在前。
 */
class RiskComparator : Comparator<ItemPrivacyDetectionModel> {
    override fun compare(o1: ItemPrivacyDetectionModel, o2: ItemPrivacyDetectionModel): Int = compareValues(o1.isSafe, o2.isSafe)
}
