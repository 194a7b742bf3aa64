/*
 * Fetches the message prompt summary from PromptApi and caches it in memory. The service is
 * created on first use. A mutex lets only one fetch run at a time.
 */
package app.prompt

import app.api2.PromptApi
import app.coroutine.ScopedCoroutineOwner
import com.lanmerex.server.MsgPromptSt
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PromptSummaryFetcher : ScopedCoroutineOwner(), FetchMsgPromptSource {

    private val lazyService = lazy {
        createService()
    }

    private val service: PromptApi
        get() = lazyService.value

    private fun createService(): PromptApi {
        return getService(PromptApi::class.java)
    }

    private val mutex = Mutex()

    private var msgSummary: MsgPromptSt? = null

    override suspend fun fetchMsgPrompt(force: Boolean): MsgPromptSt? {

        // A cached value is returned without locking unless force is set.
        if (!force && msgSummary != null) {
            return msgSummary
        }

        mutex.withLock {
            // This is checked again under the lock, so callers that waited reuse the fetch that
            // ran before them.
            if (force || msgSummary == null) {
                val result = service.getPrompt()
                // A null result empties the cache, so the next call fetches again.
                msgSummary = result?.msgSummary
            }
        }
        return msgSummary
    }

}
