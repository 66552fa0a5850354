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
 * Screen that lists pronouns and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class PronounsActivity extends AppCompatActivity {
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
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss also rewinds to 0, so a later AUDIOFOCUS_GAIN plays the word again
            // from its start rather than from where it was cut off.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback and reset player to start
                mMediaPlayer.pause();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before footerLayout and list are looked up below, or findViewById
        // returns null.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner is built in code and only requested after it has been added to the footer
        // layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout layout = findViewById(R.id.footerLayout);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The list order is the display order, and the click position is used directly as an
        // index into this list. A word with no picture passes Word.NO_IMAGE_PROVIDED as its image.
        final ArrayList<Word> words = new ArrayList<Word>();
        // Arguments run English string, Korean string, raw audio, picture or
        // Word.NO_IMAGE_PROVIDED, then the pronunciation string; every pronoun here has no
        // picture.
        words.add(new Word(R.string.pronouns_I, R.string.korean_pronouns_i, R.raw.pronoun_i, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_pronoun_i));
        words.add(new Word(R.string.pronouns_you, R.string.korean_pronouns_you, R.raw.you, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_you));
        words.add(new Word(R.string.pronouns_he, R.string.korean_pronouns_he, R.raw.he, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_he));
        words.add(new Word(R.string.pronouns_she, R.string.korean_pronouns_she, R.raw.she, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_she));
        words.add(new Word(R.string.pronouns_we, R.string.korean_pronouns_we, R.raw.pronoun_we, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_pronoun_we));
        words.add(new Word(R.string.pronouns_they, R.string.korean_pronouns_they, R.raw.they, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_they));

        // R.color.category_pronouns is a resource id, not a colour value.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_pronouns);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // The release just above has already abandoned any earlier grant, so each tap
                // holds at most one player and one focus request at a time.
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
                    mMediaPlayer = MediaPlayer.create(PronounsActivity.this, word.getAudioResourceId());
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
            // Clearing the field makes a second call do nothing, so completion followed by onStop
            // never releases or abandons twice.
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
            // Runs when a word ends, so the transient focus is given back as soon as the sound is
            // over, not when the screen closes.
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        // Leaving the screen stops a word still playing and gives up its focus; the player is
        // rebuilt on the next tap.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
