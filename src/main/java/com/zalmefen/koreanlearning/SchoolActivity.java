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
 * Screen that lists school words and classroom verbs and plays each word's recording when its row is tapped, under
 * transient audio focus, with the same single-player rule as the other word lists.
 */
public class SchoolActivity extends AppCompatActivity {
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
            // Both transient losses pause and rewind to 0, so when AUDIOFOCUS_GAIN arrives the
            // same player starts the word over from the beginning.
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
        // Must come before the lookups of footerLayout and list, which belong to word_list.
        setContentView(R.layout.word_list);
        // create and setup the Audiomanager to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The banner is built in code, attached to the footer layout, then loaded.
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
        // Arguments are English string, Korean string, raw audio, picture, pronunciation string.
        // Nouns with a drawable show it; the others pass Word.NO_IMAGE_PROVIDED.
        words.add(new Word(R.string.school_school, R.string.korean_school_school, R.raw.school, R.drawable.school, R.string.korean_pronunc_school));
        words.add(new Word(R.string.school_elimentaryschool, R.string.korean_school_elimentaryschool, R.raw.elementaryschool, R.drawable.elementaryschool, R.string.korean_pronunc_elementaryschool));
        // The middle and high school entries have no picture, unlike their neighbours, so their
        // rows show no image.
        words.add(new Word(R.string.school_middleschool, R.string.korean_school_middleschool, R.raw.middleschool, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_middleschool));
        words.add(new Word(R.string.school_highschool, R.string.korean_school_highschool, R.raw.highschool, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_highschool));
        // The English string id is spelled universiy while the Korean id is university; both names
        // must match the string resources exactly.
        words.add(new Word(R.string.school_universiy, R.string.korean_school_university, R.raw.university, R.drawable.university, R.string.korean_pronunc_university));
        words.add(new Word(R.string.school_class, R.string.korean_school_class, R.raw.schoolclass, R.drawable.classroom, R.string.korean_pronunc_class));
        words.add(new Word(R.string.school_student, R.string.korean_school_student, R.raw.student, R.drawable.student, R.string.korean_pronunc_student));
        words.add(new Word(R.string.school_book, R.string.korean_school_book, R.raw.book, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_book));
        words.add(new Word(R.string.school_notebook, R.string.korean_school_notebook, R.raw.notebook, R.drawable.notebook, R.string.korean_pronunc_notebook));
        words.add(new Word(R.string.school_dictionary, R.string.korean_school_dictionary, R.raw.dictionary, R.drawable.dictionary, R.string.korean_pronunc_dictionary));
        words.add(new Word(R.string.school_paper, R.string.korean_school_paper, R.raw.paper, R.drawable.paper, R.string.korean_pronunc_paper));
        words.add(new Word(R.string.school_pen, R.string.korean_school_pen, R.raw.pen, R.drawable.pen, R.string.korean_pronunc_pen));
        words.add(new Word(R.string.school_pencil, R.string.korean_school_pencil, R.raw.pencil, R.drawable.pencil, R.string.korean_pronunc_pencil));
        words.add(new Word(R.string.school_eraser, R.string.korean_school_eraser, R.raw.eraser, R.drawable.eraser, R.string.korean_pronunc_eraser));
        // Here the string ids use ruller while the audio, drawable and pronunciation ids use
        // ruler.
        words.add(new Word(R.string.school_ruller, R.string.korean_school_ruller, R.raw.ruler, R.drawable.ruler, R.string.korean_pronunc_ruler));
        words.add(new Word(R.string.school_glue, R.string.korean_school_glue, R.raw.glue, R.drawable.glue, R.string.korean_pronunc_glue));
        words.add(new Word(R.string.school_marker, R.string.korean_school_marker, R.raw.marker, R.drawable.marker, R.string.korean_pronunc_marker));
        words.add(new Word(R.string.school_map, R.string.korean_school_map, R.raw.map, R.drawable.map, R.string.korean_pronunc_map));
        words.add(new Word(R.string.school_chair, R.string.korean_school_chair, R.raw.chair, R.drawable.chair, R.string.korean_pronunc_chair));
        words.add(new Word(R.string.school_table, R.string.korean_school_table, R.raw.table, R.drawable.table, R.string.korean_pronunc_table));
        words.add(new Word(R.string.school_blackboard, R.string.korean_school_blackboard, R.raw.blackboard, R.drawable.blackboard, R.string.korean_pronunc_blackboard));
        words.add(new Word(R.string.school_whiteboard, R.string.korean_school_whiteboard, R.raw.whiteboard, R.drawable.whiteboard, R.string.korean_pronunc_whiteboard));
        words.add(new Word(R.string.school_projector, R.string.korean_school_projector, R.raw.projector, R.drawable.projector, R.string.korean_pronunc_projector));
        words.add(new Word(R.string.school_library, R.string.korean_school_library, R.raw.library, R.drawable.library, R.string.korean_pronunc_library));
        words.add(new Word(R.string.school_test, R.string.korean_school_test, R.raw.test, R.drawable.test, R.string.korean_pronunc_test));
        words.add(new Word(R.string.school_quiz, R.string.korean_school_quiz, R.raw.quiz, R.drawable.quiz, R.string.korean_pronunc_quiz));
        words.add(new Word(R.string.school_problem, R.string.korean_school_problem, R.raw.problem, R.drawable.problem, R.string.korean_pronunc_problem));
        words.add(new Word(R.string.school_holiday, R.string.korean_school_holiday, R.raw.holiday, R.drawable.holiday, R.string.korean_pronunc_holiday));
        // The classroom verbs follow the nouns in the same list, have no pictures, and are played
        // by the same index rule.
        words.add(new Word(R.string.verbs_read, R.string.korean_verbs_read, R.raw.read, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_read));
        words.add(new Word(R.string.verbs_listen, R.string.korean_verbs_listen, R.raw.listen, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_listen));
        words.add(new Word(R.string.verbs_draw, R.string.korean_verbs_draw, R.raw.draw, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_draw));
        words.add(new Word(R.string.verbs_open, R.string.korean_verbs_open, R.raw.open, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_open));
        words.add(new Word(R.string.verbs_ask, R.string.korean_verbs_ask, R.raw.ask, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_ask));
        words.add(new Word(R.string.verbs_answer, R.string.korean_verbs_answer, R.raw.answer, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_answer));
        words.add(new Word(R.string.verbs_teach, R.string.korean_verbs_teach, R.raw.teach, Word.NO_IMAGE_PROVIDED, R.string.korean_pronunc_teach));

        // R.color.category_school is a resource id; the same colour applies to every row of this
        // list.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_school);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();
                // The index comes straight from the tapped row, so reordering the entries above
                // changes which recording each row plays, e.g. position 0 is always the first
                // entry, school.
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
                    mMediaPlayer = MediaPlayer.create(SchoolActivity.this, word.getAudioResourceId());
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
            // Nulling the field is what makes this method safe to call again from completion, a
            // focus loss or onStop, because each later call finds no player.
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
            // Frees the finished player and abandons its focus, so a quiet list holds no player
            // and no focus.
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onStop() {
        // Leaving the screen ends playback and returns focus; the next tap after coming back
        // creates a new player.
        super.onStop();
        // when the activity is stopped we release the media player
        releaseMediaPlayer();
    }
}
