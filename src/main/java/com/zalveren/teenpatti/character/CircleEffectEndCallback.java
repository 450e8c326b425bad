/*
 * Removes the owner's spareEffect image when the circle tween started in EffectStartCallback
 * completes, reaching it through that callback's PlayerCharacter owner.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CircleEffectEndCallback
        implements TweenCallback {
    final EffectStartCallback owner;

    CircleEffectEndCallback(EffectStartCallback effectStartCallback) {
        this.owner = effectStartCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.owner.spareEffect.remove();
    }
}
