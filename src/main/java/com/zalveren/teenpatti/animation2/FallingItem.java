/*
 * A pickup that falls down the screen beside a spinning halo and triggers a game action when it
 * overlaps the game actor. The constructor picks a random side, maps the id to an ItemType, builds
 * the halo and starts the fall. After that, act runs each frame: it advances the animation,
 * freezes or restarts motion according to flags on the shared MonkeyActor, switches fall speed
 * with diving, removes the item off screen and then checks for a collect.
 */
package com.zalveren.teenpatti.animation2;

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
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

import java.util.Random;

public class FallingItem extends Image{

    /**
     * Set once by configureType. It decides the halo offset, whether the item bobs, whether it
     * stays after a collect and which game call the collect makes.
     */
    private ItemType type;
    /**
     * Set when a collected TANK resumes falling; from then on act only waits for it to leave the
     * bottom.
     */
    private boolean exited;
    /**
     * Keeps onCollected from firing more than once per item.
     */
    private boolean triggered;
    private float startX, startY;
    private float bobTimer;
    private Animation<TextureRegion> animation;
    /**
     * Animation clock in seconds. A TANK collect resets it to 0 so the new animation starts from
     * its first frame.
     */
    private float stateTime = 0;
    private float blinkTime = 0;
    private MonkeyActor game;
    private TextureRegion currentFrame;
    /**
     * Records which fall speed is installed, so act swaps actions only when game.isDiving changes.
     */
    private boolean speedBoosted;
    /**
     * Chosen before configureType, which reads it to pick the starting edge.
     */
    private boolean fromLeft;
    /**
     * True while a bird moves left after reaching the right edge, and stays true until x drops
     * below 0.
     */
    private boolean reversing;
    private boolean secondCollectShown;
    private int index;
    /**
     * A separate backStage actor, not a child, so it follows the item only because it gets the
     * same fall action.
     */
    private Image halo;

    /**
     * Package-visible so the collect callbacks can create and remove these images.
     */
    Image collectSymbol;
    Image collectLabel;
    private Preferences preferences;

    public FallingItem(MonkeyActor game, int id) {
        super(GameAssets.birdRegions[id][0]);
        // Sizing comes first because configureType, createHalo and setOrigin read getWidth and
        // getHeight.
        LayoutScaler.fitActorToAssetPortrait(this, GameAssets.birdNames[id][0]);
        index = id;
        this.game = game;
        fromLeft = new Random().nextBoolean();
        type = configureType(id);
        startY = GameState.screenHeight;
        setPosition(startX, startY);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setZIndex(200);
        // Must follow configureType, since the halo's position and visibility depend on type,
        // startX and startY.
        createHalo();
        startFalling();
        preferences = Gdx.app.getPreferences("My Preferences");

        ////Animation of collect
        game.isCollectShown = preferences.getBoolean("isMonkeyCollectShown", false);
        // First-time collect hint. It clears the tutorial and idle flags. After a scrollDuration
        // / 4 tween, CollectStartCallback shows the hint.
        if(!game.isCollectShown){
            game.isTutorialShown=false;
            game.isIdle = false;

            Tween.to(this, 6, GameState.scrollDuration/4)
                    .target(1.f, 1.f, 1.f)
                    .setCallback(new CollectStartCallback(this, game))
                    .start(game.tweenManager);
        }

    }


    /**
     * Maps id to an ItemType and, as side effects, sets startX and sometimes animation. Ids 0 and
     * 1 start at a screen edge: 0 from the left, otherwise screen width minus item width, e.g.
     * 1080 − 120 = 960. Ids 2 and 3 are inset by the tree region's width plus 12 card-scaled
     * units, and they get an animation (from frame 1) only from the right. From the left,
     * animation stays null and the constructor's drawable remains. Any other id becomes TANK at
     * startX 0 with no animation.
     */
    private ItemType configureType(int id) {
        ItemType idType;
        switch (id) {
            case 0:
                if (fromLeft){
                    startX = 0;
                }else {
                    startX = Gdx.graphics.getWidth() - getWidth();
                }
                animation = new Animation(0.08f, GameAssets.birdRegions[id]);
                idType = ItemType.BIRD;
                break;
            case 1:
                if (fromLeft){
                    startX = 0;
                }else {
                    startX = Gdx.graphics.getWidth() - getWidth();
                }
                animation = new Animation(0.08f, GameAssets.birdRegions[id]);
                idType = ItemType.TANK;
                break;
            case 2:

                if (fromLeft){
                    startX = GameAssets.treeLeftRegion.getRegionWidth()+ LayoutScaler.scaleByCardWidth(12);
                }else {
                    startX = Gdx.graphics.getWidth() - getWidth() - GameAssets.treeLeftRegion.getRegionWidth()-LayoutScaler.scaleByCardWidth(12);
                    animation = new Animation(0.08f, GameAssets.birdRegions[id][1]);
                }
                idType = ItemType.BANANA;
                break;
            case 3:
                if (fromLeft){
                    startX = GameAssets.treeLeftRegion.getRegionWidth()+ LayoutScaler.scaleByCardWidth(12);
                }else {
                    startX = Gdx.graphics.getWidth() - getWidth() - GameAssets.treeLeftRegion.getRegionWidth()-LayoutScaler.scaleByCardWidth(12);
                    animation = new Animation(0.08f, GameAssets.birdRegions[id][1]);
                }
                idType = ItemType.SPEED;
                break;
            default:
                idType = ItemType.TANK;
        }
        return idType;
    }

    /**
     * Moves down one screenHeight every scrollDuration and repeats forever. act removes the item
     * once it is below -height.
     */
    private void startFalling() {
        MoveByAction fallByAction = new MoveByAction();
        fallByAction.setDuration(GameState.scrollDuration);
        fallByAction.setAmountY(-GameState.screenHeight);
        addAction(Actions.forever(fallByAction));
    }

    private void createHalo() {
        halo = new Image(GameAssets.perkBackEffectRegion);

        // The halo is a square whose side is the item's larger dimension plus 110 card-scaled
        // units.
        if(getWidth() > getHeight()){
            halo.setSize(getWidth() + LayoutScaler.scaleByCardWidth(110), getWidth() + LayoutScaler.scaleByCardWidth(110));
        }else {
            halo.setSize(getHeight() + LayoutScaler.scaleByCardWidth(110), getHeight() + LayoutScaler.scaleByCardWidth(110));
        }
        // Centred on the start position; a TANK's halo sits 20 table-scaled units lower.
        if (type == ItemType.TANK)
            halo.setPosition(startX + getWidth() / 2 - halo.getWidth() / 2,
                    startY + getHeight() / 2 - halo.getHeight() / 2 - LayoutScaler.scaleByTableHeight(20));
        else
            halo.setPosition(startX + getWidth() / 2 - halo.getWidth() / 2,
                    startY + getHeight() / 2 - halo.getHeight() / 2);
        halo.setOrigin(halo.getWidth()/2, halo.getHeight() / 2);
        GameScreen.backStage.addActor(halo);

        // A bird's halo is hidden but still falls, so it is in place if onCollected shows it.
        if (type == ItemType.BIRD){
            halo.setVisible(false);
        }

        // Same fall as startFalling so halo and item move together, plus a full turn every 3 s.
        MoveByAction fallByAction = new MoveByAction();
        fallByAction.setDuration(GameState.scrollDuration);
        fallByAction.setAmountY(-GameState.screenHeight);

        RotateByAction rotateAction = new RotateByAction();
        rotateAction.setAmount(360);
        rotateAction.setDuration(3);

        ParallelAction parallelAction = new ParallelAction(Actions.forever(rotateAction),
                Actions.forever(fallByAction));
        halo.addAction(parallelAction);
    }

    private void onCollected() {
        if (overlapsGame() && !triggered) {

            if(halo != null){
                // Stops the halo's fall and spin and turns it into a burst: tween type 3 moves
                // toward (10, 10) over 0.2 s, while type 5 goes to 0 over the last 0.1 s.
                halo.clearActions();
                game.jumpEffectImage.setVisible(false);
                halo.setDrawable(GameAssets.perkScaleDrawable);
                halo.setVisible(true);
                Timeline.createParallel()
                        .push(Tween.to(halo, 3, 0.2f)
                                .target(10, 10)
                                .ease(Linear.INOUT))
                        .push(Tween.to(halo, 5, 0.1f)
                                .target(0,0)
                                .delay(0.1f)
                                .ease(Linear.INOUT))
                        .start(game.tweenManager);
                // The halo leaves the stage when both tweens end.
                halo.addAction(Actions.delay(0.2f, Actions.removeActor()));
            }
            // Non-TANK items leave at once; a TANK stays on stage to play the pusher frames.
            if(type != ItemType.TANK){
                remove();
            }
            triggered = true;

            // BIRD and BANANA both call startSpecialMove with their own type; SPEED calls
            // startFallingFast.
            switch (type) {
                case BIRD:
                    game.startSpecialMove(type);
                    break;
                case TANK:
                    // Restarting stateTime plays the new frames from the start; act lets the TANK
                    // fall again once they have all played.
                    this.animation = new Animation(0.1f, GameAssets.canonPusherFrames);
                    stateTime = 0f;
                    game.startLanding(this);
                    break;
                case BANANA:
                    game.startSpecialMove(type);
                    break;
                case SPEED:
                    game.startFallingFast();
                    break;
            }
        }
    }



    /**
     * Strict box overlap with the game actor's box shrunk by offset on every side, so a graze
     * along an edge does not count. Example: game x 100, width 200 and offset 12 give a range of
     * 112 to 288. An item at x 280 with width 40 then overlaps horizontally, since 288 > 280 and
     * 112 < 320.
     */
    private boolean overlapsGame() {
        float offset = LayoutScaler.scaleByCardWidth(12);
        float y = game.getY() + game.getHeight() - offset;
        float right = game.getX() + game.getWidth() - offset;
        float left = game.getX() + offset;
        float bot = game.getY() + offset;
        return right > getX()
                && left < getX() + getWidth()
                && y > getY() && bot < getY() + getHeight();
    }

    /**
     * Moves 2 units per call, so speed follows frame rate rather than delta. The item goes right
     * until x reaches screen width minus item width. Then reversing keeps the birdSprites frames
     * and leftward motion until x falls below 0.
     */
    private void moveHorizontally(){
        if(getX() >= Gdx.graphics.getWidth() - getWidth() || reversing){
            animation = new Animation(0.08f, GameAssets.birdSprites);
            reversing = true;
            setX(getX() - 2);
            if (getX() < 0){
                reversing = false;
            }
        }else {
            animation = new Animation(0.08f, GameAssets.birdRegions[index]);
            setX(getX() + 2);
        }
    }

    /**
     * Moves 3 units per call: up while bobTimer is under 0.4 s and down after that. The timer
     * restarts once it passes 0.8 s, so the up and down phases are about equal.
     */
    private void bobVertically() {
        if (bobTimer < 0.4f) setY(getY() + 3);
        else {
            setY(getY() - 3);
            if (bobTimer > 0.8f) bobTimer = 0.f;
        }
    }

    @Override
    public void act(float delta) {
        // Runs the fall actions first, so the checks below see this frame's position.
        super.act(delta);

        // Removes item and halo but does not return, so the rest of act still runs this frame.
        if(game.itemsCleared){
            remove();
            if(halo != null){
                halo.remove();
            }
        }

        if(animation != null){
            stateTime += delta;
            currentFrame = animation.getKeyFrame(stateTime, true);
            setDrawable(new TextureRegionDrawable(currentFrame));
        }

        // While the item is collected or a shot is active, motion freezes. Fall actions are
        // cleared each frame, and act returns before the boost, removal and collect steps. The one
        // exception is a collected TANK whose animation has ended.
        if (triggered || game.isShotActive){

            if(collectLabel != null){
                // The label blinks: hidden for the first 0.3 s, shown until 0.6 s, then the cycle
                // restarts; e.g. blinkTime 0.45 is visible.
                blinkTime += delta;
                if (blinkTime < 0.3f){
                    collectLabel.setVisible(false);
                }else {
                    collectLabel.setVisible(true);
                    if (blinkTime > 0.6f){
                        blinkTime = 0.f;
                    }
                }
            }

            if(exited){
                if (getY() < -getHeight()) {
                    remove();
                }
                return;
            }
            // isAnimationFinished ignores looping and turns true once stateTime passes the last
            // frame, e.g. from 0.6 s for six 0.1-second frames. The TANK then falls once more and
            // is marked exited.
            if (animation != null && animation.isAnimationFinished(stateTime) && type == ItemType.TANK){
                startFalling();
                exited = true;
            }else {
                clearActions();
                if(halo != null){
                    halo.clearActions();
                }
                return;
            }
        }

        // Runs once after the tutorial. It saves the flag the constructor reads, so the hint is
        // skipped on later runs, and restarts the fall that the frozen branch cleared. Label and
        // symbol then go to 0 with tween type 5 over 0.8 s, and CollectLabelRemover removes both.
        if(game.isTutorialShown && !game.isCollectShown ){
            game.isCollectShown = true;
            preferences.putBoolean("isMonkeyCollectShown", true);
            preferences.flush();
            clearActions();
            startFalling();
            if(halo != null){
                halo.clearActions();
                MoveByAction fallByAction = new MoveByAction();
                fallByAction.setDuration(GameState.scrollDuration);
                fallByAction.setAmountY(-GameState.screenHeight);
                RotateByAction rotateAction = new RotateByAction();
                rotateAction.setAmount(360);
                rotateAction.setDuration(3);
                ParallelAction parallelAction = new ParallelAction(Actions.forever(rotateAction),
                        Actions.forever(fallByAction));
                halo.addAction(parallelAction);
            }

            Tween.to(collectSymbol, 5, 0.8f)
                    .target(0)
                    .start(GameScreen.tweenManager);

            Tween.to(collectLabel, 5, 0.8f)
                    .target(0)
                    .setCallback(new CollectLabelRemover(this))
                    .start(GameScreen.tweenManager);

        }

        // Guarded by secondCollectShown and fires once both the tutorial and avoid hints are
        // shown. It does the same fall restart and closing tweens as above, ending in
        // CollectSymbolRemover.
        if (game.isTutorialShown && game.isAvoidShown && !secondCollectShown){
            secondCollectShown = true;
            clearActions();
            startFalling();
            if(halo != null){
                halo.clearActions();
                MoveByAction fallByAction = new MoveByAction();
                fallByAction.setDuration(GameState.scrollDuration);
                fallByAction.setAmountY(-GameState.screenHeight);
                RotateByAction rotateAction = new RotateByAction();
                rotateAction.setAmount(360);
                rotateAction.setDuration(3);
                ParallelAction parallelAction = new ParallelAction(Actions.forever(rotateAction),
                        Actions.forever(fallByAction));
                halo.addAction(parallelAction);
            }

            Tween.to(collectSymbol, 5, 0.8f)
                    .target(0)
                    .start(GameScreen.tweenManager);

            Tween.to(collectLabel, 5, 0.8f)
                    .target(0)
                    .setCallback(new CollectSymbolRemover(this))
                    .start(GameScreen.tweenManager);

        }

        // While diving, one screen height takes scrollDuration / boostFactor. Example: 2 / 2
        // = 1. This replaces every action, including the plain fall, and the halo's the same way.
        if (!speedBoosted && game.isDiving){
            speedBoosted = true;
            this.clearActions();
            addAction(
                    Actions.forever(
                                    Actions.moveBy(
                                            0,
                                            -Gdx.graphics.getHeight(),
                                            (GameState.scrollDuration / GameState.boostFactor)
                                    )
                    )
            );
            if(halo != null){
                halo.clearActions();
                halo.addAction(new ParallelAction(Actions.forever(Actions.rotateBy(360, 3)),
                        Actions.forever(Actions.moveBy(0, -Gdx.graphics.getHeight(), GameState.scrollDuration / GameState.boostFactor))));
            }
        }
        // Restores the plain scrollDuration once diving ends.
        if (speedBoosted && !game.isDiving){
            speedBoosted = false;
            this.clearActions();
            addAction(
                    Actions.forever(
                                    Actions.moveBy(
                                            0,
                                            -Gdx.graphics.getHeight(),
                                            GameState.scrollDuration
                                    )
                    )
            );
            if(halo != null){
                halo.clearActions();
                halo.addAction(new ParallelAction(Actions.forever(Actions.rotateBy(360, 3)),
                        Actions.forever(Actions.moveBy(0, -Gdx.graphics.getHeight(), GameState.scrollDuration))));
            }
        }

        if (getY() < -getHeight()) {
            remove();
            if(halo != null){
                halo.remove();
            }
        }
        if(type == ItemType.BIRD){
            bobTimer += delta;
            moveHorizontally();
            bobVertically();
        }

        onCollected();
    }
}
