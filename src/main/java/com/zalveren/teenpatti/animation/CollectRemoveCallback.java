/*
 * Tween callback that detaches the hero's collect symbol and collect label from their stage once
 * the fade started in HeroSprite.act completes, skipping either one that is null.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollectRemoveCallback implements TweenCallback {

    final HeroSprite hero;

    CollectRemoveCallback(HeroSprite hero) {
        this.hero = hero;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (hero.collectSymbol != null) {
            hero.collectSymbol.remove();
        }
        if (hero.collectLabel != null) {
            hero.collectLabel.remove();
        }
    }
}
