/*
 * Response payload whose only field reports whether the call succeeded.
 */
package com.lanmerex.mydisk

data class CommonResponse(val success: Boolean)
