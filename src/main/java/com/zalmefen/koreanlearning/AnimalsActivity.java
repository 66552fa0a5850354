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
 * Same playback scheme as the alphabet screen, for a fixed list of twelve animals.
 */
public class AnimalsActivity extends AppCompatActivity {

    /**
     * Handles playback of all the sound files
     */

    private MediaPlayer mMediaPlayer;


    /** Handles audio focus when playing a sound file */
    private AudioManager mAudioManager;

    /**
     * Stays registered only between a granted request and abandonAudioFocus in releaseMediaPlayer.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener=

            new  AudioManager.OnAudioFocusChangeListener()  {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT //The audio focus is temporarily lost to a different app.
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) { //most the sound player can do here is to lower the audio output (or 'duck')
                        // Relies on mMediaPlayer being non-null when a transient loss is reported.
                        mMediaPlayer.pause();
                        // Rewinding makes a later gain replay the word from the start.
                        mMediaPlayer.seekTo(0);
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) { // The focus is regained, so resume playback
                        // Resumes from position 0 set by the transient-loss branch.
                        mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { // The audio focus is permanently lost ,a other media is playing
                        // Permanent loss: drop the player and the focus together.
                        releaseMediaPlayer();
                    }
                }

            };


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // word_list must supply both the list and the footer used below.
        setContentView(R.layout.word_list);

        // Create and setup the {@link AudioManager} to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        //Create a banner ad view

        AdView adview = new AdView(this);
        adview.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Size and unit id are set before the view is attached and loaded.
        adview.setAdSize(AdSize.SMART_BANNER);
        LinearLayout footerlayout = findViewById(R.id.footerLayout);
        footerlayout.addView(adview);

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);




        // List index equals row position, which the click handler uses to find the word.
        final ArrayList<Word> words=new ArrayList<Word>();

        words.add(new Word(R.string.animal_lion,R.string.korean_animals_Lion,R.raw.lion,R.drawable.lion,R.string.korean_pronunc_lion));
        words.add(new Word(R.string.animal_tiger,R.string.korean_animals_Tiger,R.raw.tiger,R.drawable.tiger, R.string.korean_pronunc_tiger));
        words.add(new Word(R.string.animal_elephant,R.string.korean_animals_Elephant,R.raw.elephant,R.drawable.elephant, R.string.korean_pronunc_elephant));
        words.add(new Word(R.string.animal_monkey,R.string.korean_animals_Monkey,R.raw.monkey,R.drawable.monkey, R.string.korean_pronunc_monkey));
        // The Korean string id is spelled Girraf while the other ids use giraffe; it must match
        // the resource name exactly.
        words.add(new Word(R.string.animal_giraffe,R.string.korean_animals_Girraf,R.raw.giraffe, R.drawable.giraffe,R.string.korean_pronunc_giraffe ));
        words.add(new Word(R.string.animal_fox,R.string.korean_animals_Fox,R.raw.fox, R.drawable.fox,R.string.korean_pronunc_fox ));
        words.add(new Word(R.string.animal_horse,R.string.korean_animals_Horse,R.raw.horse, R.drawable.horse,R.string.korean_pronunc_horse ));
        words.add(new Word(R.string.animal_cow,R.string.korean_animals_Cow,R.raw.cow, R.drawable.cow,R.string.korean_pronunc_cow ));
        words.add(new Word(R.string.animal_sheep,R.string.korean_animals_Sheep,R.raw.sheep, R.drawable.sheep,R.string.korean_pronunc_sheep ));
        words.add(new Word(R.string.animal_dog,R.string.korean_animals_Dog,R.raw.dog, R.drawable.dog,R.string.korean_pronunc_dog ));
        words.add(new Word(R.string.animal_cat,R.string.korean_animals_Cat,R.raw.cat, R.drawable.cat,R.string.korean_pronunc_cat ));
        words.add(new Word(R.string.animal_rabbit,R.string.korean_animals_Rabbit,R.raw.rabbit, R.drawable.rabbit,R.string.korean_pronunc_rabbit ));



        // Colour resource shared by every row of the animals category.
        WordAdapter adapter=new WordAdapter(this,words, R.color.category_animals);
        ListView listOfWords=findViewById(R.id.list);

        listOfWords.setAdapter(adapter);




        // Releasing first keeps a single player and a single focus request alive.
        listOfWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {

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

                // Focus refused means no player is created.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    // Create and setup the {@link MediaPlayer} for the audio resource associated with the current word
                    mMediaPlayer = MediaPlayer.create(AnimalsActivity.this, word.getAudioResourceId());

                    // Start the audio file
                    mMediaPlayer.start();
                    // Set after start(); the completion callback releases the player and abandons
                    // focus.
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

    @Override
    protected void onStop() {
        // Frees the player when the screen stops being visible.
        super.onStop();
        //when this is stopped ,then release the sound resources
        releaseMediaPlayer();

    }

    //method to release MediaPlayer resources
    private void releaseMediaPlayer(){
        // Null check lets repeated calls from different callbacks do nothing.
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
