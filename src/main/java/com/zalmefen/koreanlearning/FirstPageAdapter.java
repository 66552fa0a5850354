/*
 * Turns each Word in the list into a home-screen row. getView reuses a recycled row or inflates
 * first_page_item, copies the Word's image and two text resource ids into it, and paints two inner
 * layouts with one colour. Every row shares the colour resource given to the constructor.
 */
package com.zalmefen.koreanlearning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalmefen.android.korean.R;

import java.util.ArrayList;

/**
 * Fills a first_page_item row for each category of the home screen: its picture, its English name
 * and its Korean name, on the colour passed in.
 */
public class FirstPageAdapter extends ArrayAdapter<Word> {

    /** Colour resource of the home rows. */
    private final int mColorResourceId;

    public FirstPageAdapter(Context context, ArrayList<Word> words, int colorResourceId) {
        // The layout id 0 is never inflated, because getView inflates its own row layout.
        super(context, 0, words);
        mColorResourceId = colorResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            // Passing false attaches nothing to parent, because the ListView adds the returned row
            // itself.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.first_page_item, parent, false);
        }

        Word category = getItem(position);

        ImageView imageView = listItemView.findViewById(R.id.image);
        // The image id is set as given, with no check for Word.NO_IMAGE_PROVIDED.
        imageView.setImageResource(category.getImageResourceId());

        TextView defaultTextView = listItemView.findViewById(R.id.default_text_view);
        defaultTextView.setText(category.getDefaultTranslationId());

        TextView koreanTextView = listItemView.findViewById(R.id.miwok_text_view);
        koreanTextView.setText(category.getKoreanTranslationId());

        // The colour is resolved on each call and applied to both layouts, so a recycled row never
        // keeps an old background.
        int color = ContextCompat.getColor(getContext(), mColorResourceId);
        listItemView.findViewById(R.id.home_layout).setBackgroundColor(color);
        listItemView.findViewById(R.id.home_layout1).setBackgroundColor(color);

        return listItemView;
    }
}
