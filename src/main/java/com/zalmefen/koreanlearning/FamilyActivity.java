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
 * Screen that lists family words and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class FamilyActivity extends AppCompatActivity {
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
        // Transient losses pause and keep the player; only AUDIOFOCUS_LOSS releases it and
        // abandons focus.
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback and reset player to start
                mMediaPlayer.pause();
                // Pausing and then rewinding to 0 makes a resumed word replay from the beginning.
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
     * Builds the family list and wires each row to its recording; the audio manager is fetched
     * before any tap can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById looks up footerLayout and list.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner's unit id and size are both set before it loads a request.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        // addView puts the banner after any views footerLayout already contains.
        LinearLayout layout = findViewById(R.id.footerLayout);
        layout.addView(mAdView);
        // A default request that loads in the background while the list is built.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The list order is the display order, and the click position is used directly as an
        // index into this list. A word with no picture passes Word.NO_IMAGE_PROVIDED as its image.
        final ArrayList<Word> words = new ArrayList<Word>();
        // Thirteen entries, so click positions run from 0 to 12. Each Word takes English text,
        // Korean text, recording, picture and pronunciation, in that order.
        words.add(new Word(R.string.family_father, R.string.korean_family_father, R.raw.father, R.drawable.family_father, R.string.korean_pronunc_father));
        words.add(new Word(R.string.family_grandfather, R.string.korean_family_grandfather, R.raw.grandfather, R.drawable.family_grandfather, R.string.korean_pronunc_grandfather));
        words.add(new Word(R.string.family_grandmother, R.string.korean_family_grandmother, R.raw.grandmother, R.drawable.family_grandmother, R.string.korean_pronunc_grandmother));
        // This entry and the next share the family_older_brother picture but have separate text
        // and recordings, one for a boy speaker and one for a girl.
        words.add(new Word(R.string.family_older_brother_boy, R.string.korean_family_older_brother_boy, R.raw.ob, R.drawable.family_older_brother, R.string.korean_pronunc_older_brother_boy));
        words.add(new Word(R.string.family_older_brother_girl, R.string.korean_family_older_brother_girl, R.raw.obg, R.drawable.family_older_brother, R.string.korean_pronunc_older_brother_girl));
        // The two older sister entries likewise share family_older_sister and differ in text and
        // recording.
        words.add(new Word(R.string.family_older_sister_boy, R.string.korean_family_older_sister_boy, R.raw.older_sister_boy, R.drawable.family_older_sister, R.string.korean_pronunc_older_sister_boy));
        words.add(new Word(R.string.family_older_sister_girl, R.string.korean_family_older_sister_girl, R.raw.older_sister_girl, R.drawable.family_older_sister, R.string.korean_pronunc_older_sister_girl));
        words.add(new Word(R.string.family_younger_brother, R.string.korean_family_younger_brother, R.raw.younger_brother, R.drawable.family_younger_brother, R.string.korean_pronunc_younger_brother));
        words.add(new Word(R.string.family_younger_sister, R.string.korean_family_younger_sister, R.raw.younger_sister, R.drawable.family_younger_sister, R.string.korean_pronunc_younger_sister));
        words.add(new Word(R.string.family_son, R.string.korean_family_son, R.raw.son, R.drawable.family_son, R.string.korean_pronunc_son));
        words.add(new Word(R.string.family_daughter, R.string.korean_family_daughter, R.raw.daughter, R.drawable.family_daughter, R.string.korean_pronunc_daughter));
        // Uncle and aunt, at positions 11 and 12, have no picture and pass Word.NO_IMAGE_PROVIDED.
        words.add(new Word(R.string.family_uncle, R.string.korean_family_uncle, R.raw.uncle, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_uncle));
        words.add(new Word(R.string.family_aunt, R.string.korean_family_aunt, R.raw.aunt, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_aunt));

        // The adapter receives the same list the click listener reads, so positions and Words line
        // up.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_family);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // The previous word's player and focus grant were released just above, so a new
                // tap replaces the old sound rather than overlapping it.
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
                    mMediaPlayer = MediaPlayer.create(FamilyActivity.this, word.getAudioResourceId());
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
            // Nulling the field lets completion, focus loss and onStop each call release without
            // releasing or abandoning twice.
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
            // A finished word frees its player and hands focus back to other audio.
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        // Stopping the screen frees the player and abandons focus, even if a word is still
        // playing.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
