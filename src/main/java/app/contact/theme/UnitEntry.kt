/*
 * Wraps a unit with optional user and chat data, both starting as null.
 */
package app.contact.theme

import com.lanmerex.label_manage.Unit
import org.telegram.tgnet.TLRPC

class UnitEntry(val unit: Unit) {

    var user: TLRPC.User? = null

    var chat: TLRPC.Chat? = null

    fun hasPositiveId(): Boolean {
        return unit.id > 0L
    }

}
