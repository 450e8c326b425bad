/*
 * Tween callback that removes a FallingItem's collect symbol and label from the stage, skipping
 * whichever one is null.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CollectSymbolRemover implements TweenCallback {
    final FallingItem item;

    CollectSymbolRemover(FallingItem item) {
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
