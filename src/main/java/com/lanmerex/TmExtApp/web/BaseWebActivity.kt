/*
 * Hosts a web page inside an activity through AgentWeb. onCreate inflates the layout, sets the
 * header title from the "Title" extra and builds a TranscribeResult bridge. It hands that bridge
 * to AgentWeb as its WebView, then loads the URL the subclass supplies. The chrome client fills
 * the header from the page title only when no title extra was given, and the web view client lets
 * a FlowDialog inspect every URL load first. The pause, resume, destroy and key events all go
 * through agentWeb, so it must be built in onCreate before any of them run.
 */
package com.lanmerex.TmExtApp.web

import jsbridge.FlowDialog
import jsbridge.TranscribeResult
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import app.core2.LayoutIds
import app.databinding.ItemWithImageBinding
import app.ui.BaseTmExtActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

abstract class BaseWebActivity: BaseTmExtActivity() {

    lateinit var agentWeb:AgentWeb
    lateinit var binding:ItemWithImageBinding
    abstract fun getInitialUrl(): String?

    val url by lazy {
        // Read once, on first access; missing extras or a value that is not a String yield null.
        val value = intent?.extras?.get("url")
        when(value) {
            is String -> value
            else -> null
        }
    }

    val pageTitle by lazy {
        // A missing or non-String "Title" extra gives null, which the chrome client treats as
        // empty.
        val value = intent?.extras?.get("Title")
        when(value) {
            is String -> value
            else -> null
        }
    }

    val fullScreen by lazy {
        // Null, not false, when the extra is missing or not a Boolean, so callers compare with ==
        // true.
        val value = intent?.extras?.get("Full_Screen")
        when(value) {
            is Boolean -> value
            else -> null
        }
    }


    /**
     * Null until onCreate assigns it, so getJsBridgeBind returns null if it is called earlier.
     */
    private var jsBridge:TranscribeResult? = null

    protected fun getJsBridgeBind():TranscribeResult?{
        return jsBridge
    }

    private val chromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // TextUtils.isEmpty treats null and "" alike, so an empty title extra also lets the
            // page title replace the header.
            if(TextUtils.isEmpty(pageTitle)) {
                binding.titleView?.text = title
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemWithImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView?.text = pageTitle

        binding.icon.setOnClickListener { finish() }
        val startTime = System.currentTimeMillis()
        // The bridge must exist before createWebViewClient runs in the chain below, because the
        // FlowDialog there captures jsBridge when it is constructed.
        jsBridge = TranscribeResult(this, getInitialUrl())

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.contentLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(chromeClient)
            .setWebViewClient(createWebViewClient())
            .setWebView(jsBridge)
            .setMainFrameErrorView(LayoutIds.layoutRow, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(getInitialUrl())
        Log.i("Info","init used time:${System.currentTimeMillis() - startTime}")
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Created once per client. It holds the bridge that onCreate has already assigned.
             */
            private val flowDialog = FlowDialog(jsBridge)

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                flowDialog.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // FlowDialog gets first say; returning true stops the WebView from loading the URL
                // itself.
                if(flowDialog.shouldOverrideUrlLoading(view, url)){
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            /**
             * This request-based overload routes through the same check, passing the URL as a
             * string.
             */
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if(flowDialog.shouldOverrideUrlLoading(view, request.url.toString())){
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb.getWebLifeCycle().onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets each key first, for example back for in-page history; only unhandled keys
        // reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The web view is paused before the activity's own pause; onResume below resumes it before
        // super.onResume.
        agentWeb.getWebLifeCycle().onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.getWebLifeCycle().onResume()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("Info","onResult:$requestCode"+" onResult:$resultCode")

        super.onActivityResult(requestCode, resultCode, data)
    }


    companion object
}
