/*
 * Removes the owner's waterEffect once the 0.1 s tween started by HighlightStartCallback
 * completes, ending the two-step water highlight.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HighlightEndCallback
        implements TweenCallback {
    final HighlightStartCallback owner;

    HighlightEndCallback(HighlightStartCallback highlightStartCallback) {
        this.owner = highlightStartCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        this.owner.owner.waterEffect.remove();
    }
}
