package app.download.dao

import com.lanmerex.download.DownloadInfo
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

fun DownloadInfo.getDownloadTitle(): String {
    return when {
        mediaType() == 6 -> LocaleController.getString("TitleMusic", R.string.TitleMusic)
        mediaType() == 7 -> LocaleController.getString("TitleVoice", R.string.TitleVoice)
        mediaType() == 2 -> LocaleController.getString("TitleVideo", R.string.TitleVideo)
        mediaType() == 1 -> LocaleController.getString("TitlePicture", R.string.TitlePicture)
        else -> LocaleController.getString("TitleFile", R.string.TitleFile)
    }
}
