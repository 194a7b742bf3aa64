/*
 * Contract for starting and stopping caching of an untyped target; isForce defaults to false.
 */
package com.lanmerex.player

interface ICacheManager {
    fun cacheVideo(target: Any, isForce: Boolean = false)
    fun stopCache(target: Any)
}
