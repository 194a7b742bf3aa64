package app.contact.theme

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.label.PeerType
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.common.MainEntranceHelper
import label.unit.UnitLabelController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.SheetUnitBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.Components.RecyclerListView
import ui.views.BundleView
import ui.views.UnitView
import org.lanmerex.im.R

/**
 * The unit sheet: the user's labels, each opening to the users and chats in it (UnitLabelController's
 * tree). Ticked units go to another label through Edit (the label screen of those units) or leave
 * their labels through Remove; Edit with nothing ticked shows the label management sheet.
 */
class UnitSheet(
    private val fragment: BaseFragment,
    context: Context,
) : BottomSheet(context, false), UnitBinder.Callback, DomainContext {

    private val controller = UnitLabelController(fragment.messagesController)

    init {
        val binding = SheetUnitBinding.inflate(LayoutInflater.from(context))
        UnitBinder(this).bind(binding)
        setCustomView(binding.root)
        controller.loadLabelData(null, null)
    }

    override fun onBound(binding: SheetUnitBinding) {
        binding.sheetTitle.text = LocaleController.getString(R.string.mark_user)
        binding.sheetClose.setOnClickListener { dismiss() }
        val listView = RecyclerListView(context)
        listView.layoutManager = LinearLayoutManager(context)
        val adapter = MultiTypeAdapter(this)
        adapter.registerHolderFactory(object : ItemViewDelegate(BundleAdapter::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = object : BaseViewHolder(BundleView(parent.context)) {
                override fun onBindData(data: Any?) {
                    super.onBindData(data)
                    (itemView as BundleView).setBundle(data as BundleAdapter)
                    (itemView as BundleView).setExpand(data.expanded)
                }

                // Payload 1: the label opened or closed.
                override fun onUpdate(data: Any, payload: Int) {
                    super.onUpdate(data, payload)
                    (itemView as BundleView).setExpand((data as BundleAdapter).expanded)
                }
            }
        })
        adapter.registerHolderFactory(object : ItemViewDelegate(UnitEntry::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = object : BaseViewHolder(UnitView(parent.context)) {
                override fun onBindData(data: Any?) {
                    super.onBindData(data)
                    (itemView as UnitView).setValue(data as UnitEntry)
                    (itemView as UnitView).setChecked(controller.isSelected(data), false)
                }

                // Payload 2: the unit ticked or unticked.
                override fun onUpdate(data: Any, payload: Int) {
                    super.onUpdate(data, payload)
                    (itemView as UnitView).setChecked(controller.isSelected(data as UnitEntry), true)
                }
            }
        })
        listView.adapter = adapter
        controller.adapter = adapter
        listView.setOnItemClickListener { view, _ ->
            when (val item = (listView.getChildViewHolder(view) as BaseViewHolder).data) {
                is BundleAdapter -> controller.refreshNode(item)
                is UnitEntry -> controller.toggleUnit(item)
            }
        }
        binding.root.addView(listView, 1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        binding.sheetButtonEdit.setOnClickListener {
            if (controller.hasSelection()) {
                fragment.presentFragment(MainEntranceHelper.getMainEntrance().newPersonalLabelManageFragment(controller.selectedUnits.map { it.unit }, PeerType.USER))
            } else {
                fragment.showDialog(ManageBundleSheet(fragment, context))
            }
            dismiss()
        }
        binding.sheetButtonRemove.setOnClickListener {
            controller.removeUnits({ controller.clearSelection() }, null, null)
        }
    }

    override fun dismiss() {
        controller.cancelPendingRequest()
        super.dismiss()
    }
}
