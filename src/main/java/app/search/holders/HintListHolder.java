/*
 * Shows a horizontally scrolling strip of hint dialog cells inside one search list row and passes
 * taps on them to the search callbacks. The constructor sets up a RecyclerListView with animations
 * off, an adapter subclass whose cells are built by the nested CellViewBuilder, and skin callbacks
 * for the list selector and for each created cell. Binding a root segment stores it through the
 * base holder and then redraws every cell. Taps and long presses read the dialog id from the
 * tapped cell's tag as a Long, then open or remove that hint.
 */
package app.search.holders;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.LayoutParamsFactory;

import app.ui.search.SearchCallbacks;

import app.hashtag.SegmentList;

import skin.DividerProvider;
import counter.CounterView;

import app.skin2.LayoutInflaterHelper;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.DialogsSearchAdapter;
import org.telegram.ui.Cells.HintDialogCell;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;
import org.telegram.ui.Components.RecyclerListView;

public class HintListHolder extends BaseViewHolder {
    private final DialogsSearchAdapter.CategoryAdapterRecycler adapter;
    private final DividerProvider selectorSkin;

    public HintListHolder(RecyclerListView itemView) {
        super(itemView);
        // Item animator, layout animation and predictive animations are all turned off, so
        // redrawing the strip after notifyDataSetChanged updates cells in place without change
        // animations.
        itemView.setItemAnimator(null);
        itemView.setLayoutAnimation(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemView.setLayoutManager(layoutManager);
        // The cell's tag must hold a Long dialog id; a tag of another type makes this cast throw
        // ClassCastException.
        itemView.setOnItemClickListener((view, position) -> ((SearchCallbacks) mDomainContext).onSubDialogPressed((Long) view.getTag()));
        itemView.setOnItemLongClickListener((view, position) -> {
            ((SearchCallbacks) mDomainContext).removeHint((Long) view.getTag());
            // Returning true marks the long press as handled.
            return true;
        });
        itemView.setPadding(AutoSizeEtx.dp(4), 0, AutoSizeEtx.dp(4), 0);
        // With clipToPadding off, cells scroll through the 4 dp side padding instead of being cut
        // at it, while the first and last cells still rest 4 dp in from the edges.
        itemView.setClipToPadding(false);
        adapter = new DialogsSearchAdapter.CategoryAdapterRecycler(itemView.getContext(), UserConfig.selectedAccount, false, false, null) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                HintDialogCell cell;
                // The custom builder is used when the adapter has one; the constructor sets it
                // before attaching the adapter, so cells created for this strip go through
                // CellViewBuilder.
                if (viewBuilder == null) {
                    cell = new HintDialogCell(mContext, drawChecked, resourcesProvider);
                } else {
                    cell = new HintDialogCell(mContext, drawChecked, viewBuilder);
                }
                // cellWidth and cellHeight come from setCellSize below, giving each cell 68 by 80
                // dp.
                cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, cellHeight));
                // cell is assigned in two branches, so it is not effectively final and the lambda
                // cannot capture it; this final alias is captured instead.
                HintDialogCell cache = cell;
                // Each time it runs, the callback reads the name view and counter from the cell
                // again and skips whichever is null, then sets the same colors the builder gave
                // them at creation.
                DividerProvider skin = () -> {
                    TextView nameTextView = cache.getNameTextView();
                    if (nameTextView != null) {
                        nameTextView.setTextColor(ContextCompat.getColor(nameTextView.getContext(), R.color.windowBackgroundWhiteBlackText));
                    }
                    HintDialogCell.ICountView counterView = cache.getCounterView();
                    if (counterView != null) {
                        counterView.setColorsValue(
                                ContextCompat.getColor(counterView.getContext(), R.color.featuredStickers_buttonText),
                                ContextCompat.getColor(counterView.getContext(), R.color.chats_unreadCounter)
                        );
                    }
                };
                // Every created cell registers its own callback, and the returned CellHolder keeps
                // a reference to it.
                LayoutInflaterHelper.registerSkin(LayoutInflater.from(cell.getContext()), skin);
                return new CellHolder(cell, skin);
            }
        };
        adapter.setCellSize(AutoSizeEtx.dp(68), AutoSizeEtx.dp(80));

        // This local is declared after the adapter subclass, so the viewBuilder read inside
        // onCreateViewHolder is the adapter's own field, not this variable.
        CellViewBuilder viewBuilder = new CellViewBuilder();
        adapter.setViewBuilder(viewBuilder);
        itemView.setAdapter(adapter);
        // The selector color is read from the Theme key each time the callback runs, not fixed at
        // construction.
        selectorSkin = () -> itemView.setSelectorDrawableColor(Theme.getColor(Theme.key_listSelector));
        LayoutInflaterHelper.registerSkin(LayoutInflater.from(itemView.getContext()), selectorSkin);
    }

    public void bindHints(SegmentList.RootSegment segment) {
        super.onBindData(segment);
        // The whole strip is redrawn on every bind, because no per-item change is reported.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindData(Object data) {
        // Casts without checking, so any data other than a RootSegment throws ClassCastException.
        bindHints((SegmentList.RootSegment) data);
    }

    /**
     * Supplies the views of each hint cell: a round avatar, a small check box over its lower
     * right, a one-line name at the bottom and an unread counter at the top right.
     */
    private static class CellViewBuilder implements HintDialogCell.ViewBuilder {
        @Override
        public BackupImageView buildAvatar(Context context) {
            BackupImageView imageView = new BackupImageView(context);
            // A 22 dp radius is half the 44 avatar size, which draws it as a circle; read in the
            // same dp units as the 68-wide cell, the 12 start margin plus 44 leaves 12 on the
            // other side, so the avatar is centred.
            imageView.setRoundRadius(AutoSizeEtx.dp(22));
            imageView.setLayoutParams(
                    LayoutParamsFactory.createFrameParamsWithMargins(
                            44,
                            44,
                            Gravity.START | Gravity.TOP,
                            12,
                            16,
                            0,
                            0)
            );
            return imageView;
        }

        @Override
        public CheckBox2 buildCheckBox(Context context) {
            // At offset 38,42 with size 24, the box spans 38 to 62 across and 42 to 66 down,
            // overlapping the avatar's corner, which ends at 56 and 60.
            CheckBox2 checkBox = new CheckBox2(context, 21);
            checkBox.setColor(Theme.key_radioBackgroundChecked, Theme.key_windowBackgroundWhite, Theme.key_checkboxCheck);
            checkBox.setDrawUnchecked(false);
            checkBox.setLayoutParams(
                    LayoutParamsFactory.createFrameParamsWithMargins(
                            24,
                            24,
                            Gravity.START | Gravity.TOP,
                            38,
                            42,
                            0,
                            0)
            );
            // Scaling to 0.67 shrinks the drawn 24 box to about 16 around its centre, while its
            // layout bounds stay at 24.
            checkBox.setScaleX(0.67f);
            checkBox.setScaleY(0.67f);
            return checkBox;
        }

        @Override
        public TextView buildName(Context context) {
            TextView textView = new TextView(context) {
                @Override
                public void setText(CharSequence text, BufferType type) {
                    // Every text set on this view, including by the cell, first goes through emoji
                    // replacement sized from the current font metrics, so emoji match the text
                    // height.
                    super.setText(Emoji.replaceEmoji(text, getPaint().getFontMetricsInt(), false), type);
                }
            };
            NotificationCenter.listenEmojiLoading(textView);
            textView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText));
            // dp(12) is passed as a pixel size, so it is not scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(12));
            // setMaxLines(1) together with setLines(1) and end ellipsis keeps long names on one
            // truncated line.
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(
                    LayoutParamsFactory.createFrameParamsWithMargins(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                            6,
                            0,
                            6,
                            0)
            );
            return textView;
        }

        @Override
        public HintDialogCell.ICountView buildCounter(Context context) {
            int paddingHorizontal = AutoSizeEtx.dp(6);
            CounterView counterView = new CounterView(context, null);
            // Theme keys are set first, then concrete colors from resources; the cell's skin
            // callback later sets the same two concrete colors again.
            counterView.setColors(Theme.key_chats_unreadCounterText, Theme.key_chats_unreadCounter);
            counterView.setColorsValue(
                    ContextCompat.getColor(context, R.color.featuredStickers_buttonText),
                    ContextCompat.getColor(context, R.color.chats_unreadCounter)
            );
            counterView.setGravity(Gravity.RIGHT);
            counterView.style.textPaint.setTextSize(AutoSizeEtx.dp(10));
            counterView.style.strokeWidth = AutoSizeEtx.dp(2);
            counterView.style.radius = 5;
            counterView.style.paddingHorizontal = paddingHorizontal;
            counterView.style.paddingVertical = 8;
            counterView.setLayoutParams(
                    LayoutParamsFactory.createFrameParamsWithMargins(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            18,
                            Gravity.TOP,
                            0,
                            13,
                            8,
                            0)
            );
            return counterView;
        }

        @Override
        public int getCheckCircleRadius() {
            // A zero radius with enableCheckCircle decided by the ViewBuilder default means this layout never
            // supplies a custom circle size.
            return 0;
        }

        @Override
        public boolean enableCheckCircle() {
            // Delegates explicitly to the interface default, so whether the check circle is shown
            // is still decided by HintDialogCell.ViewBuilder.
            return HintDialogCell.ViewBuilder.super.enableCheckCircle();
        }

        @Override
        public Rect getOnlineParam() {
            // Builds a new Rect from four dp values on each call, so no instance is shared between
            // callers.
            return new Rect(
                    AutoSizeEtx.dp(50.5f),
                    AutoSizeEtx.dp(54.5f),
                    AutoSizeEtx.dp(4.5f),
                    AutoSizeEtx.dp(3f)
            );
        }
    }

    /**
     * Holder type returned by the adapter subclass above; it adds nothing to
     * RecyclerView.ViewHolder except the stored callback.
     */
    public static class CellHolder extends RecyclerView.ViewHolder {

        // Keeps a reference to the cell's skin callback for the holder's lifetime.
        private final DividerProvider skin;

        public CellHolder(View itemView, DividerProvider skin) {
            super(itemView);
            this.skin = skin;
        }
    }
}
