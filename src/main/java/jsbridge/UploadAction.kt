package jsbridge

/**
 * A handler that a web page calls by name through the JS bridge: it gets the page's data and
 * answers through the callback.
 */
fun interface UploadAction {
    fun pick(data: String, callback: ResultCallback2?)
}
