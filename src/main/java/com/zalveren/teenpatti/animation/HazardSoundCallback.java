/*
 * Plays the blood and bird sounds when the 0.1 s tween that Hazard starts on plant contact
 * completes. Any playback exception is swallowed, including one from a null handle before
 * loadSounds.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HazardSoundCallback implements TweenCallback {
    final Hazard owner;

    HazardSoundCallback(Hazard owner) {
        this.owner = owner;
    }

    @Override public void onEvent(int eventType, BaseTween source) {
        try {
            GameConfig.bloodSound.play();
            GameConfig.birdSound.play();
        } catch (Exception e) {
            // Audio failures are ignored
        }
    }
}
