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

/**
 * Screen that lists country names and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class CountriesActivity extends AppCompatActivity {
    /**
     * Handles playback of all the sound files
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Handles audio focus when playing a sound file
     */
    private AudioManager mAudioManager;

    /**
     * This listener gets triggered whenever the audio focus changes
     * (i.e., we gain or lose audio focus because of another app or device)
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // Only a permanent loss releases the player; transient losses pause it so a later gain can
        // resume it.
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback and reset player to start
                mMediaPlayer.pause();
                // The rewind means a resumed word is heard again from its first sound, not from
                // where it was interrupted.
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                //resume playback
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                //stop playback and clean up resources
                releaseMediaPlayer();
            }
        }
    };

    /**
     * Builds the country list and connects each row to its recording; the audio manager is set
     * before any tap can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before footerLayout and list are looked up below.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner gets its unit id and size before any request is loaded into it.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        // addView places the banner after any children footerLayout already has.
        LinearLayout layout = findViewById(R.id.footerLayout);
        layout.addView(mAdView);
        // A default request; the ad loads in the background without delaying the list setup.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The list order is the display order, and the click position is used directly as an
        // index into this list. A word with no picture passes Word.NO_IMAGE_PROVIDED as its image.
        final ArrayList<Word> words = new ArrayList<Word>();
        // Eleven entries, so click positions run from 0 to 10. Each Word takes English text,
        // Korean text, recording, picture and pronunciation, in that order.
        words.add(new Word(R.string.countries_korea, R.string.korean_countries_korea, R.raw.korea, R.drawable.korea, R.string.korean_pronunc_korea));
        words.add(new Word(R.string.countries_jaban, R.string.korean_countries_jaban, R.raw.japan, R.drawable.japan, R.string.korean_pronunc_japan));
        words.add(new Word(R.string.countries_china, R.string.korean_countries_china, R.raw.china, R.drawable.china, R.string.korean_pronunc_china));
        words.add(new Word(R.string.countries_usa, R.string.korean_countries_usa, R.raw.usa, R.drawable.usa, R.string.korean_pronunc_usa));
        words.add(new Word(R.string.countries_canada, R.string.korean_countries_canada, R.raw.canada, R.drawable.canada, R.string.korean_pronunc_canada));
        words.add(new Word(R.string.countries_england, R.string.korean_countries_england, R.raw.england, R.drawable.england, R.string.korean_pronunc_england));
        words.add(new Word(R.string.countries_france, R.string.korean_countries_france, R.raw.france, R.drawable.france, R.string.korean_pronunc_france));
        words.add(new Word(R.string.countries_germany, R.string.korean_countries_germany, R.raw.germany, R.drawable.germany, R.string.korean_pronunc_germany));
        words.add(new Word(R.string.countries_spain, R.string.korean_countries_spain, R.raw.spain, R.drawable.spain, R.string.korean_pronunc_spain));
        words.add(new Word(R.string.countries_egypt, R.string.korean_countries_egypt, R.raw.egypt, R.drawable.egypt, R.string.korean_pronunc_egypt));
        words.add(new Word(R.string.countries_australia, R.string.korean_countries_australia, R.raw.australia, R.drawable.australia, R.string.korean_pronunc_australia));

        // Passing this same list to the adapter keeps the displayed rows and the indexes used by
        // the click listener in step.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_countries);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // The previous player and its focus grant are already released here, so a new tap
                // replaces the old word instead of overlapping it.
                Word word = words.get(position);
                // Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream
                        AudioManager.STREAM_MUSIC,
                        //Request transient focus
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If focus is not granted, nothing is created or played.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //create and setup the {@link MediaPlayer} for the audio resource of the current word
                    mMediaPlayer = MediaPlayer.create(CountriesActivity.this, word.getAudioResourceId());
                    //start the audio file
                    mMediaPlayer.start();
                    // release the player and abandon focus once the sound has finished playing
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }
            }
        });
    }

    /**
     * Clean up the media player by releasing its resources.
     */
    private void releaseMediaPlayer() {
        // if the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            //regardless of its current state, we can release the media player because we no longer need it
            mMediaPlayer.release();
            // With the field cleared, the next release call finds nothing to do, so completion,
            // focus loss and onStop cannot release or abandon twice.
            mMediaPlayer = null;
            // Focus is abandoned only alongside a release, which pairs it with the grant that
            // created the player.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * this listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // When the word ends, the player is freed and focus is abandoned so other audio can
            // come back.
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        // Going off screen stops and frees any player, and a later tap after returning builds a
        // new one.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
