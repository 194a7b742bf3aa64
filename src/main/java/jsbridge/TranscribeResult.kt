package jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject
import org.telegram.messenger.AndroidUtilities

/**
 * The WebView of the app's web pages with its JS bridge: a page calls
 * `WebViewJavascriptBridge.callHandler(name, data, callback)` (installed by FlowDialog when the page
 * has loaded), the handler registered under that name runs, and its answer goes back to the
 * page's callback. Only the screen's own pages, those of its first address's origin, reach the handlers.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class TranscribeResult(context: Context, firstUrl: String?) : WebView(context) {
    private val handlers = HashMap<String, UploadAction>()
    private val ownOrigin = originOf(firstUrl)

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, NATIVE_NAME)
    }

    fun registerHandler(name: String, handler: UploadAction) {
        handlers[name] = handler
    }

    fun hasHandler(name: String): Boolean = handlers.containsKey(name)

    fun isOwnPage(pageUrl: String?): Boolean = ownOrigin != null && originOf(pageUrl) == ownOrigin

    /** Called by the page: {"id": n, "handlerName": ..., "data": ...}. */
    @JavascriptInterface
    fun send(message: String) {
        val json = JSONObject(message)
        val id = json.optInt("id")
        val name = json.optString("handlerName")
        val data = json.optString("data")
        AndroidUtilities.runOnUIThread {
            if (!isOwnPage(url)) return@runOnUIThread
            val handler = handlers[name]
            if (handler == null) {
                respond(id, JSONObject().put("ret", -1).put("error", "no handler $name").toString())
            } else {
                handler.pick(data) { result -> AndroidUtilities.runOnUIThread { respond(id, result) } }
            }
        }
    }

    private fun respond(id: Int, result: String) {
        evaluateJavascript("window.WebViewJavascriptBridge._answer($id, ${JSONObject.quote(result)});", null)
    }

    companion object {
        const val NATIVE_NAME = "__lanmerexBridge"

        private fun originOf(url: String?): String? =
            url?.let { Uri.parse(it) }?.takeIf { it.host != null }?.let { "${it.scheme}://${it.host}:${it.port}" }

        /** The page side of the bridge, installed once per page. */
        val PAGE_SCRIPT = """
            (function() {
              if (window.WebViewJavascriptBridge) return;
              var callbacks = {}, nextId = 1;
              window.WebViewJavascriptBridge = {
                callHandler: function(name, data, callback) {
                  var id = nextId++;
                  if (callback) callbacks[id] = callback;
                  $NATIVE_NAME.send(JSON.stringify({id: id, handlerName: name,
                      data: typeof data === 'string' ? data : JSON.stringify(data || {})}));
                },
                _answer: function(id, result) {
                  var cb = callbacks[id];
                  delete callbacks[id];
                  if (cb) cb(result);
                }
              };
              document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
            })();
        """.trimIndent()
    }
}
