package label

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.label_manage.LabelAdapter
import org.telegram.messenger.regular.databinding.ItemPersonalLabelBinding

/**
 * Label list with one checkable row: selectedId is the id of the bundle the units go to.
 */
class SelectableLabelAdapter : LabelAdapter() {

    var selectedId = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPersonalLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as SelectableViewHolder).binding
        val item = items[position]
        binding.labelName.text = item.name
        binding.selectBox.setOnCheckedChangeListener(null)
        binding.selectBox.isChecked = item.id == selectedId
        binding.root.setOnClickListener { select(item.id) }
        binding.selectBox.setOnClickListener { select(item.id) }
    }

    private fun select(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    class SelectableViewHolder(val binding: ItemPersonalLabelBinding) : RecyclerView.ViewHolder(binding.root)
}
