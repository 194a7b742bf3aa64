/*
 * Request choosing which ban list to fetch by its banType.
 */
package com.lanmerex.label_manage

data class GetBanListRequest(val banType: Int)
