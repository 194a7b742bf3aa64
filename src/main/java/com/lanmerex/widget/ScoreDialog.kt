/*
 * Full-screen rating prompt that offers a five-star store link or a later option and reports the
 * outcome to one ScorePopupManager shared through the companion object. init inflates and styles
 * the layout, and onCreate sets up the window before setting the content. Every dismissal passes
 * through the single OnDismissListener set in init. There, the rated flag tells whether a button
 * handler already informed the tracker; any other dismissal counts as a delay. Callers hook
 * dismissal through setDismissListener, since setOnDismissListener would replace that internal
 * listener.
 */
package com.lanmerex.widget

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.lanmerex.common.dpf2

import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewScoreDialogBinding

class ScoreDialog constructor(context:Context) : Dialog(context){
    private var rated = false
    private val binding: ViewScoreDialogBinding
    companion object{
        private val scoreTracker = ScorePopupManager()

        fun getScoreTracker(): ScorePopupManager {
            return scoreTracker
        }
    }

    init {
        binding = ViewScoreDialogBinding.inflate(LayoutInflater.from(context))
        binding.dialogContentBg.background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.windowBackgroundWhite),
            dpf2(12f), 0, 0
        )
        // The root fills the window, so a tap on it dismisses with rated still false, and the
        // dismiss listener then records a delay.
        binding.root.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

        binding.scoreTitle.text = LocaleController.getString(R.string.ScoreTitle2)
        binding.scoreDes.text = LocaleController.getString(R.string.ScoreDesc)
        binding.scoreFiveStar.text = LocaleController.getString(R.string.ScoreFiveStar)
        binding.scoreLater.text = LocaleController.getString("ScoreLater", R.string.ScoreLater)

        binding.scoreFiveStar.background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlueHeader),
            dpf2(8f), 0, 0
        )

        binding.scoreLater.background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.chat_inFileBackground),
            dpf2(8f), 0, 0
        )

        // If no activity can open the store, the user gets a toast and the prompt is delayed
        // instead of marked as done. Either way rated is set, so the dismiss listener adds no
        // second delay.
        binding.scoreFiveStar.setOnClickListener {
            try {
                openStore(it.context)
                scoreTracker.markGivenFiveStar()
            } catch (exception: ActivityNotFoundException) {
                Toast.makeText(context, LocaleController.getString("ScoreTips", R.string.ScoreTips), Toast.LENGTH_LONG).show()
                scoreTracker.delayShowByDays()
            }
            rated = true
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismissAsLater()
        }

        binding.scoreLater.setOnClickListener {
            dismissAsLater()
        }

        setOnDismissListener {
            if(!rated) {
                scoreTracker.delayShowByDays()
            }
            dismissListener?.onDismiss(it)
        }
    }

    /**
     * Setting rated after delaying makes the dismiss listener skip its own delayShowByDays, so the
     * close and later buttons delay only once.
     */
    private fun dismissAsLater() {
        scoreTracker.delayShowByDays()
        rated = true
        dismiss()
    }

    fun openStore(context: Context?) {
        if (context == null) {
            return
        }
        val applicationId = "org.telegram.group"
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
        val infos = context.packageManager.queryIntentActivities(marketIntent, 0)
        for (info in infos) {
            if ("com.android.vending" == info.activityInfo.applicationInfo.packageName) {
                val activityInfo = info.activityInfo
                val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                marketIntent.component = componentName
                context.startActivity(marketIntent)
                return
            }
        }

        val webUrl = "https://play.google.com/store/apps/details?id=$applicationId"
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        context.startActivity(webIntent)
    }

    /**
     * Invoked after the tracker update in the internal dismiss listener, so the caller learns of a
     * dismissal only once the tracker has been told.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView, hence this order; the transparent
        // background lets the rounded card's corners show through.
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val contentView = binding.root
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(contentView)
    }
}
