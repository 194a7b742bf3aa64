/*
 * Handles masking rules by sending requests to the server through a Retrofit interface and by
 * keeping a local copy of the rule list as one JSON file in the account's cache directory. Each
 * public method runs its work inside launch with optional progress and error listeners. The server
 * calls go through the ShieldApi from getCachedValue, and a null response becomes
 * NoResultCallbackException. Results reach the caller on the callback dispatcher from IssueManager
 * options. fetchRules and loadRules both pass their result through pruneLocalRules and flag it
 * false for server data or true for the cached copy; saveRules is the only writer of the file and
 * loadRules its only reader.
 */
package app.shield

import adapter.concat.ScopedRequestHost
import com.lanmerex.config.UserConfig
import com.lanmerex.json.JsonListUtils
import com.lanmerex.mydisk.bean.SuccessResult
import com.lanmerex.shield.bean.EntitySt
import com.lanmerex.shield.bean.PlanResult
import com.lanmerex.shield.bean.RemoveRuleResult
import com.lanmerex.shield.bean.RulesResult
import com.lanmerex.shield.bean.ShieldPlan
import com.lanmerex.shield.bean.UpdateChangeRequest
import com.lanmerex.shield.bean.UpdateConfigRequest
import com.lanmerex.shield.bean.UpdateDialogsRequest
import com.lanmerex.shield.bean.UpdateWordRequest
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.NoResultCallbackException
import app.dialog.sync.IssueManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST
import org.json.JSONObject
import java.io.File

class ShieldRulesManager(private val userConfig: UserConfig): ScopedRequestHost() {

    /**
     * Builds the ShieldApi instance from getService for this host.
     */
    override fun createValue(): ShieldRulesManager.ShieldApi {
        return getService(ShieldApi::class.java)
    }

    // Drops rules without a local id and orders the rest by it.
    private fun pruneLocalRules(result: RulesResult) {
        // A null list is left null, so handlers must still cope with it. Example: local ids 3,
        // null, 1 become 1, 3. The result object is changed in place rather than copied.
        val list = result.list ?: return
        result.list = list
            .toMutableList()
            .apply {
                // Removing nulls first means compareValues never has to order a null id.
                removeAll {
                    it.localId == null
                }
            }
            .asSequence()
            .sortedWith { first, second ->
                compareValues(first.localId, second.localId)
            }.toMutableList()
    }

    /**
     * Most endpoints take a raw JSONObject or a request bean as the POST body, but createRule
     * sends no body at all.
     */
    interface ShieldApi {
        @POST("/maskword/merge_rule")
        suspend fun mergeRule(@Body body: JSONObject): PlanResult?


        @POST("/maskword/get_rules")
        suspend fun getRules(@Body body: JSONObject): RulesResult?

        @POST("/user/update_config")
        suspend fun updateConfig(@Body value: UpdateConfigRequest): SuccessResult?

        @POST("/maskword/update_words")
        suspend fun updateWords(@Body updateWordRequest: UpdateWordRequest): PlanResult?

        @POST("/maskword/update_rule")
        suspend fun updateRule(@Body updateChangeRequest: UpdateChangeRequest): PlanResult?

        @POST("/maskword/remove_rules")
        suspend fun removeRules(@Body body: JSONObject): RemoveRuleResult?

        @POST("/maskword/create_rule")
        suspend fun createRule(): PlanResult?

        @POST("/maskword/update_entities")
        suspend fun updateEntities(@Body updateDialogsRequest: UpdateDialogsRequest): PlanResult?

    }

    /**
     * Sends the words and the entity info as maskwords and entityInfo in one JSON body.
     */
    fun mergeWords(words: List<String>, entitySt: EntitySt, handler: ((shieldPlan: ShieldPlan) -> Unit)?, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val json = JSONObject().apply {
                put("maskwords", words)
                put("entityInfo", entitySt)
            }
            // A null service, a null response or, on the next line, a missing shieldPlan all
            // throw, so the handler runs only with a real plan.
            val result = getCachedValue<ShieldApi>()?.mergeRule(json) ?: throw NoResultCallbackException()
            val shieldPlan = result.shieldPlan
                ?: throw NoResultCallbackException()
            // withContext suspends the launched block until the handler returns on the callback
            // dispatcher.
            withContext(IssueManager.getOptions().callbackDispatcher()) {
                handler?.invoke(shieldPlan)
            }
        }
    }

    /**
     * Same flow as mergeWords, but the handler is not nullable and the request carries no body.
     */
    @Suppress("UNUSED")
    fun createRule(handler: (shieldPlan: ShieldPlan) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val result = getCachedValue<ShieldApi>()?.createRule() ?: throw NoResultCallbackException()
            val shieldPlan = result.shieldPlan
                ?: throw NoResultCallbackException()
            withContext(IssueManager.getOptions().callbackDispatcher()) {
                handler(shieldPlan)
            }
        }
    }

    /**
     * Unlike the others, this hands back a list of plans from shieldPlanList; a missing list
     * throws instead of reaching the handler.
     */
    @Suppress("UNUSED")
    fun removeRules(idxList: List<*>, handler: ((shieldPlanList: List<ShieldPlan>) -> Unit)?, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val json = JSONObject().apply {
                put("idxList", idxList)
            }
            val result = getCachedValue<ShieldApi>()?.removeRules(json) ?: throw NoResultCallbackException()
            val shieldPlanList = result.shieldPlanList
                ?: throw NoResultCallbackException()
            withContext(IssueManager.getOptions().callbackDispatcher()) {
                handler?.invoke(shieldPlanList)
            }
        }
    }

    /**
     * The returned Job lets the caller cancel the request. fromId and limit are sent as given,
     * with limit defaulting to 100.
     */
    fun fetchRules(fromId: Long, limit: Int = 100, handler: (rules: RulesResult, isCache: Boolean) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null): Job {
        return launch(progress, error) {
            val json = JSONObject().apply {
                put("fromId", fromId)
                put("limit", limit)
            }
            val result = getCachedValue<ShieldApi>()?.getRules(json) ?: throw NoResultCallbackException()
            // Pruning happens before the handler, so the handler never sees rules without a local
            // id.
            pruneLocalRules(result)
            // isCache is false here to tell server data apart from the loadRules result.
            withContext(IssueManager.getOptions().callbackDispatcher()){
                handler.invoke(result, false)
            }
        }
    }

    /**
     * Returns null when the account has no cache directory; the returned path is used as a single
     * file named shield, not as a folder.
     */
    private fun getShieldDir(): File? {
        val base = org.telegram.messenger.UserConfig.getInstance(userConfig.accountId).fileCacheDir ?: return null
        return File(base, "shield")
    }

    // The handler always gets the cached rules, an empty result when reading or parsing fails.
    fun loadRules(handler: (RulesResult, Boolean) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null) = launch(progress, error) {
        // Starts empty so the finally block always has something to hand over.
        var result = RulesResult()
        try {
            val file = getShieldDir()
            // A null path throws here, and a missing file throws from useLines. In both cases
            // finally still delivers the empty result, and the exception then leaves the
            // coroutine.
            val text = file!!.useLines {
                it.joinToString("")
            }
            // If parsing yields null, return@launch still runs finally, so the handler gets the
            // empty result.
            result = JsonListUtils.fromJson(text, RulesResult::class.java) ?: return@launch
        } finally {
            pruneLocalRules(result)
            withContext(IssueManager.getOptions().callbackDispatcher()) {
                handler(result, true)
            }
        }
    }

    /**
     * Nothing is sent back to the caller; success is only seen through the optional listeners.
     */
    fun saveRules(rulesResult: RulesResult, progress: LifecycleListener? = null, error: ErrorListener? = null) = launch(progress, error) {
        val shield = getShieldDir() ?: return@launch
        // Creates the file on first save; if it cannot be created, nothing is written and no error
        // is raised here.
        if (!shield.exists() && !shield.createNewFile()) {
            return@launch
        }
        // Overwrites the whole file with the serialized result, so the last save wins.
        shield.writeText(JsonListUtils.toJSONString(rulesResult))
    }

    /**
     * Unlike mergeWords, the whole PlanResult is handed over without checking its shieldPlan.
     */
    @Suppress("UNUSED")
    fun updateEntities(param: UpdateDialogsRequest, callback: (PlanResult) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val result = getCachedValue<ShieldApi>()?.updateEntities(param) ?: throw NoResultCallbackException()
            // A child launch is used instead of withContext, so the outer block does not wait for
            // the callback to finish, though the callback still belongs to the outer job.
            launch(IssueManager.getOptions().callbackDispatcher()) {
                callback.invoke(result)
            }
        }
    }

    @Suppress("UNUSED")
    fun updateRule(param: UpdateChangeRequest, callback: (PlanResult) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val result = getCachedValue<ShieldApi>()?.updateRule(param) ?: throw NoResultCallbackException()
            launch(IssueManager.getOptions().callbackDispatcher()) {
                callback.invoke(result)
            }
        }
    }

    @Suppress("UNUSED")
    fun updateWords(param: UpdateWordRequest, callback: (PlanResult) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val result = getCachedValue<ShieldApi>()?.updateWords(param) ?: throw NoResultCallbackException()
            launch(IssueManager.getOptions().callbackDispatcher()) {
                callback.invoke(result)
            }
        }
    }

    @Suppress("UNUSED")
    fun updateConfig(param: UpdateConfigRequest, callback: (SuccessResult) -> Unit, progress: LifecycleListener? = null, error: ErrorListener? = null) {
        launch(progress, error) {
            val result = getCachedValue<ShieldApi>()?.updateConfig(param) ?: throw NoResultCallbackException()
            launch(IssueManager.getOptions().callbackDispatcher()) {
                callback.invoke(result)
            }
        }
    }
}
