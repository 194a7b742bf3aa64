package app.analyze.ui

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import app.ui.feed.Dimens
import com.lanmerex.server.GetAnalyzeInfo
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.BottomSheet

/** A chat's AI analysis as its summary left it: the summary, then one block a topic, the largest first. */
class AnalyzeResultSheet(context: Context, info: GetAnalyzeInfo) : BottomSheet(context, false) {
	init {
		setTitle(LocaleController.getString(R.string.MessageAnalyzeDetail))
		val list = LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
			setPadding(Dimens.dp(12), Dimens.dp(8), Dimens.dp(12), Dimens.dp(12))
		}
		list.addView(SummaryView(context).apply {
			setTitle(LocaleController.getString(R.string.MessageAnalyzeDetail))
			setDescription(LocaleController.formatString(R.string.MessageAnalyzeStrip, info.msgCount))
			setContent(info.summary)
		})
		info.topics?.sortedByDescending { it.msgCount }?.forEachIndexed { index, topic ->
			list.addView(SubdivisionView(context).apply {
				setSequence(index + 1)
				setTitle(topic.title)
				setContent(topic.content)
				setMsgCount(topic.msgCount)
			}, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = Dimens.dp(8) })
		}
		setCustomView(ScrollView(context).apply { addView(list) })
	}
}
