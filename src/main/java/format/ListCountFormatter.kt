package format

/** The count of a list as the download screens show it beside a group's title. */
object ListCountFormatter {
    fun format(list: List<*>): String = list.size.toString()
}
