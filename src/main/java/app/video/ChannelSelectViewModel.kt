/*
 * Keeps an editable copy of the channel selection from the session registry, so toggles leave the
 * repository untouched until saveSelection sends back a map keyed by id. The view model tracks the
 * selected count in LiveData and the initial state of each copy, which is used to detect changes.
 * It also keeps a per-position snapshot of selection flags that is refreshed only on rebuild and
 * sort. A state value (-1 before init, 1 while the repository loads, 0 when ready) is pushed to
 * registered listeners.
 */
package app.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chat.session.ChannelSessionRegistry
import app.chat.session.ChatSelectManager
import resolver.AttachResolver
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.NodeList
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.widget.LifecycleListener
import java.util.Collections
import java.util.LinkedList
import org.telegram.messenger.MessagesController

class ChannelSelectViewModel {

    /**
     * The session is fetched once at construction, and all reads and saves go to that same
     * instance.
     */
    private val repository = ChannelSessionRegistry.getSession()

    private val selectList = ObservableList<ChatSelect>()
    private val selectionHistory = LinkedList<Boolean>()
    /**
     * Maps each copied item to its select flag at rebuild time; hasChangedSelection compares
     * against it.
     */
    private var initialSelectState: HashMap<ChatSelect, Boolean> = hashMapOf()
    private val selectedCountLive = MutableLiveData(0)
    private var stateListeners = NodeList<AttachResolver>()
    private var state: Int = -1

    init {
        // Wait for the repository to finish loading before copying its selection.
        if (repository.isLoading()) {
            repository.addProcessListener(object : LifecycleListener {
                override fun onStart() {
                    setState(1)
                }

                override fun onEnd() {
                    // The listener removes itself first, so it runs once and the selection is
                    // rebuilt only a single time.
                    repository.removeProcessListener(this)
                    rebuildSelection()
                    setState(0)
                }
            })
        } else {
            rebuildSelection()
            setState(0)
        }
    }

    val messagesController: MessagesController
        get() = repository.getMessagesController()

    private fun rebuildSelection() {
        val list = arrayListOf<ChatSelect>()
        val select = LinkedList<Boolean>()
        val initialSelectState: HashMap<ChatSelect, Boolean> = hashMapOf()
        val sourceList = repository.getAdapter()
        var count = 0
        sourceList.forEach {
            val item = it as ChatSelect
            if (item.select) {
                count++
            }
            // Each item is copied so that selection edits made here do not change the repository's
            // objects before saveSelection.
            val another = ChatSelect(
                it.id,
                it.tlObject,
                it.image,
                it.time,
                it.select,
                it.userSelectTime
            )
            list.add(another)
            initialSelectState[another] = another.select
            select.add(another.select)
        }
        // The count comes from the source flags. For example, three items with two selected give a
        // count of 2 and a history of true, true, false in source order.
        this.selectedCountLive.value = count

        selectionHistory.clear()
        selectionHistory.addAll(select)

        selectList.setData(list)
        this.initialSelectState = initialSelectState
    }

    fun isListEmpty(): Boolean {
        return selectList.isEmpty()
    }

    fun toggleSelect(item: ChatSelect) {
        item.select = !item.select
        if (item.select) {
            // The !! is safe because the LiveData starts at 0 and is only ever assigned non-null
            // values.
            selectedCountLive.value = selectedCountLive.value!! + 1
            // Only selecting stamps userSelectTime; deselecting keeps the previous time.
            item.userSelectTime = System.currentTimeMillis()
        } else {
            selectedCountLive.value = selectedCountLive.value!! - 1
        }
        val pos = selectList.indexOf(item)
        // indexOf returns -1 for an item not in this list, and such items skip the notification
        // while still changing the count.
        if (pos in 0 until selectList.size) {
            // Payload 0 lets ChannelSelectHolder.update refresh only the checkbox.
            selectList.notifyRangeChangedWithPayload(pos, pos, 0)
        }
    }

    fun getSelectedCount(): Int {
        return selectedCountLive.value!!
    }

    fun getState(): Int {
        return state
    }

    fun getSelectList(): List<ChatSelect> {
        return selectList
    }

    fun getSelectionHistory(): List<Boolean> {
        // Read-only view of the live list, so it reflects later rebuilds and sorts but not
        // individual toggles.
        return Collections.unmodifiableList(selectionHistory)
    }

    fun isAllSelected(): Boolean {
        // An empty list returns false even though a count of 0 equals a size of 0.
        return selectList.isNotEmpty() && selectedCountLive.value!! == selectList.size
    }

    fun hasChangedSelection(): Boolean {
        selectList.forEach {
            val oldSelected = initialSelectState[it]
            // A missing initial entry gives null, which never equals a Boolean, so it counts as
            // changed.
            if (it.select != oldSelected) {
                return true
            }
        }
        return false
    }

    fun observeSelectedCount(observer: Observer<Int>) {
        // observeForever ignores lifecycles, so every observer must be removed with
        // removeSelectedCountObserver.
        selectedCountLive.observeForever(observer)
    }

    fun removeSelectedCountObserver(observer: Observer<Int>) {
        selectedCountLive.removeObserver(observer)
    }

    fun saveSelection() {
        val map = HashMap<Long, ChatSelect>()
        for (item in selectList) {
            // Items without an id are left out of the saved map.
            val id = item.id ?: continue
            map.put(id.toLong(), item)
        }
        repository.applyChangedMap(map)
    }

    fun addStateListener(listener: AttachResolver) {
        stateListeners.add(listener)
        // A new listener is called at once with the current state, including -1 if initialization
        // has not finished.
        listener(state)
    }

    fun setState(v: Int) {
        // Setting the same state again notifies no one.
        if (state == v) {
            return
        }
        state = v
        for (listener in stateListeners) {
            listener(v)
        }
    }

    fun setSelected(chatSelect: ChatSelect, selected: Boolean) {
        // Setting an item to the state it already has returns early, so the count is changed only
        // on a real transition.
        if (chatSelect.select == selected) {
            return
        }

        chatSelect.select = selected
        if (chatSelect.select) {
            selectedCountLive.value = selectedCountLive.value!! + 1
            chatSelect.userSelectTime = System.currentTimeMillis()
        } else {
            selectedCountLive.value = selectedCountLive.value!! - 1
        }
        val pos = selectList.indexOf(chatSelect)
        if (pos in 0 until selectList.size) {
            selectList.notifyRangeChangedWithPayload(pos, pos, 0)
        }
    }

    fun removeStateListener(listener: AttachResolver) {
        stateListeners.remove(listener)
    }

    fun selectAll(selected: Boolean) {
        selectList.forEach {
            it.select = selected
        }
        // The count is assigned directly instead of adjusted per item, and no userSelectTime is
        // stamped here.
        selectedCountLive.value = if (selected) selectList.size else 0
        selectList.notifyChanged()
    }

    fun addAdapterListener(value: MultiTypeAdapter) {
        selectList.setAdapter(value)
    }

    fun sortList() {
        // sortedWith returns a new list. The history is rebuilt in sorted order before the data is
        // replaced, so its positions match the new order.
        val newList = selectList.sortedWith(ChatSelectManager.createComparator())
        selectionHistory.clear()
        newList.forEach {
            selectionHistory.add(it.select)
        }
        selectList.setData(newList)
    }

    companion object {
    }
}
