/*
 * Turns a millisecond timestamp into a short localized label relative to now. It chooses by
 * elapsed time first and, past one day, by calendar position. Under a day it uses the just-now,
 * minute or hour strings; older times become yesterday, a weekday name within the current week, or
 * a formatted date.
 */
package app.search.resources

import android.content.Context
import android.text.format.DateUtils.HOUR_IN_MILLIS
import android.text.format.DateUtils.MINUTE_IN_MILLIS
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeAgoFormatter {

    /**
     * 格式化时间为相对时间描述（如：1 hour ago、1 min ago 等）
     *
     * @param context 上下文
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    fun formatRelativeTime(context: Context, timestamp: Long): String {
        val now = System.currentTimeMillis()
        // A timestamp in the future gives a negative diff, which falls into the just-now branch.
        val diff = now - timestamp

        return when {
            diff < MINUTE_IN_MILLIS * 5 -> { // 5分钟内
                LocaleController.getString(R.string.just_now)
            }

            diff < HOUR_IN_MILLIS -> { // 1小时内
                // This branch is reached only at five minutes or more, so the count runs from 5 to
                // 59; integer division truncates, e.g. 59 minutes 59 seconds shows 59.
                val minutes = diff / MINUTE_IN_MILLIS
                String.format(LocaleController.getString(R.string.min_ago), minutes.toString())
            }

            diff < 24 * HOUR_IN_MILLIS -> { // 24小时内
                // This also truncates: 90 minutes elapsed gives 1 hour.
                val hours = diff / HOUR_IN_MILLIS
                String.format(LocaleController.getString(R.string.hour_ago), hours.toString())
            }

            else -> { // 超过1天
                val sourceDate = Date(timestamp)
                val nowCal = Calendar.getInstance()
                val thenCal = Calendar.getInstance()
                thenCal.time = sourceDate

                // 判断是否为昨天
                val yesterdayCal = Calendar.getInstance()
                // Yesterday means the previous calendar day, not 24 to 48 hours back: at 8:00 now,
                // a time 30 hours ago is 2:00 two days earlier and skips this label.
                yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)
                val isYesterday = yesterdayCal.get(Calendar.YEAR) == thenCal.get(Calendar.YEAR) &&
                    yesterdayCal.get(Calendar.DAY_OF_YEAR) == thenCal.get(Calendar.DAY_OF_YEAR)

                when {
                    isYesterday -> { // 昨天
                        LocaleController.getString(R.string.yesterday)
                    }

                    // The week match uses the default locale's WEEK_OF_YEAR together with the
                    // year, and it is tried only after the yesterday check.
                    nowCal.get(Calendar.YEAR) == thenCal.get(Calendar.YEAR) &&
                        nowCal.get(Calendar.WEEK_OF_YEAR) == thenCal.get(Calendar.WEEK_OF_YEAR) -> { // 本周其他天
                        val dayOfWeek = when (thenCal.get(Calendar.DAY_OF_WEEK)) {
                            Calendar.MONDAY -> LocaleController.getString(R.string.monday)
                            Calendar.TUESDAY -> LocaleController.getString(R.string.tuesday)
                            Calendar.WEDNESDAY -> LocaleController.getString(R.string.wednesday)
                            Calendar.THURSDAY -> LocaleController.getString(R.string.thursday)
                            Calendar.FRIDAY -> LocaleController.getString(R.string.friday)
                            Calendar.SATURDAY -> LocaleController.getString(R.string.saturday)
                            Calendar.SUNDAY -> LocaleController.getString(R.string.sunday)
                            else -> LocaleController.getString(R.string.monday)
                        }
                        dayOfWeek
                    }

                    else -> { // 更久之前
                        // 日期使用 yyyyMM/dd 格式
                        var dateFormat = SimpleDateFormat("yyyyMM/dd")
                        // Any older timestamp, including one from an earlier week of this year,
                        // takes the fixed date pattern.
                        dateFormat.format(sourceDate)
                    }
                }
            }
        }
    }


}
