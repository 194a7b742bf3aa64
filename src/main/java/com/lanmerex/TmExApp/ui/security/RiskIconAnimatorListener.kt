/*
 * Listens to an item's check animation: at the start it schedules a score update for unsafe items,
 * and at the end it swaps the progress view for a risk or safe icon.
 */
package com.lanmerex.TmExApp.ui.security

import android.animation.Animator
import android.view.View
import app.privacy.ItemPrivacyDetectionModel
import org.telegram.messenger.R

internal class RiskIconAnimatorListener(
    private val item: ItemPrivacyDetectionModel,
    private val holder: PrivacyDetectionActivity.PrivacyItemAdapter.ItemViewHolder,
    private val listener: PrivacyDetectionActivity.PrivacyItemAdapter.ScoreChangedListener?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The score reaches the listener 500 ms after the start, and not at all when the listener
        // is null.
        if (!item.isSafe) {
            holder.riskIcon().postDelayed(
                { listener?.onScoreChanged(item.getScoreValue()) }, 500
            )
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.riskIcon().visibility = View.VISIBLE
        // The background is the same for safe and unsafe items.
        holder.itemView.setBackgroundResource(R.drawable.detect_no_risk)
        holder.progressView().visibility = View.GONE
        if (!item.isSafe) {
            holder.riskIcon().setImageResource(R.drawable.detect_risk)
        } else {
            holder.riskIcon().setImageResource(R.drawable.detect_safe)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
