/*
 * Hands out tokens per dialog and message so that the token with the newest stamp stays current:
 * acquire stamps the shared slot with a fresh counter value, isValid compares a token's stamp with
 * the slot, and release retires the slot only for that current token.
 */
package com.lanmerex.language

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class MessageSlotCache {

    data class MessageKey(
        val dialogId: Long,
        val messageId: Int
    )

    class Slot(version: Long) {
        val version: AtomicLong = AtomicLong(version)
    }

    class Token(
        private val stamp: Long,
        val key: MessageKey,
        val slot: Slot
    ) {
        // Long.MIN_VALUE marks the slot as released so it can be replaced
        fun expire(): Boolean = slot.version.compareAndSet(stamp, Long.MIN_VALUE)
        fun isCurrent(): Boolean = slot.version.get() == stamp
    }

    private val slots = ConcurrentHashMap<MessageKey, Slot>()
    private val counter = AtomicLong(0)

    fun acquire(dialogId: Long, messageId: Int): Token {
        val generation = counter.incrementAndGet()
        val key = MessageKey(dialogId, messageId)
        // Retries because another thread may insert, replace or restamp the slot between the read
        // and the atomic write.
        while (true) {
            val existing = slots[key]

            if (existing == null) {
                val newSlot = Slot(generation)
                if (slots.putIfAbsent(key, newSlot) == null) {
                    return Token(generation, key, newSlot)
                }
                continue
            }

            val current = existing.version.get()
            when {
                current == Long.MIN_VALUE -> {
                    val newSlot = Slot(generation)
                    if (slots.replace(key, existing, newSlot)) {
                        return Token(generation, key, newSlot)
                    }
                }

                // A newer acquire already stamped this slot, so this token starts stale; with
                // stamp 5 against version 7, isCurrent is false.
                current >= generation -> {
                    return Token(generation, key, existing)
                }

                existing.version.compareAndSet(current, generation) -> {
                    return Token(generation, key, existing)
                }
            }
        }
    }

    fun release(token: Token) {
        // Only a token whose stamp still matches can release; the two-argument remove keeps any
        // slot that replaced this one.
        if (!token.expire()) return
        slots.remove(token.key, token.slot)
    }

    fun isValid(token: Token): Boolean = token.isCurrent()

    companion object
}
