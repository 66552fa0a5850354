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
 * Screen that lists days, months and seasons and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class DatesActivity extends AppCompatActivity {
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
        // Transient losses pause the player and keep it; AUDIOFOCUS_LOSS releases it together with
        // the focus.
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback and reset player to start
                mMediaPlayer.pause();
                // Seeking back to 0 means a regained focus plays the whole word again from its
                // start.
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
     * Builds the days, months and seasons list and its tap handling; the audio manager is fetched
     * before the listener can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the lookups of footerLayout and list below find their views.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Both the unit id and the size are set on the banner before loadAd.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        // The banner becomes the last child of footerLayout.
        LinearLayout layout = findViewById(R.id.footerLayout);
        layout.addView(mAdView);
        // The default request loads in the background, so the word list below is built without
        // waiting for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The list order is the display order, and the click position is used directly as an
        // index into this list. A word with no picture passes Word.NO_IMAGE_PROVIDED as its image.
        final ArrayList<Word> words = new ArrayList<Word>();
        // Twenty-three entries: positions 0 to 6 are the weekdays from Monday, 7 to 18 are the
        // months from January, and 19 to 22 are the seasons from spring. None of them has a
        // picture, so every entry passes Word.NO_IMAGE_PROVIDED.
        words.add(new Word(R.string.dates_monday, R.string.korean_dates_monday, R.raw.monday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_monday));
        words.add(new Word(R.string.dates_tuseday, R.string.korean_dates_tuseday, R.raw.tuesday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_tuesday));
        words.add(new Word(R.string.daes_wednesday, R.string.korean_dates_wednesday, R.raw.wednesday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_wednesday));
        words.add(new Word(R.string.dates_thursday, R.string.korean_dates_thursday, R.raw.thursday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_thursday));
        words.add(new Word(R.string.dates_friday, R.string.korean_dates_friday, R.raw.friday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_friday));
        words.add(new Word(R.string.dates_saturday, R.string.korean_dates_saturday, R.raw.saturday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_saturday));
        words.add(new Word(R.string.dates_sunday, R.string.korean_dates_sunday, R.raw.sunday, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_sunday));
        // Months start at position 7, so January is 7 and December is 18. An entry added above
        // this point shifts every later position.
        words.add(new Word(R.string.dates_january, R.string.korean_dates_january, R.raw.january, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_january));
        words.add(new Word(R.string.dates_february, R.string.korean_dates_february, R.raw.february, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_february));
        words.add(new Word(R.string.dates_march, R.string.korean_dates_march, R.raw.march, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_march));
        words.add(new Word(R.string.dates_april, R.string.korean_dates_april, R.raw.april, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_april));
        words.add(new Word(R.string.dates_may, R.string.korean_dates_may, R.raw.may, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_may));
        words.add(new Word(R.string.dates_june, R.string.korean_dates_june, R.raw.june, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_june));
        words.add(new Word(R.string.dates_july, R.string.korean_dates_july, R.raw.july, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_july));
        words.add(new Word(R.string.dates_august, R.string.korean_dates_august, R.raw.august, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_august));
        words.add(new Word(R.string.dates_september, R.string.korean_dates_september, R.raw.september, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_september));
        words.add(new Word(R.string.dates_october, R.string.korean_dates_october, R.raw.october, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_october));
        words.add(new Word(R.string.dates_november, R.string.korean_dates_november, R.raw.november, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_november));
        words.add(new Word(R.string.dates_december, R.string.korean_dates_december, R.raw.december, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_december));
        // Seasons take positions 19 to 22, after the twelve months.
        words.add(new Word(R.string.dates_spring, R.string.korean_dates_spring, R.raw.spring, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_spring));
        words.add(new Word(R.string.dates_summer, R.string.korean_dates_summer, R.raw.summer, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_summer));
        words.add(new Word(R.string.dates_autumn, R.string.korean_dates_autumn, R.raw.autumn, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_autumn));
        words.add(new Word(R.string.dates_winter, R.string.korean_dates_winter, R.raw.winter, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_winter));

        // The list given to the adapter is the same one the click listener indexes, which keeps
        // each tapped position tied to the Word shown in that row.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_seasons);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // The old player and its focus grant were released just above, so the request
                // below is made with no other word still playing.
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
                    mMediaPlayer = MediaPlayer.create(DatesActivity.this, word.getAudioResourceId());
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
            // Clearing the reference makes the release from completion, focus loss or onStop run
            // only once for each player.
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
            // At the end of a word the player is freed and focus is returned.
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        // Leaving the screen frees any player that is still playing, together with its focus.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
