package app.upload.oss

import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import fileutil.FileNameUtil

/**
 * 上传路径生成工具.
 */
object ObjectKeyFactory {
    /**
     * 识别文件mime
     *
     * @param file 文件
     * @return mime
     */
    fun detectMimeType(file: File?): String? {
        // A null file, or any IOException while opening or reading, yields null. The stream is
        // closed in finally either way.
        if (file == null) {
            return null
        }
        var bis: BufferedInputStream? = null
        try {
            // Buffered because sniffing needs mark and reset, which BufferedInputStream supports.
            bis = BufferedInputStream(FileInputStream(file))
            val extension = FileNameUtil.getExtension(file.getName())
            val mime = sniffMimeType(bis, extension)
            // The name-based probe is used only when no byte signature matched.
            return if (mime == null) {
                FileNameUtil.probeMimeType(file)
            } else mime
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (bis != null) {
                    bis.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 获取上传的缓存路径.
     *
     * @return cache path
     */
    fun randomCachePath(dir: String): String {
        // Splits a random UUID as two, two and the rest. For example, dir "up" and UUID
        // 3f9a1c2e-... give up/3f/9a/1c2e-..., so paths are spread over nested subfolders.
        val cachePath: String
        val uuid = UUID.randomUUID().toString()
        val d1 = uuid.substring(0, 2)
        val d2 = uuid.substring(2, 4)
        val d3 = uuid.substring(4)
        cachePath = dir + "/" + d1 + "/" + d2 + "/" + d3
        return cachePath
    }

    /**
     * 获取一个应用资源唯一上传的缓存路径
     *
     * @param dir      base directory
     * @param appId    app id
     * @param filename the filename
     * @return cache path
     */
    fun buildAndroidCachePath(dir: String, appId: String?, filename: String?): String {
        // A null appId or filename is written as the text null by the string template.
        return "$dir/android/$appId/$filename"
    }

    /**
     * 通过流分析资源 获取mime.
     *
     * 支持的 mime:
     * ```text
     * image/jpeg  image/jp2  image/png  image/gif  image/bmp  image/webp  image/heif
     * audio/wav  audio/amr  audio/midi  audio/mp3  audio/mp4  audio/wma
     * video/avi  video/mp4  video/mov  video/wmv
     * ```
     *
     * @param ext       文件后缀
     * @param inputStream 流
     * @return mime
     */
    @Throws(IOException::class)
    fun sniffMimeType(inputStream: InputStream, ext: String?): String? {
        // Without mark support the bytes could not be pushed back, so no sniffing is attempted.
        if (!inputStream.markSupported()) {
            return null
        }
        // Thirteen bytes are read within a 16-byte mark limit, then reset rewinds so the caller
        // still sees the whole stream. Reads past the end give -1, which matches no test.
        inputStream.mark(16)
        val b0 = inputStream.read()
        val b1 = inputStream.read()
        val b2 = inputStream.read()
        val b3 = inputStream.read()
        val b4 = inputStream.read()
        val b5 = inputStream.read()
        val b6 = inputStream.read()
        val b7 = inputStream.read()
        val b8 = inputStream.read()
        val b9 = inputStream.read()
        val b10 = inputStream.read()
        val b11 = inputStream.read()
        val b12 = inputStream.read()
        inputStream.reset()

        // Checks run in order and the first match returns, so data fitting several tests gets the
        // earliest type.
        if (b0 == 255 && b1 == 216 && b2 == 255 &&
            (b3 == 224 || b3 == 238 || b3 == 225 && b6 == 69 && b7 == 120 && b8 == 105 && b9 == 102 && b10 == 0)
        ) {
            //JPEG.
            return "image/jpeg"
        }
        if (b0 == 0 && b1 == 0 && b2 == 0 && b3 == 12 && b4 == 106 && b5 == 80 && b6 == 32 && b7 == 32 && b8 == 13 && b9 == 10) {
            //JPG2000.
            return "image/jp2"
        }
        if (b0 == 137 && b1 == 80 && b2 == 78 && b3 == 71) { // PNG
            return "image/png"
        }
        if (b0 == 71 && b1 == 73 && b2 == 70 && b3 == 56) { // GIF
            return "image/gif"
        }
        if (b0 == 66 && b1 == 77) { // BMP
            return "image/bmp"
        }
        // A RIFF header that fits none of the inner checks falls through to the later tests.
        if (b0 == 82 && b1 == 73 && b2 == 70 && b3 == 70) { // RIFF
            if (b9 == 69 && b10 == 66 && b11 == 80 && b12 == 86) {
                return "image/webp"
            }
            if (b8 == 87 && b9 == 65 && b10 == 86 && b11 == 69) { // RIFF: WAVE
                return "audio/wav"
            }
            if (b8 == 65 && b9 == 86 && b10 == 73) {
                return "video/avi"
            }
        }
        if (b0 == 35 && b1 == 33 && b2 == 65 && b3 == 77 && b4 == 82) { // #!AMR
            return "audio/amr"
        }
        if (b0 == 77 && b1 == 84 && b2 == 104 && b3 == 100) {
            return "audio/midi"
        }
        if (b0 == 73 && b1 == 68 && b2 == 51) { // .mp3
            return "audio/mp3"
        }
        if (b3 == 24 && b4 == 102 && b5 == 116 && b6 == 121 && b7 == 112 && b8 == 77 && b9 == 52 && b10 == 65 && b11 == 32) { // MP4
            return "audio/mp4"
        }
        if (b0 == 0 && b1 == 0 && b2 == 0 && b4 == 102 && b5 == 116 && b6 == 121 && b7 == 112) { // iso
            if (b8 == 109 && b9 == 112 && b10 == 52) { // mp4
                return "video/mp4"
            }
            if (b8 == 105 && b9 == 115 && b10 == 111) {// isom
                return "video/mp4"
            }
            if (b8 == 104 && b9 == 101 && b10 == 105 && b11 == 102) {// heif
                return "image/heif"
            }
        }

        if (b6 == 109 && b7 == 111 && b8 == 111 && b9 == 118) { // moov
            return "video/mov"
        }
        // Only this test also uses the extension. An extension ending in wma gives audio/wma, any
        // other non-empty one gives video/wmv, and a null or empty one gives null.
        if (b0 == 48 && b1 == 38 && b2 == 178 && b3 == 117 && b4 == 142 && b5 == 102 && b6 == 207) {
            if (ext != null && ext.length > 0) {
                if (ext.endsWith("wma")) {
                    return "audio/wma"
                }
                return "video/wmv"
            }
        }
        return null
    }

    /**
     * The extension matters only when sniffing and probing give nothing. For report.tar.gz with
     * except "application", the text after the first dot gives application/tar.gz.
     */
    fun getMimeType(file: File, except: String): String {
        var mime = detectMimeType(file)
        if (TextUtils.isEmpty(mime)) {
            val filename = file.name
            val p = filename.indexOf(".")
            var ext: String? = null
            if (p >= 0) {
                ext = filename.substring(p + 1)
            }
            if (!TextUtils.isEmpty(except)) {
                mime = except + "/" + (if (TextUtils.isEmpty(ext)) "*" else ext)
            }
        }
        if (mime == null || TextUtils.isEmpty(mime)) {
            mime = "*/*"
        }
        return mime.lowercase(Locale.getDefault())
    }
}
