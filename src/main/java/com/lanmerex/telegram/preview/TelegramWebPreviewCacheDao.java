/*
 * Room DAO for the web preview cache keyed by username, exposing suspend-style methods that take a
 * Kotlin Continuation. upsert writes an entry, find yields at most one, delete removes by
 * username, and deleteExpired drops rows whose expireAtMillis is at or before nowMillis, reporting
 * the count.
 */
package com.lanmerex.telegram.preview;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface TelegramWebPreviewCacheDao {

    @Upsert
    Object upsert(TelegramWebPreviewCacheEntity entity, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM telegram_web_preview_cache WHERE username = :username LIMIT 1")
    Object find(
            String username,
            Continuation<? super TelegramWebPreviewCacheEntity> continuation
    );

    @Query("DELETE FROM telegram_web_preview_cache WHERE username = :username")
    Object delete(String username, Continuation<? super Unit> continuation);

    @Query("DELETE FROM telegram_web_preview_cache WHERE expireAtMillis <= :nowMillis")
    Object deleteExpired(long nowMillis, Continuation<? super Integer> continuation);
}
