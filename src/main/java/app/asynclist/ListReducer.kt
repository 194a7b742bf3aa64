/*
 * Folds versioned snapshot and delta emissions into one backing list, exposed read-only as
 * itemsView. onEmission ignores any emission not newer than version, which starts at -1. It
 * applies snapshots whole and hands deltas to applyDelta. applyDelta patches in place only when
 * the delta chains exactly from the current version and ListPatcher accepts its operations for the
 * current size; otherwise it replaces the list with the delta's target snapshot.
 */
package app.asynclist

import java.util.Collections

/** 列表的顺序合并器。 */
public class ListReducer<T> {
    private val itemsMutable = ArrayList<T>()
    /** 当前已合并的列表内容。 */
    public val itemsView: List<T> = Collections.unmodifiableList(itemsMutable)

    private var version: Long = -1L

    /** 按顺序处理上游结果。 */
    public fun onEmission(emission: ListEmission<T>): ApplyResult {
        if (emission.version <= version) {
            return ApplyResult.NO_OP
        }
        return when (emission) {
            is ListEmission.ListSnapshot -> {
                ListPatcher.replaceAll(itemsMutable, emission.items)
                version = emission.version
                ApplyResult.FULL_REFRESH
            }

            is ListEmission.ListDelta -> applyDelta(emission)
        }
    }

    /** 仅在连续版本和操作都就地安全时应用补丁。 */
    private fun applyDelta(delta: ListEmission.ListDelta<T>): ApplyResult {
        // Example: at version 4, a delta from base 4 to 5 is patched, while a delta from base 3 to
        // 5 falls back to its target snapshot.
        val exactVersion = version == delta.baseVersion && delta.version == delta.baseVersion + 1L
        if (!exactVersion ||
            !ListPatcher.isApplicable(itemsMutable.size, delta.operations)
        ) {
            return replaceAll(delta.version, delta.targetSnapshot)
        }
        delta.operations.forEach { ListPatcher.applyPatch(itemsMutable, it) }
        version = delta.version
        return ApplyResult.DELTA
    }

    /** 不可补丁化时用目标快照替换全部内容。 */
    private fun replaceAll(newVersion: Long, newItems: List<T>): ApplyResult {
        ListPatcher.replaceAll(itemsMutable, newItems)
        version = newVersion
        return ApplyResult.FULL_REFRESH
    }

    private companion object
}
