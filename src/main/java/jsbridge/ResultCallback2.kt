package jsbridge

/**
 * Hands a bridge handler's answer back to the page that called it.
 */
fun interface ResultCallback2 {
    fun onResult(data: String)
}
