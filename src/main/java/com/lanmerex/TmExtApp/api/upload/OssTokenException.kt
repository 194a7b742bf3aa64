package com.lanmerex.TmExtApp.api.upload

/**
 * 获取 OSS Token 失败异常
 */
open class OssTokenException(message: String) : UploadException(message)
