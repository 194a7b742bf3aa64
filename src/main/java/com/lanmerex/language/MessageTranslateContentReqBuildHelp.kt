/*
 * Converts a chat message into an ordered list of texts for translation, and writes the translated
 * list back onto the message. collectTranslatableTexts emits entries in a fixed order: voice
 * transcription, message text, then either poll question, answers and solution, or web page site
 * name, title, author and description. applyTranslations replays the same presence checks to
 * consume the translated list by position. It throws StructureChangeException on any count
 * mismatch, so a failed apply leaves the message untouched. isTranslatableWebPage gates the web
 * page fields in both passes, and getWebPageSummary reuses it.
 */
package com.lanmerex.language

import app.network.WrappedException
import app.translation.WebPageInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_stories

object MessageTranslateContentReqBuildHelp {
    /**
     * Example: a message with text and a poll of three answers plus a solution yields 1 + 1 + 3 +
     * 1 = 6 entries, in that order.
     */
    fun collectTranslatableTexts(
        messageObject: MessageObject
    ): ArrayList<TLRPC.TL_textWithEntities> {
        val list = ArrayList<TLRPC.TL_textWithEntities>()
        // A message without messageOwner gives an empty list.
        val message = messageObject.messageOwner ?: return list

        // The transcription is added only when it is final and open, and it carries no entities.
        if (message.voiceTranscription != null && message.voiceTranscriptionFinal && message.voiceTranscriptionOpen) {
            val entity = TLRPC.TL_textWithEntities()
            entity.text = messageObject.messageOwner.voiceTranscription
            list.add(entity)
        }
        if (!messageObject.messageOwner.message.isNullOrEmpty()) {
            val entity = TLRPC.TL_textWithEntities()
            entity.text = message.message
            entity.entities = message.entities
            list.add(entity)
        }
        val mediaPayload = MessageObject.getMedia(messageObject.messageOwner)
        // 17 is the poll message type
        if (messageObject.type == 17) {
            // For type 17 with non-poll media, this returns what was collected so far and skips
            // the web page branch.
            if (mediaPayload !is TLRPC.TL_messageMediaPoll) {
                return list
            }
            val poll = mediaPayload.poll
            // Question and answers depend on poll being non-null, while the solution depends only
            // on results. Either can appear without the other.
            if (poll != null) {
                val questionEntity = TLRPC.TL_textWithEntities()
                questionEntity.text = poll.question.text
                questionEntity.entities = poll.question.entities
                list.add(questionEntity)
                for (answer in poll.answers) {
                    val answerEntity = TLRPC.TL_textWithEntities()
                    answerEntity.text = answer.text.text
                    answerEntity.entities = answer.text.entities
                    list.add(answerEntity)
                }
            }
            val results = mediaPayload.results
            if (results != null && !results.solution.isNullOrEmpty()) {
                val solutionEntity = TLRPC.TL_textWithEntities()
                solutionEntity.text = results.solution
                solutionEntity.entities = results.solution_entities
                list.add(solutionEntity)
            }
        } else if (isTranslatableWebPage(messageObject)) {
            val webpage = (mediaPayload as TLRPC.TL_messageMediaWebPage).webpage
            // Each field is included when non-null, even if empty, and without entities. This
            // differs from the poll solution, which must be non-empty.
            if (webpage.site_name != null) {
                val siteEntity = TLRPC.TL_textWithEntities()
                siteEntity.text = webpage.site_name
                list.add(siteEntity)
            }
            if (webpage.title != null) {
                val titleEntity = TLRPC.TL_textWithEntities()
                titleEntity.text = webpage.title
                list.add(titleEntity)
            }
            if (webpage.author != null) {
                val authorEntity = TLRPC.TL_textWithEntities()
                authorEntity.text = webpage.author
                list.add(authorEntity)
            }
            if (webpage.description != null) {
                val descriptionEntity = TLRPC.TL_textWithEntities()
                descriptionEntity.text = webpage.description
                list.add(descriptionEntity)
            }
        }

        return list
    }

    // Consumes the translated entries in the same order collectTranslatableTexts produced them.
    fun applyTranslations(
        messageObject: MessageObject,
        translated: ArrayList<TLRPC.TL_textWithEntities>
    ): Boolean {
        // Nothing is written to message until every count check has passed. Any mismatch therefore
        // returns false with the message unchanged.
        val message = messageObject.messageOwner ?: return false
        try {
            var translationIndex = 0

            var translatedVoiceTranscription: TLRPC.TL_textWithEntities? = null
            if (message.voiceTranscription != null && message.voiceTranscriptionFinal && message.voiceTranscriptionOpen) {
                if (translated.size <= translationIndex) {
                    throw StructureChangeException()
                }
                translatedVoiceTranscription = translated[translationIndex]
                translationIndex++
            }

            var translatedMessageText: TLRPC.TL_textWithEntities? = null
            if (!messageObject.messageOwner.message.isNullOrEmpty()) {
                if (translated.size <= translationIndex) {
                    throw StructureChangeException()
                }
                val rawMessage = TLRPC.TL_textWithEntities()
                rawMessage.text = message.message
                rawMessage.entities = message.entities
                // Only the message text goes through fixEntities, together with the original text
                // and entities. All other entries are stored exactly as received.
                translatedMessageText = TranslationController.fixEntities(
                    rawMessage,
                    translated[translationIndex]
                )
                translationIndex++
            }

            val mediaPayload = MessageObject.getMedia(messageObject.messageOwner)
            // On this side, a type 17 message whose media is not a poll, or whose poll is null,
            // counts as a structure change.
            val pollText = if (messageObject.type == 17) {
                if (mediaPayload !is TLRPC.TL_messageMediaPoll) {
                    throw StructureChangeException()
                }
                val poll = mediaPayload.poll ?: throw StructureChangeException()
                DialogsTranslateController.PollText().apply {
                    // Poll entries must also have non-null text, a check the other sections skip.
                    if (translated.size <= translationIndex || translated[translationIndex].text == null) {
                        throw StructureChangeException()
                    }
                    question = translated[translationIndex]
                    translationIndex++
                    for (index in poll.answers.indices) {
                        if (translated.size <= translationIndex || translated[translationIndex].text == null) {
                            throw StructureChangeException()
                        }
                        val answer = TLRPC.TL_pollAnswer()
                        answer.text = translated[translationIndex]
                        // The original option is copied, so each translated answer keeps its
                        // identifier while only its text is replaced.
                        answer.option = poll.answers[index].option
                        answers.add(answer)
                        translationIndex++
                    }
                    val results = mediaPayload.results
                    // This uses the same non-empty condition as collection, so the solution slot
                    // is counted identically in both passes.
                    if (results?.solution != null && results.solution.isNotEmpty()) {
                        if (translated.size <= translationIndex || translated[translationIndex].text == null) {
                            throw StructureChangeException()
                        }
                        solution = translated[translationIndex]
                        translationIndex++
                    }
                }
            } else {
                null
            }

            // Polls get null here. Every other message gets a WebPageInfo, which stays empty when
            // the message is not a translatable web page.
            val webPageInfo = if (messageObject.type == 17) null else WebPageInfo()
            if (webPageInfo != null && isTranslatableWebPage(messageObject)) {
                val webpage = (mediaPayload as TLRPC.TL_messageMediaWebPage).webpage
                if (webpage.site_name != null) {
                    if (translated.size <= translationIndex) {
                        throw StructureChangeException()
                    }
                    webPageInfo.setName(translated[translationIndex].text)
                    translationIndex++
                }
                if (webpage.title != null) {
                    if (translated.size <= translationIndex) {
                        throw StructureChangeException()
                    }
                    webPageInfo.setTitle(translated[translationIndex].text)
                    translationIndex++
                }
                if (webpage.author != null) {
                    if (translated.size <= translationIndex) {
                        throw StructureChangeException()
                    }
                    webPageInfo.setAuthor(translated[translationIndex].text)
                    translationIndex++
                }
                if (webpage.description != null) {
                    if (translated.size <= translationIndex) {
                        throw StructureChangeException()
                    }
                    webPageInfo.setDescription(translated[translationIndex].text)
                    translationIndex++
                }
            }

            // Surplus entries also fail. Example: six entries collected but seven returned leaves
            // translationIndex at 6, which is not 7, so this throws.
            if (translationIndex != translated.size) {
                throw StructureChangeException()
            }

            // Voice, text and poll results are assigned only when present, so earlier values
            // remain otherwise. messageTranslateContent is always replaced.
            if (translatedVoiceTranscription != null) {
                message.translatedVoiceTranscription = translatedVoiceTranscription
            }
            if (translatedMessageText != null) {
                message.translatedText = translatedMessageText
            }
            message.messageTranslateContent = webPageInfo
            if (pollText != null) {
                message.translatedPoll = pollText
            }
            return true
        } catch (e: StructureChangeException) {
            // Only a fixed tag is reported, with no message details.
            FirebaseCrashlytics.getInstance().recordException(
                WrappedException("translate-help-structure-change", null)
            )
            return false
        }
    }

    /**
     * Returns true for any non-restricted message whose media is a TL_messageMediaWebPage holding
     * a TL_webPage. The single exception is a telegram_story page with no cached page and no
     * giveaway or sponsor flag, whose first story attribute has a null or deleted story item.
     */
    fun isTranslatableWebPage(messageObject: MessageObject?): Boolean {
        if (messageObject == null || messageObject.messageOwner == null) {
            return false
        }
        val media = MessageObject.getMedia(messageObject.messageOwner)
        val webpage = media as? TLRPC.TL_messageMediaWebPage
        val webpageData = (if (!messageObject.isRestrictedMessage && webpage != null) {
            webpage.webpage as? TLRPC.TL_webPage
        } else {
            null
        }) ?: return false
        if (messageObject.isGiveawayOrGiveawayResults) {
            return true
        }
        val cachedPage = webpageData.cached_page
        if (cachedPage == null) {
            if (messageObject.isSponsored()) {
                return true
            }
            if ("telegram_story" == webpageData.type) {
                // Only the first TL_webPageAttributeStory decides the result. A story page with no
                // such attribute still counts as translatable.
                for (attribute in webpageData.attributes) {
                    if (attribute is TLRPC.TL_webPageAttributeStory) {
                        val storyItem = attribute.storyItem
                        return storyItem != null && storyItem !is TL_stories.TL_storyItemDeleted
                    }
                }
                return true
            }
        }
        return true
    }

    /**
     * Prefers the description and falls back to site_name, which may itself be null. The !! cannot
     * fail because a null message makes isTranslatableWebPage return false first.
     */
    fun getWebPageSummary(messageObject: MessageObject?): String? {
        if (!isTranslatableWebPage(messageObject)) {
            return null
        }
        val webpage = (MessageObject.getMedia(messageObject!!.messageOwner) as TLRPC.TL_messageMediaWebPage).webpage
        val description = webpage.description
        if (description != null) {
            return description
        }
        return webpage.site_name
    }

    /**
     * Thrown and caught inside applyTranslations to abandon an apply whose translated list does
     * not match the message's current structure.
     */
    class StructureChangeException : Exception()
}
