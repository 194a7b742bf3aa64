/*
 * Holds a mutable item list plus three lazily created loaders and a repository, none of which is
 * built until first read.
 */
package com.lanmerex.explore.feed

import feed.video.RecommendVideoLoader
import app.feed.dao.FeedVideoRepository

internal class FeedResources {
    private val cachedItems: MutableList<Any> = ArrayList()

    private val keyProvider = lazy {
        RecommendVideoLoader()
    }

    private val feedProvider = lazy {
        VideoFeedLoader()
    }

    private val cacheHelper = lazy {
        FeedVideoRepository()
    }

    companion object
}
