package unnamed

import android.app.Activity
import android.webkit.WebView

/** The object a web page of the app reaches through its JavaScript interface; it keeps the page and its host. */
class JsBridge(val activity: Activity, val webView: WebView)
