/*
 * Starts a dive when its tween completes. It clears landing and shows the game actor higher up,
 * then speeds up its idle animation and the spawn and timer statics by boostFactor. Finally it
 * schedules two follow-up callbacks timed from boostDuration.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zalveren.teenpatti.GameAssets;

class ShowStageCallback implements TweenCallback {
    final MonkeyActor game;
    private final Image image;

    ShowStageCallback(MonkeyActor game, Image image) {
        this.game = game;
        this.image = image;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        game.isLanding = false;
        game.isDescending = true;
        game.setVisible(true);
        game.setOrigin(game.getWidth() / 2, game.getHeight() / 2);
        // Raises the actor by 1.5 image heights; e.g. an image 100 high lifts it by 150.
        game.setPosition(game.getX(), game.getY() + (3 * image.getHeight() / 2));
        // Frame duration is divided by boostFactor, e.g. 0.1 / 2 = 0.05 s per frame. Ground mode
        // uses the actor's regionFrames, otherwise climbSprites.
        if (game.isGroundMode)
            game.idleAnimation = new Animation(game.frameDuration / GameState.boostFactor, game.regionFrames);
        else
            game.idleAnimation = new Animation(game.frameDuration / GameState.boostFactor, GameAssets.climbSprites);
        game.isDiving = true;
        game.isShaking = true;
        // These statics are divided, not reset, so each call compounds. Example: timer 10,
        // boostFactor 2 gives 5, then 2.5.
        GameState.spawnInterval = GameState.spawnInterval / GameState.boostFactor;
        GameState.timer = GameState.timer / GameState.boostFactor;

        // StateResetCallback fires 0.2 s before boostDuration ends.
        Tween.to(game, 3, GameState.boostDuration - 0.2f)
                .target(1, 1)
                .setCallback(new StateResetCallback(this))
                .start(game.tweenManager);

        // Duration uses the spawnInterval just divided above.
        Tween.to(game, 6, GameState.boostDuration - GameState.spawnInterval)
                .target(1.f, 1.f, 1.f)
                .setCallback(new EnableFlagCallback(this))
                .start(game.tweenManager);

        // A sound failure is swallowed; all state is already set by this point.
        try {
            GameState.fastMoveSound.play();
        } catch (Exception ignored) {
        }

    }
}
