package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaDataControllerTest {

    @Test
    public void markdownBecomesEntitiesExceptInsideCode() {
        CharSequence[] message = {"**bold** and `co**de**` [site](https://x.y) ~~old~~"};
        ArrayList<TLRPC.MessageEntity> entities = MediaDataController.getInstance(0).getEntities(message, false);

        assertEquals("bold and co**de** site ~~old~~", message[0].toString());
        assertEquals(3, entities.size());
        assertTrue(entities.get(0) instanceof TLRPC.TL_messageEntityBold);
        assertEquals(0, entities.get(0).offset);
        assertEquals(4, entities.get(0).length);
        assertTrue(entities.get(1) instanceof TLRPC.TL_messageEntityCode);
        assertEquals(9, entities.get(1).offset);
        assertEquals(8, entities.get(1).length);
        assertTrue(entities.get(2) instanceof TLRPC.TL_messageEntityTextUrl);
        assertEquals(18, entities.get(2).offset);
        assertEquals(4, entities.get(2).length);
        assertEquals("https://x.y", entities.get(2).url);
    }

    @Test
    public void aBoldMarkThatClosesInsideCodeLeavesTheCodeAsItIs() {
        CharSequence[] message = {"**a `b** c`"};
        ArrayList<TLRPC.MessageEntity> entities = MediaDataController.getInstance(0).getEntities(message, false);

        assertEquals("**a b** c", message[0].toString());
        assertEquals(1, entities.size());
        assertTrue(entities.get(0) instanceof TLRPC.TL_messageEntityCode);
        assertEquals(4, entities.get(0).offset);
        assertEquals(5, entities.get(0).length);
    }
}
