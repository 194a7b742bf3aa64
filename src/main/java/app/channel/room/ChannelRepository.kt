/*
 * Wraps the channel DAO of the current account's timeline database for saving, deleting, listing,
 * merging and subscription changes. Each call looks the database up again through
 * TimelineDatabaseHolder, so after an account switch it reaches that account's data.
 * Subscription-list changes reach observers in two ways: the updates LiveData, posted only by
 * checkSubscribed, and ChannelFlowManager.refreshChannelList, called after merges and subscription
 * changes.
 */
package app.channel.room

import androidx.lifecycle.MutableLiveData
import app.flow.ChannelFlowManager
import com.lanmerex.channel.ChannelSettingData
import com.lanmerex.channel.TimelineDatabase
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ChannelRepository {

    /**
     * Carries a true value each time checkSubscribed finds the removed channel had been
     * subscribed; getUpdatesLiveData hands out this same mutable instance.
     */
    private val updates = MutableLiveData<Boolean>()

    private fun currentDatabase(): TimelineDatabase    = TimelineDatabaseHolder.getCurrentDatabase()

    /**
     * 保存或更新频道数据
     */
    fun saveChannel(channel: ChannelSettingData) {
        currentDatabase().channelDao().insertOrUpdate(channel)
    }

    /**
     * 删除指定频道
     */
    fun deleteChannel(channelId: Long) {
        currentDatabase().channelDao().deleteByChannelId(channelId)
    }

    /**
     * 检查订阅状态
     */
    @DelicateCoroutinesApi
    fun checkSubscribed(channelId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            // With no stored row for this id there is nothing to delete or report, so the
            // coroutine ends here.
            val currentChannel = currentDatabase().channelDao().getChannelSettings(channelId) ?: return@launch
            // The row is deleted whether or not it was subscribed; the subscription flag read
            // above is the only thing kept from it.
            deleteChannel(channelId)
            if (currentChannel.isSubscribed) {
                // 已经取消订阅，调用一次刷新逻辑
                postUpdate(true)
            }
        }
    }

    /**
     * 获取全部频道数据
     */
    fun getAllChannels(): List<ChannelSettingData> {
        return currentDatabase().channelDao().getAll()
    }

    /**
     * 获取全部已订阅频道ID
     */
    fun getSubscribedChannelIds(): List<Long> {
        return getSubscribedChannels().map { it.channelId }
    }

    /**
     * 获取更新订阅状态LiveData
     */
    fun getUpdatesLiveData(): MutableLiveData<Boolean> = updates

    /**
     * 获取全部已订阅的频道数据
     */
    fun getSubscribedChannels(): List<ChannelSettingData> {
        return currentDatabase().channelDao().getSubscribedChannels()
    }

    /**
     * 发布订阅列表更新状态
     */
    fun postUpdate(value: Boolean) {
        // postValue is used rather than setValue because checkSubscribed calls this from an
        // IO-dispatcher coroutine, not the main thread.
        updates.postValue(value)
    }

    /**
     * 取消订阅
     */
    fun unsubscribe(channelId: Long) {
        setSubscribed(channelId, false)
    }

    /**
     * 合并频道列表
     */
    fun mergeChannelList(newList: List<ChannelSettingData>) {
        // Keyed by channelId so each incoming channel finds its local row in one lookup; on
        // duplicate ids the last local row wins.
        val localMap = getAllChannels().associateBy { it.channelId }
        val mergedList = newList.map { channel ->
            val localChannel = localMap[channel.channelId]
            // Only joinDate survives from local data, and every other field comes from the new
            // list. Example: local channel 7 has joinDate 1000, so the merged channel 7 keeps
            // 1000, while a channel with no local row gets -1.
            val joinDate = localChannel?.joinDate ?: -1L
            channel.copy(joinDate = joinDate)
        }

        // Channels stored locally but missing from newList are not touched by this merge.
        currentDatabase().channelDao().updateAll(mergedList)
        ChannelFlowManager.refreshChannelList()
    }

    /**
     * 更新订阅状态
     *
     * @param channelId 频道ID
     * @param isSubscribed 是否订阅
     */
    fun setSubscribed(channelId: Long, isSubscribed: Boolean) {
        val channel = currentDatabase().channelDao().getChannelSettings(channelId)
        if (channel != null) {
            val subscribedChannel = channel.copy(isSubscribed = isSubscribed)
            currentDatabase().channelDao().updateChannel(subscribedChannel)
        }
        // The refresh runs even when no row exists for channelId and nothing was updated.
        ChannelFlowManager.refreshChannelList()
    }


}
