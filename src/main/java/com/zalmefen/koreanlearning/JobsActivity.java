/*
 * Shows a list of eleven job words with a footer banner ad and plays each word's audio clip when
 * its row is tapped. The click handler releases any current player, requests transient audio
 * focus, and creates and starts a MediaPlayer only if focus is granted. The completion listener,
 * the focus-loss branch and onStop all go through releaseMediaPlayer, which frees the player and
 * abandons focus. mMediaPlayer is the shared state between these paths: null means no clip is
 * loaded.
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

public class JobsActivity extends AppCompatActivity {

    /**
     * Obtained in onCreate; used to request focus before playback and to abandon it in
     * releaseMediaPlayer.
     */
    private AudioManager mAudioManager;
    /**
     * Null whenever no clip is loaded; releaseMediaPlayer's null check depends on this.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Receives changes to the focus requested in the click handler and pauses, resumes or releases
     * the current player to match.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                        //Pause Playback
                        mMediaPlayer.pause();
                        // Rewinding after the pause means regained focus replays the clip from its
                        // start rather than mid-word.
                        mMediaPlayer.seekTo(0);
                    }else if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
                        //resume playback
                        mMediaPlayer.start();
                    }else if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
                        //stop playback and release playback
                        releaseMediaPlayer();
                    }
                }
            };

    /**
     * One shared instance is attached to every new player, so a finished clip frees its player and
     * gives back audio focus.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        //Get the audio manager used to request audio focus.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //BannerAd
        AdView mAdView= new AdView(this);
        // The banner is built in code, appended to the footer layout, then filled by a default ad
        // request.
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout mLayout = findViewById(R.id.footerLayout);
        mLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Declared final so the anonymous click listener can read it; row positions match list
        // indices, so words.get(position) finds the tapped word.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word(R.string.jobs_doctor, R.string.korean_jobs_doctor,
                R.raw.doctor, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_doctor));
        words.add(new Word(R.string.jobs_engineer, R.string.korean_jobs_engineer,
                R.raw.engineer, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_engineer));
        words.add(new Word(R.string.jobs_lawyer, R.string.korean_jobs_lawyer,
                R.raw.lawer, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_lawyer));
        words.add(new Word(R.string.jobs_accountant, R.string.korean_jobs_accountant,
                R.raw.accountant, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_accountant));
        words.add(new Word(R.string.jobs_policeman, R.string.korean_jobs_policeman,
                R.raw.policeman, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_policeman));
        words.add(new Word(R.string.jobs_nurse, R.string.korean_jobs_nurse,
                R.raw.nurse, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_nurse));
        words.add(new Word(R.string.jobs_farmer, R.string.korean_jobs_farmer,
                R.raw.farmer, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_farmer));
        words.add(new Word(R.string.jobs_employee, R.string.korean_jobs_employee,
                R.raw.employee, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_employee));
        words.add(new Word(R.string.jobs_firefighter, R.string.korean_jobs_firefighter,
                R.raw.firefighter, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_firefighter));
        words.add(new Word(R.string.jobs_secretary, R.string.korean_jobs_secretary,
                R.raw.secretary, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_secretary));
        words.add(new Word(R.string.jobs_manager, R.string.korean_jobs_manager,
                R.raw.manager, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_manager));

        WordAdapter itemsAdapter = new WordAdapter(this, words, R.color.category_jobs);

        ListView listView = findViewById(R.id.list);

        listView.setAdapter(itemsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Freeing any previous player first stops an earlier clip and abandons its focus
                // before the new request, so quick successive taps never overlap audio.
                releaseMediaPlayer();

                Word word = words.get(position);

                //Request audio focus in order to play the audio file.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is denied nothing plays and mMediaPlayer stays null.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    mMediaPlayer = MediaPlayer.create(JobsActivity.this, word.getAudioResourceId());
                    mMediaPlayer.start();
                    // Once the clip ends, the completion listener releases this player and
                    // abandons focus.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops and frees any playing clip along with its audio focus.
        releaseMediaPlayer();
    }

    /**
     * Does nothing when mMediaPlayer is null, so the tap, completion, focus-loss and stop paths
     * can each call it in any order.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();

            // Nulling the field makes the next call a no-op instead of releasing the same player
            // twice.
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }
}
