/*
 * Keeps a tree of tag sections whose leaves are selectable sessions, and records which of them are
 * selected. The SectionAdapter treeModel is fed by the ConcatAdapter sessionLoader, which callers
 * reach through getSubAdapter. The task launched at construction forwards its start and end events
 * to the registered process listeners, and isStarted stays true until that task ends. When
 * applyChangedMap copies selection flags into the tree, it rebuilds the count, redraws the tree,
 * then serializes the tag grouping to JSON and stores it as a user setting.
 */
package app.chat.session

import app.channel.room.TimelineDatabaseHolder
import app.sections.Section
import app.sections.SectionAdapter
import adapter.concat.ConcatAdapter
import adapter.concat.ScopedRequestHost
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.NodeList
import com.lanmerex.config.data.UserDataSetting
import com.lanmerex.explore.bean.SelectSessionSt
import com.lanmerex.explore.bean.TagGroupSt
import com.lanmerex.explore.bean.VideoRecommendRequestResult
import com.lanmerex.json.JsonListUtils
import com.lanmerex.widget.LifecycleListener
import kotlinx.coroutines.Job
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import java.util.LinkedList

class ChannelSelector(
    private val messagesStorage: MessagesStorage,
    private val messagesController: MessagesController
) : ScopedRequestHost() {

    interface ChannelSelectMarker

    companion object

    private var job: Job? = null
    private val sessionLoader = ConcatAdapter()
    private var selectedCount = 0
    private val userDataDao = TimelineDatabaseHolder.getCurrentDatabase().userLocalConfigDao()
    private val processListeners = NodeList<LifecycleListener>()
    private val treeModel = SectionAdapter()
    /**
     * Selected sessions keyed by localId; each applyChangedMap call rebuilds this map from
     * scratch.
     */
    private val selectedSessions = HashMap<Any, Any>()

    private var ended = false

    init {
        treeModel.adapter = sessionLoader
        job = launch(object : LifecycleListener {
            // Clearing job here is what turns isStarted false once the task ends.
            override fun onEnd() {
                ended = true
                job = null
                for (listener in processListeners) {
                    listener.onEnd()
                }
            }

            override fun onStart() {
                for (listener in processListeners) {
                    listener.onStart()
                }
            }
        }, null) {
            // Remote loading is not available; the task fails right away.
            throw UnsupportedOperationException("offline")
        }
    }

    /**
     * The result of getApi is dropped, so this always yields null.
     */
    override fun createValue(): Any? {
        getApi()
        return null
    }

    /**
     * getService is called only for its effect, and the method always returns null.
     */
    fun getApi(): ChannelSelectMarker? {
        getService(ChannelSelectMarker::class.java)
        return null
    }

    fun getSubAdapter(context: DomainContext): ConcatAdapter.ChildAdapter {
        return sessionLoader.createSubAdapter(context)
    }

    fun getTreeModel(): SectionAdapter {
        return treeModel
    }

    val isStarted: Boolean
        get() = job != null

    fun start() {
        if (isStarted) {
            return
        }
        launchOfflineTask()
    }

    /**
     * Duplicates are ignored, and a listener is stored only while started; it gets onStart at
     * once, so it does not miss a start event that has already fired.
     */
    fun addProcessListener(listener: LifecycleListener) {
        if (processListeners.contains(listener)) {
            return
        }
        if (isStarted) {
            listener.onStart()
            processListeners.add(listener)
        }
    }

    private fun launchOfflineTask() {
        launch(null, null) {
            throw UnsupportedOperationException("offline")
        }
    }

    private fun insertRemoteSelectGroup(resultContent: String) {
        userDataDao.insertUserSetting(
            UserDataSetting(
                "remote_select_group", resultContent
            )
        )
    }

    private fun uploadSelectedTags() {
        val result = LinkedList<TagGroupSt>()

        // Every section is cast to TagSection, so any other Section type in the tree throws
        // ClassCastException here, as does a leaf in datas that is not a SelectSessionSt.
        val iterator = treeModel.sectionIterator()
        for (dataSection in iterator) {
            val section = dataSection as TagSection
            val tag = TagGroupSt()
            tag.tag = section.tag
            tag.sessionList = section.datas.map { it as SelectSessionSt }
            result.add(tag)
        }

        // The list is built on the caller's thread, and only the serialization and the database
        // write run inside the launched task.
        launch(null, null) {
            val content = VideoRecommendRequestResult(result)
            val resultContent = JsonListUtils.toJSONString(content)
            insertRemoteSelectGroup(resultContent)
        }
    }

    fun getSelectedCount(): Int {
        return selectedCount
    }

    fun removeProcessListener(listener: LifecycleListener) {
        processListeners.remove(listener)
    }

    fun applyChangedMap(changedMap: HashMap<Any, Any>) {
        selectedSessions.clear()
        selectedCount = 0
        // The predicate returns true for every item, so the whole tree is visited. A session whose
        // localId is missing from changedMap keeps its current select flag but is not counted,
        // because counting starts again from zero.
        treeModel.advanceWhileMatching { data: Any? ->
            if (data is SelectSessionSt) {
                val oldSession = changedMap[data.localId] as SelectSessionSt?
                if (oldSession != null) {
                    data.select = oldSession.select
                    if (data.select) {
                        selectedSessions[data.localId] = data
                        selectedCount++
                    }
                }
            }
            true
        }
        // This notification comes before uploadSelectedTags, which reads the same tree.
        treeModel.notifyDataChanged()
        uploadSelectedTags()
    }

    class TagSection(
        domain: Int,
        val tag: String,
        val datas: List<Any>
    ) : Section(domain) {
        /**
         * One extra leaf holds the tag header: three sessions give four leaves, and position 2
         * maps to datas[1].
         */
        override fun getLeafCount(): Int = datas.size + 1

        override fun getLeafItem(relativePosition: Int): Any {
            if (relativePosition == 0) {
                return tag
            }
            return datas[relativePosition - 1]
        }
    }
}
