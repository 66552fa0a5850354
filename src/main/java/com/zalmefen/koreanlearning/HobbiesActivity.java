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
 * Screen that lists hobby words and plays each word's recording when its row is tapped. It follows
 * the same single-player rule as the other word lists: mMediaPlayer is null whenever nothing is
 * loaded.
 */
public class HobbiesActivity extends AppCompatActivity {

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
            // A short loss of focus pauses playback instead of lowering the volume, and keeps the
            // player so playback can resume on regain.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback and reset player to start
                mMediaPlayer.pause();
                // Rewinding to zero means that a resumed word is heard in full.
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
        // The word_list layout has to provide both the list and footerLayout views that are looked
        // up below.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout layout = findViewById(R.id.footerLayout);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // create an array list
        final ArrayList<Word> words = new ArrayList<Word>();
        // The list order is the display order, and the click position is used directly as an index
        // into this list.
        words.add(new Word(R.string.hobbies_reading,R.string.korean_hobbies_reading,R.raw.reading,R.drawable.reading,R.string.korean_pronunc_reading));
        words.add(new Word(R.string.hobbies_walking,R.string.korean_hobbies__walking,R.raw.walking,R.drawable.walking,R.string.korean_pronunc_walking));
        words.add(new Word(R.string.hobbies_swimming,R.string.korean_hobbies_swimming,R.raw.swimming,R.drawable.swimming,R.string.korean_pronunc_swimming));
        words.add(new Word(R.string.hobbies_fishing,R.string.korean_hobbies_fishing,R.raw.fishing,R.drawable.fishing,R.string.korean_pronunc_fishing));
        words.add(new Word(R.string.hobbies_cooking,R.string.korean_hobbies__cooking,R.raw.cooking,R.drawable.cooking,R.string.korean_pronunc_cooking));
        words.add(new Word(R.string.hobbies_cycling,R.string.korean_hobbies_cycling,R.raw.cycling,R.drawable.cycling,R.string.korean_pronunc_cycling));
        words.add(new Word(R.string.sports_running,R.string.korean_hobbies_running,R.raw.running,R.drawable.running,R.string.korean_pronunc_running));

        // create a {@link WordAdapter}
        WordAdapter adapter = new WordAdapter(this,words,R.color.category_hobbies);
        // The adapter and the click listener both use the same words list, so a row's position
        // always matches its Word.
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // This is read after the release above, so the previous player is already gone
                // before the new clip's resource is fetched.
                Word word = words.get(position);
                // Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream
                        AudioManager.STREAM_MUSIC,
                        //Request transient focus
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If focus is not granted, nothing is created or played.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //create and setup the {@link MediaPlayer} for the audio resources associated with the current word
                    mMediaPlayer = MediaPlayer.create(HobbiesActivity.this, word.getAudioResourceId());
                    //start the audio file
                    mMediaPlayer.start();
                    // setup a listener on the media player, so that we can stop and release the
                    //media player once the sound has finished playing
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
            // set the media player back to null. for our code, we've decided that setting
            // the media player to null is an easy way to tell the media player is not configured
            //to play an audio file at the moment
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
            // we now have an audio file that is finished playing. so we can release the related resources
            releaseMediaPlayer();
        }
    };

    /**
     * Clean up the media player by releasing its resources
     */
    @Override
    protected void onStop() {
        // Releasing on stop ends playback and returns audio focus when the screen leaves view.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
