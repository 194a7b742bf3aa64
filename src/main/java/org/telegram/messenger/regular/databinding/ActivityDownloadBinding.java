package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvazo.tablib.view.flow.TabVpFlowLayout;

import org.telegram.messenger.regular.R;

/**
 * Binds R.layout.activity_download: the container of the floating panels, the tab flow and the
 * pager of DownloadActivity.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout downloadFloat;

  @NonNull
  public final TabVpFlowLayout downloadFlow;

  @NonNull
  public final ViewPager2 downloadPager;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout downloadFloat,
      @NonNull TabVpFlowLayout downloadFlow, @NonNull ViewPager2 downloadPager) {
    this.rootView = rootView;
    this.downloadFloat = downloadFloat;
    this.downloadFlow = downloadFlow;
    this.downloadPager = downloadPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_float;
      FrameLayout downloadFloat = ViewBindings.findChildViewById(rootView, id);
      if (downloadFloat == null) {
        break missingId;
      }

      id = R.id.download_flow;
      TabVpFlowLayout downloadFlow = ViewBindings.findChildViewById(rootView, id);
      if (downloadFlow == null) {
        break missingId;
      }

      id = R.id.download_pager;
      ViewPager2 downloadPager = ViewBindings.findChildViewById(rootView, id);
      if (downloadPager == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((LinearLayout) rootView, downloadFloat, downloadFlow,
          downloadPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
