/*
 * Room DAO for the feed_video_data table; each method takes a Continuation and returns Object, the
 * Java form of a Kotlin suspend function. Rows are addressed by channelId plus mid. Reads can pick
 * videos at random under channel, date, orientation, watched, duration and size limits.
 */
package com.lanmerex.feed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface FeedVideoDao {

	@Query("SELECT * FROM feed_video_data")
	Object getAll(Continuation<? super List<FeedVideoData>> continuation);
	/**
	 * Selects only rows whose size column is exactly zero.
	 */
	@Query("SELECT * FROM feed_video_data WHERE size = 0")
	Object getAllWithSize0(Continuation<? super List<FeedVideoData>> continuation);
	@Query("SELECT COUNT(*) FROM feed_video_data")
	Object count(Continuation<? super Integer> continuation);
	/**
	 * Both channelId and mid must match; no other rows are returned.
	 */
	@Query("SELECT * FROM feed_video_data WHERE channelId = :groupId AND mid = :msgId")
	Object queryVideoItem(long groupId, int msgId, Continuation<? super FeedVideoData> continuation);
	/**
	 * Room expands the list into one placeholder per id, so an empty list matches no rows.
	 */
	@Query("SELECT * FROM feed_video_data WHERE channelId = :groupId AND mid IN (:msgIds)")
	Object queryVideoItems(long groupId, List<Integer> msgIds, Continuation<? super List<FeedVideoData>> continuation);
    @Update
    Object updateFeedVideo(FeedVideoData feedVideoData, Continuation<? super Unit> continuation);

	/**
	 * insertOrUpdate, insertAll and insertOrUpdateAll all use REPLACE, which deletes a conflicting
	 * row before inserting; plain insert aborts on a duplicate key instead.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	Object insertOrUpdate(FeedVideoData feedVideoData, Continuation<? super Unit> continuation);

	@Insert
	Object insert(FeedVideoData feedVideoData, Continuation<? super Unit> continuation);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	Object insertAll(List<FeedVideoData> feedVideoDataList, Continuation<? super Unit> continuation);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	Object insertOrUpdateAll(List<FeedVideoData> feedVideoDataList, Continuation<? super Unit> continuation);

	@Update
	Object updateAll(List<FeedVideoData> feedVideoDataList, Continuation<? super Unit> continuation);

	@Query("DELETE FROM feed_video_data WHERE channelId = :groupId AND mid = :msgId")
	Object deleteVideoItem(long groupId, int msgId, Continuation<? super Unit> continuation);

	@Query("SELECT COUNT(*) FROM feed_video_data WHERE channelId = :channelId")
	Object getVideoCountByChannelId(long channelId, Continuation<? super Integer> continuation);

	@Query("SELECT COUNT(*) FROM feed_video_data WHERE channelId IN (:channelList)")
	Object getVideoCountByChannelIds(List<Long> channelList, Continuation<? super Integer> continuation);

	/**
	 * Ascending order with LIMIT 1 yields the smallest date in the table.
	 */
	@Query("SELECT date FROM feed_video_data ORDER BY date ASC LIMIT 1")
	Object getMinDate(Continuation<? super Integer> continuation);

	/**
	 * Every bound is inclusive. When filterLargeFiles is false the size clause is always true;
	 * when true only rows with size at most 524288000 * 2 = 1048576000 pass. RANDOM() ordering
	 * means repeated calls with the same arguments can return different rows, at most limit of
	 * them.
	 */
	@Query("SELECT * FROM feed_video_data WHERE " +
			"(channelId IN (:channelList)) AND " +
			"(date <= :dateLimit) AND " +
			"(isVertical = :isVertical) AND " +
			"isWatched = :isWatched AND " +
			"(durations >= :startTime AND durations <= :endTime) AND " +
			"(:filterLargeFiles = 0 OR size <= 524288000 * 2) " +
			"ORDER BY RANDOM() " +
			"LIMIT :limit")
	Object getFilteredVideos(
			List<Long> channelList,
			int dateLimit,
			boolean isVertical,
			boolean isWatched,
			int startTime,
			int endTime,
			boolean filterLargeFiles,
			int limit,
			Continuation<? super List<FeedVideoData>> continuation);
	/**
	 * The overload below adds a strict date < maxDate bound, so rows dated exactly maxDate are
	 * left out.
	 */
	@Query("SELECT * FROM feed_video_data WHERE isWatched = 1")
	Object getWatchedItems(Continuation<? super List<FeedVideoData>> continuation);
	@Query("SELECT * FROM feed_video_data WHERE isWatched = 1 AND date < :maxDate")
	Object getWatchedItems(int maxDate,Continuation<? super List<FeedVideoData>> continuation);
	/**
	 * Same selection as getFilteredVideos but without the isVertical condition, so rows of either
	 * orientation can be returned.
	 */
	@Query("SELECT * FROM feed_video_data WHERE " +
			"(channelId IN (:channelList)) AND " +
			"(date <= :dateLimit) AND " +
			"isWatched = :isWatched AND " +
			"(durations >= :startTime AND durations <= :endTime) AND " +
			"(:filterLargeFiles = 0 OR size <= 524288000 * 2) " +
			"ORDER BY RANDOM() " +
			"LIMIT :limit")
	Object getFilteredVideosNoFilterVertical(
			List<Long> channelList,
			int dateLimit,
			boolean isWatched,
			int startTime,
			int endTime,
			boolean filterLargeFiles,
			int limit,
			Continuation<? super List<FeedVideoData>> continuation);
	}
