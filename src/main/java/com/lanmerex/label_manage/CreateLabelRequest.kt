/*
 * Request giving the bundle type and the name for a new label.
 */
package com.lanmerex.label_manage

data class CreateLabelRequest(val bundleType:Int,val name:String)
