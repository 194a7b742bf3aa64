/*
 * Group heading row with a label and, on its right, an animated counter that can be tapped to
 * toggle the group. Full binds set the label and choose the counter text. Partial updates that
 * carry the flag counterUpdateType only swap the counter text, with animation. The counter's color
 * is applied at construction and again by the registered skin callback.
 */
package app.search.holders;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.LayoutParamsFactory;

import app.ui.search.SearchCallbacks;

import app.hashtag.SegmentList;

import skin.DividerProvider;
import app.skin2.LayoutInflaterHelper;
import org.telegram.messenger.R;
import org.telegram.ui.Components.AnimatedTextView;

public class LabelViewHolder extends BaseViewHolder {
    /**
     * Public, mutable and static, so it is shared by every holder; an update is acted on only when
     * its flag equals the value held here at that moment.
     */
    public static int counterUpdateType = 1;
    private final DividerProvider skin;
    private TextView title;
    private AnimatedTextView animatedCounter;

    public LabelViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.label_title);
        // The counter is added in code, so the inflated item view must be a FrameLayout or the
        // cast below throws ClassCastException.
        animatedCounter = new AnimatedTextView(itemView.getContext(), true, true, true);
        ((FrameLayout) itemView).addView(animatedCounter, LayoutParamsFactory.createFrameParamsWithMargins(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                0, 0, 16, 0
        ));
        animatedCounter.setTextSize(AutoSizeEtx.dp(12));
        animatedCounter.setGravity(Gravity.CENTER);
        // Consumes clicks on the row without doing anything.
        itemView.setOnClickListener(view -> {
        });
        skin = () -> {
            animatedCounter.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhiteValueText));
        };
        skin.applySkin();
        LayoutInflaterHelper.registerSkin(LayoutInflater.from(itemView.getContext()), skin);
    }

    public void updateCounter(SegmentList.Segment item, int flag) {
        super.onUpdate(item, flag);
        // Any other flag, or a segment without overflow, changes nothing here, and visibility is
        // left as the last bind set it.
        if (flag == counterUpdateType && item.hasOverflow()) {
            if (item.isRetractActive()) {
                animatedCounter.setText(item.getDescription(), true, true);
            } else {
                animatedCounter.setText(item.getDetail(), true, false);
            }
        }
    }

    public void bindItem(SegmentList.Segment item) {
        super.onBindData(item);
        title.setText(item.getLabel());
        // Segments with id 10 or 11 always show the counter with their description and accept
        // taps, whether or not they overflow; other segments show it only when hasOverflow is
        // true.
        if (item.getId() == 10 || item.getId() == 11) {
            animatedCounter.setVisibility(View.VISIBLE);
            animatedCounter.setText(item.getDescription());
            // The position is read when the tap happens, not at bind time, so it stays correct
            // after rows above move.
            animatedCounter.setOnClickListener(view -> ((SearchCallbacks) mDomainContext).onLabelToggled(getAdapterPosition(), item));
        } else {
            if (item.hasOverflow()) {
                animatedCounter.setVisibility(View.VISIBLE);
                if (item.isRetractActive()) {
                    // Unlike updateCounter, binding sets the text without animation; the
                    // description is shown when isRetractActive is true, otherwise the detail.
                    animatedCounter.setText(item.getDescription(), false, true);
                } else {
                    animatedCounter.setText(item.getDetail(), false, false);
                }
                animatedCounter.setOnClickListener(view -> ((SearchCallbacks) mDomainContext).onLabelToggled(getAdapterPosition(), item));
            } else {
                // INVISIBLE rather than GONE keeps the counter's space in the layout.
                animatedCounter.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBindData(Object data) {
        bindItem((SegmentList.Segment) data);
    }

    @Override
    public void onUpdate(Object data, int flag) {
        updateCounter((SegmentList.Segment) data, flag);
    }
}
