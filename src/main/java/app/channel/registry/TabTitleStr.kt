/*
 * Holds a tab's string type and name, with visibility that is on by default and can be changed.
 */
package app.channel.registry

data class TabTitleStr(
    val type: String,
    val name: String,
    var visible: Boolean = true
)
