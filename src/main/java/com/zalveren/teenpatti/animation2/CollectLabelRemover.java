/*
 * Tween callback that takes a FallingItem's collect symbol and label off the stage, checking each
 * for null so that either one may be missing.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollectLabelRemover implements TweenCallback {
    final FallingItem item;

    CollectLabelRemover(FallingItem item) {
        this.item = item;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if(item.collectSymbol != null){
            item.collectSymbol.remove();
        }
        if(item.collectLabel != null){
            item.collectLabel.remove();
        }
    }
}
