package org.telegram.messenger

import android.annotation.SuppressLint
import app.util2.ResultCallback2
import com.google.gson.Gson
import com.lanmerex.language.TranslationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.webpage.TextRecord
import org.telegram.tgnet.TLRPC

/**
 * Suppresses the lint warning about static fields holding a Context.
 */
@SuppressLint("StaticFieldLeak")
class ArticleTranslationManager {

    /**
     * Runs on IO because it serializes and writes to the database. The caller resumes only after
     * the write finishes.
     */
    suspend fun saveTranslatedTexts(translatedTexts: LinkedHashMap<Int, String>, toLangValue: String, webpageId: Long){
        withContext(Dispatchers.IO) {
            // The map is flattened to a list of pairs so Gson keeps the insertion order of
            // LinkedHashMap entries in the stored JSON.
            val list = translatedTexts.toList()
            // The key combines target language and webpage id, so each language of a page gets its
            // own row. insertOrUpdate replaces an earlier save under the same key.
            val key = generateCacheKey("translated_texts_cache", toLangValue, webpageId)
            val gson = Gson()
            val content = gson.toJson(list)
            val record = TextRecord(key, content)
            getDatabase().textDao().insertOrUpdate(record)
        }
    }


    private suspend fun notifyWebPageTranslated(requestCallBack: ResultCallback2<TLRPC.WebPage>, fillToLocalData: TLRPC.WebPage) {
        withContext(Dispatchers.Main) {
            requestCallBack.success(fillToLocalData)
        }
    }

    private suspend fun notifyCachedWebPage(requestCallBack: ResultCallback2<TLRPC.WebPage>, cacheWebPage: TLRPC.WebPage) {
        withContext(Dispatchers.Main) {
            requestCallBack.success(cacheWebPage)
        }
    }

    private suspend fun notifyCachedPageMissing(requestCallBack: ResultCallback2<TLRPC.WebPage>) {
        withContext(Dispatchers.Main) {
            requestCallBack.onError("cached_page is null")
        }
    }

    private suspend fun translateChatWebPage(
        webpage: TLRPC.WebPage,
        toLangValue: String,
        translationTextsToIds: LinkedHashMap<String, Int>,
        requestCallBack: ResultCallback2<TLRPC.WebPage>
    ){
        withContext(Dispatchers.Main) {
            TranslationController.getSelectedInstance().chatTranslator.translateWebPage(webpage,toLangValue,translationTextsToIds, object:
                ResultCallback2<ArrayList<String>?> {
                override fun onError(message: String?) {
                    AndroidUtilities.runOnUIThread {
                        requestCallBack.onError("checkWebPageTranslation failed")
                    }
                }

                override fun success(content: ArrayList<String>?) {
                    if (content != null) {
                        // Only a non-null result is handled. A null content produces neither
                        // success nor onError, so the caller is never notified.
                        scope.launch {
                            // handleTranslationResult runs off the main thread in scope. The
                            // callback is switched back to Main, so requestCallBack always fires
                            // on the main thread.
                            val webPage = handleTranslationResult(translationTextsToIds, webpage, false, toLangValue, content)
                            withContext(Dispatchers.Main) {
                                if (webPage != null) {
                                    requestCallBack.success(webPage)
                                } else {
                                    requestCallBack.onError("handleTranslationResult failed")
                                }
                            }
                        }
                    }
                }

            })
        }

    }

}
