package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.search2.PeerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewParserTest {

    private static String page(String extra) {
        return "<html><head><meta property=\"og:image\" content=\"https://cdn.example.org/a.jpg\"></head><body>"
                + "<div class=\"tgme_page_title\"><span>Cooking<br>News</span></div>"
                + "<div class=\"tgme_page_extra\">" + extra + "</div>"
                + "<div class=\"tgme_page_description\">Daily   recipes</div></body></html>";
    }

    @Test
    public void aPublicPageGivesTitleCountAndKindAndAnOtherPageNone() {
        PreviewParser parser = new PreviewParser();
        TelegramWebPreview channel = parser.parsePreview("cooking_news", page("1.2K subscribers"));
        assertEquals("Cooking News", channel.getTitle());
        assertEquals("Daily recipes", channel.getDescription());
        assertEquals("https://cdn.example.org/a.jpg", channel.getImageUrl());
        assertEquals("1200", channel.getDisplayCountRaw());
        assertEquals(PeerType.CHANNEL, channel.getKind());

        TelegramWebPreview group = parser.parsePreview("cooking_club", page("12,345 members, 40 online"));
        assertEquals("12345", group.getDisplayCountRaw());
        assertEquals(PeerType.GROUP, group.getKind());

        assertNull(parser.parsePreview("nobody", "<html><body><p>Not found</p></body></html>"));
    }

    @Test
    public void digitsInAHandleAreNoCount() {
        TelegramWebPreview user = new PreviewParser().parsePreview("mia2024", page("@mia2024"));
        assertNull(user.getDisplayCountRaw());
    }
}
