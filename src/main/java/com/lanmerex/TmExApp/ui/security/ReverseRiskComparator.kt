/*
 * Sorts safe items before unsafe ones, because false sorts before true and the flag is negated.
 */
package com.lanmerex.TmExApp.ui.security

import app.privacy.ItemPrivacyDetectionModel

/**
 * 将`ItemPrivacyDetectionModel`项按安全性反向排列。
 */
class ReverseRiskComparator : Comparator<ItemPrivacyDetectionModel> {
    override fun compare(o1: ItemPrivacyDetectionModel, o2: ItemPrivacyDetectionModel): Int = compareValues(!o1.isSafe, !o2.isSafe)
}
