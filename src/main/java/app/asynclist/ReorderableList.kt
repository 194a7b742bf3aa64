/*
 * Keeps a UI list that follows versioned upstream emissions while allowing local moves that are
 * not written upstream. sourceSnapshot and sourceVersion hold the newest upstream content,
 * appliedVersion is the version the visible list matches, and pendingReorder marks a local move. A
 * delta is patched in place only when no move is pending and both versions sit at its base.
 * Otherwise, and for every snapshot, the list is rebuilt from sourceSnapshot. flushPendingReorder
 * drops local moves the same way.
 */
package app.asynclist

import java.util.Collections

/**
 * UI 临时拖拽状态和上游发布之间的简单可变列表。
 */
public class ReorderableList<T> {
    private var sourceSnapshot: List<T> = emptyList()
    private var sourceVersion: Long = -1L
    private var appliedVersion: Long = -1L
    private var pendingReorder: Boolean = false

    private val itemsMutable = ArrayList<T>()

    /** UI 可见的可变列表。 */
    public val itemsView: List<T> = Collections.unmodifiableList(itemsMutable)

    /** 收到上游 snapshot/delta 后同步可变列表。 */
    public fun onEmission(emission: ListEmission<T>): ApplyResult {
        // Only sourceVersion gates emissions; a version not above it returns NO_OP and leaves
        // everything unchanged.
        if (emission.version <= sourceVersion) return ApplyResult.NO_OP
        return when (emission) {
            is ListEmission.ListSnapshot -> replaceAll(emission.version, emission.items)
            is ListEmission.ListDelta -> applyDelta(emission)
        }
    }

    /** 将上游 delta 合并为最新可变快照，而不是排队重放旧 delta 链。 */
    private fun applyDelta(delta: ListEmission.ListDelta<T>): ApplyResult {
        // Example: after snapshot v3, moveItem sets pendingReorder, so a v3-to-v4 delta is not
        // patched. The list becomes v4's target snapshot and the move is discarded.
        val canPatch = !pendingReorder &&
            sourceVersion == delta.baseVersion &&
            appliedVersion == delta.baseVersion &&
            delta.version == delta.baseVersion + 1L &&
            ListPatcher.isApplicable(itemsMutable.size, delta.operations)
        // Source state advances even when patching is refused, so syncItems and any later flush
        // restore this delta's target.
        sourceSnapshot = delta.targetSnapshot
        sourceVersion = delta.version
        if (!canPatch) {
            syncItems()
            return ApplyResult.FULL_REFRESH
        }
        delta.operations.forEach { ListPatcher.applyPatch(itemsMutable, it) }
        appliedVersion = delta.version
        return ApplyResult.DELTA
    }

    /** 不可补丁化时用目标快照替换可变列表。 */
    private fun replaceAll(newVersion: Long, newItems: List<T>): ApplyResult {
        sourceSnapshot = newItems
        sourceVersion = newVersion
        syncItems()
        return ApplyResult.FULL_REFRESH
    }

    /** 将可变列表与上游 source 对齐并清除本地移动标记。 */
    private fun syncItems() {
        ListPatcher.replaceAll(itemsMutable, sourceSnapshot)
        appliedVersion = sourceVersion
        pendingReorder = false
    }

    /** 执行本地移动；该操作不会写回上游。 */
    public fun moveItem(from: Int, to: Int): Boolean {
        // Out-of-range or same-index moves return false and leave pendingReorder as it was.
        if (from !in itemsMutable.indices || to !in itemsMutable.indices || from == to) {
            return false
        }
        val item = itemsMutable.removeAt(from)
        itemsMutable.add(to, item)
        pendingReorder = true
        return true
    }

    /** 存在本地移动时恢复最新上游 snapshot。 */
    public fun flushPendingReorder(): Boolean {
        if (!pendingReorder) return false
        syncItems()
        return true
    }

    private companion object
}
