package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * One poll put back together from the pieces of a translated text: its question and answers, and
 * the message it belongs to.
 */
public class PollMessage {
    public int messageId;
    public TLRPC.TL_textWithEntities entities;
    public TLRPC.TL_textWithEntities question = new TLRPC.TL_textWithEntities();
    public ArrayList<TLRPC.PollAnswer> answers = new ArrayList<>();
}
