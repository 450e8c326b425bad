/*
 * Shows the first-run collect hint for a FallingItem once the item's delay tween completes. It
 * pauses scrolling, puts a label under the item and a symbol over it on backStage, then waits 0.3
 * s before CollectFlagCallback marks the game idle.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class CollectStartCallback implements TweenCallback {
    private final MonkeyActor game;
    final FallingItem item;

    CollectStartCallback(FallingItem item, MonkeyActor game) {
        this.item = item;
        this.game = game;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // While isShotActive is set, FallingItem and TreeSegment stop their motion in their act
        // methods, so the hint stays in place.
        game.isShotActive = true;

        item.collectLabel = new Image(GameAssets.collectImage);
        LayoutScaler.fitActorToAssetPortrait(item.collectLabel, "collect");
        // The label is centred horizontally on the item and sits its own height plus 20 scaled
        // units below the item's bottom edge.
        item.collectLabel.setPosition(item.getX() + item.getWidth() / 2 - item.collectLabel.getWidth() / 2,
                item.getY() - item.collectLabel.getHeight() - LayoutScaler.scaleToDesignHeight(20));
        GameScreen.backStage.addActor(item.collectLabel);


        item.collectSymbol = new Image(GameAssets.collectSymbol);
        LayoutScaler.fitActorToAssetPortrait(item.collectSymbol, "collect_symbol");
        // The symbol is centred on the item both ways.
        item.collectSymbol.setPosition(item.getX() + item.getWidth() / 2 - item.collectSymbol.getWidth() / 2,
                item.getY() + item.getHeight() / 2 - item.collectSymbol.getHeight() / 2);
        GameScreen.backStage.addActor(item.collectSymbol);

        // The 0.3-second tween only delays; its callback runs when it completes.
        game.resetToIdle();
        Tween.to(item, 6, 0.3f)
                .target(1.f, 1.f, 1.f)
                .setCallback(new CollectFlagCallback(this, game))
                .start(GameScreen.tweenManager);
    }
}
