/*
 * Keeps one account's shield plans (keyword rules) in an observable list bound to a concat
 * adapter, sorted by localId. Plans load page by page through ShieldRulesManager, and each result
 * comes back through invoke. invoke merges added and removed rules, updates the paging cursor and
 * the cached toggle and mask type, then chains the next load. Every change to the list ends in
 * rebuildState, which flattens the enabled, launched plans into a KeywordFilterConfig snapshot and
 * pushes it to the observers. Changes made locally are written back through pushRules, and the
 * global toggle and mask type are mirrored in per-user preferences.
 */
package app.shield

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.config.UserConfig
import com.lanmerex.shield.bean.EntitySt
import com.lanmerex.shield.bean.MaskWorkConfSt
import com.lanmerex.shield.bean.RulesResult
import com.lanmerex.shield.bean.ShieldPlan
import com.lanmerex.shield.bean.UpdateChangeRequest
import com.lanmerex.shield.bean.UpdateConfigRequest
import com.lanmerex.shield.bean.UpdateDialogsRequest
import com.lanmerex.shield.bean.UpdateWordRequest
import com.lanmerex.widget.ErrorDispatcher
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.MultiProcessListener
import app.content.KeywordFilterConfig
import kotlinx.coroutines.Job
import org.telegram.messenger.MessagesController
import adapter.concat.ConcatAdapter
import prefs.PreferenceStore
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference

/**
 * @Description ：关键词加载/修改插入/修改更新 管理
 */
class ShieldPlanManager(private val userConfig: UserConfig) : (RulesResult, Boolean) -> Unit {
    // 列表维护
    private val adapter = ConcatAdapter()
    /**
     * Repository callbacks are the only path by which server results reach this list, through
     * upsertPlan, removeLocalPlans or invoke.
     */
    private val repository = ShieldRulesManager(userConfig)
    /**
     * Ordered by ascending localId through invoke and upsertPlan; when plans are compared, a null
     * localId counts as 0.
     */
    private val plans = ObservableList<ShieldPlan>()
    private var hasMore = true
    /**
     * Paging cursor passed to fetchRules; a missing nextId in a result resets it to 0.
     */
    private var nextId: Long = 0
    private var maskType = 0
    private var enable = 0
    /**
     * Raised on each rebuildState, so every published KeywordFilterConfig carries a larger version
     * than the one before it.
     */
    private var version: Long = 0
    /**
     * The whole snapshot is replaced in one step, so readers on other threads see either the old
     * config or the new one, never a mix of both.
     */
    private val state = AtomicReference(KeywordFilterConfig.getDefault())
    /**
     * A copy-on-write set lets observers be added or removed while a notification is running;
     * adding the same lambda twice keeps one entry.
     */
    private val stateObservers = CopyOnWriteArraySet<(KeywordFilterConfig) -> Unit>()
    private val enableLiveData = MutableLiveData<Boolean>(false)

    // 当前加载任务 仍在执行时不重复发起
    private var job: Job? = null

    // 尚未结束的分页加载次数 归零后才清空监听
    private var retryCount = 0
    /**
     * Each time invoke chains another page after a non-refresh result, it raises retryCount. Each
     * onEnd either uses up one of those counts or, at zero, drops every progress and error
     * listener. Caller listeners therefore stay attached until an end arrives with no chained page
     * left.
     */
    private val retryListener = object : MultiProcessListener() {
        override fun onEnd() {
            super.onEnd()
            if (retryCount > 0) {
                retryCount--
            } else {
                clearListeners()
                loadingTracker.clearListeners()
            }
        }
    }

    /**
     * Collects the callers' error listeners and is passed to fetchRules as its error target; it is
     * cleared together with retryListener.
     */
    private val loadingTracker = ErrorDispatcher()

    /**
     * The adapter is attached first so that later list changes can reach it. The saved toggle goes
     * through updateEnable, which posts to enableLiveData only when the value differs from the
     * initial 0. The state is rebuilt from the cached values before the first network load starts.
     */
    init {
        plans.setAdapter(adapter)
        val prefs = PreferenceStore.getPreferences(org.telegram.messenger.UserConfig.getInstance(userConfig.accountId).clientUserId)
        maskType = prefs.getInt(SHIELD_ALL_MASK_TYPE, 0)
        updateEnable(prefs.getInt(SHIELD_ALL_TOGGLE, 0))
        rebuildState()
        refresh()
    }

    // ----- 对外公开方法
    fun createViewHolder(context: DomainContext): ConcatAdapter.ChildAdapter = adapter.createSubAdapter(context)

    /**
     * An IllegalStateException thrown by a repeated registration is ignored, so the call can be
     * made more than once.
     */
    fun registerAdapterObserver(observer: RecyclerView.AdapterDataObserver) {
        try {
            adapter.registerAdapterDataObserver(observer)
        } catch (_: IllegalStateException) {
        }
    }

    fun unregisterAdapterObserver(observer: RecyclerView.AdapterDataObserver) {
        try {
            adapter.unregisterAdapterDataObserver(observer)
        } catch (_: IllegalStateException) {
        }
    }

    fun getPlanCount(): Int = plans.size

    /**
     * An out-of-range position gives null instead of an exception.
     */
    fun getPlanAt(position: Int): ShieldPlan? {
        if (position < 0 || position >= plans.size) return null
        return plans[position]
    }

    /**
     * Returns the first matching position, or -1. Because equality is used, a null argument
     * matches a plan whose localId is null.
     */
    fun indexOfLocalId(localId: Int?): Int {
        plans.forEachIndexed { index, plan ->
            if (plan.localId == localId) return index
        }
        return -1
    }

    fun getState(): KeywordFilterConfig = state.get()

    fun getEnableLiveData(): MutableLiveData<Boolean> = enableLiveData

    /**
     * Reads the last published snapshot, not the raw enable field, so the value can lag until
     * rebuildState runs.
     */
    fun isEnabled(): Boolean = state.get().enabled

    /**
     * The new observer is called at once with the current snapshot, so it needs no separate
     * initial read.
     */
    fun addStateObserver(observer: (KeywordFilterConfig) -> Unit) {
        stateObservers.add(observer)
        observer(state.get())
    }

    fun removeStateObserver(observer: (KeywordFilterConfig) -> Unit) {
        stateObservers.remove(observer)
    }

    /**
     * The merged plan is upserted before the caller's callback runs, so the caller already sees it
     * in the list.
     */
    fun addPlan(words: List<String>, entitySt: EntitySt, onResult: ((ShieldPlan) -> Unit)?, onStart: LifecycleListener?, onError: ErrorListener?) {
        repository.mergeWords(words, entitySt, { result ->
            upsertPlan(result)
            onResult?.invoke(result)
        }, onStart, onError)
    }

    fun createPlan(onResult: ((ShieldPlan) -> Unit)?, onStart: LifecycleListener?, onError: ErrorListener?) {
        repository.createRule({ result ->
            upsertPlan(result)
            onResult?.invoke(result)
        }, onStart, onError)
    }

    /**
     * No request is sent when the plan has no localId, is not in the list, or already has the
     * requested launch state. The request carries the id from the argument, not the one from the
     * stored entry.
     */
    fun updateLaunchState(shieldPlan: ShieldPlan, newState: Int, onStart: LifecycleListener?, onError: ErrorListener?) {
        val localId = shieldPlan.localId ?: return
        val target = findPlanByLocalId(localId) ?: return
        if (target.isLaunchIntValue() == newState) return
        repository.updateRule(UpdateChangeRequest(localId, shieldPlan.id, newState), { result ->
            result.shieldPlan?.let { upsertPlan(it) }
        }, onStart, onError)
    }

    /**
     * Compares against the stored entry and sends that entry's id; no progress or error listeners
     * are attached.
     */
    fun updateMaskWords(shieldPlan: ShieldPlan) {
        val localId = shieldPlan.localId ?: return
        val current = findPlanByLocalId(localId) ?: return
        if (current.maskWords == shieldPlan.maskWords) return
        repository.updateWords(UpdateWordRequest(localId, current.id, maskWords = shieldPlan.maskWords), { result ->
            result.shieldPlan?.let { upsertPlan(it) }
        })
    }

    /**
     * Returns true only when a request was sent. If both dialogs and dialogFlag are null, the
     * entity is null, which sameEntitySt compares against the plan's current entitySt.
     */
    fun updateDialogs(localId: Int?, dialogs: List<Long>?, dialogFlag: Int?, onResult: ((ShieldPlan) -> Unit)? = null, onStart: LifecycleListener? = null, onError: ErrorListener? = null): Boolean {
        val plan = findPlanByLocalId(localId) ?: return false
        val localId = localId ?: return false
        val entity = if (dialogs != null || dialogFlag != null) EntitySt().also {
            it.dialogs = dialogs
            it.dialogFlag = dialogFlag
        } else null
        if (!ShieldPlan.sameEntitySt(plan.entitySt, entity)) {
            repository.updateEntities(UpdateDialogsRequest(localId, plan.id, entity), { result ->
                result.shieldPlan?.let { upsertPlan(it); onResult?.invoke(it) }
            }, onStart, onError)
            return true
        }
        return false
    }

    /**
     * The values are removed from the local list only after the repository reports success, and
     * removeLocalPlans matches them against localId.
     */
    fun deletePlans(idxList: List<Int>, onResult: ((List<ShieldPlan>) -> Unit)?, onStart: LifecycleListener?, onError: ErrorListener?) {
        repository.removeRules(idxList, { result ->
            removeLocalPlans(idxList)
            onResult?.invoke(result)
        }, onStart, onError)
    }

    /**
     * The new value is the inverse of the current snapshot, for example enabled gives 0. The
     * field, the preferences and the state change only when result.success is true.
     */
    fun toggleEnabled(onStart: LifecycleListener?, onError: ErrorListener?) {
        val newEnabled = if (!isEnabled()) 1 else 0
        repository.updateConfig(UpdateConfigRequest(MaskWorkConfSt(enable = newEnabled)), { result ->
            if (result.success) {
                updateEnable(newEnabled)
                PreferenceStore.getPreferences(org.telegram.messenger.UserConfig.getInstance(userConfig.accountId).clientUserId).edit().putInt(SHIELD_ALL_TOGGLE, newEnabled).apply()
                rebuildState()
            }
        }, onStart, onError)
    }

    /**
     * Listeners are attached before the active-job check, so a caller who joins a load already in
     * flight is still notified. A listener that addListener accepts gets onStart right away.
     */
    fun refresh(onStart: LifecycleListener? = null, onError: ErrorListener? = null) {
        val preJob = job
        onStart?.let {
            if (retryListener.addListener(it)) it.onStart()
        }
        onError?.let {
            loadingTracker.addListener(it)
        }
        if (preJob != null && preJob.isActive) {
            return
        }
        job = repository.loadRules(this, onStart, onError)
    }

    fun loadMore(onStart: LifecycleListener? = null, onError: ErrorListener? = null) {
        val preJob = job
        onStart?.let {
            if (retryListener.addListener(it)) it.onStart()
        }
        onError?.let {
            loadingTracker.addListener(it)
        }
        if (preJob != null && preJob.isActive) {
            return
        }
        // Progress and errors go through retryListener and loadingTracker, which fan them out to
        // every caller attached so far.
        job = repository.fetchRules(nextId, handler = this, progress = retryListener, error = loadingTracker)
    }

    // ----- 内置方法
    override fun invoke(rulesResult: RulesResult, isRefresh: Boolean) {
        // Changes are made on the raw items list, so one notifyChanged covers all adds and
        // replacements.
        val list = plans.items
        // Rules with removed == true are deleted and rules with removed == false are merged; rules
        // where removed is null are in neither group.
        val isModified = rulesResult.list?.filter { it.removed == true }?.toList()
        val isAdd = rulesResult.list?.filter { it.removed == false }?.toList()
        var hasNewPlan = false
        // 按 localId 升序合并到现有列表 查找起点在各条规则间顺延
        if (!isAdd.isNullOrEmpty()) {
            // The scan start carries over between rules, which assumes the incoming rules are in
            // ascending localId order. Example: the list holds 1,3,5 and the incoming rules are 3
            // and 4. Rule 3 replaces index 1. Rule 4 starts at index 1, moves past 3, stops at 5
            // and is inserted at 2, giving 1,3,4,5.
            var startIndex = 0
            isAdd.forEach { plan ->
                val localId = plan.localId ?: return@forEach
                var needInsert = true
                var insertIndex = startIndex
                for (index in startIndex until list.size) {
                    val shieldPlan = list[index]
                    if ((shieldPlan.localId ?: 0) > localId) {
                        break
                    }
                    if (shieldPlan.localId == localId) {
                        needInsert = false
                        list[index] = plan
                        hasNewPlan = true
                    } else {
                        insertIndex = index + 1
                    }
                }
                if (needInsert) {
                    list.add(insertIndex, plan)
                    hasNewPlan = true
                }
                startIndex = insertIndex
            }
        }
        // Removals run after the merge and notify each removed row themselves, then persist and
        // rebuild.
        if (!isModified.isNullOrEmpty()) {
            val localIdToRemove = isModified.mapNotNull { it.localId }
            removeLocalPlans(localIdToRemove)
        }
        if (hasNewPlan) {
            plans.notifyChanged()
        }
        // From here on, hasNewPlan also marks changes to the paging values, which decide whether
        // the rules are saved.
        if (hasMore != rulesResult.hasMore) {
            hasMore = rulesResult.hasMore
            hasNewPlan = true
        }
        // nextId 仅在变动时才同步更新
        val newNextId = (rulesResult.nextId ?: 0L)
        if (newNextId != nextId) {
            nextId = newNextId
            hasNewPlan = true
        }
        // Only non-refresh results may overwrite the toggle and mask type, and each one goes to
        // preferences only when it changes.
        if (!isRefresh) {
            val prefs = PreferenceStore.getPreferences(org.telegram.messenger.UserConfig.getInstance(userConfig.accountId).clientUserId)
            if (enable != rulesResult.enable) {
                updateEnable(rulesResult.enable)
                prefs.edit().putInt(SHIELD_ALL_TOGGLE, enable).apply()
            }
            if (maskType != rulesResult.maskType) {
                maskType = rulesResult.maskType
                prefs.edit().putInt(SHIELD_ALL_MASK_TYPE, maskType).apply()
            }
        }
        rebuildState()
        // job is cleared before loadMore so that the active-job check does not stop the chain. A
        // refresh always goes on to page loading, a page with more data loads the next one, and
        // the last page may commit a pending plan.
        if (isRefresh) {
            job = null
            loadMore()
        } else if (hasMore) {
            job = null
            retryCount++
            loadMore()
        } else {
            commitPendingPlan()
        }
        // Only non-refresh results that changed something are saved back.
        if (hasNewPlan && !isRefresh) {
            pushRules()
        }
    }

    // ----- 辅助方法
    private fun pushRules() {
        // Builds a full snapshot from the current fields, with a copy of the plan list.
        val newRules = RulesResult()
        newRules.hasMore = hasMore
        newRules.nextId = nextId
        newRules.maskType = maskType
        newRules.enable = enable
        newRules.list = ArrayList(plans)
        repository.saveRules(newRules)
    }

    /**
     * Posts only when the value changes; postValue also allows calls from background threads.
     */
    private fun updateEnable(value: Int) {
        if (enable != value) {
            enable = value
            enableLiveData.postValue(enable != 0)
        }
    }

    fun findPlanByLocalId(localId: Int?): ShieldPlan? {
        if (localId == null) return null
        return plans.firstOrNull { it.localId == localId }
    }

    /**
     * Replaces an entry with the same localId, otherwise inserts before the first larger localId,
     * otherwise appends. Example: inserting 3 into 2,5 steps back from 5 and adds at index 1.
     * Every call persists the list and rebuilds the state.
     */
    fun upsertPlan(shieldPlan: ShieldPlan) {
        val newLocalId = shieldPlan.localId ?: return
        var needInsert = true
        val list = plans.listIterator()
        while (list.hasNext()) {
            val index = list.nextIndex()
            val item = list.next()
            if (item.localId == shieldPlan.localId) {
                list.set(shieldPlan)
                plans.adapter?.notifyItemChanged(index)
                needInsert = false
                break
            }
            val curLocalId = item.localId ?: 0
            if (curLocalId > newLocalId) {
                // ListIterator.add inserts after the element just returned; stepping back first lands
                // the new plan ahead of the larger id at this index.
                list.previous()
                list.add(shieldPlan)
                plans.adapter?.notifyItemInserted(index)
                needInsert = false
                break
            }
        }
        if (needInsert) {
            plans.add(shieldPlan)
        }
        pushRules()
        rebuildState()
    }

    /**
     * Resets the memory and the state only; pushRules is not called, so stored rules are left
     * alone.
     */
    fun clear() {
        plans.clear()
        nextId = 0
        hasMore = false
        maskType = 0
        updateEnable(0)
        rebuildState()
    }

    /**
     * The index is read before next, so after earlier removals it is still the row's current
     * position. A failing removal is printed and the loop goes on.
     */
    private fun removeLocalPlans(localIdToRemove: List<Int>) {
        val iterator = plans.items.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val plan = iterator.next()
            if (plan.localId in localIdToRemove) {
                try {
                    iterator.remove()
                    plans.adapter?.notifyItemRemoved(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        pushRules()
        rebuildState()
    }

    // 加载完成后调用 所有规则都还没有远端 id 时提交第一条
    fun commitPendingPlan() {
        // Uses the first plan's localId, or 0 when it is null, and sends recommend = 1; the
        // returned plan is upserted.
        if (plans.isNotEmpty() && plans.all { it.id == null }) {
            repository.updateWords(UpdateWordRequest(plans[0].localId ?: 0, recommend = 1), { result ->
                result.shieldPlan?.let { upsertPlan(it) }
            })
        }
    }

    /**
     * Lists stay empty while the master toggle is off. Each launched plan gives at most 200
     * trimmed, non-blank, distinct words. These go to the channel list, the group list or both,
     * according to its type bits, and to every dialog it names. Duplicates across plans are
     * removed at the end.
     */
    private fun rebuildState() {
        version++
        val channelWords = mutableListOf<String>()
        val groupWords = mutableListOf<String>()
        val dialogWords = mutableMapOf<Long, MutableList<String>>()
        if (enable != 0) {
            for (plan in plans) {
                if (!plan.isLaunch()) {
                    continue
                }
                val words = plan.maskWords.orEmpty().asSequence()
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .distinct()
                    .take(200)
                    .toList()
                val dialogFlag = plan.types ?: 0
                if (dialogFlag and MessagesController.DIALOG_FILTER_FLAG_CHANNELS != 0) {
                    channelWords.addAll(words)
                }
                if (dialogFlag and MessagesController.DIALOG_FILTER_FLAG_GROUPS != 0) {
                    groupWords.addAll(words)
                }
                val dialogs = plan.dialogs.orEmpty()
                dialogs.forEach { dialogId ->
                    dialogWords.getOrPut(dialogId) { mutableListOf() }.addAll(words)
                }
            }
        }
        // Mirrors the master toggle even when no plan contributes words.
        val shouldFilterAll = enable != 0
        val newState = KeywordFilterConfig(shouldFilterAll, channelWords.distinct(), groupWords.distinct(), dialogWords.mapValues { it.value.distinct() }, version)
        state.set(newState)
        // Observers are called on a copy, and each one runs in runCatching, so a throwing observer
        // neither skips the others nor fails the caller.
        stateObservers.toList().forEach { callback ->
            runCatching { callback(newState) }
        }
    }

    /**
     * Keys for the per-user preferences that hold the master toggle and the mask type.
     */
    companion object {
        private const val SHIELD_ALL_TOGGLE = "shield_all_toggle"
        private const val SHIELD_ALL_MASK_TYPE = "shield_all_mask_type"
    }
}
