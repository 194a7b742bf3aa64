/*
 * Plain data pair that ties a category string to one CategorySt.
 */
package com.lanmerex.explore.bean

data class CategoryStWarp(
    val category: String,
    val categorySt: CategorySt
) {
}
