// The app server replacement's web pages (part of stubs/appserver/, see AppServer), which the app opens
// in WebActivity without the sign-in token: the issue pages that /common/bootstrap names (/issue/login,
// /issue/register/<lang>) and the unban helper (/common/unban_helper?G_Lang=<lang>). Each is a plain
// HTML page with its title and a line of help; its script asks the app's JS bridge for the theme
// (isDark) and the language (getLocal) and shows them, and its close link calls closeWebAppPage.
package appserver;

import java.nio.charset.StandardCharsets;

public final class PageRoutes {

    private PageRoutes() {
    }

    static void register(AppServer server) {
        page(server, "/issue/login", "Problems signing in", "Check the number and its country code, then ask for a new code.");
        page(server, "/issue/register", "Problems signing up", "A new number signs up with the code it receives and a name.");
        page(server, "/common/unban_helper", "Your number is banned", "Write to the support from the number that was banned to ask for a review.");
    }

    private static void page(AppServer server, String path, String title, String text) {
        server.routeOpen(path, request -> {
            request.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p>" + text + "</p><p id=\"app\"></p><a href=\"#\" id=\"close\">Close</a><script>"
                + "document.addEventListener('WebViewJavascriptBridgeReady', function() {"
                + " var b = window.WebViewJavascriptBridge, app = document.getElementById('app');"
                + " b.callHandler('isDark', '', function(dark) { document.body.className = dark === 'true' ? 'dark' : ''; });"
                + " b.callHandler('getLocal', '', function(lang) { app.textContent = 'Language: ' + lang; });"
                + " document.getElementById('close').onclick = function() { b.callHandler('closeWebAppPage', ''); };"
                + "});</script></body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }
}
