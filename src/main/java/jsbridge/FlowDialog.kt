package jsbridge

import android.webkit.WebView

/**
 * The page-load side of the JS bridge for a web screen's client: installs the bridge's page script
 * when a page of the bridge's own origin has loaded. Navigation is left to the WebView.
 */
class FlowDialog(private val bridge: TranscribeResult?) {

    fun onPageFinished(view: WebView, url: String) {
        if (view === bridge && bridge.isOwnPage(url)) {
            view.evaluateJavascript(TranscribeResult.PAGE_SCRIPT, null)
        }
    }

    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
