package com.zalmefen.koreanlearning;

/**
 * One row of a word screen, or one category of the home screen: the resource ids of its English
 * text, its Korean text, its clip, its picture and its romanization.
 */
public class Word {

    /** The image id of a word that has no picture. */
    static final int NO_IMAGE_PROVIDED = -1;

    private final int mDefaultTranslationId;
    private final int mKoreanTranslationId;
    private final int mAudioResourceId;
    private final int mImageResourceId;
    private final int mPronunciationId;

    public Word(int defaultTranslationId, int koreanTranslationId, int audioResourceId,
                int imageResourceId, int pronunciationId) {
        mDefaultTranslationId = defaultTranslationId;
        mKoreanTranslationId = koreanTranslationId;
        mAudioResourceId = audioResourceId;
        mImageResourceId = imageResourceId;
        mPronunciationId = pronunciationId;
    }

    public int getDefaultTranslationId() {
        return mDefaultTranslationId;
    }

    public int getKoreanTranslationId() {
        return mKoreanTranslationId;
    }

    public int getAudioResourceId() {
        return mAudioResourceId;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public int getPronunciationId() {
        return mPronunciationId;
    }

    /** Whether the word has a picture: an image id of NO_IMAGE_PROVIDED marks one that has none. */
    public boolean hasImage() {
        return mImageResourceId != NO_IMAGE_PROVIDED;
    }
}
