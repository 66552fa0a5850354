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
 * One screen listing Korean letters; tapping a row plays that letter's recording under transient
 * audio focus, and the player is released on completion, on focus loss and in onStop.
 */
public class AlphabetsActivity extends AppCompatActivity {

    private MediaPlayer mMediaPlayer;


    /** Handles audio focus when playing a sound file */
    private AudioManager mAudioManager;

    /**
     * Registered with every focus request and unregistered by abandonAudioFocus in
     * releaseMediaPlayer, so it only fires while a player was requested for.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener=

                     new  AudioManager.OnAudioFocusChangeListener()  {
                 @Override
                 public void onAudioFocusChange(int focusChange) {
                     if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT //The audio focus is temporarily lost to a different app.
                             || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) { //most the sound player can do here is to lower the audio output (or 'duck')
                         // Assumes mMediaPlayer is non-null; a transient loss arriving after the
                         // player was released would throw here.
                         mMediaPlayer.pause();
                         // Rewinding means a regained focus replays the clip from the start
                         // instead of resuming mid-sound.
                         mMediaPlayer.seekTo(0);
                     } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) { // The focus is regained, so resume playback
                         // Start again from position 0, which the transient-loss branch left in
                         // place.
                         mMediaPlayer.start();
                     } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { // The audio focus is permanently lost ,a other media is playing
                         // A permanent loss never comes back with a gain, so the player and focus
                         // are both given up.
                         releaseMediaPlayer();
                     }
                 }
             };

    @Override

     protected void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);

         // The layout must hold both R.id.list and R.id.footerLayout; both are looked up below
         // without a null check.
         setContentView(R.layout.word_list);

         // Create and setup the {@link AudioManager} to request audio focus
         mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


         //Create a banner ad view

         AdView  adview = new AdView(this);
         // The ad unit id and size must be set before loadAd, and the view is added to the footer
         // first so it has a parent when the ad arrives.
         adview.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
         adview.setAdSize(AdSize.SMART_BANNER);
         LinearLayout footerlayout = findViewById(R.id.footerLayout);
         footerlayout.addView(adview);

         AdRequest adRequest = new AdRequest.Builder().build();
         adview.loadAd(adRequest);
         



         // Final so the click listener can read it; row position in the list equals the index
         // here, so the add order is the display order.
         final ArrayList<Word> words=new ArrayList<Word>();

         words.add(new Word(R.string.letter_a,R.string.korean_letter_a,R.raw.a, R.drawable.a, R.string.korean_pronunc_a ));
         words.add(new Word(R.string.letter_b,R.string.korean_letter_b,R.raw.b, R.drawable.b, R.string.korean_pronunc_b ));
         words.add(new Word(R.string.letter_d,R.string.korean_letter_d,R.raw.d, R.drawable.d, R.string.korean_pronunc_d ));
         words.add(new Word(R.string.letter_e,R.string.korean_letter_e,R.raw.e, R.drawable.e, R.string.korean_pronunc_e ));
         words.add(new Word(R.string.letter_g,R.string.korean_letter_g,R.raw.g, R.drawable.g, R.string.korean_pronunc_g ));
         words.add(new Word(R.string.letter_h,R.string.korean_letter_h,R.raw.h, R.drawable.h, R.string.korean_pronunc_h ));
         words.add(new Word(R.string.letter_i,R.string.korean_letter_i,R.raw.i, R.drawable.i,R.string.korean_pronunc_i  ));
         words.add(new Word(R.string.letter_j,R.string.korean_letter_j,R.raw.j, R.drawable.j,R.string.korean_pronunc_j  ));
         words.add(new Word(R.string.letter_k,R.string.korean_letter_k,R.raw.k, R.drawable.k,R.string.korean_pronunc_k  ));
         // The l and r entries share the drawable lr, and the r entry also reuses the l recording,
         // so both rows show one picture and play one sound.
         words.add(new Word(R.string.letter_l,R.string.korean_letter_l,R.raw.l, R.drawable.lr,R.string.korean_pronunc_l  ));
         words.add(new Word(R.string.letter_m,R.string.korean_letter_m,R.raw.m, R.drawable.m, R.string.korean_pronunc_m ));
         words.add(new Word(R.string.letter_n,R.string.korean_letter_n,R.raw.n, R.drawable.n, R.string.korean_pronunc_n ));
         words.add(new Word(R.string.letter_o,R.string.korean_letter_o,R.raw.o, R.drawable.o, R.string.korean_pronunc_o ));
         words.add(new Word(R.string.letter_p,R.string.korean_letter_p,R.raw.p, R.drawable.p, R.string.korean_pronunc_p ));
         words.add(new Word(R.string.letter_r,R.string.korean_letter_r,R.raw.l, R.drawable.lr, R.string.korean_pronunc_r ));
         words.add(new Word(R.string.letter_s,R.string.korean_letter_s,R.raw.s, R.drawable.s,R.string.korean_pronunc_s  ));
         // This row pairs the t letter with the korean_letter_th string rather than
         // korean_letter_t.
         words.add(new Word(R.string.letter_t,R.string.korean_letter_th,R.raw.t, R.drawable.t, R.string.korean_pronunc_t ));
         words.add(new Word(R.string.letter_u,R.string.korean_letter_u,R.raw.u, R.drawable.u,R.string.korean_pronunc_u  ));

        words.add(new Word(R.string.letter_ng,R.string.korean_letter_ng,R.raw.ng, R.drawable.ng,R.string.korean_pronunc_ng  ));
        words.add(new Word(R.string.letter_ya,R.string.korean_letter_ya,R.raw.ya, R.drawable.ya,R.string.korean_pronunc_ya  ));
        words.add(new Word(R.string.letter_eo,R.string.korean_letter_eo,R.raw.eo, R.drawable.eo,R.string.korean_pronunc_eo  ));
        words.add(new Word(R.string.letter_yo,R.string.korean_letter_yo,R.raw.yo, R.drawable.yo,R.string.korean_pronunc_yo  ));
        words.add(new Word(R.string.letter_yu,R.string.korean_letter_yu,R.raw.yu, R.drawable.yu,R.string.korean_pronunc_yu  ));
        words.add(new Word(R.string.letter_eu,R.string.korean_letter_eu,R.raw.eu, R.drawable.eu,R.string.korean_pronunc_eu  ));
        words.add(new Word(R.string.letter_ae,R.string.korean_letter_ae,R.raw.ae, R.drawable.ae,R.string.korean_pronunc_ae  ));
        words.add(new Word(R.string.letter_ye,R.string.korean_letter_ye,R.raw.ye, R.drawable.ye,R.string.korean_pronunc_ye  ));
        words.add(new Word(R.string.letter_wa,R.string.korean_letter_wa,R.raw.wa, R.drawable.wa,R.string.korean_pronunc_wa  ));
        words.add(new Word(R.string.letter_oe,R.string.korean_letter_oe,R.raw.oe, R.drawable.oe,R.string.korean_pronunc_oe  ));
        words.add(new Word(R.string.letter_we,R.string.korean_letter_we,R.raw.we, R.drawable.we,R.string.korean_pronunc_we  ));
        words.add(new Word(R.string.letter_wi,R.string.korean_letter_wi,R.raw.wi, R.drawable.wi,R.string.korean_pronunc_wi  ));
        words.add(new Word(R.string.letter_ui,R.string.korean_letter_ui,R.raw.ui, R.drawable.ui,R.string.korean_pronunc_ui  ));
        words.add(new Word(R.string.letter_ch,R.string.korean_letter_ch,R.raw.ch, R.drawable.ch,R.string.korean_pronunc_ch  ));
        words.add(new Word(R.string.letter_kk,R.string.korean_letter_kk,R.raw.kk, R.drawable.kk,R.string.korean_pronunc_kk  ));
        words.add(new Word(R.string.letter_tt,R.string.korean_letter_tt,R.raw.tt, R.drawable.tt,R.string.korean_pronunc_tt  ));
        // This row pairs letter_bb with the korean_letter_pp string.
        words.add(new Word(R.string.letter_bb,R.string.korean_letter_pp,R.raw.bb, R.drawable.bb,R.string.korean_pronunc_bb  ));
        words.add(new Word(R.string.letter_ss,R.string.korean_letter_ss,R.raw.ss, R.drawable.ss,R.string.korean_pronunc_ss  ));
        words.add(new Word(R.string.letter_jj,R.string.korean_letter_jj,R.raw.jj, R.drawable.jj,R.string.korean_pronunc_jj  ));
        words.add(new Word(R.string.letter_yeo,R.string.korean_letter_yeo,R.raw.yeo, R.drawable.yeo,R.string.korean_pronunc_yeo  ));
        words.add(new Word(R.string.letter_yae,R.string.korean_letter_yae,R.raw.yae, R.drawable.yae,R.string.korean_pronunc_yae  ));
        words.add(new Word(R.string.letter_wae,R.string.korean_letter_wae,R.raw.wae, R.drawable.wae,R.string.korean_pronunc_wae  ));


        // The colour resource tints every row of this category.
        WordAdapter adapter=new WordAdapter(this,words,R.color.category_alphabet);
        ListView listOfWords=findViewById(R.id.list);

        listOfWords.setAdapter(adapter);



        // Each tap releases any running player first, so only one clip plays at a time and a new
        // tap cuts the old one off.
        listOfWords.setOnItemClickListener(new  AdapterView.OnItemClickListener() {

                 @Override

                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     /** Release the media player if it currently exists because we are about to play a different sound file */
                     releaseMediaPlayer();
                     // Get the object from the ArrayList type words on this position in the list
                     Word word = words.get(position);

                     // Request audio focus for playback
                     int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,

                             AudioManager.STREAM_MUSIC,
                             AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                     // Without a granted request nothing is played and mMediaPlayer stays null.
                     if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                         // Create and setup the {@link MediaPlayer} for the audio resource associated with the current word
                         mMediaPlayer = MediaPlayer.create(AlphabetsActivity.this, word.getAudioResourceId());

                         // Start the audio file
                         mMediaPlayer.start();
                         // The listener is set after start(); completion is reported on this
                         // thread's looper once this handler returns, so the release still runs.
                         mMediaPlayer.setOnCompletionListener(mCompletionListener);

                     }
                 }
             });
    }

    //Media player completion listener
    /** This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file. */

             private MediaPlayer.OnCompletionListener mCompletionListener =

                     new MediaPlayer.OnCompletionListener() {

                 @Override

                 public void onCompletion(MediaPlayer mp) {
                     // Now that the sound file has finished playing, release the media player resources
                    releaseMediaPlayer();
                 }


             };

    /**
     * Releasing in onStop frees the player whenever the screen is no longer visible, so sound does
     * not continue behind another screen.
     */
    @Override
    protected void onStop() {
         super.onStop();
         //when this is stopped ,then release the sound resources
         releaseMediaPlayer();

    }

    //method to release MediaPlayer resources
    private void releaseMediaPlayer(){
        // Calling this with no player does nothing, so it is safe to call from onStop, completion
        // and focus loss in any order.
        if (mMediaPlayer != null) {

            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);

        }


        }



}
