/*
 * Pulls the translatable strings out of a rich message's tree of page blocks and rich texts, then
 * writes the translated strings back. extract first walks the original with a RichTextCollector
 * that only records structure and looks for cycles. It then deep-copies the message and walks the
 * copy with a collecting RichTextCollector, whose TextSlots hold setters that write into that
 * copy. Both walks must give the same block structure. rebuildMessage takes one result per slot,
 * passes each through TranslationController.fixEntities, and writes it through the setters, so the
 * copy stored in ExtractedRichMessage is changed in place.
 */
package com.lanmerex.language

import java.util.Collections
import java.util.IdentityHashMap
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv

class RichMessageTextExtractor {

    /**
     * Returns null for a null message, a cyclic tree, a tree with no non-blank translatable text,
     * or a copy whose structure differs from the original. The original message is only read here;
     * all writes go to the copy.
     */
    fun extract(message: TL_iv.RichMessage?): ExtractedRichMessage? {
        message ?: return null

        // This pass sets no slots, because the setters must point at the copy and not at the
        // caller's message.
        val sourceCollector = RichTextCollector(collecting = false)
        message.blocks.forEach(sourceCollector::collectBlock)
        // A cyclic tree is rejected before any copy is made.
        if (sourceCollector.isCyclic) {
            return null
        }

        // Translations are written into this copy, so the caller's message keeps its text; a null
        // copy makes the whole call return null.
        val copiedMessage = TLObject.deepCopy(message, TL_iv.RichMessage::TLdeserialize) ?: return null
        val collector = RichTextCollector(collecting = true)
        copiedMessage.blocks.forEach(collector::collectBlock)
        // No slots means there is nothing to translate, so null is returned rather than an empty
        // result.
        if (collector.isCyclic || collector.slots.isEmpty()) {
            return null
        }
        // This checks that the copy has the same shape as the original. It also copies each
        // blockquote's collapsed flag from the original onto the copy.
        if (!compareBlocks(sourceCollector, collector)) {
            return null
        }

        // texts is index-aligned with slots and carries only the plain source string; no entities
        // are set on it here.
        val texts = ArrayList<TLRPC.TL_textWithEntities>(collector.slots.size)
        collector.slots.forEach { slot ->
            texts.add(
                TLRPC.TL_textWithEntities().apply {
                    text = slot.source
                }
            )
        }

        return ExtractedRichMessage(
            richMessage = copiedMessage,
            texts = texts,
            slots = collector.slots.toList()
        )
    }

    /**
     * Needs exactly one result per slot, in slot order; for example, 3 slots with 2 results
     * returns null and leaves the copy untouched.
     */
    fun rebuildMessage(extracted: ExtractedRichMessage?, results: List<TLRPC.TL_textWithEntities>?): TL_iv.RichMessage? {
        extracted ?: return null
        results ?: return null
        if (results.size != extracted.slots.size) {
            return null
        }

        val translatedTexts = ArrayList<String>(results.size)
        // Every result is checked before any setter runs. A null from fixEntities, or a null text,
        // makes the call return null with the copy still unchanged.
        results.forEachIndexed { index, item ->
            val fixed = TranslationController.fixEntities(extracted.texts[index], item) ?: return null
            translatedTexts.add(fixed.text ?: return null)
        }

        // The setters write into extracted.richMessage, so the returned message is that same
        // object. Calling this again overwrites the earlier translation.
        extracted.slots.forEachIndexed { index, slot ->
            slot.applyText(translatedTexts[index])
        }
        return extracted.richMessage
    }

    /**
     * Holds the copied message together with the source texts and slots, all three in the same
     * order.
     */
    class ExtractedRichMessage(
        val richMessage: TL_iv.RichMessage,
        val texts: ArrayList<TLRPC.TL_textWithEntities>,
        val slots: List<TextSlot>
    )

    /**
     * One translatable string and the setter that writes its replacement back into the node it
     * came from.
     */
    class TextSlot(
        val source: String,
        private val setter: (String) -> Unit
    ) {
        fun applyText(value: String) {
            setter(value)
        }
    }

    companion object RichMessageComparator {
        // Same block structure required; copies the collapsed state of blockquotes from A to B.
        private fun compareBlocks(collectorA: RichTextCollector, collectorB: RichTextCollector): Boolean {
            // blockTypes contains "#end" markers, so a paragraph nested inside a details block
            // does not match a paragraph that follows one.
            if (collectorA.blockTypes != collectorB.blockTypes) return false
            if (collectorA.blockquotes.size != collectorB.blockquotes.size) return false
            // The casts hold because only pageBlockBlockquote instances are ever added to
            // blockquotes. Equal blockTypes lists mean the blockquotes were met in the same order,
            // so they pair up by index.
            collectorA.blockquotes.forEachIndexed { index, blockquote ->
                (collectorB.blockquotes[index] as TL_iv.pageBlockBlockquote).collapsed = (blockquote as TL_iv.pageBlockBlockquote).collapsed
            }
            return true
        }

        /**
         * Returns false if either message is null or cyclic; otherwise the result is that of
         * compareBlocks. A true result also copies the collapsed flags from a's blockquotes onto
         * b.
         */
        fun isSameShape(a: TL_iv.RichMessage?, b: TL_iv.RichMessage?): Boolean {
            a ?: return false
            b ?: return false

            val collectorA = RichTextCollector(collecting = false)
            a.blocks.forEach(collectorA::collectBlock)

            val collectorB = RichTextCollector(collecting = false)
            b.blocks.forEach(collectorB::collectBlock)

            if (collectorA.isCyclic || collectorB.isCyclic) {
                return false
            }

            return compareBlocks(collectorA, collectorB)
        }
    }

    /**
     * Walks blocks and rich texts depth-first. When collecting is false, it records only the block
     * types, the blockquotes and the cycle state.
     */
    private class RichTextCollector(private val collecting: Boolean) {
        val slots = ArrayList<TextSlot>()
        val blockquotes = ArrayList<TL_iv.PageBlock>()
        val blockTypes = ArrayList<String>()
        /**
         * Once this is set, every later collect call returns at once, so the remaining lists are
         * partial and must not be used.
         */
        private var cyclic = false
        /**
         * These sets compare nodes by reference. Active holds the nodes on the current path;
         * visited holds finished nodes, so a node shared by two parents is walked once and yields
         * a single slot.
         */
        private val activeBlocks = newIdentitySet<TL_iv.PageBlock>()
        private val visitedBlocks = newIdentitySet<TL_iv.PageBlock>()
        private val activeTexts = newIdentitySet<TL_iv.RichText>()
        private val visitedTexts = newIdentitySet<TL_iv.RichText>()

        val isCyclic: Boolean
            get() = cyclic

        private fun addSlot(text: String?, setter: (String) -> Unit) {
            // Null or blank strings make no slot; for example, "  " is skipped.
            if (!collecting || text == null || text.isBlank()) return
            slots.add(TextSlot(text, setter))
        }

        private fun collectCaption(caption: TL_iv.PageCaption?) {
            caption ?: return
            collectText(caption.text, translate = true)
            collectText(caption.credit, translate = true)
        }

        private fun collectText(text: TL_iv.RichText?, translate: Boolean) {
            text ?: return
            if (cyclic) return
            // A node that was already finished is shared rather than cyclic, and it is skipped so
            // its text is not collected twice.
            if (visitedTexts.contains(text)) return
            // Meeting a text again while it is still being walked means a cycle.
            if (!activeTexts.add(text)) {
                cyclic = true
                return
            }
            try {
                when (text) {
                    is TL_iv.textPlain -> {
                        if (translate) {
                            addSlot(text.text) { text.text = it }
                        }
                    }

                    is TL_iv.textConcat -> {
                        text.texts.forEach {
                            collectText(it, translate)
                        }
                    }

                    is TL_iv.textDiff -> {
                        collectText(text.text, translate)
                        collectText(text.old_text, translate)
                    }

                    is TL_iv.textEmail,
                    is TL_iv.textPhone,
                    is TL_iv.textMention,
                    is TL_iv.textHashtag,
                    is TL_iv.textBotCommand,
                    is TL_iv.textCashtag,
                    is TL_iv.textAutoUrl,
                    is TL_iv.textAutoEmail,
                    is TL_iv.textAutoPhone,
                    is TL_iv.textBankCard,
                    is TL_iv.textMentionName,
                    is TL_iv.textDate -> {
                        // Entity-like texts such as mentions, phones, URLs and dates are still
                        // walked to find cycles. Passing translate = false down means none of
                        // their inner plain text becomes a slot.
                        collectText(text.text, translate = false)
                    }

                    else -> {
                        // Any other rich-text type is walked through its generic text and texts
                        // fields, and it keeps the caller's translate flag.
                        collectText(text.text, translate)
                        text.texts.forEach { child ->
                            collectText(child, translate)
                        }
                    }
                }
            } finally {
                // Runs even after a cycle is found, so the node always leaves the active path and
                // counts as visited.
                activeTexts.remove(text)
                visitedTexts.add(text)
            }
        }

        fun collectBlock(block: TL_iv.PageBlock?) {
            block ?: return
            if (cyclic) return
            // A shared block that was already visited adds nothing to blockTypes, so the shape
            // reflects only its first visit.
            if (visitedBlocks.contains(block)) return
            if (!activeBlocks.add(block)) {
                cyclic = true
                return
            }
            // Types are recorded in pre-order. For example, a details block holding one paragraph
            // gives Details, Paragraph, #end, #end.
            blockTypes += block.javaClass.name
            try {
                // Block types not listed below add only their type name and end marker, and no
                // text.
                when (block) {
                    is TL_iv.pageBlockTitle,
                    is TL_iv.pageBlockSubtitle,
                    is TL_iv.pageBlockHeader,
                    is TL_iv.pageBlockSubheader,
                    is TL_iv.pageBlockParagraph,
                    is TL_iv.pageBlockPreformatted,
                    is TL_iv.pageBlockFooter,
                    is TL_iv.pageBlockKicker,
                    is TL_iv.pageBlockHeading1,
                    is TL_iv.pageBlockHeading2,
                    is TL_iv.pageBlockHeading3,
                    is TL_iv.pageBlockHeading4,
                    is TL_iv.pageBlockHeading5,
                    is TL_iv.pageBlockHeading6,
                    is TL_iv.pageBlockThinking -> {
                        collectText(block.text, translate = true)
                    }

                    is TL_iv.pageBlockBlockquote -> {
                        // Blockquotes are listed in visit order so that compareBlocks can pair the
                        // two trees' blockquotes by index.
                        blockquotes += block
                        collectText(block.text, translate = true)
                        collectText(block.caption, translate = true)
                    }

                    is TL_iv.pageBlockBlockquoteBlocks -> {
                        block.blocks.forEach {
                            collectBlock(it)
                        }
                        collectText(block.caption, translate = true)
                    }

                    is TL_iv.pageBlockPullquote -> {
                        collectText(block.text, translate = true)
                        collectText(block.caption, translate = true)
                    }

                    is TL_iv.pageBlockPhoto,
                    is TL_iv.pageBlockVideo,
                    is TL_iv.pageBlockAudio,
                    is TL_iv.pageBlockEmbed,
                    is TL_iv.pageBlockMap,
                    is TL_iv.inputPageBlockMap -> {
                        // These media blocks can only yield text from their caption and its
                        // credit.
                        collectCaption(block.caption)
                    }

                    is TL_iv.pageBlockAuthorDate -> {
                        collectText(block.author, translate = true)
                    }

                    is TL_iv.pageBlockTable -> {
                        collectText(block.title, translate = true)
                        block.rows.forEach { row ->
                            row.cells.forEach { cell ->
                                collectText(cell.text, translate = true)
                            }
                        }
                    }

                    is TL_iv.pageBlockDetails -> {
                        collectText(block.title, translate = true)
                        block.blocks.forEach {
                            collectBlock(it)
                        }
                    }

                    is TL_iv.pageBlockEmbedPost -> {
                        block.blocks.forEach {
                            collectBlock(it)
                        }
                        collectCaption(block.caption)
                    }

                    is TL_iv.pageBlockCollage -> {
                        block.items.forEach {
                            collectBlock(it)
                        }
                        collectCaption(block.caption)
                    }

                    is TL_iv.pageBlockSlideshow -> {
                        block.items.forEach {
                            collectBlock(it)
                        }
                        collectCaption(block.caption)
                    }

                    is TL_iv.pageBlockList -> {
                        block.items.forEach { item ->
                            when (item) {
                                is TL_iv.TL_pageListItemText -> collectText(item.text, translate = true)
                                is TL_iv.TL_pageListItemBlocks -> item.blocks.forEach { collectBlock(it) }
                            }
                        }
                    }

                    is TL_iv.pageBlockOrderedList -> {
                        block.items.forEach { item ->
                            when (item) {
                                is TL_iv.TL_pageListOrderedItemText -> collectText(item.text, translate = true)
                                is TL_iv.TL_pageListOrderedItemBlocks -> item.blocks.forEach { collectBlock(it) }
                            }
                        }
                    }

                    is TL_iv.pageBlockCover -> {
                        // The cover is walked as a nested block, so it adds its own type and end
                        // marker.
                        collectBlock(block.cover)
                    }

                    is TL_iv.pageBlockRelatedArticles -> {
                        collectText(block.title, translate = true)
                        // Article fields are plain strings, not RichText, so they become slots
                        // directly and take no part in cycle tracking.
                        block.articles.forEach { article ->
                            addSlot(article.title) { article.title = it }
                            addSlot(article.description) { article.description = it }
                            addSlot(article.author) { article.author = it }
                        }
                    }
                }
            } finally {
                // Closing marker so nested structures compare exactly.
                blockTypes += "#end"
                activeBlocks.remove(block)
                visitedBlocks.add(block)
            }
        }

        private companion object IdentitySetFactory {
            fun <T> newIdentitySet(): MutableSet<T> {
                // The map's Boolean values are never read; it only provides a set that compares by
                // reference.
                return Collections.newSetFromMap(IdentityHashMap<T, Boolean>())
            }
        }
    }
}
