/*
 * Holds one selectable entry: type code, label and selection flag.
 */
package com.lanmerex.download.sheet

data class Option(val type: Int, val name: String, var isSelect: Boolean = false)
