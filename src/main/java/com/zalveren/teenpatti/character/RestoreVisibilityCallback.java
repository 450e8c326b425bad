/*
 * When its tween fires, detaches transformImage and makes the owning character visible again,
 * undoing what PowerupCallback does for HULK and CAPTION_AMERICA.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RestoreVisibilityCallback implements TweenCallback {
    final PlayerCharacter owner;

    RestoreVisibilityCallback(PlayerCharacter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        owner.transformImage.remove();
        owner.setVisible(true);
    }
}
