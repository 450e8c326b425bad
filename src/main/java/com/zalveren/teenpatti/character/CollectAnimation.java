/*
 * A tween callback that starts the collect effect. It marks the hero hit with a drop queued and
 * adds two images to backStage: halo, centred horizontally 20 design units above the collectable's
 * top, and glow, centred on the collectable. It then freezes the hero on a static frame and runs a
 * 0.3 s tween on the collectable, whose CollectEndCallback sets the hero's isActive.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class CollectAnimation
		implements TweenCallback {
	final HeroActor collectable;
	private final PlayerCharacter state;

	CollectAnimation(HeroActor heroActor, PlayerCharacter playerCharacter) {

		this.collectable = heroActor;
		this.state = playerCharacter;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// isHit stops BallLevel's spawn timer, and while isFrozen is set the touch-to-restart
		// branch in BallLevel.isFinished is skipped.
		this.state.isHit = true;
		this.state.isDropQueued = true;

		this.collectable.halo = new Image(GameAssets.collectImage);
		LayoutScaler.fitActorKeepAspect(this.collectable.halo, "collect");
		this.collectable.halo
				.setPosition(
						this.collectable
								.getX()
								+ this.collectable.getWidth()
								/ 2.0f
								- this.collectable.halo.getWidth()
								/ 2.0f,
						this.collectable
								.getY()
								+ this.collectable.getHeight()
								+ LayoutScaler.scaleToDesignHeight(20));
		GameScreen.backStage.addActor(this.collectable.halo);

		this.collectable.glow = new Image(GameAssets.collectSymbol);
		LayoutScaler.fitActorKeepAspect(this.collectable.glow, "collect_symbol");
		this.collectable.glow
				.setPosition(
						this.collectable
								.getX()
								+ this.collectable.getWidth()
								/ 2.0f
								- this.collectable.glow.getWidth()
								/ 2.0f,
						this.collectable
								.getY()
								+ this.collectable.getHeight()
								/ 2.0f
								- this.collectable.glow.getHeight() / 2.0f);
		GameScreen.backStage.addActor(this.collectable.glow);

		this.state.useStaticFrame();
		this.state.isFrozen = true;
		// Only when this tween completes does CollectEndCallback make touches count again through
		// isActive.
		Tween.to(this.collectable, 6, 0.3f).target(1.0f, 1.0f, 1.0f)
				.setCallback(new CollectEndCallback(this, this.state)).start(GameScreen.tweenManager);
	}

}
