/*
 * Wraps the preview cache DAO so lookups, upserts and deletes by username, plus expiry cleanup,
 * run on the injected dispatcher and callers suspend rather than block.
 */
package app.preview

import com.lanmerex.config.TuGlobalDatabase
import com.lanmerex.telegram.preview.TelegramWebPreviewCacheDao
import com.lanmerex.telegram.preview.TelegramWebPreviewCacheEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PreviewCacheRepository(
	private val database: TuGlobalDatabase,
	private val ioDispatcher: CoroutineDispatcher
) {
	/**
	 * Fetched once at construction and shared by all four methods.
	 */
	private val cacheDao: TelegramWebPreviewCacheDao = database.getPreviewCacheDao()

	suspend fun findPreview(username: String): TelegramWebPreviewCacheEntity? {
		return withContext(ioDispatcher) { cacheDao.find(username) }
	}

	suspend fun savePreview(entity: TelegramWebPreviewCacheEntity) {
		withContext(ioDispatcher) { cacheDao.upsert(entity) }
	}

	suspend fun deletePreview(username: String) {
		withContext(ioDispatcher) { cacheDao.delete(username) }
	}

	/**
	 * The expression body passes deleteExpired's return value straight through to the caller.
	 */
	suspend fun deleteExpiredPreviews(expiry: Long) =
		withContext(ioDispatcher) { cacheDao.deleteExpired(expiry) }
}
