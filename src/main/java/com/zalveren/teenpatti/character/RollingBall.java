/*
 * A spinning, frame-animated ball actor that rolls across the screen relative to a
 * PlayerCharacter, held as table, reading that character's flags each frame in act and changing
 * them in return. act advances the animation, reacts to tutorial, jump and boost flags by
 * restarting motion through startSpin, removes the ball when it leaves the screen, and then runs
 * scoring, collision and partner checks in that order. A ball built with a partner reference
 * pushes that partner left when it is behind, and removes it when clearBalls is raised. Each ball
 * owns two glow images on the back stage, which showGlow animates on contact.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class RollingBall extends Image{
    private TextureRegion frame;
    private MoveByAction moveAction;
    /**
     * Latched once the partner is found behind this ball; together with the ball leaving the
     * table's overlap it triggers the hit in handlePartnerCatch.
     */
    private boolean wasColliding;
    /**
     * Guards scorePoint so a ball scores at most once.
     */
    private boolean scored;
    /**
     * One-shot latches: each restartedAfter flag restarts motion once per tutorial stage,
     * soundPlayed limits the death handling to one run, and offsetApplied lets showGlow lower the
     * ball only once.
     */
    private boolean restartedAfterTutorial, restartedAfterAvoid, restartedAfterCollect, soundPlayed, offsetApplied;
    private Animation<TextureRegion> frameAnimation;
    /**
     * Seconds fed to frameAnimation. They advance only while table.isDead is false, so the
     * frame freezes once the hero dies.
     */
    private float stateTime;
    /**
     * The character this ball interacts with; act and the helpers read and write its flags.
     */
    private PlayerCharacter table;
    /**
     * Start side: a left-side ball starts with movingLeft false, and only a ball that is not
     * left-side can score.
     */
    private boolean leftSide;
    /**
     * Optional second ball, may be null; used by isPartnerBehind, handlePartnerCatch and the
     * clearBalls removal.
     */
    private RollingBall partner;
    private boolean wasBoosted;
    /**
     * Direction for startSpin: true adds a repeating leftward move, false gives an in-place spin
     * only.
     */
    public boolean movingLeft;
    /**
     * Both glows are created hidden on the back stage; showGlow makes them visible.
     */
    Image glowFront;
    Image glowBack;

    public RollingBall(TextureRegion[] ballFrames, PlayerCharacter table, boolean leftSide, RollingBall partner){
        super(ballFrames[0]);
        LayoutScaler.fitActorToAssetScaled(this,"rolling_ball",true);
        // The origin is set after fitting, so rotation turns around the centre of the fitted size.
        setOrigin(getWidth()/2f,getHeight()/2f);
        // A frame shows for 0.08 s, so with 8 frames one loop takes 0.64 s.
        frameAnimation = new Animation(0.08f,ballFrames);
        stateTime = 0f;
        this.table = table;
        this.leftSide = leftSide;
        this.partner = partner;

        wasBoosted = false;

        if(leftSide) movingLeft = false;
        else movingLeft = true;

        // A left-side ball has movingLeft false here, so it only spins in place until a later call
        // turns it left.
        startSpin(GameConfig.fallSpeed);


        glowFront = new Image(GameAssets.circleScaleDrawable);
        LayoutScaler.fitActorKeepAspect(glowFront,"circle_scale");
        GameScreen.backStage.addActor(glowFront);
        glowFront.setVisible(false);

        glowBack = new Image(GameAssets.circleScaleDrawable);
        LayoutScaler.fitActorKeepAspect(glowBack,"circle_scale");
        GameScreen.backStage.addActor(glowBack);
        glowBack.setVisible(false);

        // fadeInNextBall is used up by the first ball built after EffectEndCallback sets it. Clearing
        // it here keeps later balls from repeating the fade.
        if (GameConfig.fadeInNextBall) {
            GameConfig.fadeInNextBall = false; // reset

            // Fade -> normal
            setColor(getColor().r, getColor().g, getColor().b, 0);
            Tween.to(this, 5, 0.5f)
                .target(1)
                .start(GameScreen.tweenManager);

            table.setColor(table.getColor().r, table.getColor().g, table.getColor().b, 0);
            Tween.to(table, 5, 0.5f)
                .target(1)
                .start(GameScreen.tweenManager);
        }

    }

    /**
     * Restarts motion only when table.isBoosted changes. wasBoosted keeps the last state seen,
     * so clearActions is not called every frame. When boosted, the duration is divided by
     * SPEED_DIVISOR. A divisor of 2 halves the time for the same screen-width move, so the ball
     * rolls twice as fast.
     */
    private void syncWithTable(){
        if (!wasBoosted && table.isBoosted){
            wasBoosted = true;
            clearActions();
            startSpin(GameConfig.fallSpeed / GameConfig.speedDivisor);
        }
        if (wasBoosted && !table.isBoosted){
            wasBoosted = false;
            clearActions();
            startSpin(GameConfig.fallSpeed);
        }
    }

    /**
     * Places the glow centred on the ball horizontally and on its bottom edge vertically, makes it
     * opaque at half scale, then runs a 0.6 s tween toward 2.5 and, from 0.4 s on, a 0.2 s tween
     * toward 0, so both end together at 0.6 s.
     */
    void showGlow(Image glow) {
        glow.setVisible(true);
        glow.setPosition(getX() + getWidth() / 2 - (glow.getWidth() / 2), getY() - glow.getHeight()/2);
        glow.setColor(glow.getColor().r, glow.getColor().g, glow.getColor().b, 1);
        glow.setScale(.5f, .5f);
        Tween.to(glow, 3, .6f)
                .target(2.5f, 2.5f)
                .start(GameScreen.tweenManager);
        Tween.to(glow, 5, .2f)
                .target(0)
                .delay(.4f)
                .start(GameScreen.tweenManager);
        // The ball is lowered by 10 scaled units on its first glow only; later glows leave it in
        // place.
        if(!offsetApplied) {
            offsetApplied = true;
            this.setPosition(getX(), getY() - LayoutScaler.scaleToDesignHeight(10));
        }
    }

    
    
    /**
     * Acts only while the ball overlaps the table, the table is not locked and the ball is moving
     * left; it turns the ball to an in-place spin. If the table is not yet hit and is near the
     * ball's edge, it also plays both glows, ends the table's jump, and tweens ball and table to
     * fixed points near startX and groundY on the table's tweenManager.
     */
    private void handleCollision(){
        if (isOverlappingTable() && (!table.isLocked)){
            System.out.println("Debug: isCollision() - ");
            if (movingLeft){
                clearActions();
                movingLeft = false;
                startSpin(GameConfig.fallSpeed);

                if (!table.isHit && isNearTableEdge()){
                    System.out.println("Debug: isOnBallCollision() - ");
                    
                    showGlow(glowFront);
                    // This tween's 0.2 s completion triggers CollisionGlowCallback, so the
                    // glowBack glow starts 0.2 s after glowFront's.
                    Tween.to(glowBack, 6, .2f)
                        .target(1,1,1)
                        .setCallback(new CollisionGlowCallback(this))
                        .start(GameScreen.tweenManager);
                    
                    table.endJump();

                    Tween.to(this, 2, .6f)
                        .target(GameConfig.startX + LayoutScaler.scaleToDesignHeight(85), GameConfig.groundY + LayoutScaler.scaleToDesignHeight(75))
                        .ease(Linear.INOUT)
                        .start(table.tweenManager);

                    // The table's tween takes 0.3 s and the ball's 0.6 s, so the table reaches its
                    // point first.
                    Tween.to(table, 2, .3f)
                        .target(GameConfig.startX + getWidth() / 2f, GameConfig.groundY + getHeight() + LayoutScaler.scaleToDesignHeight(87))
                        .ease(Linear.INOUT)	// ease used for the interpolation
                        .start(table.tweenManager);
                }
            }
        }
    }

    /**
     * Builds a rightward move of one screen width over duration, repeated forever alongside a 3 s
     * clockwise turn, so the ball keeps travelling right until it is removed off screen.
     */
    private void startMove(float duration){
        moveAction = new MoveByAction();
        moveAction.setDuration(duration);
        moveAction.setAmountX(Gdx.graphics.getWidth());
        RotateByAction ra = new RotateByAction();
        ra.setAmount(-360f); // 360 degrees clockwise
        ra.setDuration(3f);  // time for one full rotation
        ParallelAction combined = new ParallelAction(
            Actions.forever(ra),
            Actions.forever(moveAction)
        );
        addAction(combined);
    }

    /**
     * Box test with a 30-unit scaled tolerance: the table's centre x must lie between the ball's
     * left edge plus half the tolerance and its right edge plus the tolerance, and the table's y
     * must be below the ball's top minus 1.4 tolerances. With tolerance 30, ball x 100 and width
     * 60, the centre must be between 115 and 190.
     */
    private boolean isOverlappingTable() {
        float tolerance = LayoutScaler.scaleToDesignWidth(30);
        return table.getX() + (table.getWidth() / 2f)- (tolerance / 2f) > getX() &&
            table.getY() < getY() + getHeight() - (1.4f * tolerance) &&
            table.getX() + (table.getWidth() / 2f) < getX() + getWidth() + tolerance;
    }

    /**
     * Tighter test: the point three quarters across the table must pass the ball's left edge, the
     * table's left edge must be left of the ball's right edge minus three tolerances, and its y
     * below the ball's top minus one tolerance. With tolerance 30, ball x 100 and width 60, the
     * table's left must be under 70.
     */
    private boolean isNearTableEdge(){
        float tolerance = LayoutScaler.scaleToDesignWidth(30);
        return table.getX() + (table.getWidth() * 3f / 4f) > getX() &&
            table.getY() < getY() + getHeight() - (1f * tolerance) &&
            table.getX() < getX() + getWidth() - (3f * tolerance);
    }

    /**
     * When the partner is behind, this ball gets a rightward forever move, the partner gets a
     * leftward one, and wasColliding is latched. Once this ball no longer overlaps the table while
     * wasColliding holds and the table is not boosted, the table jumps and is marked hit, inactive
     * and descending, and the death sound plays.
     */
    private void handlePartnerCatch(){
        boolean partnerBehind = isPartnerBehind();

        if(partnerBehind){

            clearActions();
            startMove(GameConfig.fallSpeed);

            partner.clearActions();
            partner.movingLeft = true;
            partner.startSpin(GameConfig.fallSpeed);

            wasColliding = true;
        }

        if(!isOverlappingTable() && wasColliding && !table.isBoosted){
            // soundPlayed is set only after play returns, so if play throws, the whole block runs
            // again on the next frame.
            if(!soundPlayed) {
                table.jump();
                table.isHit = true;
                table.isActive = false;
                table.isDescending = true;
                try {
                    GameConfig.deathSound.play();
                    soundPlayed = true;
                }catch (Exception e){
                }
            }
        }
    }

    /**
     * True when a partner exists, is not fully off the left edge, and its x plus this ball's width
     * passes this ball's x.
     */
    private boolean isPartnerBehind(){
        return partner != null &&
            partner.getX() > -partner.getWidth() &&
            partner.getX() + getWidth() > getX();
    }

    /**
     * Scores once per ball, and only for the ball that started on the right, when its x passes the
     * table's centre. Each pass adds pointsPerBall; with pointsPerBall 3, the score rises by 3.
     */
    private void scorePoint(){
        if(!leftSide && getX() < (table.getX() + table.getWidth() / 2f) && !scored){
            scored = true;
            GameConfig.score += GameConfig.pointsPerBall;
            table.scoreLabel.setText(GameConfig.score + "");
            // The stored best is raised as soon as the running score passes it, so later passes
            // keep it equal to the score.
            if(GameScreen.gameData.getBallScore()< GameConfig.score){
                GameScreen.gameData.setBallScore(GameConfig.score);
                // GameConfig.newBestReached serves here as a once-only guard for the banner.
                // The banner appears only when the stored best is above 10.
                if(!GameConfig.newBestReached) {
                    GameConfig.newBestReached = true;
                    if (GameScreen.gameData.getBallScore() > 10) {
                        table.showNewHighScore();
                    }
                }
                table.bestLabel.setText(GameConfig.score + "");
            }
            LayoutScaler.pulseLabel(table.scoreLabel, 1f, 2f, 0.2f);
            // GameConfig.bestPulsed serves as a once-only guard, so the best label pulses a single
            // time.
            if(GameScreen.gameData.getBallScore() <=  GameConfig.score && !GameConfig.bestPulsed){
                GameConfig.bestPulsed = true;
                LayoutScaler.pulseLabel(table.bestLabel, 1f, 2f, 0.2f);
            }
        }
    }

    /**
     * Adds actions without clearing; every call here either follows clearActions or comes from the
     * constructor, so motions never stack. Moving left, it repeats a leftward screen-width move
     * over fallDuration with a 3 s counterclockwise turn. On a 1080-pixel-wide screen with
     * fallDuration 4, that is 270 pixels per second.
     */
    public void startSpin(float fallDuration){
        if(movingLeft){
            moveAction = new MoveByAction();
            moveAction.setDuration(fallDuration);
            moveAction.setAmountX(-Gdx.graphics.getWidth());
            RotateByAction ra = new RotateByAction();
            ra.setAmount(360f); // 360 degrees counterclockwise
            ra.setDuration(3f);  // time for one full rotation
            ParallelAction combined = new ParallelAction(
                Actions.forever(ra),
                Actions.forever(moveAction)
            );
            addAction(combined);
        }else {
            RotateByAction ra = new RotateByAction();
            ra.setAmount(-360f); // 360 degrees clockwise
            ra.setDuration(3f);  // time for one full rotation
            addAction(Actions.forever(ra));
        }
    }

    /**
     * Order per frame: run actions, handle clearBalls, then either hold a dead table's ball
     * spinning or animate it and process flags, removal, the suspended catch, scoring, collision
     * and partner checks.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (table.clearBalls){
            // The first ball to see clearBalls resets it, so only that ball and its partner are
            // removed on that raise.
            table.clearBalls = false;
            this.remove();
            if (partner != null){
                partner.remove();
            }
        }

        // While isDead holds, all actions are replaced every frame with an in-place spin, and
        // the animation frame stays frozen.
        if(table.isDead){
            clearActions();
            RotateByAction ra = new RotateByAction();
            ra.setAmount(360f); // 360 degrees counterclockwise
            ra.setDuration(3f);  // time for one full rotation
            addAction(Actions.forever(ra));
        }else{
            stateTime += delta;
            frame = frameAnimation.getKeyFrame(stateTime, true);

            setDrawable(new TextureRegionDrawable(frame));

            // While the table is hit and isTutorialShown is false, the ball loses all motion on
            // every frame.
            if (table.isHit && !table.isTutorialShown) {
                clearActions();
            } else {
                // Each tutorial flag restarts motion once through its own latch, so a ball stopped
                // during a hit moves again when the flag is set.
                if (table.isTutorialShown && !restartedAfterTutorial) {
                    restartedAfterTutorial = true;
                    clearActions();
                    startSpin(GameConfig.fallSpeed);
                }
                if (table.isTutorialShown && table.isAvoidTutorialShown && !restartedAfterAvoid) {
                    restartedAfterAvoid = true;
                    clearActions();
                    startSpin(GameConfig.fallSpeed);
                }
                if (table.isTutorialShown && table.isCollectTutorialShown && !restartedAfterCollect) {
                    restartedAfterCollect = true;
                    clearActions();
                    startSpin(GameConfig.fallSpeed);
                }
                // A jump turns a ball that is not already going left into a leftward mover;
                // flipping movingLeft keeps this from repeating.
                if(table.isJumping && !movingLeft){
                    movingLeft = true;
                    clearActions();
                    startSpin(GameConfig.fallSpeed);
                }

                syncWithTable(); // Logic to keep table and ball in sync

                // Remove if off screen
                if (getX() < -getWidth() || getX() > Gdx.graphics.getWidth()) {
                    remove();
                    if (glowFront != null)
                        glowFront.remove();
                    if (glowBack != null)
                        glowBack.remove();
                }

                // A suspended table is caught when a ball passes left of startX. Both flags are
                // cleared, so only the first such ball acts; then the glows play, and the table is
                // reset, moved by a 0.06 s circle-eased action and tweened with the ball to fixed
                // points.
                if (table.isSuspended && getX() < GameConfig.startX) {
                    table.isSuspended = false;
                    table.isHeroSpawned = false;

                    showGlow(glowFront);
                    Tween.to(glowBack, 6, .2f)
                        .target(1,1,1)
                        .setCallback(new OffscreenGlowCallback(this))
                        .start(GameScreen.tweenManager);

                    table.resetToIdle();

                    MoveToAction action = new MoveToAction();
                    action.setDuration(0.06f);
                    action.setPosition(GameConfig.startX, GameConfig.groundY + getHeight() - LayoutScaler.scaleToDesignHeight(20));
                    action.setInterpolation(Interpolation.circle);
                    table.addAction(action);

                    Tween.to(this, 2, .2f)
                        .target(GameConfig.startX + LayoutScaler.scaleToDesignHeight(85), GameConfig.groundY + LayoutScaler.scaleToDesignHeight(75))
                        .ease(Linear.INOUT)
                        .start(table.tweenManager);

                    // These tweens take 0.1 s for the table and 0.2 s for the ball, shorter than
                    // in handleCollision. The table's target is 57 scaled units above the ball's
                    // height, not 87.
                    Tween.to(table, 2, .1f)
                        .target(GameConfig.startX + getWidth() / 2f, GameConfig.groundY + getHeight() + LayoutScaler.scaleToDesignHeight(57))
                        .ease(Linear.INOUT)	// ease used for the interpolation
                        .start(table.tweenManager);
                }

                scorePoint();
                handleCollision();
                handlePartnerCatch();
            }
        }
    }
}
