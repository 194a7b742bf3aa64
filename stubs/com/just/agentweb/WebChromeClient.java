// Stand-in for AgentWeb's WebChromeClient (see AgentWeb.java), the base of the app's chrome clients.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
