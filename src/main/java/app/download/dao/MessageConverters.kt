/*
 * Room type converters between TLRPC.Message and a byte array. toFileOwner copies the bytes into a
 * native buffer, rewinds it and deserializes. fromFileOwner serializes into a buffer sized by
 * objectSize and reads it back, and on any failure it logs and returns null.
 */
package app.download.dao

import androidx.room.TypeConverter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.network.WrappedException
import org.telegram.messenger.FileLog
import org.telegram.tgnet.NativeByteBuffer
import org.telegram.tgnet.TLRPC

object MessageConverters {
    @TypeConverter
    fun toFileOwner(messageData: ByteArray): TLRPC.Message {
        val data = NativeByteBuffer(messageData.size)
        try {
            data.writeBytes(messageData)
            // Rewinding is needed because writeBytes leaves the position at the end of the written
            // data.
            data.position(0)
            return TLRPC.Message.TLdeserialize(
                data,
                data.readInt32(false),
                false
            )
        } finally {
            data.reuse()
        }
    }

    @TypeConverter
    fun fromFileOwner(message: TLRPC.Message): ByteArray? {
        try {
            NativeByteBuffer(message.objectSize).apply {
                try {
                    message.serializeToStream(this)
                    position(0)
                    return readData(limit(), true)
                } finally {
                    reuse()
                }
            }
        } catch (e: Throwable) {
            FileLog.e(e)
            FirebaseCrashlytics.getInstance().recordException(WrappedException("fileConvert-$e", e))
        }
        return null
    }
}
