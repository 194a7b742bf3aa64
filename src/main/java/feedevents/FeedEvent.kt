package feedevents

import app.hashtags.QueryMode

/**
 * Tells the watch-video page that a tab's content was replaced (a new query or a refresh), so it
 * scrolls that tab back to the top; generation is the tab's page generation then, or null when
 * the event holds whatever the tab shows now.
 */
data class FeedEvent(val mode: QueryMode, val generation: Long?)
