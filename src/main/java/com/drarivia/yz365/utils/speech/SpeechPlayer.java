/*
 * Holds text-to-speech for the whole process. getInstance keeps one instance bound to the
 * application context. start creates the engine once and sets Chinese when it initialises. release
 * shuts the engine down, so a later start builds a new one.
 */
package com.drarivia.yz365.utils.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报(系统TextToSpeech, 中文)
 */
public class SpeechPlayer {
    private static SpeechPlayer instance;
    private final Context context;
    private TextToSpeech tts;

    private SpeechPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SpeechPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechPlayer(context);
        }
        return instance;
    }

    public void start() {
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                }
            });
        }
    }

    public void speak(String text) {
        if (tts != null) {
            // QUEUE_FLUSH drops any utterance still playing or queued, so the newest text replaces
            // what was being spoken.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "yz365");
        }
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    public void release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
