package com.zalmefen.koreanlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.RobolectricTestRunner;

/** Every word screen, opened from its home row: its rows, their texts, pictures and colour. */
@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

    /**
     * Per home row: the screen, its number of words, one row's position with its English, Hangul
     * and romanization, and the colour of the category.
     */
    private static final Object[][] SCREENS = {
            {AlphabetsActivity.class, 40, 4, "g", "ㄱ", "giyeok", R.color.category_alphabet},
            {NumbersActivity.class, 34, 20, "Twenty", "이십", "isip", R.color.category_numbers},
            {ColorsActivity.class, 9, 0, "Red", "빨간색", "ppalgansaek", R.color.category_colors},
            {FamilyActivity.class, 13, 4, "Older brother (said by a girl)", "오빠", "oppa", R.color.category_family},
            {AnimalsActivity.class, 12, 0, "Lion", "사자", "saja", R.color.category_animals},
            {ClothesActivity.class, 13, 12, "Shoes", "신발", "sinbal", R.color.category_clothes},
            {CountriesActivity.class, 11, 1, "Japan", "일본", "ilbon", R.color.category_countries},
            {JobsActivity.class, 11, 0, "Doctor", "의사", "uisa", R.color.category_jobs},
            {HobbiesActivity.class, 7, 6, "Running", "달리기", "dalligi", R.color.category_hobbies},
            {DatesActivity.class, 23, 2, "Wednesday", "수요일", "suyoil", R.color.category_seasons},
            {FoodActivity.class, 31, 25, "Beef", "소고기", "sogogi", R.color.category_food},
            {SchoolActivity.class, 35, 4, "University", "대학교", "daehakgyo", R.color.category_school},
            {PronounsActivity.class, 6, 0, "I", "나", "na", R.color.category_pronouns},
            {QuestionsActivity.class, 11, 0, "What?", "무엇?", "mueot?", R.color.category_questions},
            {SportsActivity.class, 14, 0, "Football", "축구", "chukgu", R.color.category_sports},
            {PhrasesActivity.class, 21, 0, "Hello", "안녕하세요", "annyeonghaseyo", R.color.category_phrases},
    };

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean hasHangul(String s) {
        return s.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL);
    }

    @Test
    public void eachScreenListsItsWordsInHangulEnglishAndRomanization() throws Exception {
        for (int home = 0; home < SCREENS.length; home++) {
            Object[] expected = SCREENS[home];
            Activity screen = HomeScreenTest.openFromHome(home).get();
            String name = screen.getClass().getSimpleName();
            assertEquals(expected[0], screen.getClass());

            ListView list = screen.findViewById(R.id.list);
            assertEquals(name, expected[1], list.getAdapter().getCount());
            assertTrue(name + " shows rows", list.getHeight() > 0 && list.getChildCount() > 0);
            LinearLayout footer = screen.findViewById(R.id.footerLayout);
            assertTrue(name + " has its banner", footer.getChildAt(0) instanceof AdView);

            View sample = list.getAdapter().getView((Integer) expected[2], null, list);
            assertEquals(name, expected[3], text(sample, R.id.default_text_view));
            assertEquals(name, expected[4], text(sample, R.id.miwok_text_view));
            assertEquals(name, expected[5], text(sample, R.id.pronunciation_text_view));

            int color = screen.getColor((Integer) expected[6]);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                String where = name + " row " + i;
                assertFalse(where, text(row, R.id.default_text_view).isEmpty());
                assertTrue(where + " has Hangul", hasHangul(text(row, R.id.miwok_text_view)));
                String romanization = text(row, R.id.pronunciation_text_view);
                assertTrue(where + " has a romanization", !romanization.isEmpty() && !hasHangul(romanization));
                assertEquals(where, color, ((ColorDrawable) row.findViewById(R.id.text_container).getBackground()).getColor());

                ImageView image = row.findViewById(R.id.image);
                if (((Word) list.getAdapter().getItem(i)).getImageResourceId() == Word.NO_IMAGE_PROVIDED) {
                    assertEquals(where + " has no picture", View.GONE, image.getVisibility());
                } else {
                    assertEquals(where, View.VISIBLE, image.getVisibility());
                    assertNotNull(where + " shows its picture", image.getDrawable());
                }
            }
        }
    }

    @Test
    public void aRecycledRowDropsThePictureOfTheWordBefore() throws Exception {
        // School lists University (with a picture) at 4 and Middle school (none) at 2.
        Activity screen = HomeScreenTest.openFromHome(11).get();
        ListView list = screen.findViewById(R.id.list);
        View row = list.getAdapter().getView(4, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        row = list.getAdapter().getView(2, row, list);
        assertEquals("Middle school", text(row, R.id.default_text_view));
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
        row = list.getAdapter().getView(4, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
    }
}
