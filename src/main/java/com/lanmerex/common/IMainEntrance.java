package com.lanmerex.common;

import android.app.Activity;
import android.os.Bundle;

import com.lanmerex.label_manage.Unit;

import org.telegram.ui.ActionBar.BaseFragment;

import java.util.List;

import app.explore.search.SearchController;
import app.label.PeerType;

/**
 * The application's factory of its main screens: the launch activity and the shared code ask it
 * for the home screen and for the screens that they open.
 */
public interface IMainEntrance {

    Class<? extends BaseFragment> getHomeFragmentClass();

    Class<? extends Activity> getMainEnTranceActivityClass();

    /** Selects the home tab that opens next: 0 to 3. */
    void setHomeFragmentLastSelectType(int type);

    BaseFragment newHomeFragment();

    BaseFragment newWaitDownloadFragment();

    /** The label screen of the given units (chats, users) of one peer type. */
    BaseFragment newPersonalLabelManageFragment(List<Unit> mUnitList, PeerType mPeerType);

    BaseFragment newGeneralFragment();

    BaseFragment newLanmerexSettingFragment(Bundle originArgs);

    BaseFragment newTimelineViewFragment2();

    BaseFragment newVideoFragment();

    BaseFragment newSearchExploreFragment();

    BaseFragment newAboutLanmerexFragment();

    BaseFragment newDownloadActivity();

    BaseFragment newGeneralActivity();

    BaseFragment newUsefulToolFragment();

    /** The search screen; either argument may be null, the controller is registered when given. */
    BaseFragment newSearchFragment(Bundle bundle, SearchController controller);

    BaseFragment newDiscoverFragment();

    BaseFragment newLanmerexContactsActivity(Bundle args);

    BaseFragment newContactPrivacyFragment();
}
