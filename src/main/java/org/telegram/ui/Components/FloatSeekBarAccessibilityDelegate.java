package org.telegram.ui.Components;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Lets accessibility services read a seek bar's progress and move it in steps. */
public abstract class FloatSeekBarAccessibilityDelegate extends View.AccessibilityDelegate {

    public abstract float getProgress();

    public abstract void setProgress(float progress);

    protected float getDelta() {
        return 0.05f;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        onInitializeAccessibilityNodeInfoInternal(host, info);
    }

    public void onInitializeAccessibilityNodeInfoInternal(View host, AccessibilityNodeInfo info) {
        info.setClassName("android.widget.SeekBar");
        info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_PERCENT, 0, 100, getProgress() * 100));
        if (getProgress() > 0) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        }
        if (getProgress() < 1) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return super.performAccessibilityAction(host, action, args) || performAccessibilityActionInternal(host, action, args);
    }

    /** Moves the progress a step forward or back; true when the action was one of those. */
    public boolean performAccessibilityActionInternal(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            setProgress(Math.min(1f, getProgress() + getDelta()));
            return true;
        }
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            setProgress(Math.max(0f, getProgress() - getDelta()));
            return true;
        }
        return false;
    }
}
