/*
 * Shows a transparent full-screen fragment that asks for runtime permissions and reports the
 * outcome through callbacks stored in PermissionBuilder. createView sets up an optional icon and
 * title. It then either shows the contacts explanation dialog or sends the system request at once.
 * The overlay fades in only if the request is still open 310 ms later. The result handler uses the
 * time since the request to pick one of two reporting paths, and each path finishes the fragment.
 */
package com.lanmerex.TmExApp.ui.permission;

import static android.Manifest.permission.READ_CONTACTS;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import apphelper.ActivityHelper;
import colorutil.ColorUtils2;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.Components.AlertsCreator;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionActivity extends BaseFragment
{
	ConstraintLayout rootLayout;
	
	private TextView titleView;
	private ImageView iconView;
	
	/**
	 * Set when the request is sent; the result handler compares it with the arrival time to tell
	 * an answer within 300 ms from a later one.
	 */
	private long                requestStartTime;
	/**
	 * Reveals the overlay. It is posted 310 ms after the request and removed on the fast result
	 * path, so a quick answer never shows the screen.
	 */
	private Runnable            fadeInRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			rootLayout.animate().alpha(1f).setDuration(100).start();
		}
	};
	private PermissionBuilder   params;
	
	private void requestPermissions(Activity context)
	{
		requestStartTime = System.currentTimeMillis();
		rootLayout.postDelayed(fadeInRunnable, 310);
		ActivityCompat.requestPermissions(context, params.permissions, params.requestCode);
	}
	
	@Override
	public View createView(Context context)
	{
		rootLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.activity_authority, null);
		// Consumes every touch, so nothing beneath the transparent overlay reacts while the
		// request is open.
		rootLayout.setOnTouchListener((v, event) -> true);
		rootLayout.setAlpha(0f);
		
		if (params.dimBackground)
		{
			// Black at alpha 153 of 255, about 60 percent opacity.
			rootLayout.setBackgroundColor(ColorUtils2.withAlpha(0xFF000000, 153));
		}
		
		iconView = rootLayout.findViewById(R.id.authority_icon);
		titleView = rootLayout.findViewById(R.id.authority_title);
		
		// A resource id takes precedence over a drawable; with neither set, the icon is hidden.
		if (params.iconRes != 0)
		{
			iconView.setImageResource(params.iconRes);
		}
		else if (params.icon != null)
		{
			iconView.setImageDrawable(params.icon);
		}
		else
		{
			iconView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(params.title))
		{
			titleView.setText(params.title);
		}
		else
		{
			titleView.setVisibility(View.GONE);
		}
		
		Activity parentActivity = getParentActivity();
		if (parentActivity != null && params.permissions != null && params.permissions.length > 0)
		{
			// Only a request for READ_CONTACTS alone gets the explanation dialog first. Answer 0
			// closes the fragment, any other answer goes on to the system request, and cancelling
			// the dialog also closes the fragment.
			if (params.permissions.length == 1 && params.permissions[0].equals(READ_CONTACTS))
			{
				Dialog dialog = AlertsCreator.createContactsPermissionDialog(parentActivity, param -> {
					if (param == 0)
					{
						AndroidUtilities.runOnUIThread(this::finishFragment);
					}
					else
					{
						requestPermissions(parentActivity);
					}
				}).create();
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						finishFragment();
					}
				});
				showDialog(dialog);
			}
			else
			{
				requestPermissions(parentActivity);
			}
		}
		else
		{
			// With no activity or no permissions there is nothing to ask, so the fragment closes.
			// The finish is posted, so it runs after createView returns.
			AndroidUtilities.runOnUIThread(this::finishFragment);
		}
		
		fragmentView = rootLayout;
		return rootLayout;
	}
	
	@Override
	public boolean finishFragment(boolean animated)
	{
		// The animated flag is ignored; the fragment always closes without animation.
		if (super.finishFragment(false))
		{
			return true;
		}
		return false;
	}
	
	@Override
	public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults)
	{
		
		// Late answer: only resultCallback runs, then the fragment finishes. deniedCallback is
		// never called on this path.
		if ((System.currentTimeMillis() - requestStartTime) > 300)
		{
			if (params.resultCallback != null)
			{
				params.resultCallback.onResult(this, requestCode, permissions, grantResults);
			}
			finishFragment();
		}
		else
		{
			// Fast answer: the fade-in is cancelled, the fragment finishes, and one denied entry
			// is enough to route the result to deniedCallback instead. Example: grantResults
			// {GRANTED, DENIED} stops at index 1. With deniedCallback set, only onDenied runs;
			// without it, the loop breaks and onResult runs.
			rootLayout.removeCallbacks(fadeInRunnable);
			AndroidUtilities.runOnUIThread(() -> {
				finishFragment();
				for (int i : grantResults)
				{
					if (i == PackageManager.PERMISSION_DENIED)
					{
						if (params.deniedCallback != null)
						{
							params.deniedCallback.onDenied(this, permissions, grantResults);
							return;
						}
						break;
					}
				}
				if (params.resultCallback != null)
				{
					params.resultCallback.onResult(this, requestCode, permissions, grantResults);
				}
			});
		}
	}
	
	public interface PermissionMarker{}
	
	public interface ResultCallback2{
		void onResult(PermissionActivity activity, int requestCode, String[] permissions, int[] grantResults);
	}
	
	public interface DeniedCallback{
		void onDenied(PermissionActivity activity, String[] permissions, int[] grantResults);
	}
	
	/**
	 * Private, so instances come only from PermissionBuilder. The fragment is marked transparent
	 * and as drawing its own background.
	 */
	private PermissionActivity(PermissionBuilder params){
		this.params = params;
		hasOwnBackground = true;
		isTransparent = true;
	}
	
	public static class PermissionBuilder{
		private String title;
		private Drawable      icon;
		private int           iconRes;
		/**
		 * Copied from DEFAULT_REQUEST_CODE when each builder is created, so changing that static
		 * field affects only builders made afterwards.
		 */
		private int           requestCode = DEFAULT_REQUEST_CODE;
		/**
		 * Dimming is on unless the caller switches it off.
		 */
		private boolean       dimBackground=true;
		private String[]      permissions;
		private DeniedCallback deniedCallback;
		private ResultCallback2 resultCallback;
		public static int DEFAULT_REQUEST_CODE = Integer.MAX_VALUE;
		
		public PermissionBuilder(String[] permissions)
		{
			this.permissions = permissions;
		}
		
		public PermissionActivity build()
		{
			return new PermissionActivity(this);
		}
		
		public PermissionBuilder setDimBackground(boolean dimBackground)
		{
			this.dimBackground = dimBackground;
			return this;
		}
		
		public PermissionBuilder setDeniedCallback(DeniedCallback deniedCallback)
		{
			this.deniedCallback = deniedCallback;
			return this;
		}
		
		public PermissionActivity show(BaseFragment fragment)
		{
			PermissionActivity     a = build();
			INavigationLayout.NavigationParams s = new INavigationLayout.NavigationParams(a);
			// Presented with no transition; the returned fragment is the same instance that was
			// presented.
			fragment.presentFragment(s.setNoAnimation(true));
			return a;
		}
		
		
		public PermissionBuilder setResultCallback(ResultCallback2 resultCallback)
		{
			this.resultCallback = resultCallback;
			return this;
		}
	}
	
	public abstract static class PermissionUtils{
		public static void openAppSettings(Context context)
		{
			// A null context is ignored rather than passed on.
			if (context == null)
			{
				return;
			}
			ActivityHelper.openAppSettings(context);
		}
	}
	
	@Override
	public ActionBar createActionBar(Context context)
	{
		// Returning null gives this overlay no action bar.
		return null;
	}
}
