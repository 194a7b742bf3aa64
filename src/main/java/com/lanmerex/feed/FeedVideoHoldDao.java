/*
 * Room DAO for feed_video_hold rows, looked up and deleted by dialogId. All its methods are Kotlin
 * suspend functions seen from Java: each takes a Continuation and returns Object.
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
public interface FeedVideoHoldDao {
	@Query("SELECT * FROM feed_video_hold")
	Object getAll(Continuation<? super List<FeedVideoHold>> continuation);
	@Query("SELECT COUNT(*) FROM feed_video_data")
	Object count(Continuation<? super Integer> continuation);
	/**
	 * The groupId argument is compared against the dialogId column.
	 */
	@Query("SELECT * FROM feed_video_hold WHERE dialogId = :groupId")
	Object queryVideoHold(long groupId, Continuation<? super FeedVideoHold> continuation);
    @Update
    Object updateVideoHold(FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation) ;

	/**
	 * Plain insert aborts on a duplicate key, while the REPLACE methods below overwrite the
	 * conflicting row.
	 */
	@Insert
	Object insert(FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation);

	@Insert(onConflict =  OnConflictStrategy.REPLACE)
	Object insertOrUpdate(FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation);

	@Insert(onConflict =  OnConflictStrategy.REPLACE)
	Object insertAll(List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation);

	@Insert(onConflict =  OnConflictStrategy.REPLACE)
	Object insertOrUpdateAll(List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation);

	@Update
	Object updateAll(List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation);

	/**
	 * Removes every row whose dialogId equals groupId; a missing row is not an error.
	 */
	@Query("DELETE FROM feed_video_hold WHERE dialogId = :groupId")
	Object deleteVideoHold(long groupId, Continuation<? super Unit> continuation);

}
