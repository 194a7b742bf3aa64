/*
 * OooO00o returns its argument unchanged, and OooO0O0 and OooO0OO do nothing.
 */
@file:JvmName("OooO0oo")

package kotlin.coroutines.jvm.internal

import coroutine.Continuation2

fun <T> OooO00o(completion: Continuation2<T>): Continuation2<T> = completion

fun OooO0O0(frame: Continuation2<*>) {}

fun OooO0OO(frame: Continuation2<*>) {}
