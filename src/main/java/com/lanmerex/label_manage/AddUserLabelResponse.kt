/*
 * Results for the add and remove requests: the returned Unit, or a succeed flag.
 */
package com.lanmerex.label_manage

data class AddUserLabelResponse(val unit:Unit)

data class RemoveUserLabelResponse(val succeed:Boolean)
