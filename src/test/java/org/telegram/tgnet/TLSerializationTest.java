package org.telegram.tgnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_iv;

@RunWith(RobolectricTestRunner.class)
public class TLSerializationTest {

    private static byte[] bytes(TLObject object) {
        SerializedData data = new SerializedData(object.getObjectSize());
        object.serializeToStream(data);
        assertEquals(object.getObjectSize(), data.length());
        return data.toByteArray();
    }

    private static TLRPC.TL_message message() {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 42;
        message.out = true;
        message.date = 1700000000;
        message.message = "héllo wörld";
        TLRPC.TL_peerChannel peer = new TLRPC.TL_peerChannel();
        peer.channel_id = 77;
        message.peer_id = peer;
        TLRPC.TL_messageEntityTextUrl url = new TLRPC.TL_messageEntityTextUrl();
        url.offset = 1;
        url.length = 4;
        url.url = "https://example.org";
        message.entities.add(url);
        TLRPC.TL_messageMediaDocument media = new TLRPC.TL_messageMediaDocument();
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = -5L;
        document.mime_type = "video/mp4";
        document.size = 1L << 33;
        document.file_reference = new byte[]{1, 2, 3};
        TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
        video.round_message = true;
        video.duration = 12.5;
        document.attributes.add(video);
        media.document = document;
        message.media = media;
        message.views = 9;
        message.flags |= TLRPC.MESSAGE_FLAG_HAS_VIEWS;
        return message;
    }

    @Test
    public void aMessageReadBackIsEqual() {
        TLRPC.TL_message message = message();
        byte[] written = bytes(message);
        SerializedData in = new SerializedData(written);
        TLRPC.Message read = TLRPC.Message.TLdeserialize(in, in.readInt32(true), true);

        assertTrue(read instanceof TLRPC.TL_message);
        assertArrayEquals(written, bytes(read));
        assertEquals("héllo wörld", read.message);
        assertTrue(read.out);
        assertEquals(77, read.peer_id.channel_id);
        assertEquals("https://example.org", read.entities.get(0).url);
        assertEquals(1L << 33, read.media.document.size);
        assertEquals(12.5, read.media.document.attributes.get(0).duration, 0);
        assertTrue(read.media.document.attributes.get(0).round_message);
        assertEquals(9, read.views);
        // Optional fields that were not set stay absent.
        assertNull(read.reply_to);
        assertNull(read.fwd_from);
        assertFalse(read.post);
    }

    @Test
    public void theOfflineFlagAndTheSummaryLanguageReadBackApart() {
        TLRPC.TL_message offline = message();
        offline.offline = true;
        SerializedData in = new SerializedData(bytes(offline));
        TLRPC.Message read = TLRPC.Message.TLdeserialize(in, in.readInt32(true), true);
        assertTrue(read.offline);
        assertNull(read.summary_from_language);

        TLRPC.TL_message summarized = message();
        summarized.summary_from_language = "en";
        in = new SerializedData(bytes(summarized));
        read = TLRPC.Message.TLdeserialize(in, in.readInt32(true), true);
        assertFalse(read.offline);
        assertEquals("en", read.summary_from_language);
        assertEquals("héllo wörld", read.message);
    }

    @Test
    public void aDatabaseBlobKeepsTheLocalPathAfterTheMessage() {
        TLRPC.TL_message message = message();
        message.attachPath = "/sdcard/video.mp4";
        NativeByteBuffer data = new NativeByteBuffer(message.getObjectSize() + 64);
        message.serializeToStream(data);
        message.writeAttachPath(data);
        data.limit(data.position());
        data.position(0);
        TLRPC.Message read = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
        read.readAttachPath(data, 0);
        assertEquals("/sdcard/video.mp4", read.attachPath);
        assertEquals(42, read.id);
    }

    @Test
    public void aDeepCopyOfARichMessageIsAnEqualOtherObject() {
        TL_iv.RichMessage rich = new TL_iv.RichMessage();
        TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
        TL_iv.textBold bold = new TL_iv.textBold();
        TL_iv.textPlain plain = new TL_iv.textPlain();
        plain.text = "bold";
        bold.text = plain;
        paragraph.text = bold;
        rich.blocks.add(paragraph);

        TL_iv.RichMessage copy = TLObject.deepCopy(rich, TL_iv.RichMessage::TLdeserialize);
        assertArrayEquals(bytes(rich), bytes(copy));
        assertTrue(copy.blocks.get(0) != paragraph);
        assertEquals("bold", ((TL_iv.textPlain) ((TL_iv.textBold) ((TL_iv.pageBlockParagraph) copy.blocks.get(0)).text).text).text);
    }

    @Test
    public void anUnknownConstructorIsNullOrThrows() {
        SerializedData in = new SerializedData(new byte[]{0, 0, 0, 0});
        assertNull(TLRPC.User.TLdeserialize(in, 0x12345678, false));
        try {
            TLRPC.User.TLdeserialize(in, 0x12345678, true);
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("12345678"));
        }
    }
}
