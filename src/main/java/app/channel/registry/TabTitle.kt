/*
 * Holds a tab's numeric type and name, with visibility that is on by default and can be changed.
 */
package app.channel.registry

data class TabTitle(
    val type: Int,
    val name: String,
    var visible: Boolean = true
)
