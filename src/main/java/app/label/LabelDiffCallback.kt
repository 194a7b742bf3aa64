package app.label

import androidx.recyclerview.widget.DiffUtil
import com.lanmerex.label_manage.Bundle

/**
 * Diff of two bundle lists: the same bundle is the same id; its contents are the same when idx and
 * name match.
 */
class LabelDiffCallback(
    private val oldList: List<Bundle>,
    private val newList: List<Bundle>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
