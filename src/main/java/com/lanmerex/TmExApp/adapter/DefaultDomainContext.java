package com.lanmerex.TmExApp.adapter;

/**
 * Default domain context implementation.
 */
public class DefaultDomainContext implements DomainContext {
}
