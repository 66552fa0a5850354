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
 * Fills a list_item row for each Word: its Korean, English and romanization, its picture where it
 * has one, on the colour of the word's category.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    /** Colour resource of this category's rows. */
    private final int mColorResourceId;

    public WordAdapter(Context context, ArrayList<Word> words, int colorResourceId) {
        super(context, 0, words);
        mColorResourceId = colorResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }

        Word currentWord = getItem(position);

        TextView koreanTextView = listItemView.findViewById(R.id.miwok_text_view);
        koreanTextView.setText(currentWord.getKoreanTranslationId());

        TextView defaultTextView = listItemView.findViewById(R.id.default_text_view);
        defaultTextView.setText(currentWord.getDefaultTranslationId());

        TextView pronunciationTextView = listItemView.findViewById(R.id.pronunciation_text_view);
        pronunciationTextView.setText(currentWord.getPronunciationId());

        ImageView imageView = listItemView.findViewById(R.id.image);
        if (currentWord.hasImage()) {
            imageView.setImageResource(currentWord.getImageResourceId());
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        View textContainer = listItemView.findViewById(R.id.text_container);
        textContainer.setBackgroundColor(ContextCompat.getColor(getContext(), mColorResourceId));

        return listItemView;
    }
}
