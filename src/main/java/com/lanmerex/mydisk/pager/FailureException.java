package com.lanmerex.mydisk.pager;

/**
 * <p>表示失败的例外
 */
public final class FailureException extends Exception {
}
