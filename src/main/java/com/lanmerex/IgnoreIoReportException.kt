/*
 * Turns any Throwable into an IOException that reuses its message and keeps it as the cause.
 */
package com.lanmerex

import java.io.IOException

class IgnoreIoReportException(error: Throwable) : IOException(error.message, error)
