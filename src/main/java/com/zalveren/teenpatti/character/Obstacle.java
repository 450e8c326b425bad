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
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

/**
 * Stage actor for a single hazard (green or red winged ball, fire ball or spike) that slides in
 * from the right edge of the screen.
 *
 * <p>Spike nails, wings and fire balls are separate images added to the back stage and moved
 * alongside the body.
 */
public class Obstacle extends Image {
    /**
     * Set from the constructor's kind index. It decides which parts exist and how they move.
     */
    public HazardType kind;

    /** Set once the rolling ball has reached this obstacle. */
    private boolean ballReached;

    /** Set once the drop-down has been triggered after the contact. */
    private boolean reportedHit;

    /**
     * One-shot flag so the Hulk fire blast plays only once per obstacle.
     */
    private boolean hulkTriggered;

    /**
     * Set by explode so the destruction runs only once. From then on act plays the body animation
     * without looping.
     */
    private boolean exploded;

    /**
     * Records whether the motion was last built for boost speed, so updateSpeed rebuilds actions
     * only when game.isBoosted changes.
     */
    private boolean boostedMotion;

    /** Horizontal offset added to the spawn position past the right screen edge. */
    float offset;

    private Image explosion;

    private Animation<TextureRegion> bodyAnimation;
    private Animation<TextureRegion> wingAnimation;
    private Animation<TextureRegion> fireAnimation;

    private TextureRegion bodyFrame;
    private TextureRegion wingFrame;
    private TextureRegion fireFrame;

    private float bodyTime;
    private float wingTime;
    private float fireTime;
    private float blinkTime;

    private Image nail;
    private Image nailBase;
    private Image wing;
    private Image fireBall;

    /**
     * Each actor gets its own MoveByAction because a libGDX action belongs to one actor at a time.
     */
    private MoveByAction bodyMove;
    private MoveByAction wingMove;
    private MoveByAction fireMove;

    /** Set once the wings have been created, or from the start for hazards without wings. */
    private boolean wingsReady;

    private boolean fireStarted;
    /** One-shot "fire ball jumped out" trigger, set as it crosses each guide.*/
    boolean fireTriggered;

    private boolean enteredRight;
    /** Set once the fire ball has jumped out at the screen centre. */
    private boolean enteredCenter;
    /** Set once the fire ball has jumped out when it reached the left side. */
    private boolean enteredLeft;

    private RollingBall ball;

    Image tipImage;
    Image tipOverlay;
    private boolean hintDone;
    /**
     * Set once the normal motion has been restarted after the tutorial. It starts as the tutorial
     * state at construction.
     */
    private boolean restartedAfterTutorial;
    private Preferences prefs;

    private PlayerCharacter game;

    /**
     * @param kindIndex  0 = green ball, 1 = red ball, 2 = fire ball, 3 = spike.
     * @param offset     horizontal offset added to the spawn position past the right screen edge.
     */
    public Obstacle(PlayerCharacter game, int kindIndex, RollingBall ball, float offset) {
        // kindIndex must be a valid row of GameAssets.enemyRegions and enemyNames. The first frame
        // sets the initial size.
        super(GameAssets.enemyRegions[kindIndex][0]);
        LayoutScaler.fitActorKeepAspect(this, GameAssets.enemyNames[kindIndex][0]);

        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        // Spawns just past the right edge. The parts created below are placed relative to this
        // position, so it must come first.
        setPosition(Gdx.graphics.getWidth() + offset, GameConfig.groundY);
        this.ball = ball;

        // toType also sets wingsReady. kind must be known before any part or motion is created.
        this.kind = toType(kindIndex);
        this.offset = offset;

        // Each frame shows for 0.5 s, so four frames make a 2 s loop.
        bodyAnimation = new Animation(0.50f, GameAssets.enemyRegions[kindIndex]);
        bodyTime = 0.0f;

        this.game = game;

        // The nail and base must exist before startMotion, which moves them only when both are
        // non-null.
        if(kind == HazardType.SPIKE) {
            createSpike();
        }

        // The fire ball must exist before startFireMotion, which skips a null fire ball.
        if(kind == HazardType.FIRE_BALL && !fireStarted) {
            fireStarted = true;
            createFire();
            startFireMotion(GameConfig.fallSpeed);
        }

        startMotion(GameConfig.fallSpeed);

        // The avoid tutorial is shown until the flag read here is stored in act.
        prefs = Gdx.app.getPreferences("My Preferences");

        game.isAvoidTutorialShown = prefs.getBoolean("isBallAvoidShown", false);

        if(!game.isAvoidTutorialShown) {
            // The tweens on this actor only act as timers for their callbacks. The first fires
            // after fallSpeed / 5 s and the second after 2 × fallSpeed / 3 − 0.08 s; with
            // fallSpeed 3 that is 0.6 s and 1.92 s.
            game.isTutorialShown = false;
            // Delayed callbacks that drive the avoid tutorial.
            Tween.to(this, 6, GameConfig.fallSpeed / 5.0f).target(1, 1, 1).setCallback(new ResetFlagCallback(this, game))
                    .start(game.tweenManager);
            Tween.to(this, 6, 2f * GameConfig.fallSpeed / 3.0f - (8.0f / 100.0f)).target(1, 1, 1).setCallback(
                    new AvoidShowCallback(this, game))
                    .start(game.tweenManager);
        }

        // Read after the line above may have cleared game.isTutorialShown, so a pending tutorial
        // leaves the restart in act armed.
        restartedAfterTutorial = game.isTutorialShown;
    }

    /**
     * Any index outside 0–3 becomes a spike. Only green and red leave wingsReady false, so act
     * builds their wings on the first frame.
     */
    private HazardType toType(int handle) {
        switch (handle) {
            case 0: return HazardType.GREEN;
            case 1: return HazardType.RED;
            case 2:
                wingsReady = true;
                return HazardType.FIRE_BALL;
            case 3:
                wingsReady = true;
                return HazardType.SPIKE;
            default:
                wingsReady = true;
                return HazardType.SPIKE;
        }
    }

    /**
     * Slides the body to the left over the given duration; green and red balls also bob up and
     * down, spikes move their nail and base along.
     */
    private void startMotion(float duration) {
        // The bob rises and falls by the same amount over 2.4 s, so repeating it forever adds no
        // vertical drift.
        MoveByAction up = new MoveByAction();
        up.setDuration(1.2f);
        up.setAmountY(LayoutScaler.scaleToDesignWidth(100.0f));

        MoveByAction dn = new MoveByAction();
        dn.setDuration(1.2f);
        dn.setAmountY(-1.0f * LayoutScaler.scaleToDesignWidth(100.0f));

        SequenceAction wingBob = new SequenceAction(up, dn);

        // Covers one screen width per duration, e.g. 1280 px over 4 s is 320 px/s. Repeating
        // forever keeps it sliding until act removes it past the left edge.
        bodyMove = new MoveByAction();
        bodyMove.setDuration(duration);
        bodyMove.setAmountX(-Gdx.graphics.getWidth());


        ParallelAction motion =
                new ParallelAction(Actions.forever(wingBob), Actions.forever(bodyMove));

        // Fire balls and spikes slide without the bob. Spikes start the nail and base here too, so
        // those must be cleared first or the slides stack.
        if(kind == HazardType.RED || kind == HazardType.GREEN) {
            addAction(motion);
        }
        else if(kind == HazardType.SPIKE) {
            addAction(Actions.forever(bodyMove));
            startSpikeMotion(duration);
        }
        else {
            addAction(Actions.forever(bodyMove));
        }
    }

    /**
     * Gives the wing the same bob and slide as the body so they stay together. It does nothing for
     * other kinds or before the wing exists.
     */
    private void startWingMotion(float duration) {
        MoveByAction up = new MoveByAction();
        up.setDuration(1.2f);
        up.setAmountY(LayoutScaler.scaleToDesignWidth(100.0f));

        MoveByAction dn = new MoveByAction();
        dn.setDuration(1.2f);
        dn.setAmountY(-1.0f * LayoutScaler.scaleToDesignWidth(100.0f));

        SequenceAction seq = new SequenceAction(up, dn);

        wingMove = new MoveByAction();
        wingMove.setDuration(duration);
        wingMove.setAmountX(-Gdx.graphics.getWidth());

        ParallelAction action = new ParallelAction(Actions.forever(seq), Actions.forever(wingMove));

        if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null) {
            wing.addAction(action);
        }

    }

    /**
     * Rebuilds all motion only when game.isBoosted changes. Boosted motion uses fallSpeed /
     * speedDivisor, e.g. 4 s / 2 = 2 s per screen width. Old actions are cleared first because
     * every start method adds forever actions that would otherwise run alongside the new ones.
     */
    private void updateSpeed() {
        if(!boostedMotion && (game.isBoosted)) {
            boostedMotion = true;
            clearActions();
            if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null) {
                wing.clearActions();
                startWingMotion(GameConfig.fallSpeed / GameConfig.speedDivisor);
            }
            if(kind == HazardType.FIRE_BALL && fireBall != null) {
                fireBall.clearActions();
                startFireMotion(GameConfig.fallSpeed / GameConfig.speedDivisor);
            }

            // The nail and base are restarted inside startMotion, so here they are only cleared.
            if(nail != null && nailBase != null) {
                nail.clearActions();
                nailBase.clearActions();
            }
            startMotion(GameConfig.fallSpeed / GameConfig.speedDivisor);
        }
        if(boostedMotion && !game.isBoosted) {
            boostedMotion = false;
            clearActions();
            if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null) {
                wing.clearActions();
                startWingMotion(GameConfig.fallSpeed);
            }
            if(kind == HazardType.FIRE_BALL && fireBall != null) {
                fireBall.clearActions();
                startFireMotion(GameConfig.fallSpeed);
            }

            if(nail != null && nailBase != null) {
                nail.clearActions();
                nailBase.clearActions();
            }
            startMotion(GameConfig.fallSpeed);
        }
    }

    /**
     * Keeps the resting fire ball at the body's horizontal pace.
     */
    private void startFireMotion(float duration) {
        fireMove = new MoveByAction();
        fireMove.setDuration(duration);
        fireMove.setAmountX(-Gdx.graphics.getWidth());

        if(kind == HazardType.FIRE_BALL && fireBall != null)
            fireBall.addAction(Actions.forever(fireMove));
    }

    /**
     * Launches the fire ball upward, one screen height every fireRiseTime seconds, at the body's
     * horizontal pace for the current boost state. fireBall must be non-null; every caller checks
     * this.
     */
    private void startFireRise() {
        MoveByAction up = new MoveByAction();
        up.setDuration(GameConfig.fireRiseTime);
        up.setAmountY(Gdx.graphics.getHeight());


        bodyMove = new MoveByAction();
        if(game.isBoosted)
            bodyMove.setDuration(GameConfig.fallSpeed / GameConfig.speedDivisor);
        else
            bodyMove.setDuration(GameConfig.fallSpeed);
        bodyMove.setAmountX(-Gdx.graphics.getWidth());


        ParallelAction motion =
                new ParallelAction(Actions.forever(up), Actions.forever(bodyMove));

        fireBall.addAction(motion);
    }

    /**
     * Does nothing unless createSpike has run. The base only slides, while the nail slides and
     * bobs 27 design units in a 1.6 s cycle.
     */
    private void startSpikeMotion(float duration) {
        if(nail != null && nailBase != null) {
            bodyMove = new MoveByAction();
            bodyMove.setDuration(duration);
            bodyMove.setAmountX(-Gdx.graphics.getWidth());


            nailBase.addAction(Actions.forever(bodyMove));

            MoveByAction up = new MoveByAction();
            up.setDuration(0.8f);
            up.setAmountY(LayoutScaler.scaleToDesignWidth(27.0f));

            MoveByAction dn = new MoveByAction();
            dn.setDuration(0.8f);
            dn.setAmountY(-1.0f * LayoutScaler.scaleToDesignWidth(27.0f));

            SequenceAction seq = new SequenceAction(up, dn);

            // A fresh action is needed because the base already owns the previous one. bodyMove
            // now refers to the nail's slide.
            bodyMove = new MoveByAction();
            bodyMove.setDuration(duration);
            bodyMove.setAmountX(-Gdx.graphics.getWidth());


            ParallelAction motion =
                    new ParallelAction(Actions.forever(seq), Actions.forever(bodyMove));
            // The nail bobs above the base.
            nail.setPosition(getX() + getWidth() / 2 - nail.getWidth() / 2, getY() + nail.getHeight() / 4);

            nail.addAction(motion);


        }
    }

    /**
     * Centres the base and nail on the body, so it must run after the body has its size and
     * position.
     */
    private void createSpike() {
        nailBase = new Image(GameAssets.spikeNailBaseRegion);
        LayoutScaler.fitActorKeepAspect(nailBase, "e4_spike_nail_base");
        nailBase.setOrigin(nailBase.getWidth() / 2.0f, nailBase.getHeight() / 2.0f);
        nailBase.setPosition(getX() + getWidth() / 2 - nailBase.getWidth() / 2, getY() +
                LayoutScaler.scaleToDesignHeight(15.0f));
        // Both the base and the nail go to the back stage.
        GameScreen.backStage.addActor(nailBase);


        nail = new Image(GameAssets.spikeNailRegion);
        LayoutScaler.fitActorKeepAspect(nail, "e4_spike_nail");
        nail.setOrigin(nail.getWidth() / 2.0f, nail.getHeight() / 2.0f);
        nail.setPosition(getX() + getWidth() / 2 - nail.getWidth() / 2, getY() +  nail.getHeight() / 4);
        GameScreen.backStage.addActor(nail);
    }

    // Wings for the red / green balls
    private void createWings() {
        // Any kind other than red gets green wings. Each wing frame lasts 0.08 s.
        if(kind == HazardType.RED) {
            wing = new Image(GameAssets.redWingFrames[0]);
            LayoutScaler.fitActorKeepAspect(wing, "e2_red_wing1");
            wingAnimation = new Animation(0.08f, GameAssets.redWingFrames);
        }
        else {
            wing = new Image(GameAssets.greenWingFrames[0]);
            LayoutScaler.fitActorKeepAspect(wing, "e1_green_wing1");
            wingAnimation = new Animation(0.08f, GameAssets.greenWingFrames);
        }
        wingTime = 0.0f;
        // The wing sits a fixed fraction into the body, e.g. a 140 × 100 body puts it 40 px right
        // and 20 px up.
        wing.setPosition(getX() + getWidth() / 3.5f, getY() + getHeight() / 5.0f);
        GameScreen.backStage.addActor(wing);
    }

    /**
     * Created once in the constructor and never replaced, so overlapsFire can rely on it for fire
     * ball kinds.
     */
    private void createFire() {
        fireBall = new Image(GameAssets.fireBallFrames[0]);
        LayoutScaler.fitActorKeepAspect(fireBall, "e3_fire_ball1");
        fireBall.setOrigin(fireBall.getWidth() / 2.0f, fireBall.getHeight() / 2.0f);
        // This is the same rest position the launch guides in act restore before each rise.
        fireBall.setPosition(getX() + getWidth() / 2 - fireBall.getWidth() / 4, getY() + getHeight() / 4);
        GameScreen.backStage.addActor(fireBall);

        fireAnimation = new Animation(0.12f, GameAssets.fireBallFrames);
        fireTime = 0.0f;
    }

    /**
     * When the player touches the obstacle (or its fire ball) while not boosted, saves a new best
     * score, stops all motion and lets the player die with the effect and sound of this hazard.
     */
    private void handleHit() {
        // Boosted contact is ignored here. Boosted Captain America and Hulk destroy obstacles
        // through explode instead.
        if(overlapsPlayer() || overlapsFire()) {
            if(!game.isBoosted) {
                // The best score is saved even if a new best was already reached. The high-score
                // display needs a best above 10 and only appears from the call that sets
                // newBestReached.
                if(GameConfig.score > GameScreen.gameData.getBallScore()) {
                    GameScreen.gameData.setBallScore(GameConfig.score);
                    if(!GameConfig.newBestReached) {
                        GameConfig.newBestReached = true;
                        if(GameScreen.gameData.getBallScore() > 10) {
                            game.showNewHighScore();
                        }
                    }
                }
                // All motion stops so the obstacle and its parts stay where the player died.
                clearActions();
                if(wing != null)    wing.clearActions();
                if(fireBall != null)    fireBall.clearActions();
                if(nail != null && nailBase != null) {
                    nail.clearActions();
                    nailBase.clearActions();
                }

                switch(kind) {
                    case GREEN:
                        game.die(getX(), getY() + getHeight() / 2, getZIndex());
                        game.showBloodEffect(getX() - LayoutScaler.scaleToDesignWidth(50.0f), getY() + LayoutScaler
                                .scaleToDesignWidth(30.0f));
                        // Sound exceptions are swallowed so a failed sound never stops the death
                        // sequence.
                        try {
                            GameConfig.bombBlastSound.play();
                            Long id = GameConfig.birdFlyingSound.play();
                        } catch(Exception e) {
                        }
                        break;
                    case RED:
                        game.die(getX(), getY() + getHeight() / 2, getZIndex());
                        game.showBloodEffect(getX() - LayoutScaler.scaleToDesignWidth(50.0f), getY() + LayoutScaler
                                .scaleToDesignWidth(30.0f));
                        try {
                            GameConfig.bombBlastSound.play();
                            Long id = GameConfig.birdFlyingSound.play();
                        } catch(Exception e) {
                        }
                        break;
                    case FIRE_BALL:
                        game.die(getX(), getY() + getHeight() / 2, getZIndex());
                        try {
                            GameConfig.bombBlastSound.play();
                            Long id = GameConfig.birdFlyingSound.play();
                        } catch(Exception e) {
                        }
                        break;
                    // Spikes report the death 50 units left and 30 up from the body's corner
                    // instead of at the body's mid-height.
                    case SPIKE:
                        if(nail != null && nailBase != null) {
                            nail.clearActions();
                            nailBase.clearActions();
                        }
                        game.die(getX() - LayoutScaler.scaleToDesignWidth(50.0f), getY() + LayoutScaler
                                .scaleToDesignWidth(30.0f), getZIndex());
                        game.showBloodEffect(getX() - LayoutScaler.scaleToDesignWidth(50.0f), getY() + LayoutScaler
                                .scaleToDesignWidth(30.0f));
                        try {
                            GameConfig.splatterSound.play();
                            Long id = GameConfig.birdFlyingSound.play();
                        } catch(Exception e) {
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Destroys the obstacle once the boosted hero reaches it: removes its parts, shows an effect
     * (except for Hulk), plays a scale-up flash and removes the obstacle afterwards.
     */
    private void explode() {
        // Runs once, guarded by exploded, and only while the hero is in reach.
        if(!exploded && inHeroReach()) {
            if(GameConfig.score > GameScreen.gameData.getBallScore()) {
                GameScreen.gameData.setBallScore(GameConfig.score);
                if(!GameConfig.newBestReached) {
                    GameConfig.newBestReached = true;
                    if(GameScreen.gameData.getBallScore() > 10) {
                        game.showNewHighScore();
                    }
                }
            }
            // Parts leave the back stage at once, while the body is hidden and removed later.
            clearActions();
            if(wing != null) {
                wing.clearActions();
                wing.remove();
            }
            if(fireBall != null) {
                fireBall.clearActions();
                fireBall.remove();
            }
            if(nail != null && nailBase != null) {
                nail.clearActions();
                nail.remove();
                nailBase.clearActions();
                nailBase.remove();
            }

                // Hulk gets no blood or blast effect here.
                if(game.heroType != Superhero.HULK) {
                    if(kind == HazardType.GREEN || kind == HazardType.RED) {
                        game.showBloodEffect(getX() + LayoutScaler.scaleToDesignWidth(30.0f), getY()
                                + LayoutScaler.scaleToDesignWidth(30.0f));
                        try {
                            GameConfig.splatterSound.play();
                        } catch(Exception e) {
                        }
                    }
                    else {
                        game.showBlastEffect(getX() + LayoutScaler.scaleToDesignWidth(40.0f), getY() + LayoutScaler.scaleToDesignWidth(30.0f));
                        try {
                            GameConfig.bombBlastSound.play();
                        } catch(Exception e) {
                        }
                    }
                }
            // Set before the flash is built so act stops looping the body animation from the next
            // frame.
            exploded = true;
            setVisible(false);

            explosion = new Image(GameAssets.scaleUpDrawable);
            LayoutScaler.fitActorKeepAspect(explosion, "scaleUp");
            explosion.setOrigin(explosion.getWidth() / 2.0f, explosion.getHeight() / 2.0f);
            explosion.setPosition(getX() + getWidth() / 2 - explosion.getWidth() / 2, getY() + getHeight() / 2 - explosion.getHeight() / 2);


            Timeline.createParallel().push(Tween.to(explosion, 3, 0.1f).target(10, 10).ease(Linear.INOUT)).push(Tween.to(explosion, 5, 0.1f).target(0, 0).delay(0.04f).ease(Linear.INOUT)).start(
                    game.tweenManager);

            // The tween that follows on this actor is a one-second timer for its callback.
            GameScreen.backStage.addActor(explosion);

            Tween.to(this, 6, 1.0f).target(1, 1, 1).setCallback(new RemoveSelfCallback(this)).start(game.tweenManager);

        }
    }

    /**
     * True when the hero (Captain America or Hulk) horizontally overlaps the obstacle; the hero's
     * right edge is inset a little.
     */
    private boolean inHeroReach() {
        // Captain America's right edge is inset 70 design units and Hulk's 60. A hero at x 100
        // with width 200 and inset 70 reaches obstacles whose x lies between 100 and 230. Any
        // other hero never reaches.
        switch(game.heroType) {
            case CAPTION_AMERICA:
                return game.getX() + game.getWidth() - LayoutScaler.scaleToDesignWidth(70.0f) > getX()
                        && game.getX() < getX();
            case HULK:
                return game.getX() + game.getWidth() - LayoutScaler.scaleToDesignWidth(60.0f) > getX()
                        && game.getX() < getX();
            default:
                return false;
        }
    }

    /**
     * Box-style hit test of the player against the body and, for spikes, against the nail and
     * its base. The player's box is inset horizontally and raised from its bottom edge.
     */
    private boolean overlapsPlayer() {
        boolean isHit = false;
        // The player box is shrunk by 60 units on each side and raised 90 from its bottom. At
        // scale 1, a player at x 0 with width 200 spans x 60 to 140. No top edge is tested.
        float inset = LayoutScaler.scaleToDesignWidth(30.0f);

        float right  = game.getX() + game.getWidth() - 2.0f * inset;
        float bottom = game.getY() + 3.0f * inset;

        if(nail != null && nailBase != null) {
            // && binds tighter than ||, so each line is one complete test against the body, nail
            // and base in turn. The player's right edge must pass the middle of the part.
            if((right > (getX() + getWidth() / 2)) && (bottom < getY() + getHeight()) && (game.getX() + 2.0f * inset < getX() + getWidth()) ||
                    (right > (nail.getX() + nail.getWidth() / 2)) && (bottom < nail.getY() + nail.getHeight()) && (game.getX() + 2.0f * inset < nail.getX() + nail.getWidth()) ||
                    (right > (nailBase.getX() + nailBase.getWidth() / 2)) && (bottom < nailBase.getY() + nailBase.getHeight()) && (inset * 2.0f + game.getX() < nailBase.getX() + nailBase.getWidth()))
                isHit = true;
        }
        else {
            if((right > (getX() + getWidth() / 2)) && (bottom < getY() + getHeight()) && (inset * 2.0f + game.getX() < getX() + getWidth()))
                isHit = true;
        }

        return isHit;
    }

    /**
     * A full box test against the fire ball, with 30-unit insets and the top lowered a further 50.
     * Only fire ball kinds can hit, and they always have a fire ball.
     */
    private boolean overlapsFire() {
        boolean isHit = false;
        if(kind == HazardType.FIRE_BALL) {
            float xInset = LayoutScaler.scaleToDesignWidth(30.0f);
            float yInset = LayoutScaler.scaleToDesignHeight(30.0f);

            float right  = game.getX() + game.getWidth() - xInset;
            float bottom = game.getY() + yInset;
            float top    = game.getY() + game.getHeight() - LayoutScaler.scaleToDesignHeight(50.0f) - yInset;

            if((right > fireBall.getX()) && (xInset + game.getX() < fireBall.getX() + fireBall.getWidth()) && (bottom < fireBall.getY() + fireBall.getHeight()) && (top > fireBall.getY())) {
                isHit = true;
            }
        }
        return isHit;
    }

    /**
     * Locks the game and spins the rolling ball once it reaches this obstacle, then drops the
     * player down once the player no longer overlaps the obstacle.
     */
    private void checkContact() {

        // Locks the game and spins the ball once. ballReached also arms the second test.
        if(isBallPassing() && !game.isBoosted && !ballReached) {
            game.isLocked = true;
            try {
                GameConfig.deathSound.play();
            } catch(Exception e) {
            }
            ball.movingLeft = true;
            ball.startSpin(GameConfig.fallSpeed);
            ballReached = true;
        }

        // Fires once, on the first frame after contact where the player no longer overlaps. hopRise
        // is set before dropDown.
        if(!overlapsPlayer() && ballReached && !game.isBoosted && !reportedHit) {
            reportedHit = true;
            ball.movingLeft = true;
            GameConfig.hopRise = LayoutScaler.scaleToDesignHeight(20.0f);
            game.dropDown();
        }
    }

    /** True when the rolling ball is on screen and has reached this obstacle. */
    private boolean isBallPassing() {
        // Adds this obstacle's width, not the ball's, to the ball's x. The first test keeps a
        // ball fully past the left edge from counting.
        return (ball != null) && (ball.getX() > (-ball.getWidth())) && ((ball.getX() + getWidth()) > getX());
    }

    @Override
    public void act(float delta) {
        // Actions run first so every test below sees this frame's positions.
        super.act(delta);

        // clearObstacles removes the obstacle and every part, but the rest of this method still runs
        // this frame.
        if(game.clearObstacles) {
            remove();
            if(nail != null)    nail.remove();
            if(nailBase != null)    nailBase.remove();
            if(wing != null)    wing.remove();
            if(fireBall != null)    fireBall.remove();
            if(tipOverlay != null)    tipOverlay.remove();
            if(tipImage != null)    tipImage.remove();
        }

        // Wings are built on the first frame from the body's current position and start at normal
        // speed.
        if((kind == HazardType.GREEN || kind == HazardType.RED) && !wingsReady) {
            wingsReady = true;
            createWings();
            startWingMotion(GameConfig.fallSpeed);
        }

        if(wingAnimation != null) {
            wingTime += delta;
            wingFrame = wingAnimation.getKeyFrame(wingTime, true);
            // A new drawable each frame keeps the wing on its current key frame.
            wing.setDrawable(new TextureRegionDrawable(wingFrame));
        }

        if(fireAnimation != null) {
            fireTime += delta;
            fireFrame = fireAnimation.getKeyFrame(fireTime, true);
            fireBall.setDrawable(new TextureRegionDrawable(fireFrame));
        }

        // FIRE_BALL launch guides. Each is a one-shot fire-rise gated on the x position.
        // enterRight
        if(fireBall != null && !fireTriggered && !enteredRight &&
                fireBall.getX() < Gdx.graphics.getWidth()) {
            // Right guide: fires as soon as the fire ball is inside the right edge. All three
            // guides need fireTriggered false, so after one fires the next waits until the flag is
            // cleared again. The tweens on this actor are fireRiseTime-second timers for their
            // callbacks.
            fireTriggered = true;
            enteredRight = true;
            fireBall.setPosition(getX() + getWidth() / 2 - fireBall.getWidth() / 4, getY() + getHeight() / 4);
            fireBall.clearActions();
            startFireRise();
            Tween.to(this, 4, GameConfig.fireRiseTime).target(0).setCallback(new ClearBusyCallback(this)).start(game.tweenManager);
        }
        // enterCenter
        if(fireBall != null && !fireTriggered && !enteredCenter &&
                (getX() < ((Gdx.graphics.getWidth() / 2) + LayoutScaler.scaleToDesignWidth(40)))) {
            // Centre guide: fires once the body is within 40 design units right of the screen
            // middle.
            fireTriggered = true;
            enteredCenter = true;
            fireBall.setPosition(getX() + getWidth() / 2 - fireBall.getWidth() / 4, getY() + getHeight() / 4);
            fireBall.clearActions();
            startFireRise();
            Tween.to(this, 4, GameConfig.fireRiseTime).target(0).setCallback(new ClearBusyAfterCenterCallback(this)).start(game.tweenManager);
        }
        // enterLeft
        if(fireBall != null && !fireTriggered && !enteredLeft &&
                (getX() < (getWidth() / 2))) {
            // Left guide: fires once the body's x drops below half its own width. No timer follows
            // this last launch.
            fireTriggered = true;
            enteredLeft = true;
            fireBall.setPosition(getX() + getWidth() / 2 - fireBall.getWidth() / 4, getY() + getHeight() / 4);
            fireBall.clearActions();
            startFireRise();
        }

        // Advance the body animation.
        bodyTime += delta;
        // bodyTime is not reset on explode, so the finished check counts from spawn.
        if(exploded) {
            // Play once and remove when finished.
            bodyFrame = bodyAnimation.getKeyFrame(bodyTime, false);
            if(bodyAnimation.isAnimationFinished(bodyTime)) {
                if(explosion != null)
                    explosion.remove();
                remove();
            }
        }
        else {
            bodyFrame = bodyAnimation.getKeyFrame(bodyTime, true);
        }
        setDrawable(new TextureRegionDrawable(bodyFrame));

        // While the player is hit, the tip is hidden 0.3 s and shown 0.3 s in turn. Motion stops
        // every frame and the early return skips removal, contact and hit checks. A launched fire
        // ball keeps rising.
        if(game.isHit) {
            if(tipImage != null) {
                blinkTime += delta;
                if(blinkTime < 0.30f) {
                    tipImage.setVisible(false);
                }
                else {
                    tipImage.setVisible(true);
                    if(blinkTime > 0.60f) blinkTime = 0.0f;
                }
            }
            clearActions();
            if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null)   wing.clearActions();
            if(nail != null && nailBase != null) {
                nail.clearActions();
                nailBase.clearActions();
            }
            if(fireBall != null && !fireTriggered)    fireBall.clearActions();
            return;
        }

        // Removed only once fully past the left edge, together with every part.
        if(getX() < (-getWidth())) {
            remove();
            if(nail != null)    nail.remove();
            if(nailBase != null)    nailBase.remove();
            if(wing != null)    wing.remove();
            if(fireBall != null)    fireBall.remove();
            if(tipOverlay != null)    tipOverlay.remove();
            if(tipImage != null)    tipImage.remove();
        }

        // After the tutorial: restart the normal motion.
        if(game.isTutorialShown && !restartedAfterTutorial && game.isFrozen) {
            restartedAfterTutorial = true;
            game.isFrozen = false;
            clearActions();

            if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null) {
                wing.clearActions();
                startWingMotion(GameConfig.fallSpeed);
            }
            if(kind == HazardType.FIRE_BALL && fireBall != null) {
                fireBall.clearActions();
                startFireMotion(GameConfig.fallSpeed);
            }
            if(nail != null && nailBase != null) {
                nail.clearActions();
                nailBase.clearActions();
            }
            startMotion(GameConfig.fallSpeed);
        }

        // Storing the flag makes later obstacles skip the avoid tutorial, and flush writes it out
        // now.
        if(game.isTutorialShown && !game.isAvoidTutorialShown) {
            game.isAvoidTutorialShown = true;
            prefs.putBoolean("isBallAvoidShown", true);
            prefs.flush();
            clearActions();

            // Restart the normal motion and fade out the tip.
            if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null) {
                wing.clearActions();
                startWingMotion(GameConfig.fallSpeed);
            }
            if(kind == HazardType.FIRE_BALL && fireBall != null) {
                fireBall.clearActions();
                startFireMotion(GameConfig.fallSpeed);
            }
            if(nail != null && nailBase != null) {
                nail.clearActions();
                nailBase.clearActions();
            }
            startMotion(GameConfig.fallSpeed);

            // Both tip images fade to 0 over 0.6 s on the screen-wide tween manager.
            Tween.to(tipOverlay, 5, 0.6f).target(0).start(GameScreen.tweenManager);
            Tween.to(tipImage, 5, 0.6f).target(0).setCallback(new RemoveAvoidImagesCallback(this)).start(GameScreen.tweenManager);

        }

        // Runs once, guarded by hintDone, after both tutorials have been shown.
        if(game.isTutorialShown && game.isCollectTutorialShown && !hintDone) {
            hintDone = true;
            clearActions();

            // Restart the normal motion and fade out the tip.
            if((kind == HazardType.GREEN || kind == HazardType.RED) && wing != null) {
                wing.clearActions();
                startWingMotion(GameConfig.fallSpeed);
            }
            if(kind == HazardType.FIRE_BALL && fireBall != null) {
                fireBall.clearActions();
                startFireMotion(GameConfig.fallSpeed);
            }
            if(nail != null && nailBase != null) {
                nail.clearActions();
                nailBase.clearActions();
            }
            startMotion(GameConfig.fallSpeed);

            Tween.to(tipOverlay, 5, 0.6f).target(0).start(GameScreen.tweenManager);
            Tween.to(tipImage, 5, 0.6f).target(0).setCallback(new RemoveAvoidImagesAfterCollectCallback(this)).start(GameScreen.tweenManager);

        }

        // Speed is updated before the contact and hit checks so they see the current boost state.
        updateSpeed();
        checkContact();

        // A boosted Captain America or Hulk destroys obstacles. Every other case goes to
        // handleHit, which itself ignores boosted contact.
        if(game.isBoosted && (game.heroType == Superhero.CAPTION_AMERICA || game.heroType == Superhero.HULK)) {
            explode();

            if((game.heroType == Superhero.HULK)
                    && (getX() < (game.getX() +  game.getWidth() + LayoutScaler.scaleToDesignWidth(100.f)) && !hulkTriggered && offset == 0.0f)) {
                // Only obstacles spawned with zero offset trigger the blast, once each, when
                // within 100 design units right of the hero's right edge.
                hulkTriggered = true;
                game.playFireBlast();
            }
        }
        else
            handleHit();

    }
}
