/*
 * Turns optional config input into three cleaned keyword groups (genre, resolution, subtitle),
 * falling back to the built-in default lists when a group is missing or cleans to nothing.
 * Builder.build normalizes each input list, the private constructor stores each group as an
 * unmodifiable copy, and a lowercase copy of the genres is computed once at construction.
 */
package app.hashtags

import java.util.Collections
import java.util.Locale

/**
 * 关键词过滤器 - 统一管理影视资源相关的关键词配置
 *
 * 包含类型、清晰度、字幕三组关键词；未提供或清洗后为空的分组使用默认关键词。
 */
class KeywordFilter private constructor(
    genreList: List<String>,
    resolutionList: List<String>,
    subtitleList: List<String>,
) {
    /**
     * Must stay above lowercaseGenres, which reads it. Kotlin runs property initializers in
     * declaration order, so moving this line below that one would leave genres unset when it is
     * mapped.
     */
    private val genres: List<String> = BUILDER.copyUnmodifiable(genreList)
    val resolutions: List<String> = BUILDER.copyUnmodifiable(resolutionList)
    val subtitles: List<String> = BUILDER.copyUnmodifiable(subtitleList)

    /**
     * Lowercased with Locale.ROOT so the result does not depend on the device locale. It holds the
     * same entries, in the same order, as genres.
     */
    val lowercaseGenres: List<String> =
        BUILDER.copyUnmodifiable(genres.map { g -> g.lowercase(Locale.ROOT) })

    object Builder {

        /**
         * 返回输入集合的不可修改副本（防御性复制）。
         */
        fun copyUnmodifiable(src: Collection<String>): List<String> {
            // Copying into a new ArrayList first means later changes to src are not seen here, and
            // the wrapper rejects writes through the returned list.
            return Collections.unmodifiableList(ArrayList(src))
        }

        /**
         * 去除首尾空白、跳过空项，并按小写去重（保留首次出现）；结果为空时返回 fallback。
         */
        private fun normalizeKeywords(
            raw: List<String>?,
            fallback: List<String>,
        ): List<String> {
            if (raw == null) {
                return fallback
            }
            val result = ArrayList<String>(raw.size)
            val seenLower = HashSet<String>(raw.size)
            // Example: [" 4k ", "4K", "", "1080P"] becomes ["4k", "1080P"]. The blank item is
            // dropped, and "4K" is skipped because its lowercase form matches the first entry,
            // whose trimmed spelling is kept.
            for (item in raw) {
                val normalized = item.trim()
                if (normalized.isEmpty()) {
                    continue
                }
                val lower = normalized.lowercase(Locale.ROOT)
                if (seenLower.add(lower)) {
                    result.add(normalized)
                }
            }
            // A list that cleans to nothing, such as one of only blanks, also yields the defaults,
            // so a built filter never holds an empty group.
            return if (result.isEmpty()) fallback else result
        }

        fun build(input: WatchVideoConfigInput?): KeywordFilter = KeywordFilter(
            normalizeKeywords(input?.resourceKeywords, KeywordFilter.getGenreKeywords()),
            normalizeKeywords(input?.qualityKeywords, KeywordFilter.getResolutionKeywords()),
            normalizeKeywords(input?.subtitleKeywords, KeywordFilter.getSubtitleKeywords()),
        )

    }

    companion object {
        @JvmField
        val BUILDER: Builder = Builder

        private val GENRE_KEYWORDS = listOf(
            "影视",
            "成人",
            "视频",
            "搞笑",
            "电影",
            "电视剧",
            "动漫",
            "剧",
            "资源",
            "吃瓜",
            "动画",
            "AV",
            "深夜",
            "日本",
            "里番",
            "抖音",
            "抖阴",
            "国产",
            "无码",
            "字幕",
            "短剧",
            "综艺",
            "色",
        )
        private val RESOLUTION_KEYWORDS = listOf(
            "4K", "高清", "高清4K",
            "1080P", "720P", "480P", "2K",
        )
        private val SUBTITLE_KEYWORDS = listOf(
            "中文字幕", "带字幕", "内含字幕",
            "中字", "字幕", "简体中文",
        )

        @JvmStatic
        fun getResolutionKeywords(): List<String> = RESOLUTION_KEYWORDS

        @JvmStatic
        fun getGenreKeywords(): List<String> = GENRE_KEYWORDS

        @JvmStatic
        fun getSubtitleKeywords(): List<String> = SUBTITLE_KEYWORDS
    }
}
