package org.telegram.messenger

import app.util2.ResultCallback2
import com.lanmerex.language.TranslationController
import org.telegram.tgnet.TLRPC

/**
 * 翻译网页文章内容
 * 
 * 调用聊天翻译器的translateArticle方法翻译网页的各个文本字段。
 * 翻译完成后通过WebPageTranslationCallback处理结果,关联到网页对象。
 * 
 * @param messageObject 消息对象,包含网页信息
 * @param toLangValue 目标语言代码
 * @param translationTextsToIds 翻译文本到内容ID的映射
 * @param manager 文章翻译管理器
 * @param isNeedModify 是否修改本地数据(保存翻译结果)
 * @param requestCallBack 翻译请求回调
 */
internal fun translateArticleOfWebPage(
    messageObject: MessageObject,
    toLangValue: String,
    translationTextsToIds: LinkedHashMap<String, Int>,
    manager: ArticleTranslationManager,
    isNeedModify: Boolean,
    requestCallBack: ResultCallback2<TLRPC.WebPage>
) {
    // Uses whichever translation engine is currently selected, read afresh on each call.
    val translation = TranslationController.getSelectedInstance().chatTranslator

    // The callback keeps the same map so returned texts can be matched back to content IDs.
    val translationCallback = WebPageTranslationCallback(
        manager, translationTextsToIds, messageObject, isNeedModify, toLangValue, requestCallBack
    )
    // The result arrives asynchronously through the callback; this call returns at once.
    translation.translateArticle(messageObject, toLangValue, translationTextsToIds, translationCallback)
}
