/*
 * Removes a collected perk and its back image from their stages once the icon tween ends.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PerkRemoveCallback implements TweenCallback {

    final PerkCollectCallback collectAnim;

    PerkRemoveCallback(PerkCollectCallback collectAnim){
        this.collectAnim=collectAnim;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        collectAnim.perk.backImage.remove();
        collectAnim.perk.remove();

    }
}
