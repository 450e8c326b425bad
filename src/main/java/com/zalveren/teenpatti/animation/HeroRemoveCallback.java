/*
 * Once the 0.6 s tween started in HeroSprite.playScaleUp completes, stops and detaches the burst
 * image if one exists, then removes the collected hero sprite itself.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HeroRemoveCallback implements TweenCallback {

    final HeroSprite hero;

    HeroRemoveCallback(HeroSprite hero) {
        this.hero = hero;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (hero.scaleImage != null) {
            hero.scaleImage.clearActions();
            hero.scaleImage.remove();
        }
        hero.remove();
    }
}
