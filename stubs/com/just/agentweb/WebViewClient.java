// Stand-in for AgentWeb's WebViewClient (see AgentWeb.java), the base of the app's page clients.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
