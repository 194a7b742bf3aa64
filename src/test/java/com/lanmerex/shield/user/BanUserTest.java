package com.lanmerex.shield.user;

import static org.junit.Assert.assertTrue;

import com.lanmerex.Screens;
import com.lanmerex.config.UserConfig;
import com.lanmerex.label_manage.BannedUnitInfo;
import com.lanmerex.label_manage.SetBanUserRequest;
import com.lanmerex.nortavan.BlockMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.LaunchActivity;

import app.label.LabelApi;
import app.label.LabelScope;
import app.repository.BaseRepository;
import appserver.ConfigRoutes;
import com.google.gson.JsonParser;

/** A user banned through the app server is listed on the blocking screen's banned users; unbanning asks the app server and empties the list. */
@RunWith(RobolectricTestRunner.class)
public class BanUserTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void unbanningAUserRemovesItFromTheList() throws Exception {
        long me = Screens.signUpElsewhere(7_000_601L, "15550006601", "Ada");
        ConfigRoutes.profile(me).add("aiInfo", JsonParser.parseString("{\"msgSummaryInfo\":{\"remainCount\":3}}"));
        LaunchActivity activity = Screens.signedIn("15550006601");
        UserConfig config = UserConfig.Companion.getCurrent();
        // The profile config that the sign-in fetches has come.
        settleUntil(() -> config.getMsgSummaryRemain() == 3);
        int scope = LabelScope.IN_GROUP.getValue();
        LabelApi api = new BaseRepository() { }.getService(LabelApi.class);
        // As the profile's ban switch does: the app server bans the user and the answer is kept.
        config.setBannedInfo2(api.setBanUnit(new SetBanUserRequest(scope, new BannedUnitInfo(4242L, 7L, "Carl", 1, scope))).execute().body());
        activity.getLastFragment().presentFragment(new BlockMessageFragment());
        settleUntil(() -> activity.getLastFragment().getFragmentView() != null
                && Screens.find(activity.getLastFragment().getFragmentView(), "Shield user") != null);

        Screens.tap(activity.getLastFragment().getFragmentView(), "Shield user");
        settleUntil(() -> activity.getLastFragment() instanceof BanUserFragment
                && Screens.find(activity.getLastFragment().getFragmentView(), "Carl") != null);
        BanUserFragment bans = (BanUserFragment) activity.getLastFragment();
        Screens.find(bans.getFragmentView(), "Un banned").performClick();
        settleUntil(() -> Screens.find(bans.getFragmentView(), "Carl") == null);

        assertTrue(config.findBannedInfo(scope) == null || config.findBannedInfo(scope).getBannedUnitList().isEmpty());
    }
}
