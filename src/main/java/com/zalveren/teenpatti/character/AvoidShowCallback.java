/*
 * Tween callback that runs the avoid hint for an obstacle: it marks the player as hit with a jump
 * queued, puts a hint image above the obstacle and a symbol centred on it onto the back stage,
 * holds the player on a static frozen frame, and starts a 0.3 s tween whose AvoidDoneCallback
 * later sets isActive again.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class AvoidShowCallback implements TweenCallback {
	final Obstacle owner;
	private final PlayerCharacter state;

	AvoidShowCallback(Obstacle owner, PlayerCharacter state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		state.isHit = true;
		state.isJumpQueued = true;
		owner.tipImage = new Image(GameAssets.avoidImage);
		LayoutScaler.fitActorKeepAspect(owner.tipImage, "avoid");
		// Centres the hint horizontally on the obstacle and lifts it 20 design units above the
		// obstacle's top edge.
		owner.tipImage.setPosition(
				(owner.getX() + (owner.getWidth() / 2) - (owner.tipImage.getWidth() / 2)),
				(owner.getY() + (owner.getHeight()) + LayoutScaler.scaleToDesignHeight(20f)));
		GameScreen.backStage.addActor(owner.tipImage);
		owner.tipOverlay = new Image(GameAssets.avoidSymbol);
		LayoutScaler.fitActorKeepAspect(owner.tipOverlay, "avoid_symbol");
		owner.tipOverlay.setPosition(
				(owner.getX() + (owner.getWidth() / 2) - (owner.tipOverlay.getWidth() / 2)),
				(owner.getY() + (owner.getHeight() / 2) - (owner.tipOverlay.getHeight() / 2)));
		GameScreen.backStage.addActor(owner.tipOverlay);
		state.useStaticFrame();
		state.isFrozen = true;
		Tween.to(owner, 6, .3f).target(1f, 1f, 1f).setCallback(new AvoidDoneCallback(this, state))
				.start(GameScreen.tweenManager);

	}
}
