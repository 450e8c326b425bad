/*
 * Runs a collectible perk that spawns past the right edge at a random x in one half of the stretch
 * before the next fire pair. It slides left by stripWidth every scrollSpeed seconds with a pulsing
 * scale, while a rotating back image on backStage moves with it. act() restarts both movements
 * when tutorial flags turn on or the powered state changes, removes both when off-screen or when
 * clearPerks is set, and checks overlap with the hero. On overlap, collect() starts the fly-to-HUD
 * tweens. PerkCollectCallback then sets collected, and act() uses it to remove both actors. The
 * balloon perk skips the pulse, hides its back effect and swaps between two frames.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class PerkActor extends Image{
	/**
	 * Set by PerkCollectCallback when the collect sequence completes, not at overlap time.
	 */
	boolean collected;
	HeroActor table;
	private PerkType type;
    /**
     * Timer for the balloon frame swap, kept between 0 and about 0.6 s.
     */
    float animTime=0;
    private boolean spedUp;
    private boolean wasPassed;
    private boolean phaseTwoStarted;
    private boolean phaseThreeStarted;
    /**
     * Spawn point, also used to centre backImage, so it must be set before addBackEffect runs.
     */
    private float startX;
    private float startY;
    Image backImage;
	/**
	 * Set on overlap; from then on act() skips movement and collection logic.
	 */
	private boolean finished;
	int perkIndex;
	/**
	 * Guard so the end-of-collection removal and label pulse happen once.
	 */
	private boolean collectedOnce;


	public PerkActor(HeroActor table, int perkIndex, float lastWidth, boolean left) {
		super(GameAssets.perkRegions[perkIndex][0]);
		LayoutScaler.fitActorKeepAspect(this, GameAssets.perkNames[perkIndex][0]);
		this.perkIndex=perkIndex;
		if(left) {
			// Spawn distance is fireSpawnInterval / speedFactor * screen width. The left perk goes between
			// 2*lastWidth and half that distance minus lastWidth; the right perk fills the other
			// half. Example: interval 2, speedFactor 4, width 800 gives a 400-pixel stretch.
			startX=GameConfig.randomInt((int)(lastWidth*2),(int) ((GameConfig.fireSpawnInterval/GameConfig.speedFactor)*Gdx.graphics.getWidth()/2-lastWidth))+getWidth()/2;
		}
		else {
			// The right perk takes the far half of the stretch. With a 400 px stretch and
			// lastWidth 40 the bounds are 240 and 320, and half the perk width is added.
			startX=GameConfig.randomInt((int)((((GameConfig.fireSpawnInterval/GameConfig.speedFactor)*Gdx.graphics.getWidth()/2f))+lastWidth),(int) ((GameConfig.fireSpawnInterval/GameConfig.speedFactor)*Gdx.graphics.getWidth()-2*lastWidth))+getWidth()/2;
		}
		// Shifts the offset past the right edge, where the fire pair spawned.
		startX+=Gdx.graphics.getWidth();
		// The perk floats 1.5 hero heights above the floor.
		startY = GameConfig.floorY+table.getHeight() * 1.5f;
		setPosition(startX, startY);
		setOrigin(getWidth()/2f, getHeight()/2f);
		// type must be set before addBackEffect and startMovement, because both branch on it.
		type = typeFor(perkIndex);
		this.table = table;
		addBackEffect();
		startMovement(GameConfig.scrollSpeed);
		if(table.highScoreBanner != null){
			setZIndex(table.highScoreBanner.getZIndex());
		}
		// Same rule as the fires: a perk created after the tutorial skips the first restart.
		this.wasPassed= table.tutorialShown;
	}

	private PerkType typeFor(int index) {
		// The last row of perkRegions is the balloon.
		if(index == GameAssets.perkRegions.length-1){
			return PerkType.PERK_BALOON;
		}
		return PerkType.PERK_DEFAULT;
	}

	private void addBackEffect() {
		this.backImage = new Image(GameAssets.perkBackEffectRegion);
		LayoutScaler.fitActorKeepAspect(backImage, "perk_back_effects");
		// The back image is a square twice the perk's larger side; a 40x60 perk gets 120x120.
		if(getWidth() > getHeight())
			backImage.setSize(getWidth()*2, getWidth()*2);
		else
			backImage.setSize(getHeight()*2, getHeight()*2);
		backImage.setOrigin(backImage.getWidth()/2, backImage.getHeight()/2);
		backImage.setPosition(startX + getWidth()/2 - backImage.getWidth()/2, startY + getHeight()/2 - backImage.getHeight()/2);
		GameScreen.backStage.addActor(backImage);
		if(type == PerkType.PERK_BALOON){
			backImage.setVisible(false);
		}
		// Uses the same strip distance and duration as the perk, so the two stay aligned.
		startBackRotation(GameConfig.scrollSpeed);
	}

	private void startMovement(float duration) {
		MoveByAction moveAction = new MoveByAction();
		moveAction.setDuration(duration);
		// Each run covers stripWidth to the left, and forever repeats it.
		moveAction.setAmountX(-GameConfig.stripWidth);
		{
			ScaleByAction up = new ScaleByAction();
			up.setAmount(0.2f);
			up.setDuration(.6f);
			ScaleByAction down = new ScaleByAction();
			down.setAmount(-0.2f);
			down.setDuration(.6f);
			SequenceAction seq = new SequenceAction(up, down);
			// Grows by 0.2 over 0.6 s, then shrinks by the same amount, so the scale pulses with
			// no net change while the perk moves.
			ParallelAction par = new ParallelAction(Actions.forever(seq),Actions.forever(moveAction));
			if(type != PerkType.PERK_BALOON)
				addAction(par);
			else
				addAction(Actions.forever(moveAction));

		}
	}
	
	private void checkCollected() {
		// Actions are stopped on both images before the tweens start, so scene2d movement does not
		// fight the tweened position.
		if(overlapsTable()){
			clearActions();
			if(backImage != null){
				backImage.clearActions();
			}
			collect();
			// Set after collect(), so act() never calls checkCollected again.
			finished = true;
		}	
	}

	private void startBackRotation(float duration) {
		MoveByAction moveAction = new MoveByAction();
		moveAction.setDuration(duration);
		moveAction.setAmountX(-GameConfig.stripWidth);
		{
			
			RotateByAction rot = new RotateByAction();
			rot.setAmount(360);
			rot.setDuration(3);
			// One full turn every 3 s while moving with the perk.
			ParallelAction par = new ParallelAction(Actions.forever(rot), Actions.forever(moveAction));
			backImage.addAction(par);
		}
	}

	private boolean overlapsTable() {
        // The hero box is padded by 30 design units, and strict comparisons mean touching edges do
        // not count.
        float pad = LayoutScaler.scaleToDesignWidth(30f);
        float tableRight = table.getX() + table.getWidth() - pad;
        float tableBottom = table.getY() + pad;
        float tableTop = table.getY() + table.getHeight() - pad;
        float tableLeft = table.getX() + pad;
        return tableRight > getX() && tableBottom < getY() + getHeight() && tableLeft < getX() + getWidth() && tableTop > getY();
	}

	private void collect() {
		try{
			GameConfig.perkSound.play();
		}
		catch(Exception ex){
		}
		PerkCollectCallback callback = new PerkCollectCallback(this);
		// The back image switches to the burst drawable and is shown, even for the balloon perk,
		// which hid it.
		backImage.setDrawable(GameAssets.perkScaleDrawable);
		backImage.setVisible(true);
		Timeline.createParallel()
		.push(Tween.to(backImage, 3, .15f).target(10, 10).ease(Linear.INOUT))
		.push(Tween.to(backImage, 5, .1f).target(0, 0).delay(.1f).ease(Linear.INOUT))
		.start(table.tweens);
        float p1x = LayoutScaler.scaleWithOffsetTop(380f);
        float p1y = LayoutScaler.mirrorYFromTop(430f);
        float p2x = LayoutScaler.scaleWithOffsetTop(140f);
        float p2y = LayoutScaler.mirrorYFromTop(75f);
		// A 0.1 s jump, a 0.5 s glide to the HUD point, then a 0.3 s parallel tween on this perk
		// and the character icon; the callback runs when the whole sequence completes.
		Timeline.createSequence()
		.push(Tween.to(this, 2, .1f).target(p1x,p1y).ease(Circ.OUT))
		.push(Tween.to(this, 2, .5f).target(p2x,p2y).ease(Linear.INOUT))
		.push(
			Timeline.createParallel()
			.push(Tween.to(this, 3, .3f).target(0, 0).ease(Linear.INOUT))
			.push(Tween.to(table.characterIcon, 3, .3f).target(0, 0).ease(Linear.INOUT))
		).setCallback(callback)
		.start(table.tweens);
	}

	@Override
	public void act(float d){
		super.act(d);
		// Does not return, so the rest of act still runs on this tick.
		if (table.clearPerks) {
            remove();
			if(backImage != null)
            backImage.remove();
        }
		// the balloon perk alternates between its two frames
		if(type == PerkType.PERK_BALOON){
			animTime += d;
			// Each balloon frame shows for 0.3 s. At 0.65 s the second frame is drawn and the
			// timer resets to 0.
			if(animTime < 0.3f) {
				setDrawable(new TextureRegionDrawable(GameAssets.perkRegions[GameAssets.perkRegions.length - 1][0]));
			} else {
				setDrawable(new TextureRegionDrawable(GameAssets.perkRegions[GameAssets.perkRegions.length - 1][1]));
				if(animTime > 0.6)
					animTime = 0;
			}
		}
		// Movement restarts, off-screen removal and collection checks run only before collection
		// and while no fire is active.
		if (!finished && !table.fireActive) {
            if(table.tutorialShown && !wasPassed){
            	wasPassed = true;
            	clearActions();
    			startMovement(GameConfig.scrollSpeed);
    			backImage.clearActions();
    			startBackRotation(GameConfig.scrollSpeed);
            }
            if (table.tutorialShown&&table.avoidTutorialShown && !phaseTwoStarted) {
            	phaseTwoStarted=true;
                clearActions();
                startMovement(GameConfig.scrollSpeed);
                if(backImage != null){
                	backImage.clearActions();
                	startBackRotation(GameConfig.scrollSpeed);
                }
            }
            if (table.tutorialShown&&table.collectTutorialShown && !phaseThreeStarted) {
            	phaseThreeStarted=true;
                clearActions();
                startMovement(GameConfig.scrollSpeed);
                if(backImage != null){
                	backImage.clearActions();
                	startBackRotation(GameConfig.scrollSpeed);
                }
            }
			if (!spedUp && table.powered) {
				spedUp = true;
				clearActions();
				// A smaller duration means a faster drift, matching the fires' powered speed.
				startMovement(GameConfig.scrollSpeed/GameConfig.speedDivisor);
				if(backImage != null){
					backImage.clearActions();
					startBackRotation(GameConfig.scrollSpeed/GameConfig.speedDivisor);
				}
			}
			if(spedUp == true && table.powered == false){
				spedUp = false;
				clearActions();
				startMovement(GameConfig.scrollSpeed);
				if(backImage != null){
					backImage.clearActions();
					startBackRotation(GameConfig.scrollSpeed);
				}
			}
			// Removed once fully past the left edge.
			if (getX() < -getWidth()) {
				remove();
				if(backImage != null)
					backImage.remove();
			}
			checkCollected();
		} else {
			// After the callback sets collected, the candy label pulses once and both images leave
			// the stage. Clearing actions leaves the collect tweens running, since they live in
			// table.tweens.
			if (finished && collected && !collectedOnce) {
				collectedOnce = true;
                LayoutScaler.pulseLabel(table.candyLabel, 1f, 2f, .2f);
                if(backImage != null)
                    backImage.remove();
                remove();
            }
			clearActions();
			if(backImage != null)
				backImage.clearActions();
		}
		
	}
}
