package org.telegram.ui.iv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RichEditorListViewTest {

    private static RichEditorListView newEditor() {
        RichEditorListView.Delegate delegate = (RichEditorListView.Delegate) Proxy.newProxyInstance(RichEditorListViewTest.class.getClassLoader(),
                new Class<?>[]{RichEditorListView.Delegate.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        return new RichEditorListView(RuntimeEnvironment.getApplication(), 0, null, delegate);
    }

    private static <T extends TL_iv.PageBlock> T withText(T block, String text) {
        block.text = RichTextStyle.plain(text);
        return block;
    }

    // Each block as its type and text; a list as its items' texts.
    private static List<String> describe(List<TL_iv.PageBlock> blocks) {
        ArrayList<String> out = new ArrayList<>();
        for (TL_iv.PageBlock block : blocks) {
            StringBuilder line = new StringBuilder(block.getClass().getSimpleName());
            if (block instanceof TL_iv.pageBlockList) {
                for (TL_iv.PageListItem item : block.items) line.append(" ").append(RichTextStyle.plainOf(item.text));
            } else if (block.text != null) {
                line.append(" ").append(RichTextStyle.plainOf(block.text));
            }
            out.add(line.toString().trim());
        }
        return out;
    }

    @Test
    public void aLoadedRichMessageIsBuiltBackWithItsBlocks() {
        TL_iv.RichMessage message = new TL_iv.RichMessage();
        message.blocks.add(withText(new TL_iv.pageBlockHeading1(), "Title"));
        message.blocks.add(withText(new TL_iv.pageBlockParagraph(), "Body"));
        TL_iv.pageBlockList list = new TL_iv.pageBlockList();
        for (String text : new String[]{"one", "two"}) {
            TL_iv.TL_pageListItemText item = new TL_iv.TL_pageListItemText();
            item.text = RichTextStyle.plain(text);
            list.items.add(item);
        }
        message.blocks.add(list);
        message.blocks.add(new TL_iv.pageBlockDivider());
        List<String> expected = describe(message.blocks);

        RichEditorListView editor = newEditor();
        editor.loadRichMessage(message);

        assertEquals(expected, describe(editor.buildDraftRichMessage().blocks));
    }

    @Test
    public void undoTakesAnAddedBlockBackAndRedoPutsItAgain() {
        RichEditorListView editor = newEditor();
        editor.clearContent();
        List<String> empty = describe(editor.flattenRowsToBlocks());
        assertFalse(editor.canUndo());

        editor.addBlock(new TL_iv.pageBlockDivider());
        List<String> withDivider = describe(editor.flattenRowsToBlocks());
        assertTrue(withDivider.contains("pageBlockDivider"));

        editor.undo();
        assertEquals(empty, describe(editor.flattenRowsToBlocks()));
        editor.redo();
        assertEquals(withDivider, describe(editor.flattenRowsToBlocks()));
    }

    private static RichEditText firstField(View view) {
        if (view instanceof RichEditText) return (RichEditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RichEditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aShortTapOnAnInlineButtonCyclesItsStyle() {
        TL_iv.textButton button = new TL_iv.textButton();
        button.text = RichTextStyle.plain("Open the site");
        button.type = new TL_keyboard.TL_inlineButtonTypeUrl();
        button.type.url = "https://example.com";
        TL_iv.RichMessage message = new TL_iv.RichMessage();
        TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
        paragraph.text = button;
        message.blocks.add(paragraph);

        RichEditorListView editor = newEditor();
        editor.loadRichMessage(message);
        editor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, 1080, 1920);
        RichEditText field = firstField(editor);
        field.requestEditFocus();

        long now = SystemClock.uptimeMillis();
        float y = field.getTotalPaddingTop() + (field.getLayout().getLineTop(0) + field.getLayout().getLineBottom(0)) / 2f;
        float x = field.getTotalPaddingLeft() + field.getLayout().getPrimaryHorizontal(3);
        assertTrue(field.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0)));

        RichInlineButtonSpan[] spans = field.getText().getSpans(0, field.getText().length(), RichInlineButtonSpan.class);
        assertEquals(1, spans.length);
        assertTrue(spans[0].getButton().style != null && spans[0].getButton().style.bg_primary);
    }
}
