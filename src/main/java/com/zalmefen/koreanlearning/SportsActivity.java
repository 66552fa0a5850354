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
 * Screen that lists sports words and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class SportsActivity extends AppCompatActivity {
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

        // The list order is the display order, and the click position is used directly as an
        // index into this list. A word with no picture passes Word.NO_IMAGE_PROVIDED as its image.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word(R.string.sports_football, R.string.korean_sports_football, R.raw.football, R.drawable.football, R.string.korean_pronunc_football));
        words.add(new Word(R.string.sports_bascketball, R.string.korean_sports_bascketball, R.raw.basketball, R.drawable.bascketball, R.string.korean_pronunc_basketball));
        words.add(new Word(R.string.sports_vollyball, R.string.korean_sports_vollyball, R.raw.vollyball, R.drawable.volly, R.string.korean_pronunc_volleyball));
        words.add(new Word(R.string.sports_tennis, R.string.korean_sports_tennis, R.raw.tennis, R.drawable.tennis, R.string.korean_pronunc_tennis));
        words.add(new Word(R.string.sports_pingpong, R.string.korean_sports_pingpong, R.raw.pingpong, R.drawable.pingpong, R.string.korean_pronunc_pingpong));
        words.add(new Word(R.string.sports_golf, R.string.korean_sports_golf, R.raw.golf, R.drawable.golf, R.string.korean_pronunc_golf));
        words.add(new Word(R.string.sports_boxing, R.string.korean_sports_boxing, R.raw.boxing, R.drawable.boxing, R.string.korean_pronunc_boxing));
        words.add(new Word(R.string.sports_skiing, R.string.korean_sports_skiing, R.raw.skiing, R.drawable.skiing, R.string.korean_pronunc_skiing));
        words.add(new Word(R.string.sports_swimming, R.string.korean_hobbies_swimming, R.raw.swimming, R.drawable.swimming, R.string.korean_pronunc_swimming));
        words.add(new Word(R.string.sports_running, R.string.korean_hobbies_running, R.raw.running, R.drawable.running, R.string.korean_pronunc_running));
        words.add(new Word(R.string.sports_game, R.string.korean_sports_game, R.raw.game, R.drawable.game, R.string.korean_pronunc_game));
        words.add(new Word(R.string.sports_team, R.string.korean_sports_team, R.raw.team, R.drawable.team, R.string.korean_pronunc_team));
        words.add(new Word(R.string.sports_winner, R.string.korean_sports_winner, R.raw.winner, R.drawable.winner, R.string.korean_pronunc_winner));
        words.add(new Word(R.string.sports_looser, R.string.korean_sports_looser, R.raw.loser, R.drawable.looser, R.string.korean_pronunc_loser));

        WordAdapter adapter = new WordAdapter(this, words, R.color.category_sports);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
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
                    mMediaPlayer = MediaPlayer.create(SportsActivity.this, word.getAudioResourceId());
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
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
