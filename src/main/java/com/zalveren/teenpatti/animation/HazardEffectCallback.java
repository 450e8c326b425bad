/*
 * On plant contact, Hazard starts a 0.5 s tween on a blood-splatter image and passes that image
 * here; when the tween completes, the image is removed from its stage.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class HazardEffectCallback implements TweenCallback {
    final Hazard owner;
    private final Image effect;

    HazardEffectCallback(Hazard owner, Image effect) {
        this.owner = owner;
        this.effect = effect;
    }

    @Override public void onEvent(int eventType, BaseTween source) {
        effect.remove();
    }
}
