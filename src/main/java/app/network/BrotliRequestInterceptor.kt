package app.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import org.brotli.wrapper.enc.BrotliOutputStream

/**
 * Intercepts outgoing requests. If the URL contains "translate_multi" and a body exists,
 * compresses the body with Brotli and adds "Content-Encoding: br".
 */
class BrotliRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val url = original.url.toString()
        // Only URLs containing "translate_multi" are compressed; every other request passes
        // through unchanged.
        if (!url.contains("translate_multi")) {
            return chain.proceed(original)
        }

        val body = original.body
        if (body == null) {
            // nothing to compress; just proceed
            return chain.proceed(original)
        }

        // The wrapper reports no length of its own, so the compressed size is not known before
        // writing.
        val brotliBody = BrotliRequestBody(body)
        // header() replaces any existing Content-Encoding rather than adding a second one.
        val compressed = original.newBuilder()
            .header("Content-Encoding", "br")
            .method(original.method, brotliBody)
            .build()

        return chain.proceed(compressed)
    }

    /**
     * Streams the original body through a Brotli compressing sink.
     */
    private class BrotliRequestBody(
        private val body: RequestBody
    ) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        /**
         * Each call writes a fresh Brotli stream, so a retried request compresses the original
         * body again.
         */
        override fun writeTo(sink: BufferedSink) {
            // Wrap the outgoing sink with the Brotli encoder sink.
            val encSink: BufferedSink = BrotliOutputStream(sink.outputStream()).sink().buffer()
            // The original body is written into the encoder, not straight to the network sink.
            body.writeTo(encSink)
            // Closing finishes the Brotli stream so the full body is written.
            encSink.close()
        }
    }
}
