package com.lanmerex.TmExApp.adapter;

/**
 * 为 {@link BaseViewHolder} 提供上下文。
 */
public interface DomainContext {
}
