package app.search2

/**
 * The page controls that a bot's reply offers (its recognised inline buttons), and how many of its
 * buttons were not recognised.
 */
data class SearchReplyControls(
    val controls: List<SearchReplyControl> = emptyList(),
    val ignorableButtonCount: Int = 0,
)
