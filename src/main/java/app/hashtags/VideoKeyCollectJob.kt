package app.hashtags

import kotlinx.coroutines.channels.Channel

internal suspend fun videoKeyCollectJob(
    plans: List<MessageSearchFeed.CompletionPlan>,
    channel: Channel<MessageSearchFeed.CompletionPlan>,
) {
    // The channel is closed whether sending finishes or fails.
    try {
        // Plans are sent in list order; each send may suspend, and cancellation still reaches
        // finally.
        plans.forEach { channel.send(it) }
    } finally {
        channel.close()
    }
}
