/*
 * Bridges a translator's string-list callback to the web-page callback: errors go straight to the
 * UI thread, and a non-null list is applied to the message's web page inside the manager's
 * coroutine scope.
 */
package org.telegram.messenger

import app.util2.ResultCallback2
import kotlinx.coroutines.launch
import org.telegram.tgnet.TLRPC

internal class WebPageTranslationCallback(
    private val manager: ArticleTranslationManager,
    private val translationTextsToIds: LinkedHashMap<String, Int>,
    private val messageObject: MessageObject,
    private val isNeedModify: Boolean,
    private val toLangValue: String,
    private val requestCallBack: ResultCallback2<TLRPC.WebPage>
) : ResultCallback2<ArrayList<String>?> {

    override fun onError(error: String?) {
        AndroidUtilities.runOnUIThread { requestCallBack.onError(error) }
    }

    override fun success(result: ArrayList<String>?) {
        // A null list is dropped, so requestCallBack then receives neither success nor onError.
        result?.let {
            manager.scope.launch {
                manager.translateWebPageSuccess(
                    translationTextsToIds,
                    messageObject,
                    isNeedModify,
                    toLangValue,
                    it,
                    requestCallBack
                )
            }
        }
    }
}
