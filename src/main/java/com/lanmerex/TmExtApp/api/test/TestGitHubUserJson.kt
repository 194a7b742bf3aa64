package com.lanmerex.TmExtApp.api.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * GitHub用户数据类
 * 用于接收GitHub API返回的用户信息JSON数据
 */
@Keep
data class TestGitHubUserJson(
    @SerializedName("login")
    var name: String? = "",
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("avatar_url")
    var avatarUrl: String? = "",
    @SerializedName("html_url")
    var htmlUrl: String? = ""
)
