/*
 * Tells whether any phrase from a compiled set occurs in a text as whole words, using an
 * Aho-Corasick automaton built over a character trie. compile normalizes and deduplicates the
 * phrases and inserts each into the trie tagged with its list index. buildFailureLinks then adds
 * fallback links and merges outputs, and the result is packed into CompiledPhrases. containsPhrase
 * normalizes the input the same way and steps through the automaton one char at a time via
 * nextState. It accepts a hit only when both the hit's start and end fall on positions from
 * computeWordBoundaries.
 */
package text.match

import java.text.BreakIterator

import java.text.Normalizer

import java.util.ArrayDeque
import java.util.Locale

/**
 * PhraseMatcher
 *
 * 短语匹配
 */
abstract class PhraseMatcher {

    companion object {

        // Wires up the Aho-Corasick failure links so the automaton can continue matching
        // after a mismatch without rescanning the whole text.
        //
        // 构建失败指针:用来在匹配失败时快速回退到“可能的下一状态”
        private fun buildFailureLinks(root: TrieNode) {
            // Breadth-first order ensures that a node's failure target, which is always shallower,
            // already has its own link and merged outputs when the node is processed.
            val queue = ArrayDeque<TrieNode>()

            root.failure = root

            for (child in root.children.values) {
                child.failure = root
                queue.addLast(child)
            }

            while (queue.isNotEmpty()) {
                val current = queue.removeFirst()
                for ((ch, child) in current.children) {
                    var fail = current.failure
                    // Climbs the parent's failure chain until some node has a child for ch or the
                    // root is reached.
                    while (fail != null && fail !== root && fail.children[ch] === null) {
                        fail = fail.failure
                    }

                    // With phrases "he" and "she", node s-h fails to h because root has a child h;
                    // if no node on the chain has ch, the link goes to root.
                    child.failure = (fail ?: root).children[ch] ?: root

                    // Roll up suffix matches so a node knows every phrase that now ends here.
                    child.outputs.addAll(child.failure?.outputs ?: emptyList())
                    queue.addLast(child)
                }
            }
        }

        fun containsPhrase(value: String, compiledPhrases: CompiledPhrases): Boolean {
            if (value.isEmpty() || compiledPhrases.isEmpty) {
                return false
            }

            // Normalize once up front so lookup behavior matches the dictionary build path.
            val normalized = normalizeText(value, compiledPhrases.ignoreCase)
            val boundaries = computeWordBoundaries(normalized)
            val root = compiledPhrases.root

            var state = root

            for ((i, ch) in normalized.withIndex()) {
                state = nextState(root, state, ch)
                // boundaries has one slot per gap between chars, so i + 1 is the gap after the
                // current char. Checking it first skips outputs that end mid-word.
                if (state.outputs.isNotEmpty() && boundaries[i + 1]) {
                    for (phraseIndex in state.outputs) {
                        // For text "a cat" and phrase "cat", end is 5 and start is 2, both
                        // boundaries, so it matches. In "concat", start 3 is not a boundary, so
                        // the hit is rejected.
                        if (checkPhraseBoundary(phraseIndex, i + 1, boundaries, compiledPhrases)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        private fun computeWordBoundaries(normalized: String): BooleanArray {
            // Word boundaries only need to be computed once per normalized text and then reused
            // while checking every matched phrase occurrence.
            val boundaries = BooleanArray(normalized.length + 1)
            val wordBreakIterator = BreakIterator.getWordInstance(Locale.ROOT)
            wordBreakIterator.setText(normalized)

            var boundaryEnd = wordBreakIterator.first()
            while (boundaryEnd != BreakIterator.DONE) {
                boundaries[boundaryEnd] = true
                boundaryEnd = wordBreakIterator.next()
            }

            // Each code point in the ranges checked by isCjkCodePoint gets a boundary on both
            // sides, so those phrases can match inside runs with no spaces. nextIndex steps over
            // surrogate pairs and never exceeds the length.
            var index = 0
            while (index < normalized.length) {
                val codePoint = normalized.codePointAt(index)
                val nextIndex = index + Character.charCount(codePoint)
                if (isCjkCodePoint(codePoint)) {
                    boundaries[index] = true
                    boundaries[nextIndex] = true
                }
                index = nextIndex
            }
            return boundaries
        }

        private fun checkPhraseBoundary(
            index: Int,
            end: Int,
            boundaries: BooleanArray,
            compiledPhrases: CompiledPhrases
        ): Boolean {
            val phrase = compiledPhrases.phrases[index]
            // Phrase length and text positions are both counted in normalized chars, because
            // compile stores normalized phrases.
            val start = end - phrase.length
            if (start < 0) {
                return false
            }
            return boundaries[start]
        }

        private fun nextState(root: TrieNode, state: TrieNode, ch: Char): TrieNode {
            var cur = state
            // Follows failure links until a transition on ch exists; if not even root has one, the
            // automaton restarts at root.
            while (cur !== root && cur.children[ch] === null) {
                cur = cur.failure ?: root
            }
            return cur.children[ch] ?: root
        }

        private fun isCjkCodePoint(codePoint: Int): Boolean {
            return when {
                codePoint in 0x3400..0x4DBF -> true
                codePoint in 0x4E00..0x9FFF -> true
                codePoint in 0xF900..0xFAFF -> true
                codePoint in 0x20000..0x2FA1F -> true
                codePoint in 0x30000..0x323AF -> true
                else -> false
            }
        }

        private fun normalizeText(text: String, ignoreCase: Boolean): String {
            // compile and containsPhrase run this same normalization, so dictionary entries and
            // input text line up char for char.
            val casedText = if (ignoreCase) text.lowercase(Locale.ROOT) else text
            return Normalizer.normalize(casedText, Normalizer.Form.NFC)
        }

        /**
         * Compile a set of phrases into a matching automaton + lookup set.
         */
        fun compile(
            candidates: Array<String>,
            ignoreCase: Boolean = true
        ): CompiledPhrases {
            val root = TrieNode()
            // Insertion order makes setPhrases.size - 1 equal to each new phrase's index in the
            // final list. For example, ["Cat", "cat", " "] with ignoreCase keeps only "cat", at
            // index 0.
            val setPhrases = LinkedHashSet<String>(candidates.size)

            for (phrase in candidates) {
                val normalizedPhrase = normalizeText(phrase, ignoreCase)
                if (normalizedPhrase.isBlank() || !setPhrases.add(normalizedPhrase)) {
                    continue
                }

                val phraseIndex = setPhrases.size - 1
                var node = root
                for (ch in normalizedPhrase) {
                    node = node.children.getOrPut(ch) { TrieNode() }
                }
                node.outputs.add(phraseIndex)
            }

            // Runs only after every phrase is inserted, because failure links depend on the
            // complete trie.
            buildFailureLinks(root)

            return CompiledPhrases(
                root = root,
                ignoreCase = ignoreCase,
                phrases = setPhrases.toList()
            )
        }
    }
}
