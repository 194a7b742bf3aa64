/*
 * Resumes unfinished downloads for the selected account. The check runs on the IO dispatcher
 * inside the activity's lifecycle scope. It then requires the launch activity to be resumed and a
 * non-negative account index, and compares the Wi-Fi and mobile-data resume settings against the
 * current network. When allowed, it restarts each stored entry in state 2 that still has a
 * message, using the saved download path type.
 */
package com.lanmerex.download

import android.app.Activity
import app.navigation.ViewScopeHelper
import app.network5.NetworkMonitor
import com.lanmerex.setting.LanmerexSettings
import prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.UserConfig
import org.telegram.ui.LaunchActivity

class ResumeDownloadHelper {
    companion object

    fun tryResumeDownload(activity: Activity) {
        // The scope lookup is logged here and repeated below; a null scope means nothing is
        // launched and no download resumes.
        android.util.Log.d("ResumeDownloadHelper", "tryResumeDownload activity.lifeCycleScope=${ViewScopeHelper.lifecycleScopeOf(activity)}")
        // 检查网络状态和自动恢复下载设置
        ViewScopeHelper.lifecycleScopeOf(activity)?.launch(Dispatchers.IO) {
            val currentAccount =  UserConfig.selectedAccount
            android.util.Log.d("ResumeDownloadHelper", "tryResumeDownload LaunchActivity.isResumed=${LaunchActivity.isResumed},currentAccount=${currentAccount}")
            if (LaunchActivity.isResumed && currentAccount >=0 ) {
                // 读取自动恢复下载设置
                val isWifiResume = LanmerexSettings.getInstance().isWifiContinueDownload()
                val isFlowResume = LanmerexSettings.getInstance().isNetContinueDownload()
                val isWifiOpen = NetworkMonitor.isWifi()
                // Example: Wi-Fi resume off and mobile resume on, with mobile data active, gives
                // false || true below, so downloads resume.
                val isFlowOpen = NetworkMonitor.isMobileData()

                // 满足条件：当前网络为wifi或手机流量，且对应网络开启了自动恢复下载
                val isContinueDownload = (isWifiResume && isWifiOpen) || (isFlowResume && isFlowOpen)
                android.util.Log.d("ResumeDownloadHelper", "isWifiResume=$isWifiResume,isFlowResume=$isFlowResume,isWifiOpen=$isWifiOpen,isFlowOpen=$isFlowOpen,isContinueDownload=$isContinueDownload")
                // 开始恢复下载
                if(isContinueDownload){
                    // Reads only entries not yet fully downloaded, then keeps those in state 2;
                    // entries without a message object are logged but not restarted.
                    val downloadList = DownloadManager.Shared.getInstance(currentAccount).downloadInfoDao.getUnDownloadList().filter {
                        it.state == 2 // 下载中
                    }
                    android.util.Log.d("ResumeDownloadHelper", "Auto resume download ,downloading list size:${downloadList.size}")
                    downloadList.forEach {
                        android.util.Log.d("ResumeDownloadHelper", "start resume download msg id:${it.messageObject?.id}")
                        // The path type falls back to "publicFolder" when no preference is stored.
                        it.messageObject?.let { messageObject->
                            DownloadManager.Shared.getInstance(UserConfig.selectedAccount).startDownload(
                                messageObject,
                                PreferenceStore.MultiSelectState.getString(
                                    "downloadPathType",
                                    "publicFolder"),
                                false, false
                            )
                        }
                    }
                }
            }
        }
    }
}
