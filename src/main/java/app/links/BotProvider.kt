/*
 * Holds one account's provider configuration and the bot it names as bound. refreshBotInfo starts
 * a background job. On its first run, the job loads a cached JSON config from the account folder.
 * It then fetches fresh data from the server, builds parsed user names from availableBotList,
 * passes each result to refreshBot and writes the server copy back to the file. refreshBot stores
 * the data and resolves its bound bot name to a user id. The getters only read this shared state.
 */
package app.links

import app.api2.BotInfoApi
import app.coroutine.CoroutineHolder
import com.google.android.exoplayer2.util.Consumer
import com.lanmerex.json.JsonListUtils
import com.lanmerex.pp.MatchTextGroup
import com.lanmerex.pp.ProviderData
import com.lanmerex.server.GetBotInfoParams
import com.lanmerex.widget.NoResultCallbackException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import okio.buffer
import okio.sink
import okio.source
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import java.io.File

internal class BotProvider(val accountId: Int) : CoroutineHolder() {

	private var data: ProviderData? = null

	private var initialized = false

	private var loadJob: Job? = null

	private val service by lazy {
		createService()
	}

	private fun getConfigFile(accountId: Int): File? {
		val accountInstance = UserConfig.getInstance(accountId)
		val root = accountInstance.userFileRootDir ?: return null
		return File(root, "pp_config")
	}

	private var boundBotId: Long? = null

	private var boundBot: String? = null

	/**
	 * Clears the bound bot before resolving, so readers never pair the new data with a bot taken
	 * from older data while the lookup is pending.
	 */
	private suspend fun refreshBot(data: ProviderData?) {
		if (data == null) {
			withContext(Dispatchers.IO) {
				initialized = true
				this@BotProvider.data = null
				boundBot = null
				boundBotId = null
			}
			return
		}
		withContext(Dispatchers.IO) {
			initialized = true
			this@BotProvider.data = data
			boundBot = null
			boundBotId = null
		}
		val bot = data.boundBot
		val userId = resolveBotUserId(bot)
		withContext(Dispatchers.IO) {
			// Only apply the result if the data was not replaced meanwhile
			if (this@BotProvider.data === data) {
				if (userId == null) {
					boundBot = null
					boundBotId = null
				} else {
					boundBot = bot
					boundBotId = userId
				}
			}
		}
	}

	/**
	 * Suspends until the resolver calls back. Returns null for an empty or unparsable name, an
	 * unknown user id, or a user that is not a bot.
	 */
	private suspend fun resolveBotUserId(name: String?): Long? {
		if (name.isNullOrEmpty()) return null

		val normalizedName = LinkUtils.parseUsername(name) ?: return null
		return suspendCancellableCoroutine { continuation ->
			MessagesController.getInstance(accountId).userNameResolver.resolve(normalizedName, Consumer { userId ->
				if (userId == null) {
					continuation.resume(null)
					return@Consumer
				}
				val user = MessagesController.getInstance(accountId).getUser(userId)
				if (user == null || !user.bot) {
					continuation.resume(null)
				} else {
					continuation.resume(userId)
				}
			})
		}

	}

	private fun createService(): BotInfoApi {
		return createApi(BotInfoApi::class.java)
	}

	fun getBoundBotId(): Long? {
		return boundBotId
	}

	fun getBotUserNames(): List<String>? {
		return data?.availableBotUserNameList
	}

	fun getFirstBotName(): String? {
		// An empty list yields null, as for the null case.
		return data?.availableBotList?.firstOrNull()
	}

	fun getBoundBot(): String? {
		return boundBot
	}

	fun isBound(): Boolean? {
		return data?.bound
	}

	fun getStartText(): String? {
		return data?.startText?.toString()
	}

	fun getMatchTexts(): MatchTextGroup? {
		return data?.matchTexts
	}

	fun refreshBotInfo() {
		// A call made while a load is still running is dropped, not queued.
		val isActive = loadJob?.isActive ?: false
		if (isActive) {
			return
		}

		// Captured before launch because refreshBot sets initialized once the cached data is
		// applied.
		val initRefresh = !initialized

		loadJob = coroutineScope.launch(launchContext) {
			// Waits one second before the first step.
			delay(1_000L)

			// On first refresh, load the cached config before asking the server
			if (initRefresh) {
				// A missing folder, a missing or unreadable file, or bad JSON all yield null here.
				// refreshBot(null) then still marks the provider initialized with empty state.
				val data = runCatching {
					getConfigFile(accountId)?.source()?.buffer()?.use { reader ->
						val data = StringBuilder()
						var line = reader.readUtf8Line()
						while (line != null) {
							data.append(line)
							line = reader.readUtf8Line()
						}
						JsonListUtils.fromJson(data.toString(), ProviderData::class.java)?.apply {
							val matchList = availableBotList ?: return@apply
							val list = mutableListOf<String>()
							for (name in matchList) {
								// Names that parseUsername rejects are skipped. Three listed names
								// with one rejected give a two-entry user name list.
								val parsed = LinkUtils.parseUsername(name) ?: continue
								list.add(parsed)
							}
							availableBotUserNameList = list
						}
					}
				}.getOrNull()
				refreshBot(data)
			}

			// A null response throws and ends the job. The state stays as the cache left it and
			// the file is not rewritten.
			val data = service.getBotInfo(
				GetBotInfoParams(UserConfig.getInstance(accountId).clientUserId)
			) ?: throw NoResultCallbackException()

			val matchList = data.availableBotList

			if (matchList != null) {
				val list = mutableListOf<String>()
				for (name in matchList) {
					val parsed = LinkUtils.parseUsername(name) ?: continue
					list.add(parsed)
				}
				data.availableBotUserNameList = list
			}

			refreshBot(data)

			getConfigFile(accountId)?.run {
				// The sink replaces the file contents with the latest server data.
				if (exists() || createNewFile()) {
					sink().buffer().use { writer ->
						writer.writeUtf8(
							JsonListUtils.toJsonString(data)
						)
					}
				}
			}
		}
	}
}
