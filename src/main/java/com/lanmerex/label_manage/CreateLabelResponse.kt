/*
 * Response returning the bundleId and bundleType of a created label.
 */
package com.lanmerex.label_manage

data class CreateLabelResponse(val bundleId:Int,val bundleType:Int)
