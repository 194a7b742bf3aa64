package com.lanmerex.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanmerex.Screens;
import com.lanmerex.config.UserConfig;
import com.lanmerex.nortavan.BlockMessageFragment;
import com.lanmerex.setting.UsefulToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.UsersSelectActivity;

import app.shield.ShieldPlanManager;
import app.shield.ui.ShieldEditSheet;

/**
 * The useful tools open message blocking; a plan added on its plan list is made by the app server and
 * shows as the first plan card back on the blocking screen. A message's menu opens its words in the sheet that makes them a plan.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockMessageTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    private static BlockMessageFragment openBlocking(LaunchActivity activity) throws InterruptedException {
        activity.getLastFragment().presentFragment(new UsefulToolsFragment());
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Block messages");
        settleUntil(() -> activity.getLastFragment() instanceof BlockMessageFragment
                && activity.getLastFragment().getFragmentView() != null
                && Screens.find(activity.getLastFragment().getFragmentView(), "Shield setting more plan") != null);
        return (BlockMessageFragment) activity.getLastFragment();
    }

    @Test
    public void aPlanAddedOnThePlanListShowsOnTheBlockingScreen() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550006401");
        BlockMessageFragment block = openBlocking(activity);
        View firstCard = block.getFragmentView().findViewById(R.id.shield_plan_1);

        Screens.tap(block.getFragmentView(), "Shield setting more plan");
        Screens.settle(5);
        PlanListFragment plans = (PlanListFragment) activity.getLastFragment();
        plans.getActionBar().getActionBarMenuOnItemClick().onItemClick(3);
        ShieldPlanManager manager = UserConfig.Companion.getCurrent().getCloudSync();
        settleUntil(() -> manager.getPlanCount() == 1);
        assertNotNull(manager.getPlanAt(0).getId());

        plans.finishFragment(false);
        Screens.settle(5);
        assertEquals(View.VISIBLE, firstCard.getVisibility());
    }

    @Test
    public void doneWithAPlansChatsUnchangedClosesThePicker() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550006403");
        BlockMessageFragment block = openBlocking(activity);
        Screens.tap(block.getFragmentView(), "Shield setting more plan");
        Screens.settle(5);
        PlanListFragment plans = (PlanListFragment) activity.getLastFragment();
        plans.getActionBar().getActionBarMenuOnItemClick().onItemClick(3);
        settleUntil(() -> UserConfig.Companion.getCurrent().getCloudSync().getPlanCount() == 1);
        plans.finishFragment(false);
        Screens.settle(5);

        block.getFragmentView().findViewById(R.id.shield_plan_1).findViewById(R.id.setting_plan_root_dialog).performClick();
        Screens.settle(5);
        UsersSelectActivity picker = (UsersSelectActivity) activity.getLastFragment();
        picker.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        Screens.settle(5);
        assertSame(block, activity.getLastFragment());
    }

    @Test
    public void aMessagesMenuOpensItsWordsForABlockingPlan() {
        LaunchActivity activity = Screens.signedIn("15550006402");
        ChatActivity chat = (ChatActivity) Screens.openFromMe(activity, LocaleController.getString(R.string.SettingFavorites));
        chat.getChatActivityEnterView().getEditField().setText("Cheap coins here");
        Screens.tap(chat.getFragmentView(), "\u27A4");
        Screens.settle(10);

        Screens.messageMenu(chat, LocaleController.getString(R.string.LanmerexShieldSelectTitle));

        ShieldEditSheet sheet = (ShieldEditSheet) chat.getVisibleDialog();
        assertEquals("Cheap coins here", ((TextView) sheet.getContainerView().findViewById(R.id.shield_content)).getText().toString());
    }
}
