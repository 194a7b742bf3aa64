/*
 * Describes one tab: attribute key, name and options, plus two optional settings.
 */
package com.lanmerex.explore.bean

class ExploreDetailTagBean(

    val attr: String,

    val name: String,

    val options: List<String>,

    val multiple: Boolean = false,

    val displayAll: String = ""

)
