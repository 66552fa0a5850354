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
 * Screen that lists question words and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class QuestionsActivity extends AppCompatActivity {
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
            // Pausing alone would resume mid-word after focus returns; seekTo(0) makes the replay
            // start from the beginning. A permanent loss below releases instead, since no gain is
            // expected to follow.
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
        // word_list supplies both footerLayout and list, so it has to be set before either lookup
        // below.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner is created here rather than in the layout, added to the footer, then asked to
        // load.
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
        // Each entry reads English string, Korean string, raw audio, picture or
        // Word.NO_IMAGE_PROVIDED, pronunciation string. None of the question words has a picture.
        words.add(new Word(R.string.questions_what, R.string.korean_questions_what, R.raw.what, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_what));
        words.add(new Word(R.string.questions_who, R.string.korean_questions_who, R.raw.who, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_who));
        words.add(new Word(R.string.questions_whose, R.string.korean_questions_whose, R.raw.whose, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_whose));
        words.add(new Word(R.string.questions_where, R.string.korean_questions_where, R.raw.where, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_where));
        words.add(new Word(R.string.questions_when, R.string.korean_questions_when, R.raw.when, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_when));
        words.add(new Word(R.string.questions_why, R.string.korean_questions_why, R.raw.why, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_why));
        words.add(new Word(R.string.questions_which, R.string.korean_questions_which, R.raw.which, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_which));
        words.add(new Word(R.string.questions_how, R.string.korean_questions_how, R.raw.how, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_how));
        // The three "how much / many / long" entries are separate rows with their own recordings,
        // not forms of the "how" entry.
        words.add(new Word(R.string.questions_how_much, R.string.korean_questions_how_much, R.raw.how_much, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_how_much));
        words.add(new Word(R.string.questions_how_many, R.string.korean_questions_how_many, R.raw.how_many, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_how_many));
        words.add(new Word(R.string.questions_how_long, R.string.korean_questions_how_long, R.raw.how_long, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_how_long));

        // The colour is given as a resource id for the adapter to resolve.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_questions);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // Positions count from 0 in the order added above, so tapping the fourth row plays
                // where.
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
                    mMediaPlayer = MediaPlayer.create(QuestionsActivity.this, word.getAudioResourceId());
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
            // With the field null, completion and onStop can both call release without touching a
            // freed player or abandoning focus a second time.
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
            // Frees the player and its focus as soon as the word has finished.
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        // Any sound still playing is stopped when the screen is no longer visible.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
