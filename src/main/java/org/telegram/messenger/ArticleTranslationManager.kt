/*
 * Keeps two auto-translate switches in the global main settings and turns a web page's translated
 * texts into an updated page and a cached record. A translation request goes to the selected chat
 * translator on the main thread. Its results are mapped back onto the page's site name, title,
 * description and author on the manager's own scope. The finished page is then handed to the
 * caller's callback on the main thread. Saved translations become a JSON list stored as one text
 * record per kind, language and page.
 */
package org.telegram.messenger

import android.annotation.SuppressLint
import app.util2.ResultCallback2
import com.google.gson.Gson
import com.lanmerex.language.TranslationController
import app.channel.room.TimelineDatabaseHolder
import com.lanmerex.channel.TimelineDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.webpage.TextRecord
import org.telegram.tgnet.TLRPC

/**
 * The scope uses a SupervisorJob, so one failing launch does not cancel the others running on it.
 */
@SuppressLint("StaticFieldLeak")
class ArticleTranslationManager {

    /** Where translated results are filled in and saved; the web-page callbacks launch here. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Read through a getter, so each call fetches the settings again rather than holding one
     * instance.
     */
    private val settings get() = MessagesController.getGlobalMainSettings()

    /**
     * Both switches read false until a setter has stored a value.
     */
    fun isAutoTranslatePreview(): Boolean = settings.getBoolean("auto_translate_preview", false)

    fun setAutoTranslatePreview(value: Boolean) = settings.edit().putBoolean("auto_translate_preview", value).apply()

    fun isAutoTranslateWebLink(): Boolean = settings.getBoolean("auto_translate_web_link", false)

    fun setAutoTranslateWebLink(value: Boolean) = settings.edit().putBoolean("auto_translate_web_link", value).apply()

    /** One cache row per kind, target language and web page. */
    fun generateCacheKey(prefix: String, toLangValue: String, webpageId: Long): String = "${prefix}_${toLangValue}_$webpageId"

    /**
     * Looked up on every call, so each save goes to whichever database is current at that moment.
     */
    fun getDatabase(): TimelineDatabase = TimelineDatabaseHolder.getCurrentDatabase()

    /**
     * The translated texts come back in the order of the map's texts; each text of the page that
     * was sent (its site name, title, description, author) takes its translation, and with
     * isNeedModify the translations are saved by their content ids for the page and language.
     */
    suspend fun handleTranslationResult(
        translationTextsToIds: LinkedHashMap<String, Int>,
        webpage: TLRPC.WebPage,
        isNeedModify: Boolean,
        toLangValue: String,
        result: ArrayList<String>
    ): TLRPC.WebPage {
        // Example: map {"Hello"→3, "World"→5} with result ["Hola"] gives byText {"Hello"→"Hola"}
        // and byId {3→"Hola"}. "World" is skipped because the result has no index 1.
        val byText = HashMap<String, String>()
        val byId = LinkedHashMap<Int, String>()
        translationTextsToIds.entries.forEachIndexed { index, (text, id) ->
            val translated = result.getOrNull(index) ?: return@forEachIndexed
            byText[text] = translated
            byId[id] = translated
        }
        // A null field stays null, and a field whose text was not translated keeps its original
        // value.
        webpage.site_name = webpage.site_name?.let { byText[it] ?: it }
        webpage.title = webpage.title?.let { byText[it] ?: it }
        webpage.description = webpage.description?.let { byText[it] ?: it }
        webpage.author = webpage.author?.let { byText[it] ?: it }
        // Saving only happens when asked; otherwise the page is changed only in memory.
        if (isNeedModify) {
            saveTranslatedTexts(byId, toLangValue, webpage.id)
        }
        return webpage
    }

    suspend fun saveTranslatedTexts(translatedTexts: LinkedHashMap<Int, String>, toLangValue: String, webpageId: Long){
        withContext(Dispatchers.IO) {
            // Turns the entries into Kotlin Pairs, which Gson writes as objects with first and
            // second fields, in map order.
            val list = translatedTexts.toList()
            // Example: language "es" and page 42 give the key "translated_texts_cache_es_42", so
            // every save for that page and language uses the same row key.
            val key = generateCacheKey("translated_texts_cache", toLangValue, webpageId)
            val gson = Gson()
            val content = gson.toJson(list)
            val record = TextRecord(key, content)
            getDatabase().textDao().insertOrUpdate(record)
        }
    }


    /**
     * Each notify helper switches to the main dispatcher before calling the callback.
     */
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
        // The translator is called from the main thread; its callbacks arrive on threads not shown
        // here.
        withContext(Dispatchers.Main) {
            TranslationController.getSelectedInstance().chatTranslator.translateWebPage(webpage,toLangValue,translationTextsToIds, object:
                ResultCallback2<ArrayList<String>?> {
                override fun onError(message: String?) {
                    AndroidUtilities.runOnUIThread {
                        // The translator's own message is dropped, and the caller gets a fixed
                        // text on the UI thread.
                        requestCallBack.onError("checkWebPageTranslation failed")
                    }
                }

                override fun success(content: ArrayList<String>?) {
                    if (content != null) {
                        // Mapping runs on the Default scope with saving off, and the callback runs
                        // back on Main.
                        scope.launch {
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
