/*
 * Records a uid with start and end ints; @Keep keeps it through shrinking.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep

@Keep
data class MessageHole(

    val uid: Long,

    val start: Int,

    val end: Int

)
