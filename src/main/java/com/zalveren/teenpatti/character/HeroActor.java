/*
 * Superhero collectable that scrolls in from the right edge, looping its frames and pulsing in
 * scale. The constructor picks the hero from an index, stores it in the shared PlayerCharacter and
 * may start a one-time collect tutorial. Each act() re-times the motion when boost changes and
 * speaks as the player nears. On contact with the player or the RollingBall target it plays a
 * burst, hides itself and transforms the player. After that it blinks the halo.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

// ── Collectable entity using Superhero ────────────────────────────────────────
public class HeroActor extends Image {
	Image glow;
	Image halo;
	/**
	 * Latch set on first contact, so the burst and transform run once and act() switches to its
	 * blinking branch.
	 */
	private boolean triggered;
	private boolean persists;
	/**
	 * Lets updateSpeed() rebuild the actions only when state.isBoosted actually changes.
	 */
	private boolean boostedMotion;
	Image scaleUpEffect;

	private float animTime = 0f;
	private Animation<TextureRegion> frames;
	private TextureRegion currentFrame;

	private float startX, startY;
	private float flashTimer = 0f;

	private PlayerCharacter state;
	private RollingBall target;

	private Superhero hero;
	private boolean speechPlayed;
	private Preferences prefs;

	/**
	 * Constructing a HeroActor also writes the player's heroType and isHeroSpawned. si indexes
	 * birdRegions and birdNames and picks the Superhero.
	 */
	public HeroActor(PlayerCharacter state,int si, RollingBall target) {
		super(GameAssets.birdRegions[si][0]);
		this.state = state;
		this.state.isHeroSpawned = true;

		LayoutScaler.fitActorKeepAspect(this, GameAssets.birdNames[si][0]);

		hero = heroFor(si);
		this.state.heroType = heroFor(si);

		// Batman starts a full player height above groundY and the others half of it; e.g. groundY
		// 100 and player height 80 give 180 versus 140.
		if (this.state.heroType == Superhero.BATMAN) {
			startX = Gdx.graphics.getWidth();
			startY = GameConfig.groundY + this.state.getHeight();
		} else {
			startX = Gdx.graphics.getWidth();
			startY = GameConfig.groundY + this.state.getHeight() / 2;
		}
		setPosition(startX, startY);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		setZIndex(400);

		frames = new Animation(0.1f, GameAssets.birdRegions[si]);
		animTime = 0;

		this.target = target;


		moveAndScale(GameConfig.fallSpeed);

		// The tutorial starts only if the saved isBallCollectShown flag is false; act() saves true
		// once it finishes, so later spawns skip it.
		prefs = Gdx.app.getPreferences("My Preferences");
		this.state.isCollectTutorialShown = prefs.getBoolean("isBallCollectShown", false);
		if (!this.state.isCollectTutorialShown) {

			this.state.isTutorialShown = false;
			// Lasts fallSpeed / 3 minus 0.1 s, e.g. 0.9 s for fallSpeed 3, before CollectAnimation
			// runs.
			Tween.to(this, 6, (GameConfig.fallSpeed / 3) - .1f).target(1, 1, 1)
					.setCallback(new CollectAnimation(this, this.state)).start(this.state.tweenManager);
		}
	}

	/**
	 * 0 to 4 select BATMAN, IRONMAN, CAPTION_AMERICA, SUPERMAN and HULK; any other value gives
	 * IRONMAN.
	 */
	private Superhero heroFor(int si) {
		switch (si) {
			case 0:
				return Superhero.BATMAN;
			case 1:
				return Superhero.IRONMAN;
			case 2:
				return Superhero.CAPTION_AMERICA;
			case 3:
				return Superhero.SUPERMAN;
			case 4:
				return Superhero.HULK;
			default:
				return Superhero.IRONMAN;
		}
	}

	/**
	 * Runs two endless actions together. One moves the hero left by one screen width every
	 * tempSpeed seconds, so it keeps drifting left until removed. The other is a 0.6 s pulse: 0.3
	 * s scaling up by 0.2, then 0.3 s back down.
	 */
	private void moveAndScale(float tempSpeed) {
		MoveByAction oppositeMove;
		ScaleByAction scaleUp;
		ScaleByAction scaleDown;
		SequenceAction scaleSequence;
		ParallelAction moveAndScaleParallel;
		oppositeMove = new MoveByAction();
		if (state.heroType == Superhero.BATMAN)
			oppositeMove.setDuration(tempSpeed);
		else
			oppositeMove.setDuration(tempSpeed);
		oppositeMove.setAmountX(-Gdx.graphics.getWidth());

		scaleUp = new ScaleByAction();
		scaleUp.setAmount(0.2f);
		scaleUp.setDuration(.3f);
		scaleDown = new ScaleByAction();
		scaleDown.setAmount(-0.2f);
		scaleDown.setDuration(.3f);
		scaleSequence = new SequenceAction(scaleUp, scaleDown);
		moveAndScaleParallel = new ParallelAction(Actions.forever(scaleSequence), Actions.forever(oppositeMove));
		addAction(moveAndScaleParallel);
	}

	private void updateSpeed() {
		if (!boostedMotion && state.isBoosted) {
			boostedMotion = true;
			// Clearing first keeps the old and new moves from stacking; boosted travel takes
			// fallSpeed / speedDivisor per width, e.g. 4 / 2 gives 2 s.
			clearActions();
			moveAndScale(GameConfig.fallSpeed / GameConfig.speedDivisor);
		}
		if (boostedMotion && !state.isBoosted) {
			boostedMotion = false;
			clearActions();
			moveAndScale(GameConfig.fallSpeed);
		}
	}

	private void triggerHeroHit() {
		// Touching either the player or the target collects the hero.
		if (overlapsHero() || overlapsTarget()) {

			if (!triggered) {
				playScaleUp();
				triggered = true;

				switch (state.heroType) {
					case BATMAN:
						state.transformInto(Superhero.BATMAN);
						break;
					case IRONMAN:
						state.transformInto(Superhero.IRONMAN);
						break;
					case CAPTION_AMERICA:
						state.transformInto(Superhero.CAPTION_AMERICA);
						break;
					case SUPERMAN:
						state.transformInto(Superhero.SUPERMAN);
						break;
					case HULK:
						state.transformInto(Superhero.HULK);
						break;
				}

			}

		}
	}

	/**
	 * Hides this actor at once but removes it only through RemoveCollectableCallback after a 0.6 s
	 * tween, while two parallel tweens animate the burst image.
	 */
	private void playScaleUp() {
		scaleUpEffect = new Image(GameAssets.scaleUpDrawable);
		LayoutScaler.fitActorKeepAspect(scaleUpEffect, "scaleUp");
		scaleUpEffect.setOrigin(scaleUpEffect.getWidth() / 2f, scaleUpEffect.getHeight() / 2f);
		scaleUpEffect.setPosition((getX() + (getWidth() / 2f)) - (scaleUpEffect.getWidth() / 2f),
				(getY() + (getHeight() / 2f)) - (scaleUpEffect.getHeight() / 2f));

		Timeline.createParallel()
				.push(Tween.to(scaleUpEffect, 3, .15f).target(10, 10).ease(Linear.INOUT))
				.push(Tween.to(scaleUpEffect, 5, .1f).target(0, 0).delay(.1f).ease(Linear.INOUT))
				.start(state.tweenManager)
				;


		GameScreen.backStage.addActor(scaleUpEffect);
		setVisible(false);
		Tween.to(this, 6, .6f).target(1, 1, 1)
				.setCallback(new RemoveCollectableCallback(this)).start(state.tweenManager);
		try {
			GameConfig.backgroundWhiteSound.play();
		} catch (Exception exn) {
		}
	}

	/**
	 * Compares against the player's box inset by 30 design units on its left, right and bottom.
	 * For example, player x 100 and width 80 give an inset right edge of 150, which overlaps a
	 * hero at x 140. The hero's bottom edge is not compared.
	 */
	private boolean overlapsHero() {
		float margin = LayoutScaler.scaleToDesignWidth(30);
		float hmRight = state.getX() + state.getWidth() - margin;
		float hmTop = state.getY() + margin;
		return hmRight > getX() && hmTop < getY() + getHeight()
				&& margin + state.getX() < getX() + getWidth();
	}

	private boolean overlapsTarget() {

		if (target != null && target.getX() > -target.getWidth()) {
			float margin = LayoutScaler.scaleToDesignWidth(30);

			// The target's left side is inset by twice the margin; for IRONMAN only the hero's
			// lower half counts, and BATMAN never registers a target hit.
			float batRight = target.getX() + target.getWidth() - margin;
			float batTop = target.getY() + margin;
			float hmBottom = getY() + getHeight();
			switch (state.heroType) {
				case BATMAN:
					hmBottom = getY();
				case IRONMAN:
					hmBottom = getY() + getHeight() / 2f;
					break;
			}
			return state.heroType == Superhero.BATMAN ? false : batRight > getX() && batTop < hmBottom && target.getX() + margin * 2f < getX() + getWidth();
		}
		return false;
	}

	/**
	 * Captain America's line plays through SpeakCaptainCallback after a 0.2 s tween; every sound
	 * error is ignored.
	 */
	private void speak() {
		switch (hero) {
			case BATMAN:
				try {
					GameConfig.blackManSound.play();
					System.out.println("speakBlackMan");
				} catch (Exception e) {
				}
				break;
			case IRONMAN:
				try {
					GameConfig.ironManVoiceSound.play();
					System.out.println("speakIronman");
				} catch (Exception e) {
				}
				break;
			case CAPTION_AMERICA:
				Tween.to(this, 6, .2f).target(1, 1, 1)
						.setCallback(new SpeakCaptainCallback(this)).start(GameScreen.tweenManager);

				break;
			case SUPERMAN:
				try {
					GameConfig.superHeroSound.play();
					System.out.println("speakSuperman");
				} catch (Exception e) {

				}
				break;
			case HULK:
				try {
					GameConfig.hulkSmashSound.play();
					System.out.println("speakHulk");
				} catch (Exception e) {
				}
				break;
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Once the rebirth sets clearHeroes, the hero and its scale-up effect are dropped from the
		// stage.
		if (state.clearHeroes) {
			remove();
			if (scaleUpEffect != null)
				scaleUpEffect.remove();
		}

		// While the collect tutorial is pending and no drop is queued, the player is held inactive
		// as soon as the hero is on screen.
		if (!state.isCollectTutorialShown && !state.isDropQueued && getX() < Gdx.graphics.getWidth()) {
			state.isActive = false;
		}
		animTime += delta;
		currentFrame = frames.getKeyFrame(animTime, true);
		setDrawable(new TextureRegionDrawable(currentFrame));
		// Runs once, after the player was frozen for the tutorial. It unfreezes the player, saves
		// the flag, restarts travel at normal speed, calls updateSpeed(), and fades glow and halo
		// out.
		if (state.isTutorialShown && !state.isCollectTutorialShown && state.isFrozen) {
			state.isCollectTutorialShown = true;

			state.isFrozen = false;
			prefs.putBoolean("isBallCollectShown", true);
			prefs.flush();

			clearActions();
			moveAndScale(GameConfig.fallSpeed);
			updateSpeed();
			Tween.to(glow, 5, .8f).target(0).start(GameScreen.tweenManager);
			Tween.to(halo, 5, .8f).target(0).setCallback(new RemoveCollectImagesCallback(this))
					.start(GameScreen.tweenManager);
		}

		if (!triggered && !state.isHit) {
			updateSpeed();
			if (getX() < -getWidth())
				remove();
			triggerHeroHit();
			// Speaks once, when the player's right edge plus 50 design units reaches the hero's
			// left edge.
			if (state.getX() + state.getWidth() + LayoutScaler.scaleToDesignWidth(50) > getX() && !speechPlayed) {
				speechPlayed = true;
				speak();
			}

		} else {
			// blink the halo while the hero is collected or the player is hit
			flashTimer += delta;
			// The halo is hidden below 0.3 s and shown until 0.6 s, then the timer resets, giving
			// a 0.6 s blink.
			if (halo != null) {
				if (flashTimer < 0.3f) {
					halo.setVisible(false);
				} else {
					halo.setVisible(true);
					if (flashTimer > 0.6f)
						flashTimer = 0f;
				}
			}
			// With persists set, the hero keeps moving until it is past the left edge; otherwise
			// its actions are cleared every frame, so it stays where it is.
			if (persists) {
				if (getX() < -getWidth())
					remove();
			} else
				clearActions();

		}
	}
}
