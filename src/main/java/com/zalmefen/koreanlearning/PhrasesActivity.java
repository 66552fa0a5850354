/*
 * Shows a list of common Korean phrases, each with its English meaning, Korean text, pronunciation
 * and an audio clip, and plays the clip when a row is tapped. Apart from the phrase list and the
 * phrases category colour, it runs the same flow as NumbersActivity: onCreate adds a banner ad,
 * fills the list and attaches a tap listener. All playback goes through the single mMediaPlayer
 * field. That player is created only after transient audio focus is granted. It is torn down
 * through releaseMediaPlayer on clip completion, permanent focus loss or onStop.
 */
package com.zalmefen.koreanlearning;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalmefen.android.korean.R;

import java.util.ArrayList;

public class PhrasesActivity extends AppCompatActivity {

    /**
     * Null whenever no clip is playing; the tap handler, the release method and both listeners all
     * read or replace this one field.
     */
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        // Must be set before the first tap, since focus requests and releases go through this
        // service.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner is appended to the footer below the list, and its load request is sent
        // immediately.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout footerLayout = findViewById(R.id.footerLayout);
        footerLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Every phrase passes Word.NO_IMAGE_PROVIDED as the image resource, which marks a row that
        // has no picture.
        final ArrayList<Word> words = new ArrayList<Word>();

        // Rows appear in this order, and the tapped position indexes this list directly to pick
        // the clip.
        words.add(new Word(R.string.phrase_hello,R.string.korean_phrase_hello,R.raw.hello,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_hello));
        words.add(new Word(R.string.phrase_what_is_your_name,R.string.korean_phrase_what_is_your_name,R.raw.what_is_your_name,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_what_is_your_name));
        words.add(new Word(R.string.phrase_my_name_is,R.string.korean_phrase_my_name_is,R.raw.my_name,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_my_name_is));
        words.add(new Word(R.string.phrase_how_are_you,R.string.korean_phrase_how_are_you,R.raw.how_are_you,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_how_are_you));
        words.add(new Word(R.string.phrase_i_am_fine,R.string.korean_phrase_iam_fine,R.raw.iam_fine,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_iam_fine));
        words.add(new Word(R.string.phrase_where_are_you_from,R.string.korean_phrase_where_are_you_from,R.raw.where_are_you_from,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_where_r_u_from));
        words.add(new Word(R.string.phrase_i_am_from,R.string.korean_phrase_iam_from,R.raw.iam_from,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_iam_from));
        words.add(new Word(R.string.phrase_what_is_your_address,R.string.korean_phrase_what_is_your_address,R.raw.what_is_your_address,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_what_is_ur_address));
        words.add(new Word(R.string.phrase_my_address_is,R.string.korean_phrase_my_address_is,R.raw.my_address,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_my_address_is));
        words.add(new Word(R.string.phrase_what_is_your_date_of_birth,R.string.korean_phrase_what_is_your_date_of_birth,R.raw.what_is_your_birthday,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_what_is_ur_birthday));
        words.add(new Word(R.string.phrase_my_birthday_is_on,R.string.korean_phrase_my_birthday_is_on,R.raw.my_birthday,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_my_birthday_is));
        words.add(new Word(R.string.phrase_what_is_your_cell_phone_number,R.string.korean_phrase_what_is_your_cell_phone_number,R.raw.what_is_your_cell_phone_number,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_what_is_your_cell_phone));
        words.add(new Word(R.string.phrase_my_cell_phone_number_is,R.string.korean_phrase_my_cell_phone_number,R.raw.my_cell_phone,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_my_cell_phone_is));
        words.add(new Word(R.string.phrase_what_is_your_email_address,R.string.korean_phrase_what_is_your_email,R.raw.what_is_your_email_address,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_what_is_ur_email));
        words.add(new Word(R.string.phrase_my_email_is,R.string.korean_phrase_my_email_is,R.raw.my_email,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_my_email_is));
        words.add(new Word(R.string.phrase_i_love_you,R.string.korean_phrase_i_love_you,R.raw.i_love_you,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_i_love_you));
        words.add(new Word(R.string.phrase_i_am_sorry,R.string.korean_phrase_i_am_sorry,R.raw.iam_sorry,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_iam_sorry));
        words.add(new Word(R.string.phrase_yes,R.string.korean_phrase_yes,R.raw.yes,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_yes));
        words.add(new Word(R.string.phrase_no,R.string.korean_phrase_no,R.raw.no,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_no));
        words.add(new Word(R.string.phrase_execuse_me,R.string.korean_phrase_execuse_me,R.raw.execuse_me,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_execuse_me));
        words.add(new Word(R.string.phrase_thanks,R.string.korean_phrase_thanks,R.raw.thank_you,Word.NO_IMAGE_PROVIDED,R.string.korean_pronunc_thank_u));

        // The adapter gets the phrases category colour as a resource id.
        WordAdapter wordAdapter = new WordAdapter(this, words, R.color.category_phrases);

        final ListView listView = findViewById(R.id.list);

        listView.setAdapter(wordAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Ends any clip still playing and gives focus back before the new request, so a
                // quick second tap replaces the first sound rather than overlapping it.
                releaseMediaPlayer();

                Word word = words.get(position);

                // Transient focus marks a short interruption, so other audio can resume once focus
                // is abandoned after the clip.
                int res = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // With focus refused, nothing is played and mMediaPlayer remains null.
                if(res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mMediaPlayer = MediaPlayer.create(PhrasesActivity.this, word.getAudioResourceId());
                    mMediaPlayer.start();
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }
            }
        });

    }

    /**
     * Stopping playback here ends a clip when the screen leaves the foreground, instead of letting
     * it sound over whatever comes next.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //when the activity stop, release the media player resources
        releaseMediaPlayer();
    }

    /**
     * Releasing and then nulling the field makes repeat calls do nothing and lets every caller
     * treat null as meaning no live player. Focus is abandoned only when there was a player to
     * release.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            //release the MediaPlayer resources
            mMediaPlayer.release();
            mMediaPlayer = null;
            //abandon audio focus once the player is released
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }


    /**
     * Shared by every player created in the tap handler; when a clip ends, it releases that player
     * and returns focus.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    /**
     * The same instance is given to requestAudioFocus and abandonAudioFocus so the system can
     * match the release to the request.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both kinds of transient loss pause the clip and rewind it to zero, so the phrase
            // restarts from its beginning when focus returns.
            if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            }
            else if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
                // Here AUDIOFOCUS_GAIN follows a transient loss, so this replays the rewound clip.
                mMediaPlayer.start();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                // After a permanent loss, the player is freed rather than kept paused.
                releaseMediaPlayer();
            }
        }
    };
}
