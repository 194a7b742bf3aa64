/*
 * Carries a pager's height, start and end padding, and an optional PagerLauncher.
 */
package app.pager.params

data class PagerParams(
    val height: Int,
    val paddingStart: Int,
    val paddingEnd: Int,
    val pagerClickListener: PagerLauncher?
)
