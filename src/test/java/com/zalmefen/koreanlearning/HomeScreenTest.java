package com.zalmefen.koreanlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalmefen.android.korean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The home screen, started as the device starts the app, and the category rows it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The categories in MainActivity's order, with the screen each opens. */
    private static final Object[][] CATEGORIES = {
            {"Alphabet", "한글", AlphabetsActivity.class},
            {"Numbers", "숫자", NumbersActivity.class},
            {"Colors", "색깔", ColorsActivity.class},
            {"Family", "가족", FamilyActivity.class},
            {"Animals", "동물", AnimalsActivity.class},
            {"Clothes", "옷", ClothesActivity.class},
            {"Countries", "나라", CountriesActivity.class},
            {"Jobs", "직업", JobsActivity.class},
            {"Hobbies", "취미", HobbiesActivity.class},
            {"Dates", "날짜", DatesActivity.class},
            {"Food", "음식", FoodActivity.class},
            {"School", "학교", SchoolActivity.class},
            {"Pronouns", "대명사", PronounsActivity.class},
            {"Questions", "질문", QuestionsActivity.class},
            {"Sports", "스포츠", SportsActivity.class},
            {"Phrases", "표현", PhrasesActivity.class},
    };

    /** Starts the activity that the manifest's launcher entry names, as the device does. */
    static Activity startFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest has a launcher entry", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Starts the app, taps the home row at this position and starts the screen it asks for. */
    static ActivityController<? extends Activity> openFromHome(int position) throws Exception {
        Activity home = startFromLauncher();
        ListView list = home.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup();
    }

    @Test
    public void launcherStartsTheHomeScreen() throws Exception {
        Activity home = startFromLauncher();
        assertEquals(MainActivity.class, home.getClass());

        ListView list = home.findViewById(R.id.list);
        assertEquals(CATEGORIES.length, list.getAdapter().getCount());
        assertTrue("the list has room on the screen", list.getHeight() > 0 && list.getChildCount() > 0);
        int rowColor = home.getColor(R.color.try_under_color);
        for (int i = 0; i < CATEGORIES.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String english = ((TextView) row.findViewById(R.id.default_text_view)).getText().toString();
            String korean = ((TextView) row.findViewById(R.id.miwok_text_view)).getText().toString();
            assertEquals(CATEGORIES[i][0], english);
            assertEquals(CATEGORIES[i][1], korean);
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
            assertEquals(rowColor, ((ColorDrawable) row.findViewById(R.id.home_layout1).getBackground()).getColor());
            System.out.println("home row " + (i + 1) + ": " + english + " / " + korean);
        }

        LinearLayout footer = home.findViewById(R.id.footerLayout);
        assertEquals(1, footer.getChildCount());
        assertTrue(footer.getChildAt(0) instanceof AdView);
        assertEquals("MobileAds initialised", 1, ShadowLog.getLogsForTag("try1").size());
        assertEquals("the interstitial was requested and its failure handled",
                1, ShadowLog.getLogsForTag("try5").size());
    }

    @Test
    public void eachRowOpensItsOwnScreenAndOnlyLogsTheMissingInterstitial() throws Exception {
        Activity home = startFromLauncher();
        ListView list = home.findViewById(R.id.list);
        for (int i = 0; i < CATEGORIES.length; i++) {
            ShadowLog.clear();
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Intent started = Shadows.shadowOf(home).getNextStartedActivity();
            assertNotNull(CATEGORIES[i][0] + " opens a screen", started);
            assertEquals(((Class<?>) CATEGORIES[i][2]).getName(), started.getComponent().getClassName());
            boolean logged = ShadowLog.getLogs().stream()
                    .anyMatch(item -> "The interstitial ad wasn't ready yet.".equals(item.msg));
            assertTrue(CATEGORIES[i][0] + " logs the missing interstitial", logged);
        }
    }
}
