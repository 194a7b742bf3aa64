/*
 * Holds an editable copy of the remote ChannelSelector's section tree and feeds it to a
 * SectionAdapter. The copy and a record of each item's initial selection are built when the
 * selector's process ends, or at once if it is not running. State is -1 before that, 1 while the
 * process runs and 0 once the copy is ready, and listeners hear each change. Toggles and
 * select-all change only the copied items and keep a LiveData count in step. Nothing reaches the
 * selector until saveSelection.
 */
package app.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chat.session.ChannelSelector
import app.chat.session.ChannelSessionRegistry
import app.sections.SectionAdapter
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.NodeList
import com.lanmerex.explore.bean.SelectSessionSt
import com.lanmerex.widget.LifecycleListener
import java.util.LinkedList

class SelectionManager {
    private val sessionStore: ChannelSelector = ChannelSessionRegistry.getRemoteSession()
    
    /**
     * Maps each copied item to its select value at snapshot time; its size also serves as the
     * total item count in selectAll and isAllSelected.
     */
    private var selectedItems = HashMap<SelectSessionSt, Boolean>()
    
    private val selectedCount = MutableLiveData(0)
    
    private val groupList: SectionAdapter = SectionAdapter()
    
    private var state = -1
    
    private val listeners = NodeList<(Int) -> Unit>()
    
    init {
        if (sessionStore.isStarted) {
            sessionStore.addProcessListener(object : LifecycleListener {
                override fun onEnd() {
                    // The listener removes itself, so the snapshot is built only once, at the
                    // first end of the process.
                    sessionStore.removeProcessListener(this)
                    buildSnapshot()
                    dispatchState(0)
                }

                override fun onStart() {
                    dispatchState(1)
                }
            })
        } else {
            buildSnapshot()
            dispatchState(0)
        }
    }
    
    // 复制当前的会话分组，并记录每个会话的初始选中状态
    private fun buildSnapshot() {
        val selected = HashMap<SelectSessionSt, Boolean>()
        
        val groups = sessionStore.getTreeModel().sectionIterator()
        
        var count = 0
        
        val list = LinkedList<ChannelSelector.TagSection>()
        
        while (groups.hasNext()) {
            val group = groups.next() as ChannelSelector.TagSection
            
            val nodes = group.datas.filterIsInstance<SelectSessionSt>()
            
            val newThis = LinkedList<SelectSessionSt>()
            
            for (node in nodes) {
                // New objects are built so later select changes stay off the selector's own items
                // until they are saved.
                val newNode = SelectSessionSt(
                    node.select, node.localId, node.name, node.nameTrans, node.imageAvatar,
                    node.memberCnt, node.desc, node.descTrans, node.tags, node.tagsTrans,
                    node.linkName, node.verified, node.category
                )
                newThis.add(newNode)
                selected.put(newNode, newNode.select)
                
                if (newNode.select) {
                    count += 1
                }
            }
            
            // A null tag becomes an empty section name.
            val streamName = group.tag ?: ""
            
            list.add(ChannelSelector.TagSection(group.id, streamName, newThis))
        }
        
        groupList.setSections(list)
        
        selectedCount.value = count
        selectedItems = selected
    }
    
    private fun dispatchState(newState: Int) {
        // Only real changes are sent; because state starts at -1, the first 0 or 1 always goes
        // out.
        if (state != newState) {
            state = newState
            
            for (listener in listeners) {
                listener.invoke(newState)
            }
        }
    }
    
    fun toggleSelect(value: SelectSessionSt) {
        val select = !value.select
        
        var count = 0
        
        // Every item whose localId matches gets the new value, and the count is rebuilt over the
        // whole tree, so an id that appears in two sections counts twice.
        groupList.advanceWhileMatching { item ->
            if (item is SelectSessionSt) {
                if (item.localId == value.localId) {
                    item.select = select
                }
                
                if (item.select) {
                    count++
                }
            }
            true
        }
        
        selectedCount.value = count
        groupList.notifyDataChanged()
    }
    
    fun getSelectedCount(): Int {
        return selectedCount.value ?: 0
    }
    
    fun getState(): Int {
        return state
    }
    
    fun isAllSelected(): Boolean {
        val count = selectedCount.value
        val items = selectedItems
        // With 3 copied items and a count of 3 this is true; an empty list gives false even though
        // both numbers are 0.
        return count != null && count == items.size && selectedItems.size != 0
    }
    
    fun isListEmpty(): Boolean {
        return groupList.isEmpty()
    }
    
    fun isSelectionChanged(): Boolean {
        var changed = false
        
        groupList.advanceWhileMatching { item ->
            if (item is SelectSessionSt && item.select != selectedItems[item]) {
                changed = true
                // Returning false ends the walk at the first difference from the recorded value.
                false
            } else {
                true
            }
        }
        
        return changed
    }
    
    fun isHeaderPosition(position: Int): Boolean {
        val iterator = groupList.sectionIterator()
        
        var index = 0
        
        while (iterator.hasNext()) {
            val group = iterator.next() as ChannelSelector.TagSection
            
            if (position == index) {
                return true
            }
            
            if (position < index) {
                break
            }
            
            // Headers sit at running sums of leaf counts: with sections of 3 and 4 leaves,
            // positions 0 and 3 return true and position 2 does not.
            index += group.getLeafCount()
        }
        return false
    }
    
    fun observeCount(observer: Observer<Int>) {
        // observeForever keeps the observer until unobserveCount is called with the same instance.
        selectedCount.observeForever(observer)
    }
    
    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
        
        // A new listener gets the current state at once, which is -1 if no snapshot exists yet.
        listener.invoke(getState())
    }
    
    fun unobserveCount(observer: Observer<Int>) {
        selectedCount.removeObserver(observer)
    }
    
    fun saveSelection() {
        val map = HashMap<Any, Any>()
        
        groupList.advanceWhileMatching { item ->
            if (item is SelectSessionSt) {
                // Items are keyed by localId, so for a repeated id the last one walked wins.
                map[item.localId] = item
            }
            true
        }
        
        sessionStore.applyChangedMap(map)
    }
    
    fun selectAll(select: Boolean) {
        groupList.advanceWhileMatching { item ->
            if (item is SelectSessionSt) {
                item.select = select
            }
            true
        }
        
        // The count is set from the snapshot size instead of being counted, since every item now
        // holds the same value.
        val value = if (select) selectedItems.size else 0
        selectedCount.value = value
        
        groupList.notifyDataChanged()
    }
    
    fun attachAdapter(adapter: MultiTypeAdapter) {
        groupList.setAdapter(adapter)
    }
    
    fun removeListener(listener: (Int) -> Unit) {
        listeners.remove(listener)
    }
}
