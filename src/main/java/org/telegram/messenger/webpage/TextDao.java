/*
 * Declares suspendable access to the text_records table, keyed by cache_key: store or replace a
 * record, load one, update it, test whether a key is present, and delete by key. Each method takes
 * a Kotlin Continuation and returns Object, so Kotlin callers can suspend on it.
 */
package org.telegram.messenger.webpage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface TextDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdate(TextRecord text, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM text_records WHERE cache_key = :cacheKey")
    Object loadTexts(String cacheKey, Continuation<? super TextRecord> continuation);

    @Update
    Object update(TextRecord textRecord, Continuation<? super Unit> continuation);

    @Query("SELECT EXISTS(SELECT 1 FROM text_records WHERE cache_key = :cacheKey)")
    Object exists(String cacheKey, Continuation<? super Boolean> continuation);

    @Query("DELETE FROM text_records WHERE cache_key = :cacheKey")
    Object delete(String cacheKey, Continuation<? super Unit> continuation);
}
