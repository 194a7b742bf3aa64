/*
 * Shows a full-width section heading: a single bold, left-aligned TextView whose text is replaced
 * through setText. The row keeps the parent's width exactly and grows to fit the label's height.
 */
package ui.invite;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.LayoutParamsFactory;

import org.telegram.messenger.AndroidUtilities;
import org.lanmerex.im.R;

public class LabelView extends FrameLayout {

    private TextView label;

    public LabelView(Context context) {
        super(context);

        label = new TextView(context);
        label.setTextColor(getResources().getColor(R.color.windowBackgroundWhiteBlackText));
        // The size is given in pixels from AndroidUtilities.dp, while the padding uses
        // AutoSizeEtx. The two values therefore scale through different helpers.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(16.0f));
        label.setGravity(Gravity.LEFT);
        label.setPadding(0, AutoSizeEtx.dp(10.0f), 0, AutoSizeEtx.dp(10.0f));
        // Fake bold with a stroke width of 1.2 thickens the glyphs without needing a bold
        // typeface.
        label.getPaint().setFakeBoldText(true);
        label.getPaint().setStrokeWidth(1.2f);
        // The 8 top margin plus the 10 dp top padding sets the gap above the heading text.
        addView(label, LayoutParamsFactory.createFrameParamsWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, 0f, 8f, 0f, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        // An unspecified height lets the frame take the label's own height, including its padding
        // and margin.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(String text) {
        label.setText(text);
    }

}
