/*
 * Holds the address matchers read through Gson and lazily builds a cached list of (chainId, regex)
 * pairs from them. Assigning addrMatchers clears that cache. makeUpdateCode compares against the
 * holder's current instance.
 */
package com.lanmerex.config.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.lanmerex.config.AppConfig

import java.util.LinkedList

/** An address matcher's chain id and its regex. */
typealias DescriptionItem = Pair<Long?, String>

@Keep
class CryptoConfSt : AppConfig.UpdatableConf {

    @SerializedName("addrMatchers")
    var addrMatchers: List<AddressMatchInfo>? = null
        set(value) {
            field = value
            // Drops the cache so the next getRegexSimpleList call rebuilds it from the new
            // matchers.
            regexFastList = null
        }

    @Transient
    var regexFastList: LinkedList<DescriptionItem>? = null

    fun getRegexSimpleList(): List<DescriptionItem> {
        val caches = regexFastList
        if (caches == null) {
            val fastList = LinkedList<DescriptionItem>()
            addrMatchers?.forEach {
                val regex = it.regex
                // Entries with a null or empty regex are skipped, while a null chainId is kept.
                if (!regex.isNullOrEmpty()) {
                    fastList.add(DescriptionItem(it.chainId, regex))
                }
            }
            regexFastList = fastList
            return fastList
        } else {
            return caches
        }
    }

    override fun makeUpdateCode(oldHolder: AppConfig.Holder): Int {
        // No equals is declared here, so any other instance returns 256.
        return if (this != oldHolder.cryptoConfSt) {
            256
        } else {
            0
        }
    }

    override fun getFullUpdateCode(): Int {
        return 256
    }
}
