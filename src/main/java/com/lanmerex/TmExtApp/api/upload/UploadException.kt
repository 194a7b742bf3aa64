package com.lanmerex.TmExtApp.api.upload

/**
 * 上传相关异常的基类
 */
open class UploadException(message: String?) : Exception(message)
