/*
 * Wraps a request body, passing on its type and length, and counts the bytes of writeTo through a
 * forwarding sink, calling onProgress after each chunk: 2048 then 952 bytes of a 3000-byte body
 * report 2048 and then 3000.
 */
package co.galrilor.android.plugin.welfare.utils

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * Writes the wrapped body and reports its total size and the bytes written so far to onProgress.
 */
class CountRequestBody(
    private val body: RequestBody,
    private val onProgress: (totalSize: Long, progress: Long) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        val counting = Okio.buffer(object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                onProgress(total, written)
            }
        })
        body.writeTo(counting)
        // The buffered wrapper holds bytes until it is flushed; without this, the tail and its
        // progress call may not reach sink.
        counting.flush()
    }
}
