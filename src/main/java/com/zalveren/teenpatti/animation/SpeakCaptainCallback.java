/*
 * Plays the captain voice line once the 0.2 s tween from HeroSprite.speakHeroLine completes; any
 * playback exception is swallowed so the tween update carries on.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class SpeakCaptainCallback implements TweenCallback {

    final HeroSprite hero;

    SpeakCaptainCallback(HeroSprite hero) {
        this.hero = hero;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        try {
            GameConfig.captainUniverseSound.play();
            System.out.println("speakCaptainUniverse");
        } catch (Exception ignored) {}
    }
}
