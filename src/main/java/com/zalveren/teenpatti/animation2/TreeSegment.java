/*
 * Scrolling tree tiles whose fall speed follows flags on the shared MonkeyActor. They halt while a
 * shot is active or the actor is landing, restart their plain fall at each tutorial stage, and
 * move faster by boostFactor while diving. wrapAround puts a tile back above its next one once it
 * has scrolled fully off.
 */
package com.zalveren.teenpatti.animation2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;

/**
 * One screen-tall tile of the scrolling tree. It moves down one tile every scrollDuration and
 * links to next so it can stack above it.
 */
public class TreeSegment extends Image{

    /**
     * Must be set through setNext before wrapAround moves this tile, since wrapAround reads next's
     * y.
     */
    private TreeSegment next = null;
    /**
     * Screen height at construction; it is both the tile's height and the distance covered per
     * scrollDuration.
     */
    public float tileHeight;
    /**
     * On the first act that is not halted, the tile moves up one tileHeight, then this flag
     * clears.
     */
    private boolean needsReposition;
    private MonkeyActor game;
    private boolean speedBoosted;
    /**
     * Each stage flag restarts the plain fall once, when its tutorial condition first holds.
     */
    private boolean stageOneStarted;
    private boolean stageTwoStarted;
    private boolean stageThreeStarted;

    public TreeSegment(TextureRegion tree, MonkeyActor game, boolean needsReposition) {
        super(tree);
        LayoutScaler.fitActorToAssetPortrait(this, "tree_left");
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.game = game;
        this.needsReposition = needsReposition;
        this.tileHeight = Gdx.graphics.getHeight();
        // Height is forced to the screen height after fitting, so tiles stacked tileHeight apart
        // meet without gaps.
        setHeight(tileHeight);
        addAction(Actions.forever(Actions.moveBy(0, -tileHeight, GameState.scrollDuration)));
    }

    public void wrapAround() {
        // Example: tileHeight 800, y −805, next at −5; the tile moves to 795, directly above next.
        if (getY() <= -tileHeight) {
            float y = next.getY() + tileHeight;
            setY(y);
        }
    }

    public void setNext(TreeSegment next) {
        this.next = next;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Actions are cleared every frame while halted. The fall comes back only when a one-shot
        // stage restart below fires or diving changes.
        if(game.isShotActive || game.isLanding){
            this.clearActions();
        }else {

            if(game.isTutorialShown && !stageOneStarted){
                stageOneStarted = true;
                clearActions();
                addAction(Actions.forever(Actions.moveBy(0, -tileHeight, GameState.scrollDuration)));
            }

            if(game.isTutorialShown && game.isAvoidShown && !stageTwoStarted){
                stageTwoStarted = true;
                clearActions();
                addAction(Actions.forever(Actions.moveBy(0, -tileHeight, GameState.scrollDuration)));
            }

            if (game.isTutorialShown && game.isCollectShown && !stageThreeStarted) {
                stageThreeStarted = true;
                clearActions();
                addAction(Actions.forever(Actions.moveBy(0, -tileHeight, GameState.scrollDuration)));
            }

            // While diving, one tile takes scrollDuration / boostFactor, matching FallingItem so
            // trees and items keep pace.
            if (!speedBoosted && game.isDiving) {
                speedBoosted = true;
                clearActions();
                addAction(
                        Actions.forever(
                                Actions.moveBy(
                                        0,
                                        -tileHeight,
                                        GameState.scrollDuration / GameState.boostFactor
                                )
                        )
                );
            }

            // Restores the plain scrollDuration pace once diving ends.
            if (speedBoosted && !game.isDiving) {
                speedBoosted = false;
                clearActions();
                addAction(
                        Actions.forever(
                                Actions.moveBy(
                                        0,
                                        -tileHeight,
                                        GameState.scrollDuration)
                        )
                );
            }

            if (needsReposition) {
                needsReposition = false;
                setY(getY() + tileHeight);
            }
        }
    }
}
