/*
 * Tween callback that plays the blood-splat and bird-fly sounds together. An exception from either
 * is swallowed, and any sound not yet played is then skipped.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PlaySoundCallback implements TweenCallback {
	final Hazard target;

	PlaySoundCallback(Hazard enemySprite) {
        this.target = enemySprite;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        try{
            GameState.bloodSplatSound.play();
            GameState.birdFlySound.play();
        }catch (Exception er){
        }
    }
}
