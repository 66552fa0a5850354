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
 * Screen that lists food words and plays each word's recording when its row is tapped. At most one
 * MediaPlayer exists at a time, and mMediaPlayer is null whenever nothing is loaded.
 */
public class FoodActivity extends AppCompatActivity {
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
            // Both transient losses are handled the same way. Playback is paused instead of
            // lowered in volume, so ducking is not used. Focus is expected to come back, so the
            // player is kept for resuming.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback and reset player to start
                mMediaPlayer.pause();
                // Rewinding means that when focus returns, the word plays again from its start
                // rather than from the middle.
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
        // The layout must contain a ListView with id list and a LinearLayout with id footerLayout.
        // Both are looked up below, and the lookups fail if either is missing or of another type.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner is built in code and appended to the footer, so it appears after any views
        // the layout already puts there.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout layout = findViewById(R.id.footerLayout);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Declared final because the click listener reads it. A row's position maps straight to an
        // index here, so the order of these entries is the order shown on screen. Each Word takes
        // the English string, the Korean string, the audio resource, the image and the
        // pronunciation string, in that order.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word(R.string.food_bread,R.string.korean_food_bread,R.raw.bread,R.drawable.bread,R.string.korean_pronunc_bread));
        words.add(new Word(R.string.food_cheese,R.string.korean_food_cheese,R.raw.cheese,R.drawable.cheese,R.string.korean_pronunc_cheese));
        words.add(new Word(R.string.food_egg,R.string.korean_food_egg,R.raw.egg,R.drawable.egg,R.string.korean_pronunc_egg));
        words.add(new Word(R.string.food_meat,R.string.korean_food_meat,R.raw.meat,R.drawable.meat,R.string.korean_pronunc_meat));
        words.add(new Word(R.string.food_vegetables,R.string.korean_food_vegetables,R.raw.vegetables,R.drawable.vegetables,R.string.korean_pronunc_vegetables));
        words.add(new Word(R.string.food_fish,R.string.korean_food_fish,R.raw.fish,R.drawable.fish,R.string.korean_pronunc_fish));
        words.add(new Word(R.string.food_rice,R.string.korean_food_rice,R.raw.rice,R.drawable.rice,R.string.korean_pronunc_rice));
        words.add(new Word(R.string.food_salt,R.string.korean_food_salt,R.raw.salt,R.drawable.salt,R.string.korean_pronunc_salt));
        words.add(new Word(R.string.food_salad,R.string.korean_food_salad,R.raw.salad,R.drawable.salad,R.string.korean_pronunc_salad));
        words.add(new Word(R.string.food_sugar,R.string.korean_food_sugar,R.raw.sugar,R.drawable.sugar,R.string.korean_pronunc_sugar));
        words.add(new Word(R.string.food_milk,R.string.korean_food_milk,R.raw.milk,R.drawable.milk,R.string.korean_pronunc_milk));
        words.add(new Word(R.string.food_fruit,R.string.korean_food_fruit,R.raw.fruit,R.drawable.fruit,R.string.korean_pronunc_fruit));
        words.add(new Word(R.string.food_steak,R.string.korean_food_steak,R.raw.steak,R.drawable.steak,R.string.korean_pronunc_steak));
        words.add(new Word(R.string.food_breakfast,R.string.korean_food_breakfast,R.raw.breakfast,R.drawable.breakfast,R.string.korean_pronunc_breakfast));
        words.add(new Word(R.string.food_lunch,R.string.korean_food_lunch,R.raw.lunch,R.drawable.lunch,R.string.korean_pronunc_lunch));
        words.add(new Word(R.string.food_dinner,R.string.korean_food_dinner,R.raw.dinner,R.drawable.dinner,R.string.korean_pronunc_dinner));
        words.add(new Word(R.string.food_chicken,R.string.korean_food_chicken,R.raw.chicken,R.drawable.chicken,R.string.korean_pronunc_chicken));
        words.add(new Word(R.string.food_restaurant,R.string.korean_food_restaurant,R.raw.restaurant,R.drawable.restaurant,R.string.korean_pronunc_restaurant));
        words.add(new Word(R.string.food_sauce,R.string.korean_food_sauce,R.raw.sauce,R.drawable.sauce,R.string.korean_pronunc_sauce));
        words.add(new Word(R.string.food_soup,R.string.korean_food_soup,R.raw.soup,R.drawable.soup,R.string.korean_pronunc_soup));
        words.add(new Word(R.string.food_water,R.string.korean_food_water,R.raw.water,R.drawable.water,R.string.korean_pronunc_water));
        words.add(new Word(R.string.food_tea,R.string.korean_food_tea,R.raw.tea,R.drawable.tea,R.string.korean_pronunc_tea));
        words.add(new Word(R.string.food_coffee,R.string.korean_food_coffee,R.raw.coffee,R.drawable.coffee,R.string.korean_pronunc_coffee));
        words.add(new Word(R.string.food_juice,R.string.korean_food_juice,R.raw.juice,R.drawable.juice,R.string.korean_pronunc_juice));
        words.add(new Word(R.string.food_cake,R.string.korean_food_cake,R.raw.cake,R.drawable.cake,R.string.korean_pronunc_cake));
        words.add(new Word(R.string.food_beaf,R.string.korean_food_beaf,R.raw.beaf,R.drawable.beaf,R.string.korean_pronunc_beef));
        words.add(new Word(R.string.food_knife,R.string.korean_food_knife,R.raw.knife,R.drawable.knife,R.string.korean_pronunc_knife));
        words.add(new Word(R.string.food_fork,R.string.korean_food_fork,R.raw.fork,R.drawable.fork,R.string.korean_pronunc_fork));
        words.add(new Word(R.string.food_spoon,R.string.korean_food_spoon,R.raw.spoon,R.drawable.spoon,R.string.korean_pronunc_spoon));
        words.add(new Word(R.string.food_glass,R.string.korean_food_glass,R.raw.glass,R.drawable.glass,R.string.korean_pronunc_glass));
        words.add(new Word(R.string.food_plate,R.string.korean_food_plate,R.raw.plate,R.drawable.plate,R.string.korean_pronunc_plate));


        // The colour resource is passed to the adapter to tint this category's rows.
        WordAdapter adapter = new WordAdapter(this,words,R.color.category_food);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // Position comes from the same list given to the adapter, so it is always a valid
                // index.
                Word word = words.get(position);
                // Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream
                        AudioManager.STREAM_MUSIC,
                        //Request transient focus
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // The player is created only after focus is granted. If focus is refused, nothing
                // plays and mMediaPlayer stays null from the release call above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //create and setup the {@link MediaPlayer} for the audio resources associated with the current word
                    mMediaPlayer = MediaPlayer.create(FoodActivity.this, word.getAudioResourceId());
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
            // Focus is given up only when a player existed. That is the only time it was granted,
            // so every grant is paired with one abandon.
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
        // Stopping the activity frees the player and its focus, so audio does not keep playing
        // once the screen is hidden.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
