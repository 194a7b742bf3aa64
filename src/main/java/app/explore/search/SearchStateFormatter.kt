/*
 * Turns a list of page states into one bracketed string that shows each entry's service id, stage,
 * item count and timeout flag.
 */
package app.explore.search

fun formatStates(list: List<SearchResultPageState>): String {
    return formatStateList(list)
}

private fun formatStateList(list: List<SearchResultPageState>): String {
    // An empty list gives "[]". Two states give "[{serviceId=a,...}, {serviceId=b,...}]", joined
    // with the default ", " separator.
    return if (list.isEmpty()) "[]" else list.joinToString(prefix = "[", postfix = "]") { describeState(it) }
}

private fun describeState(pageState: SearchResultPageState): CharSequence {
    return "{serviceId=${pageState.serviceId},stage=${pageState.stage},itemCount=${pageState.items.size},timeout=${pageState.isTimeout}}"
}
