/*
 * Turns message and search content into UTF-8 encoded JSON bytes with org.json. messageBytes and
 * searchBytes delegate to private builders that share entitiesJson, so entity objects have the
 * same shape in both payloads. Each list becomes a JSONArray of objects whose keys match the
 * Kotlin property names, and type and action fields are written as their rawValue. The object
 * keeps no state, so its methods can be called in any order.
 */
package telegram.message

import org.json.JSONArray
import org.json.JSONObject

object TelegramMessageJson {
    fun messageBytes(message: TelegramMessageContent): ByteArray = messageJson(message)

    fun searchBytes(search: TelegramSearchContent): ByteArray = searchJson(search)

    /**
     * Adds one JSONObject per entity in list order; an empty list still yields an empty array, so
     * the "entities" key is always written.
     */
    private fun entitiesJson(entities: List<TelegramMessageEntity>): JSONArray = JSONArray().apply {
        entities.forEach { entity ->
            put(
                JSONObject().apply {
                    put("type", entity.type.rawValue)
                    // Offsets stay in UTF-16 units even though the payload ends up as UTF-8 bytes,
                    // so readers must index the decoded string: in "é!" the "!" sits at offset 1
                    // but at byte 2.
                    put("offsetUtf16", entity.offsetUtf16)
                    put("lengthUtf16", entity.lengthUtf16)
                    put("url", entity.url)
                }
            )
        }
    }

    /**
     * toString() gives compact JSON, which is then encoded as UTF-8; empty lists become empty
     * arrays, so every key is present for any message.
     */
    private fun messageJson(message: TelegramMessageContent): ByteArray = JSONObject().apply {
        put("text", message.text)
        put("entities", entitiesJson(message.entities))
        put("media", JSONArray().apply {
            message.media.forEach { media ->
                put(
                    JSONObject().apply {
                        put("type", media.type.rawValue)
                        put("spoiler", media.spoiler)
                        put("animated", media.animated)
                        put("hasAudio", media.hasAudio)
                        // org.json rejects NaN or infinite doubles with a JSONException, so such a
                        // duration makes messageBytes throw.
                        put("durationSeconds", media.durationSeconds)
                        put("url", media.url)
                    }
                )
            }
        })
        put("buttons", JSONArray().apply {
            message.buttons.forEach { button ->
                put(
                    JSONObject().apply {
                        put("row", button.row)
                        put("column", button.column)
                        put("text", button.text)
                        put("action", button.action.rawValue)
                        put("url", button.url)
                    }
                )
            }
        })
        put("restrictionReasons", JSONArray().apply {
            message.restrictionReasons.forEach { reason ->
                put(
                    JSONObject().apply {
                        put("platform", reason.platform)
                        put("reason", reason.reason)
                        put("text", reason.text)
                    }
                )
            }
        })
        put("isForwarded", message.isForwarded)
        put("hasReply", message.hasReply)
        put("isGrouped", message.isGrouped)
        put("messageFlags", message.messageFlags)
    }.toString().toByteArray(Charsets.UTF_8)

    /**
     * Writes only text and entities, so a search payload's keys are a subset of a message
     * payload's keys.
     */
    private fun searchJson(search: TelegramSearchContent): ByteArray = JSONObject().apply {
        put("text", search.text)
        put("entities", entitiesJson(search.entities))
    }.toString().toByteArray(Charsets.UTF_8)
}
