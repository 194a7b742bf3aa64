package com.lanmerex.contact.invite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.TmExApp.ui.permission.PermissionActivity;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanmerex.im.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.telegram.ui.LaunchActivity;

/** The phonebook screen (Add friend's Invite friends) without the contacts permission asks for it through the permission overlay; once given, the overlay closes and the empty hint goes. */
@RunWith(RobolectricTestRunner.class)
public class PhonebookPermissionTest {

    @Test
    public void permissionIsAskedThroughTheOverlay() {
        LaunchActivity activity = Screens.signedIn("15550006101");
        // Contacts tab -> Add friend -> Invite friends.
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Contacts");
        Screens.settle(5);
        Screens.tap(home.getTabFragment(1).getActionBar(), "Add friend");
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Invite friends");
        Screens.settle(10);
        LanmerexAddFriendActivity phonebook = (LanmerexAddFriendActivity) activity.getLastFragment();
        View empty = phonebook.getFragmentView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());

        Screens.find(phonebook.getFragmentView(), "Contact permission open").performClick();
        Screens.settle(5);
        assertTrue(activity.getLastFragment() instanceof PermissionActivity);
        Screens.tap(activity.getLastFragment().getVisibleDialog().getWindow().getDecorView(), "CONTINUE");
        Screens.settle(5);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.settle(10);
        assertSame(phonebook, activity.getLastFragment());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
