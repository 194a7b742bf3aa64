package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerex.Screens;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SimpleTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The program's start as Android does it: the manifest's application, then the launcher
 * activity. Signed out, it shows the sign-in screen; signed in (-Dphone=NUMBER, which it first
 * signs in with through the sign-in screen, as a user would), the home screen, on the tab that
 * -Dtab=N asks for. It lets the activity settle, writes a picture of the screen to the file named by
 * -Dscreen.png (target/launch-screen.png by default) and prints the view tree. With no -Dphone it
 * runs both starts: signed out, then signed in with a number of its own (its picture in
 * target/home-screen.png).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LaunchActivityStartTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "phone {0}")
    public static List<Object[]> starts() {
        String phone = System.getProperty("phone");
        return phone != null ? Collections.singletonList(new Object[]{phone}) : Arrays.asList(new Object[]{null}, new Object[]{"15550004321"});
    }

    private final String phone;

    public LaunchActivityStartTest(String phone) {
        this.phone = phone;
    }

    @Test
    public void launchActivityShowsItsFirstScreen() throws Exception {
        String tab = System.getProperty("tab");
        if (tab != null) {
            MainEntranceHelper.getMainEntrance().setHomeFragmentLastSelectType(Integer.parseInt(tab));
        }
        LaunchActivity activity = phone != null ? Screens.signedIn(phone) : Screens.signedOut();
        Screens.settle(10);
        BaseFragment first = activity.getLastFragment();
        assertTrue(phone != null ? first instanceof HomeFragment : first instanceof LoginActivity);
        String shown = "";
        if (first instanceof HomeFragment) {
            HomeFragment home = (HomeFragment) first;
            if (tab != null) {
                assertEquals(Integer.parseInt(tab), home.getCurrentTab());
            }
            assertNotNull(home.getTabFragment(home.getCurrentTab()));
            // A tab may inflate its layout off the main thread (AsyncInflateFragment): the picture waits until it is shown.
            BaseFragment content = home.getTabFragment(home.getCurrentTab());
            assertTrue(Screens.settleUntil(() -> content.getFragmentView() instanceof ViewGroup && ((ViewGroup) content.getFragmentView()).getChildCount() > 0));
            shown = "\nTab " + home.getCurrentTab() + ": " + home.getTabFragment(home.getCurrentTab()).getClass().getName();
        }
        View root = activity.getWindow().getDecorView();
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        boolean asked = phone == null || System.getProperty("phone") != null;
        File file = new File(asked ? System.getProperty("screen.png", "target/launch-screen.png") : "target/home-screen.png");
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        System.out.println("Screen written to " + file.getAbsolutePath() + "\nFirst screen: " + first.getClass().getName() + shown + "\n" + tree);
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getName()).append(" [").append(view.getLeft()).append(',').append(view.getTop())
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view instanceof SimpleTextView ? ((SimpleTextView) view).getText() : null;
        if (text != null && text.length() > 0) {
            out.append(" \"").append(text).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
