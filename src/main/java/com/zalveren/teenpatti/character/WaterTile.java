/*
 * Scrolls one water background tile to the left and keeps six companion images (two water
 * backgrounds, two frame slices, two splashes) at its x. The tile moves by its own width every
 * scrollSpeed seconds, forever. Tiles linked with setNeighbour leapfrog each other through
 * wrapAround and are snapped back into line whenever the character is submerged. On each act, a
 * hit or airborne character stops the tile. Otherwise the tile tints its own images and its
 * neighbour's, rebuilds the scroll action when boost or tutorial state changes, and calls the
 * character's onHit while it is at or below groundY.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class WaterTile extends Image {
	/**
	 * Static, so each construction overwrites it, and all tiles share the width of the tile built
	 * last.
	 */
	public static float tileWidth;
	/**
	 * True while the faster boosted scroll action is installed. It lets act rebuild the action
	 * once per change of gameWorld.isBoosted rather than every frame.
	 */
	private boolean boosted;
	private boolean restartedAfterAvoid;
	private boolean restartedAfterCollect;
	/**
	 * Set once full brightness has been requested and cleared after each dimming, so the restore
	 * tweens start once per dim rather than every frame.
	 */
	private boolean tinted;
	private float tintAmount = 0;
	private WaterTile neighbour = null;
	private PlayerCharacter gameWorld;
	/**
	 * One-shot request: the first act outside the hit and airborne state shifts the tile right by
	 * its own getWidth, not by the shared tileWidth.
	 */
	private boolean pendingWrap;
	/**
	 * Starts as the current isTutorialShown, so a tile built after the tutorial has shown does not
	 * rebuild its scroll action for it.
	 */
	private boolean restartedAfterTutorial;
	private Image waterBgA;
	private Image waterBgB;
	private Image frameSliceA;
	Image frameSliceB;
	private Image splashA;
	Image splashB;

	public WaterTile(TextureRegion region, PlayerCharacter gameWorld,
			boolean pendingWrap) {
		super(region);
		LayoutScaler.fitActorToScreen(this,"bg");
		this.gameWorld = gameWorld;
		this.pendingWrap = pendingWrap;
		tileWidth = this.getWidth();
		// A moveBy over scrollSpeed seconds, repeated forever: a 480 px tile with scrollSpeed 3
		// moves 160 px per second. The duration is fixed when the action is made, so a later
		// change to scrollSpeed only takes effect when act rebuilds the action.
		this.addAction(Actions.forever(Actions.moveBy(-tileWidth, 0,
				GameConfig.scrollSpeed)));
		this.restartedAfterTutorial = gameWorld.isTutorialShown;
		waterBgA=new Image(GameAssets.waterBgDrawable);
		LayoutScaler.fitActorKeepAspect(waterBgA,"water_bg");
		LayoutScaler.fitActorWidthToScreen(waterBgA,"water_bg");
		// Each companion image goes on the back stage at x 0, and act copies this tile's x to all
		// of them every frame.
		waterBgA.setPosition(0, -LayoutScaler.scaleToDesignHeight(50));
		GameScreen.backStage.addActor(waterBgA);
		
		waterBgB=new Image(GameAssets.waterBgDrawable);
		LayoutScaler.fitActorKeepAspect(waterBgB,"water_bg");
		LayoutScaler.fitActorWidthToScreen(waterBgB,"water_bg");
		waterBgB.setPosition(0, -LayoutScaler.scaleToDesignHeight(50));
		GameScreen.backStage.addActor(waterBgB);
		
		frameSliceA=new Image(GameAssets.frameSliceDrawable);
		LayoutScaler.fitActorKeepAspect(frameSliceA,"frame_slice1");
		LayoutScaler.fitActorWidthToScreen(frameSliceA,"frame_slice1");
		frameSliceA.setPosition(0, LayoutScaler.mirrorYFromTop(530));
		frameSliceA.setColor(frameSliceA.getColor().r,frameSliceA.getColor().g,frameSliceA.getColor().b, 0f);
		GameScreen.backStage.addActor(frameSliceA);
		
		frameSliceB=new Image(GameAssets.frameSliceDrawable);
		LayoutScaler.fitActorKeepAspect(frameSliceB,"frame_slice1");
		LayoutScaler.fitActorWidthToScreen(frameSliceB,"frame_slice1");
		frameSliceB.setPosition(0, LayoutScaler.mirrorYFromTop(530));
		frameSliceB.setColor(frameSliceB.getColor().r,frameSliceB.getColor().g,frameSliceB.getColor().b, 0f);
		GameScreen.backStage.addActor(frameSliceB);
		
		splashA=new Image(GameAssets.waterSplashDrawable);
		LayoutScaler.fitActorKeepAspect(splashA,"water_splash");
		LayoutScaler.fitActorWidthToScreen(splashA,"water_splash");
		splashA.setPosition(0, LayoutScaler.mirrorYFromTop(250));
		GameScreen.backStage.addActor(splashA);
		splashA.setVisible(false);
		
		splashB=new Image(GameAssets.waterSplashDrawable);
		LayoutScaler.fitActorKeepAspect(splashB,"water_splash");
		LayoutScaler.fitActorWidthToScreen(splashB,"water_splash");
		splashB.setPosition(0, LayoutScaler.mirrorYFromTop(250));
		GameScreen.backStage.addActor(splashB);
		splashB.setVisible(false);
		// The A pair starts its crossfade at once. The B pair waits for a 1 s tween on
		// frameSliceB, whose callback is handed this tile.
		crossfade(frameSliceA, splashA);
		Tween.to(frameSliceB, 4, 1f).target(0).setCallback(new SecondCrossfadeCallback(this))
		.start(GameScreen.tweenManager);

	}
	/**
	 * Makes splash fully opaque and slice fully transparent and puts slice back at its fixed
	 * height at x 0. It then runs a 0.6 s tween on slice whose FadeInCallback gets the tile and
	 * both images.
	 */
	final void crossfade(final Image slice, final Image splash){
		
	    splash.setColor(splash.getColor().r,splash.getColor().g,splash.getColor().b, 1f);
	   
	    slice.setColor(slice.getColor().r,slice.getColor().g,slice.getColor().b, 0f);
	    slice.setPosition(0, LayoutScaler.mirrorYFromTop(530));
	    Tween.to(slice, 4, 0.6f).target(0).setCallback(new FadeInCallback(this,slice,splash))
		.start(GameScreen.tweenManager);
		
		
	}
	/**
	 * True when the character's y is at or below groundY; being exactly at groundY counts.
	 */
	private boolean isSubmerged() {

		return gameWorld.getY() <= GameConfig.groundY;
	}

	/**
	 * Once this tile has moved a full width or more to the left, it jumps to one width right of
	 * its neighbour. With width 480, a tile at -480 and a neighbour at 0 lands at 480.
	 * setNeighbour must have been called first, or this throws NullPointerException.
	 */
	public void wrapAround() {
		if (this.getX() <= -tileWidth) {
			setX(neighbour.getX() + tileWidth);
		}
	}

	public void setNeighbour(WaterTile neighbour) {
		this.neighbour = neighbour;
	}

	@Override
	public void act(float dt) {
		// super.act runs the scroll action first, so the companions take this frame's x instead of
		// lagging a frame behind.
		super.act(dt);
		
		waterBgA.setX(this.getX());
		
		waterBgB.setX(this.getX());
		splashA.setX(this.getX());
		
		splashB.setX(this.getX());
		frameSliceA.setX(this.getX());
		frameSliceB.setX(this.getX());

		// While the character is hit or airborne, every act call clears this tile's actions, so it
		// stops scrolling. Here only a descending, submerged character triggers onHit.
		if (gameWorld.isHit || gameWorld.isAirborne2) {
			this.clearActions();
			if (gameWorld.isDescending && isSubmerged()) {
				gameWorld.onHit();
				// Whichever tile is further right is snapped to exactly one width right of the
				// other, closing any gap or overlap. With width 480 and this tile at 100, a
				// neighbour at 590 moves to 580, and a neighbour at -385 puts this tile at 95.
				if (neighbour.getX() > this.getX()) {
					neighbour.setX(this.getX() + tileWidth);
				} else {
					setX(neighbour.getX() + tileWidth);
				}
			}
		}

		else {
			if (gameWorld.dimWater) {
				// Dims all twelve images to 0.4 over 0.05 s. dimWater is consumed here, so this
				// runs once per landing. tinted is cleared so the next block restores full
				// brightness as soon as the player is not boosted, which can be this same frame.
				tintAmount = 0.4f;
				Tween.to(this, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(neighbour, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(waterBgA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(waterBgB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(frameSliceA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(frameSliceB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(splashA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(splashB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				
				Tween.to(neighbour.waterBgA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(neighbour.waterBgB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(neighbour.frameSliceA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(neighbour.frameSliceB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(neighbour.splashA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				Tween.to(neighbour.splashB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				gameWorld.dimWater = false;
				this.tinted=false;
			}
			
			if (!gameWorld.isBoosted && !gameWorld.dimWater) {
				if (!tinted) {
					tinted = true;
					tintAmount = 1f;
					Tween.to(this, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(neighbour, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(waterBgA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(waterBgB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(frameSliceA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(frameSliceB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(splashA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(splashB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					
					Tween.to(neighbour.waterBgA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(neighbour.waterBgB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(neighbour.frameSliceA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(neighbour.frameSliceB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(neighbour.splashA, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
					Tween.to(neighbour.splashB, 6, 0.05f).target(this.tintAmount, this.tintAmount, this.tintAmount).start(GameScreen.tweenManager);
				}
			}
			// Entering boost replaces every action on this tile with one that covers a width in
			// scrollSpeed / speedDivisor seconds, which is 0.75 s with the defaults.
			if (gameWorld.isBoosted && !boosted) {
				boosted = true;
				clearActions();
				addAction(Actions.forever(Actions.moveBy(-tileWidth, 0,
						GameConfig.scrollSpeed / GameConfig.speedDivisor )));
			}
			// Leaving boost restores the normal duration, reading scrollSpeed as it is now, so a
			// difficulty change made in the meantime applies here.
			if (boosted && !gameWorld.isBoosted) {
				boosted = false;
				clearActions();
				addAction(Actions.forever(Actions.moveBy(
						-tileWidth, 0,
						GameConfig.scrollSpeed
								 )));
			}
			// Each of the three tutorial stages rebuilds the normal-speed scroll action once per
			// tile, guarded by its own restartedAfter flag, and each picks up the current
			// scrollSpeed.
			if (gameWorld.isTutorialShown && !restartedAfterTutorial) {
				restartedAfterTutorial = true;
				clearActions();
				addAction(Actions.forever(Actions.moveBy(-tileWidth, 0,
						GameConfig.scrollSpeed)));
			}
			if (gameWorld.isTutorialShown && gameWorld.isAvoidTutorialShown && !restartedAfterAvoid) {
				restartedAfterAvoid = true;
				clearActions();
				addAction(Actions.forever(Actions.moveBy(-tileWidth, 0,
						GameConfig.scrollSpeed)));
			}
			if (gameWorld.isTutorialShown && gameWorld.isCollectTutorialShown && !restartedAfterCollect) {
				restartedAfterCollect = true;
				clearActions();
				addAction(Actions.forever(Actions.moveBy(-tileWidth, 0,
						GameConfig.scrollSpeed)));
			}
			if (pendingWrap) {
				pendingWrap=false;
				setX(this.getX()+this.getWidth());
			}
			// Outside the hit state, onHit is called on every act while the character stays at or
			// below groundY, with no descending check, and the tiles are realigned as above.
			if (isSubmerged()) {
				gameWorld.onHit();
				if (neighbour.getX() > this.getX()) {
					neighbour.setX(this.getX() + tileWidth);
				} else {
					setX(neighbour.getX() + tileWidth);
				}

			}

		}
	}
}
