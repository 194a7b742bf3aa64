package org.telegram.messenger;

/**
 * A suggested post for a channel: the price asked and when it is to be published.
 */
public class MessageSuggestionParams {
    public long amount;
    public int time;
}
