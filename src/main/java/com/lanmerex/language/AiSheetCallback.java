/*
 * Carries a result back into the translation settings screen. A success casts the data to
 * AiResult, then makes the screen rebuild its row list and redraw every row. An error is only
 * logged.
 */
package com.lanmerex.language;

import android.util.Log;

import app.util2.ResultCallback2;

import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.gpt.AiResult;

class AiSheetCallback implements ResultCallback2 {
   final LanguageTranslateSettingActivity activity;
   final MultiTypeAdapter adapter;

   AiSheetCallback(LanguageTranslateSettingActivity activity, MultiTypeAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }

   public void onAiResult(AiResult aiResult) {
      this.activity.rebuildItems();
      this.adapter.notifyDataSetChanged();
   }

   @Override
   public void onError(String errorMsg) {
      Log.e("addOwnAiBottomSheet", "onError: errorMsg--" + errorMsg);
   }

   @Override
   public void success(Object data) {
      // A non-AiResult object throws ClassCastException here; null passes the cast and onAiResult
      // never reads it.
      this.onAiResult((AiResult)data);
   }
}
