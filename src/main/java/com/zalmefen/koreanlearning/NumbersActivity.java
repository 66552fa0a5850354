/*
 * Shows a list of Korean numbers, each with an English word, a Korean form, a pronunciation, a
 * picture and a sound, and plays the sound when a row is tapped. onCreate builds the list and
 * hands it to WordAdapter with the numbers category colour. It then wires a click listener that
 * shares the single mMediaPlayer field with releaseMediaPlayer, the completion listener and the
 * focus listener. Each tap first frees any earlier player, then asks for transient audio focus,
 * and creates and starts a new player only if focus is granted. Clip completion, permanent focus
 * loss and onStop all end playback through releaseMediaPlayer, which nulls the field and gives
 * focus back.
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

public class NumbersActivity extends AppCompatActivity {

    /**
     * Holds the player for the clip now playing, or null when nothing is playing; at most one
     * player exists at a time because every tap releases the old one before creating the next.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Fetched once in onCreate; the click handler and releaseMediaPlayer use it to request and
     * abandon focus, so it must be set before any row can be tapped.
     */
    private AudioManager mAudioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both R.id.footerLayout and R.id.list, since the lookups below
        // use them without checking.
        setContentView(R.layout.word_list);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner is built in code and appended to the footer container; loadAd starts the
        // request right away, so the ad appears whenever it finishes loading, independently of the
        // list.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout footerLayout = findViewById(R.id.footerLayout);
        footerLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Declared final so the anonymous click listener can read it. Row positions index straight
        // into this list, so the order of the add calls is both the order on screen and what
        // decides which sound a tap plays. By resource type, each Word takes a string, a string, a
        // raw audio clip, a drawable and another string, in that order.
        final ArrayList<Word> words = new ArrayList<>();

        words.add(new Word(R.string.number_zero, R.string.korean_number_zero, R.raw.zero, R.drawable.zero, R.string.korean_pronunc_zero));
        words.add(new Word(R.string.number_one, R.string.korean_number_one, R.raw.one, R.drawable.one, R.string.korean_pronunc_one));
        words.add(new Word(R.string.number_two,R.string.korean_number_two,R.raw.two,R.drawable.two,R.string.korean_pronunc_two));
        words.add(new Word(R.string.number_three, R.string.korean_number_three, R.raw.three, R.drawable.three, R.string.korean_pronunc_three));
        words.add(new Word(R.string.number_four,R.string.korean_number_four,R.raw.four,R.drawable.four,R.string.korean_pronunc_four));
        words.add(new Word(R.string.number_five,R.string.korean_number_five,R.raw.five,R.drawable.five,R.string.korean_pronunc_five));
        words.add(new Word(R.string.number_six,R.string.korean_number_six,R.raw.six,R.drawable.six,R.string.korean_pronunc_six));
        words.add(new Word(R.string.number_seven,R.string.korean_number_seven,R.raw.seven,R.drawable.seven,R.string.korean_pronunc_seven));
        words.add(new Word(R.string.number_eight,R.string.korean_number_eight,R.raw.eight,R.drawable.eight,R.string.korean_pronunc_eight));
        words.add(new Word(R.string.number_nine,R.string.korean_number_nine,R.raw.nine,R.drawable.nine,R.string.korean_pronunc_nine));
        words.add(new Word(R.string.number_ten,R.string.korean_number_ten,R.raw.ten,R.drawable.ten,R.string.korean_pronunc_ten));
        words.add(new Word(R.string.number_eleven,R.string.korean_number_eleven,R.raw.eleven,R.drawable.eleven,R.string.korean_pronunc_eleven));
        words.add(new Word(R.string.number_twelve,R.string.korean_number_twelve,R.raw.twelve,R.drawable.twelve,R.string.korean_pronunc_twelve));
        words.add(new Word(R.string.number_thirteen,R.string.korean_number_thirteen,R.raw.thirteen,R.drawable.thirteen,R.string.korean_pronunc_thirteen));
        words.add(new Word(R.string.number_fourteen,R.string.korean_number_fourteen,R.raw.fourteen,R.drawable.fourteen,R.string.korean_pronunc_fourteen));
        words.add(new Word(R.string.number_fifteen,R.string.korean_number_fifteen,R.raw.fifteen,R.drawable.fifteen,R.string.korean_pronunc_fifteen));
        words.add(new Word(R.string.number_sixteen,R.string.korean_number_sixteen,R.raw.sixteen,R.drawable.sixteen,R.string.korean_pronunc_sixteen));
        words.add(new Word(R.string.number_seventeen,R.string.korean_number_seventeen,R.raw.seventeen,R.drawable.seventeen,R.string.korean_pronunc_seventeen));
        words.add(new Word(R.string.number_eighteen,R.string.korean_number_eighteen,R.raw.eighteen,R.drawable.eighteen,R.string.korean_pronunc_eighteen));
        words.add(new Word(R.string.number_ninteen,R.string.korean_number_ninteen,R.raw.ninteeen,R.drawable.ninteen,R.string.korean_pronunc_nineteen));
        words.add(new Word(R.string.number_twenty,R.string.korean_number_twenty,R.raw.twenty,R.drawable.twenty,R.string.korean_pronunc_twenty));
        words.add(new Word(R.string.number_twenty_one,R.string.korean_number_twenty_one,R.raw.twentyone,R.drawable.twentyone,R.string.korean_pronunc_twenty_one));
        words.add(new Word(R.string.number_thirty,R.string.korean_number_thirty,R.raw.thirty,R.drawable.thirty,R.string.korean_pronunc_thirty));
        words.add(new Word(R.string.number_fourty,R.string.korean_number_fourty,R.raw.fourty,R.drawable.fourty,R.string.korean_pronunc_fourty));
        words.add(new Word(R.string.number_fifty,R.string.korean_number_fifty,R.raw.fifty,R.drawable.fifty,R.string.korean_pronunc_fifty));
        words.add(new Word(R.string.number_sixty,R.string.korean_number_sixty,R.raw.sixty,R.drawable.sixty,R.string.korean_pronunc_sixty));
        words.add(new Word(R.string.number_seventy,R.string.korean_number_seventy,R.raw.seventy,R.drawable.seventy,R.string.korean_pronunc_seventy));
        words.add(new Word(R.string.number_eighty,R.string.korean_number_eighty,R.raw.eighty,R.drawable.eighty,R.string.korean_pronunc_eighty));
        words.add(new Word(R.string.number_ninty,R.string.korean_number_ninty,R.raw.ninty,R.drawable.ninty,R.string.korean_pronunc_ninty));
        words.add(new Word(R.string.number_one_hundred,R.string.korean_number_one_hundred,R.raw.hundred,R.drawable.hundred,R.string.korean_pronunc_hundred));
        words.add(new Word(R.string.number_one_thousand,R.string.korean_number_one_thousand,R.raw.one_thousand,R.drawable.thousand,R.string.korean_pronunc_thousand));
        words.add(new Word(R.string.number_ten_thousand,R.string.korean_number_ten_thousand,R.raw.ten_thousand,R.drawable.tenthousand,R.string.korean_pronunc_ten_thousand));
        words.add(new Word(R.string.number_hundred_thousand,R.string.korean_number_hundred_thousand,R.raw.hundred_thousand,R.drawable.hundredthousand,R.string.korean_pronunc_hundred_thousand));
        words.add(new Word(R.string.number_one_million,R.string.korean_number_one_million,R.raw.million,R.drawable.million,R.string.korean_pronunc_million));



        // The colour is passed as a resource id; WordAdapter decides how it is applied to the
        // rows.
        WordAdapter wordAdapter = new WordAdapter(this, words, R.color.category_numbers);

        final ListView listView = findViewById(R.id.list);

        listView.setAdapter(wordAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Releasing first stops a clip that is still playing when another row is tapped,
                // so two sounds never overlap and the old player's resources are freed.
                releaseMediaPlayer();

                Word word = words.get(position);

                // AUDIOFOCUS_GAIN_TRANSIENT asks for focus only for the duration of the short
                // clip, so other audio can pause and pick up again afterwards rather than stop for
                // good.
                int res = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If focus is refused, no player is created and mMediaPlayer stays null from the
                // release above, so the tap plays nothing.
                if(res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mMediaPlayer = MediaPlayer.create(NumbersActivity.this, word.getAudioResourceId());
                    mMediaPlayer.start();
                    // When the clip ends, the completion listener frees the player and returns
                    // focus, so finished players do not hold resources until onStop.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }
            }
        });
    }

    /**
     * Runs when the screen is no longer visible, for example when the user leaves or another
     * activity covers it; stopping here keeps the clip from continuing in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //when the activity stop, release the media player resources
        releaseMediaPlayer();
    }

    /**
     * Can be called repeatedly: after the first call the field is null, so later calls do nothing.
     * Nulling the field is what tells the other callers that no live player exists, since a
     * released MediaPlayer cannot be used again.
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
     * Kept in one field so the same listener instance is attached to every new player.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, which identify the
     * focus request by its listener.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a short interruption the clip is paused and rewound to the start, so when focus
            // returns the learner hears the whole word again instead of its tail. A request to
            // duck is handled the same way rather than by lowering the volume.
            if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            }
            else if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
                // Regaining focus after a transient loss replays the paused, rewound clip from its
                // beginning.
                mMediaPlayer.start();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                // A permanent loss means focus is not expected back, so the player is freed and
                // focus abandoned instead of merely paused.
                releaseMediaPlayer();
            }
        }
    };
}
