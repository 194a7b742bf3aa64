/*
 * A skinnable frame hosting an auto-looping image carousel whose height follows the available
 * width at a 4:1 ratio. The constructor builds the Banner with a circle indicator and an adapter
 * whose holders load each item's image URL through Glide and open its target link on click.
 * setData pushes the wrapper's list into the Banner, and applySkin re-reads the theme color so the
 * indicator dots follow skin changes. The horizontal margins subtracted during measurement are the
 * same ones applied to each item's image and placeholder.
 */
package app.explore.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import colorutil.ColorUtils2;

import com.youth.banner.Banner;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.DrawableFactory;
import com.lanmerex.widget.SkinSupportHelper;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import org.telegram.messenger.browser.Browser;
import org.telegram.ui.Components.BackupImageView;
import org.lanmerex.im.R;

import skin.support.widget.SkinCompatFrameLayout;

import com.bumptech.glide.request.target.CustomViewTarget;

import com.bumptech.glide.request.transition.Transition;

import app.explore.util.SessionListWrapper;

public class BannerView extends SkinCompatFrameLayout {
    /**
     * Width-to-height ratio used by onMeasure. Only the usable width, after margins and padding,
     * is divided by it.
     */
    private float aspectRatio = 4f;

    public BannerView(Context context) {
        this(context, null);
    }

    @Override
    public void applySkin() {
        super.applySkin();

        // Uses the same colors as the constructor: unselected dots get this color at alpha 0x66,
        // and the selected dot gets the full color.
        var color = ContextCompat.getColor(getContext(), R.color.chats_unreadCounterText);
        banner
                .setIndicatorNormalColor(ColorUtils2.withAlpha(color, 0x66))
                .setIndicatorSelectedColor(color);

        var indicator = banner.getIndicator();
        if (indicator != null) {
            // Forces the indicator to redraw with the new colors.
            indicator.getIndicatorView().invalidate();
        }
    }

    /**
     * onMeasure reads these on every pass, but holders copy them only when they are created.
     */
    private int marginStart = AutoSizeEtx.dp(16f);
    private int marginEnd = AutoSizeEtx.dp(16f);

    public long getAutoPlayCount() {
        return banner.getRealCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final var screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped at zero so a narrow or unmeasured spec cannot give a negative width.
        var usableWidth = Math.max(0, screenWidth - marginStart - marginEnd - getPaddingStart() - getPaddingEnd());

        if (usableWidth == 0) {
            // With no usable width the view collapses to 0×0 instead of measuring a zero-height
            // strip.
            super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }

        // The full spec width is kept, because the margins are applied inside each item rather
        // than around the Banner.
        var width = screenWidth;
        // For example, a 1080px spec with 48px margins on each side and no padding gives 984px
        // usable width and 984 / 4 = 246px height. Vertical padding is added on top.
        var height = Math.max((int) (usableWidth / aspectRatio), 0);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    private Banner banner;

    public void setData(SessionListWrapper wrapper) {
        List<com.lanmerex.config.data.Banner> list;
        // A null wrapper clears the Banner's data. Otherwise the wrapper's list is passed through
        // as it is.
        if (wrapper == null) {
            list = null;
        } else {
            list = wrapper.getList();
        }
        if (wrapper == null) {
            banner.setDatas(null);
        } else {
            banner.setDatas(list);
        }
    }

    private class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<com.lanmerex.config.data.Banner, BannerViewHolder> {
        public BannerAdapter() {
            // Starts with no data, and the items arrive later through setData.
            super(null);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, com.lanmerex.config.data.Banner data, int realPosition, int looperPosition) {
            // Recycled holders are reset here, so an item without an image does not keep a
            // previous item's picture or click handler.
            if (data == null || data.getImage() == null) {
                holder.image.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
            } else {
                com.bumptech.glide.Glide.with(holder.image).asDrawable().load(data.getImage().getUrl())
                        .into(new CustomViewTarget<BackupImageView, Drawable>(holder.image) {
                            @Override
                            protected void onResourceLoading(Drawable placeholder) {
                                // Loading, clearing and failure all blank the image, so the holder
                                // never shows a stale picture while a new one is pending or after
                                // Glide releases it.
                                holder.image.setImageDrawable(null);
                            }

                            @Override
                            public void onResourceReady(Drawable o, Transition<? super Drawable> transition) {
                                setDrawable(o, transition);
                            }

                            @Override
                            protected void onResourceCleared(Drawable placeholder) {
                                holder.image.setImageDrawable(null);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                holder.image.setImageDrawable(null);
                            }

                            public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                holder.image.setImageDrawable(drawable);
                            }
                        });
                // The lambda captures this item's data, so a click opens the target of the item
                // bound at that time.
                holder.itemView.setOnClickListener(v -> Browser.openUrl(v.getContext(), data.getTarget()));
            }
        }
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        var color = ContextCompat.getColor(context, R.color.chats_unreadCounterText);

        // Auto-loops every 5000 ms, with 5dp dots spaced 4dp apart and raised 4dp from the bottom
        // edge.
        banner = new Banner<com.lanmerex.config.data.Banner, BannerAdapter>(context)
                .setAdapter(new BannerAdapter())
                .setIndicator(new CircleIndicator(context))
                .setLoopTime(5000L)
                .isAutoLoop(true)
                .setIndicatorWidth(AutoSizeEtx.dp(5f), AutoSizeEtx.dp(5f))
                .setIndicatorSpace(AutoSizeEtx.dp(4f))
                .setIndicatorNormalColor(ColorUtils2.withAlpha(color, 0x66))
                .setIndicatorSelectedColor(color)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, AutoSizeEtx.dp(4f)))
                .setIndicatorGravity(1);


        // -1 is MATCH_PARENT in both directions, so the Banner fills the exact size chosen in
        // onMeasure.
        var lp = new FrameLayout.LayoutParams(-1, -1);
        addView(banner, lp);
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private BackupImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_real_image);
            // The image corners are rounded by 8dp, which matches the placeholder's corner radius
            // below.
            image.setRoundRadius(AutoSizeEtx.dp(8f));
            var lp = image.getLayoutParams();

            // The margins are set only when the inflated layout provides margin-capable params.
            // They line up the image with the width used in onMeasure.
            if (lp instanceof ViewGroup.MarginLayoutParams layoutParams) {
                layoutParams.setMarginStart(marginStart);
                layoutParams.setMarginEnd(marginEnd);

                image.requestLayout();
            }

            ImageView placeImage = itemView.findViewById(R.id.banner_place_image);
            // The rounded graySection background is built inside the lambda handed to
            // SkinSupportHelper rather than being set once here.
            SkinSupportHelper.Companion.applySkinSupport(placeImage, () -> {
                placeImage.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(ContextCompat.getColor(BannerView.this.getContext(), R.color.graySection), AutoSizeEtx.dpf2(8f), 0, 0));
            });

            var lpPlace = placeImage.getLayoutParams();
            if (lpPlace instanceof ViewGroup.MarginLayoutParams layoutParams) {
                layoutParams.setMarginStart(marginStart);
                layoutParams.setMarginEnd(marginEnd);

                placeImage.requestLayout();
            }
        }
    }
}
