/*
 * Home screen listing sixteen learning categories; tapping a row opens the matching category
 * activity and, if one has loaded, shows an interstitial ad. onCreate initializes the ads SDK,
 * adds a banner to the footer, starts an asynchronous interstitial load, then builds the category
 * list and its click handler. mInterstitialAd is the state shared by the load callback and the
 * click handler: it stays null until a load succeeds and is null again after a failure, so early
 * taps only log a message. Rows are matched by comparing the item's default translation id against
 * category string resources, so the list entries and the branch chain must use the same ids.
 */
package com.zalmefen.koreanlearning;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalmefen.android.korean.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Written only by the load callback and read only in the click handler; this class never
     * requests a second interstitial, so every tap after a successful load is offered this same
     * object.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Initialize AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.i("try1", initializationStatus.toString());
            }
        });

        //BannerAd
        AdView mAdView= new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout mLayout = findViewById(R.id.footerLayout);
        mLayout.addView(mAdView);
        mAdView.setVisibility(View.VISIBLE);
        mAdView.setTop(1);
        Log.i("try2", mAdView.toString());
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Logged right after loadAd returns, which is before the banner has actually loaded, since
        // ad loading is asynchronous.
        Log.i("try3", "onAdLoaded");

        //Interstitial Ad

        AdRequest adRequest1 = new AdRequest.Builder().build();

        // onCreate continues at once after this call, so mInterstitialAd is still null while the
        // list is being built and may remain so for the first taps.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("try4", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("try5", loadAdError.getMessage());
                        // Keeping the field null after a failure sends every later tap down the
                        // not-ready branch, which only logs.
                        mInterstitialAd = null;
                    }
                });

        // Declared final so the click listener can read it. Each row has a category name id, a
        // label id, an audio resource, a drawable and a pronunciation id; this class's click
        // handler only looks at the default translation id, so the audio and pronunciation values
        // play no part in navigation here.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word(R.string.category_alphabet, R.string.arabic_alphabet,
                R.raw.sixty, R.drawable.alphabet,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_numbers, R.string.arabic_numbers,
                R.raw.seventy, R.drawable.numbers,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_colors, R.string.arabic_colors,
                R.raw.eighty,R.drawable.colors,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_family, R.string.arabic_family,
                R.raw.ninty,R.drawable.family,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_animals, R.string.arabic_animals,
                R.raw.hundred,R.drawable.animals,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_clothes, R.string.arabic_clothes,
                R.raw.hundred,R.drawable.clothes,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_countries, R.string.arabic_countries,
                R.raw.hundred,R.drawable.countries,R.string.korean_pronunc_wae)); 
        words.add(new Word(R.string.category_jobs, R.string.arabic_jobs,
                R.raw.hundred,R.drawable.jobs,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_hobbies, R.string.arabic_hobbies,
                R.raw.hundred,R.drawable.hobbies,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_dates, R.string.arabic_dates,
                R.raw.hundred,R.drawable.seasons,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_food, R.string.arabic_food,
                R.raw.hundred,R.drawable.food,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_school, R.string.arabic_school,
                R.raw.hundred,R.drawable.school,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_pronouns, R.string.arabic_pronouns,
                R.raw.hundred,R.drawable.pronouns,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_questions, R.string.arabic_questions,
                R.raw.hundred,R.drawable.questions,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_sports, R.string.arabic_sports,
                R.raw.hundred,R.drawable.sports,R.string.korean_pronunc_wae));
        words.add(new Word(R.string.category_phrases, R.string.arabic_phrases,
                R.raw.one_thousand,R.drawable.phrases,R.string.korean_pronunc_wae));
        // The adapter creates the list item views for the categories.
        FirstPageAdapter itemsAdapter = new FirstPageAdapter(this, words, R.color.try_under_color);

        ListView listView = findViewById(R.id.list);

        // Make the ListView use the adapter.
        listView.setAdapter(itemsAdapter);

        //Create a click Listener for the first page list view items.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // Relies on list order equalling row order: position 0 is the alphabet entry,
                    // position 15 the phrases entry.
                    Word word = words.get(position);
                // The chain tests the category ids in a different order from the list (phrases is
                // checked sixth), but the sixteen ids are distinct and each entry has one matching
                // branch, so the order only changes how many comparisons run before a match.
                if(word.getDefaultTranslationId() == R.string.category_alphabet) {

                    // Every branch follows the same pattern: start the category activity, then
                    // show the interstitial with MainActivity as host if one has loaded, otherwise
                    // log.
                    Intent intent = new Intent(MainActivity.this,AlphabetsActivity.class);
                    startActivity(intent);

                    // Checked at tap time because the load may not have finished or may have
                    // failed; null means no ad is shown and navigation still happens.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("try6", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_numbers){

                        Intent intent = new Intent(MainActivity.this, NumbersActivity.class);
                        startActivity(intent);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            Log.d("try6", "The interstitial ad wasn't ready yet.");
                        }

                }else if (word.getDefaultTranslationId() == R.string.category_colors){

                        Intent intent = new Intent(MainActivity.this, ColorsActivity.class);
                        startActivity(intent);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            Log.d("try6", "The interstitial ad wasn't ready yet.");
                        }

                }else if (word.getDefaultTranslationId() == R.string.category_family){

                        Intent intent = new Intent(MainActivity.this, FamilyActivity.class);
                        startActivity(intent);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            Log.d("try6", "The interstitial ad wasn't ready yet.");
                        }

                }else if (word.getDefaultTranslationId() == R.string.category_animals){

                        Intent intent = new Intent(MainActivity.this, AnimalsActivity.class);
                        startActivity(intent);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            Log.d("try6", "The interstitial ad wasn't ready yet.");
                        }

                }else if (word.getDefaultTranslationId() == R.string.category_phrases){

                        Intent intent = new Intent(MainActivity.this, PhrasesActivity.class);
                        startActivity(intent);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            Log.d("try6", "The interstitial ad wasn't ready yet.");
                        }

                }else if (word.getDefaultTranslationId() == R.string.category_clothes){
                        Intent intent = new Intent(MainActivity.this, ClothesActivity.class);
                        startActivity(intent);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            Log.d("try6", "The interstitial ad wasn't ready yet.");
                        }

                }else if (word.getDefaultTranslationId() == R.string.category_countries){

                    // From this branch on the not-ready message is logged under the tag "TAG"
                    // instead of "try6", so filtering logs by either tag alone shows only some of
                    // these messages.
                    Intent intent = new Intent(MainActivity.this, CountriesActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_jobs){

                    Intent intent = new Intent(MainActivity.this, JobsActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_hobbies){

                    Intent intent = new Intent(MainActivity.this, HobbiesActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_dates){

                    Intent intent = new Intent(MainActivity.this, DatesActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_food){

                    Intent intent = new Intent(MainActivity.this, FoodActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_school){

                    Intent intent = new Intent(MainActivity.this, SchoolActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_pronouns){

                    Intent intent = new Intent(MainActivity.this, PronounsActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_questions){

                    Intent intent = new Intent(MainActivity.this, QuestionsActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }else if (word.getDefaultTranslationId() == R.string.category_sports){

                    // Last category tested; with no trailing else, a row whose id matched none of
                    // these branches would make the tap do nothing.
                    Intent intent = new Intent(MainActivity.this, SportsActivity.class);
                    startActivity(intent);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }

            }
        });
    }
}
