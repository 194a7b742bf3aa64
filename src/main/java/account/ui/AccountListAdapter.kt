/*
 * Turns a list of accounts into rows. onCreateViewHolder builds a user cell for view type 0 and an
 * AddAccountView for type 1, and onBindViewHolder fills user cells through getAccountIdAt. Each
 * row's click goes to the listener given to setListener as a view type and an account number.
 */
package account.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmerex.setting.view.SettingCompatDrawerUserCell

import app.skin2.LayoutInflaterHelper

import org.telegram.ui.Components.RecyclerListView

import skin.support.widget.SkinCompatFrameLayout

abstract class AccountListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable, so clicks made before setListener is called, or after it is passed null, are
     * dropped.
     */
    private var listener: OnAccountClickListener? = null

    interface OnAccountClickListener {
        /**
         * type is the clicked row's view type; value is the cell's account number for type 0 and
         * -1 for any other type.
         */
        fun onClick(type: Int, value: Int)
    }

    fun setListener(listener: OnAccountClickListener?) {
        this.listener = listener
    }

    /**
     * Subclasses supply the id; a null result skips setAccount and leaves the cell untouched.
     */
    abstract fun getAccountIdAt(position: Int): Int?

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val cell = holder.itemView as SettingCompatDrawerUserCell
                getAccountIdAt(position)?.let {
                    cell.setAccount(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 yields the add row, and this class returns 0 for every position, so the add
        // row appears only if a subclass overrides getItemViewType.
        val view = if (viewType == 1) {
            AddAccountView(parent.context)
        } else {
            SettingCompatDrawerUserCell(parent.context).apply {
                LayoutInflaterHelper.skinSupport(LayoutInflater.from(context), this)
            }
        }
        // viewType is captured when the holder is created, while the account number is read from
        // the cell at click time.
        view.setOnClickListener {
            onItemClick(viewType, this, view, it)
        }
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return RecyclerListView.Holder(view)
    }

    private fun onItemClick(
        viewType: Int, adapter: AccountListAdapter,
        view: SkinCompatFrameLayout, v : View
    ) {
        if (viewType == 0) {
            adapter.listener?.onClick(
                viewType, (view as SettingCompatDrawerUserCell).getAccountNumber()
            )
        } else {
            adapter.listener?.onClick(viewType, -1)
        }
    }
}
