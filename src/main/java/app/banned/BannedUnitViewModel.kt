/*
 * Keeps the banned units of one account in an ObservableList that drives a MultiTypeAdapter. The
 * list is filled from UserConfig's banned info of type 1 at construction and again after every
 * successful unban. unbanUnit posts the unit id with the in-group ban type through UnbanApi,
 * stores the returned banned info and then reloads the list from it.
 */
package app.banned

import adapter.concat.AccountUserCache
import adapter.concat.ScopedRequestHost
import retrofit2.http.Body
import retrofit2.http.POST
import app.label.LabelScope
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.config.UserConfig
import com.lanmerex.label_manage.BannedUnitInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.NoResultCallbackException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BannedUnitViewModel(val accountId: Int): ScopedRequestHost() {

	/**
	 * getCachedValue in unbanUnit returns the service created here.
	 */
	override fun createValue(): UnbanApi {
		return getService(UnbanApi::class.java)
	}

	private val unitAdapter = ObservableList<BannedUnitInfo>()

	private val unitRepository = AccountUserCache.get(accountId)

	init {
		loadBannedUnits()
	}

	fun bindAdapter(adapter: MultiTypeAdapter) {
		unitAdapter.setAdapter(adapter)
	}


	fun loadBannedUnits() {
		val config = UserConfig.getInstance(accountId)
		val info = config.findBannedInfo(1)
		// Missing banned info gives an empty list, so the adapter is cleared rather than left
		// stale.
		val units = info?.bannedUnitList ?: emptyList()

		unitAdapter.setData(units)
		// Preloads users for the listed units so rows can show real avatars instead of text
		// badges.
		unitRepository.preloadUsers(unitAdapter)
	}

	fun unbanUnit(unitInfo: BannedUnitInfo, successCallback: LifecycleListener? = null, errorCallback: ErrorListener? = null) {
		launch(successCallback, errorCallback) {
			val request = JSONObject().also {
				it.put("unitId", unitInfo.id)
				it.put("banType", LabelScope.IN_GROUP.value)
			}
			// A null response becomes NoResultCallbackException, so the stored info and the list
			// stay unchanged.
			val result = getCachedValue<UnbanApi>()!!.unsetBanUnit(request) ?: throw NoResultCallbackException()

			// The store and the reload run together on the main dispatcher, so the adapter is only
			// updated from the main thread.
			withContext(Dispatchers.Main) {
				UserConfig.getInstance(accountId).setBannedInfo2(result)
				loadBannedUnits()
			}
		}
	}

	interface UnbanApi {

		@POST("/user/unset_ban_unit")
		suspend fun unsetBanUnit(
			@Body request: JSONObject
		): UserConfig.BannedInfoSt?

	}

}
