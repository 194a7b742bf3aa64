package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

import java.io.File;

/** An image view that plays an {@link RLottieDrawable}. */
public class RLottieImageView extends ImageView {

    private RLottieDrawable drawable;
    private boolean autoRepeat;
    private boolean playing;
    private NotificationCenter.NotificationCenterDelegate loadObserver;
    private int loadAccount;
    private File pendingFile;

    public RLottieImageView(Context context) {
        super(context);
    }

    public RLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int resId, int w, int h) {
        setAnimation(new RLottieDrawable(resId, "" + resId, org.telegram.messenger.AndroidUtilities.dp(w), org.telegram.messenger.AndroidUtilities.dp(h)));
    }

    /** Plays a sticker document's animation from its file, downloading the file first when the device lacks it. */
    public void setAnimation(TLRPC.Document document, int w, int h) {
        int account = UserConfig.selectedAccount;
        File file = FileLoader.getInstance(account).getPathToAttach(document, true);
        RLottieDrawable sticker = new RLottieDrawable(file, AndroidUtilities.dp(w), AndroidUtilities.dp(h));
        setAnimation(sticker);
        if (file != null && !sticker.canLoadFrames()) {
            loadAccount = account;
            pendingFile = file;
            loadObserver = new NotificationCenter.NotificationCenterDelegate() {
                @Override
                public void didReceivedNotification(int id, int currentAccount, Object... args) {
                    if (file.getName().equals(args[0])) {
                        removeLoadObserver();
                        sticker.loadFile(file);
                        if (playing) {
                            sticker.start();
                        }
                    }
                }
            };
            NotificationCenter.getInstance(account).addObserver(loadObserver, NotificationCenter.fileLoaded);
            FileLoader.getInstance(account).loadFile(document, document, 1, 1);
        }
    }

    private void removeLoadObserver() {
        if (loadObserver != null) {
            NotificationCenter.getInstance(loadAccount).removeObserver(loadObserver, NotificationCenter.fileLoaded);
            loadObserver = null;
            pendingFile = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadObserver != null) {
            if (pendingFile.exists()) {
                loadObserver.didReceivedNotification(NotificationCenter.fileLoaded, loadAccount, pendingFile.getName());
            } else {
                NotificationCenter.getInstance(loadAccount).addObserver(loadObserver, NotificationCenter.fileLoaded);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadObserver != null) {
            NotificationCenter.getInstance(loadAccount).removeObserver(loadObserver, NotificationCenter.fileLoaded);
        }
    }

    public void setAnimation(RLottieDrawable lottieDrawable) {
        removeLoadObserver();
        drawable = lottieDrawable;
        drawable.setAutoRepeat(autoRepeat ? 1 : 0);
        setImageDrawable(drawable);
        if (playing) {
            drawable.start();
        }
    }

    public RLottieDrawable getAnimatedDrawable() {
        return drawable;
    }

    public void setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
        if (drawable != null) {
            drawable.setAutoRepeat(repeat ? 1 : 0);
        }
    }

    public void playAnimation() {
        playing = true;
        if (drawable != null) {
            drawable.start();
        }
    }

    public void stopAnimation() {
        playing = false;
        if (drawable != null) {
            drawable.stop();
        }
    }

    public boolean isPlaying() {
        return drawable != null && drawable.isRunning();
    }
}
