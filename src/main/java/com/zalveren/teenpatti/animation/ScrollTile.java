package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

/**
 * One strip tile, used in pairs: each tile scrolls left forever and wrap() moves it behind its
 * partner, so two tiles give an endless strip.
 */
public class ScrollTile extends Image {
    // Reference to the player character
    private HeroActor player;

    // Distance to the next tile in the strip
    public float tileWidth;

    // True if the tile should shift right by one width on its first update
    private boolean wrapLate;

    // Reference to the paired tile for seamless scrolling
    private ScrollTile partner = null;

    // True if the tile represents the far background instead of the platform strip
    private boolean isBackground;

    // Set once the scroll has been restarted after the tutorial started
    private boolean wasActive;

    // Flag indicating the powered scroll speed is in use
    private boolean spedUp;

    // Flag indicating tutorial phase two has started
    private boolean phaseTwoStarted;

    // Flag indicating tutorial phase three has started
    private boolean phaseThreeStarted;

    // Flag indicating the background has been dimmed
    private boolean dimmed;
    

    // Constructor initializing the image layer
    public ScrollTile(TextureRegion region, HeroActor player, boolean wrapLate, boolean isBackground) {
        // Pass the texture to the Image base class
        super(region);

        // Check if this tile is part of the background strip
        if (isBackground) {
            // Fit the background texture to the full display area
            LayoutScaler.fitActorToScreen(this, "bg");
        } else {
            // Fit the platform texture while keeping its proportions
            LayoutScaler.fitActorKeepAspect(this, "fire_hang_rope");

            // Resize the tile width to match the screen width
            setWidth(Gdx.graphics.getWidth());

            // Align the tile horizontally and vertically
            setPosition(0, GameConfig.ropeY);
        }

        // Store references for gameplay interaction
        this.player = player;

        // Store the reposition flag
        this.wrapLate = wrapLate;

        // Store whether this tile handles the background
        this.isBackground = isBackground;

        // Store the current tile width after scaling
        this.tileWidth = getWidth();

        // Begin leftward scrolling animation
        if (isBackground) {
            // The background covers its own width every backgroundPassTime seconds (1.5 × speedFactor,
            // e.g. 3 s), slower than the platform's 2 s per width.
            addAction(Actions.forever(Actions.moveBy(-tileWidth, 0, GameConfig.backgroundPassTime)));
        } else {
            // The platform moves one screen width every speedFactor seconds. That is the same rate
            // as hazards (stripWidth per scrollSpeed, i.e. W / speedFactor per second), so they
            // stay fixed on the strip.
            addAction(Actions.forever(Actions.moveBy(-Gdx.graphics.getWidth(), 0, GameConfig.speedFactor)));
        }

        // Cache the initial active state
        wasActive = player.tutorialShown;
    }

    // Return true when the player reaches the gameplay floor
    private boolean reachedFloor() {
        // Compare the player's height with the configured floor level
        return player.getY() <= GameConfig.floorY;
    }

    // Reposition the tile when it has scrolled fully off screen
    public void wrap() {
        // Detect when the tile exits the left side of the screen
        if (getX() <= -tileWidth) {
            // Realign the tile to the right of its partner
            setX(partner.getX() + tileWidth);
        }
    }

    // Store the partner reference used for seamless scrolling
    public void setPartner(ScrollTile partner) {
        // Set this before act or wrap runs. wrap always dereferences partner, and background tiles
        // also tween it in act.
        this.partner = partner;
    }

    // Update scroll speed, wrapping and gameplay checks
    @Override
    public void act(float delta) {
        // Let the base Image process its own actions
        super.act(delta);

        // Nothing in this branch restarts the movement, so the tile stays put until one of the
        // flag changes below adds a new action.
        if (player.fireActive) {
            clearActions();
        } else {
            // Darken the background while the batman effect is active
            if (player.batmanActive && isBackground) {
                // Clearing batmanActive consumes the flag, so only the first background tile to
                // act sees it. The partner is tweened too so both tiles match.
                Tween.to(this, 6, 0.05f).target(0.4f, 0.4f, 0.4f).start(GameScreen.tweenManager);
                Tween.to(partner, 6, 0.05f).target(0.4f, 0.4f, 0.4f).start(GameScreen.tweenManager);
                player.batmanActive = false;
                dimmed = false;
            }

            // dimmed keeps this restore tween from being restarted every frame.
            if (!player.powered && !player.batmanActive && !dimmed && isBackground) {
                dimmed = true;
                Tween.to(this, 6, 0.05f).target(1f, 1f, 1f).start(GameScreen.tweenManager);
                Tween.to(partner, 6, 0.05f).target(1f, 1f, 1f).start(GameScreen.tweenManager);
            }

            // Detect the first frame when the tutorial has started
            if (player.tutorialShown && !wasActive) {
                // This runs once per tile. If the tutorial was already shown at construction,
                // wasActive starts true and this restart never happens.
                wasActive = true;

                // Reset state before adding movement actions
                clearActions();
                if (isBackground) {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-tileWidth, 0, GameConfig.backgroundPassTime)));
                } else {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-Gdx.graphics.getWidth(), 0, GameConfig.speedFactor)));
                }
            }

            // Each restart drops the old action and starts a fresh moveBy from the current x, so
            // the tile does not jump.
            if (player.tutorialShown && player.avoidTutorialShown && !phaseTwoStarted) {
                phaseTwoStarted = true;
                clearActions();
                if (isBackground) {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-tileWidth, 0, GameConfig.backgroundPassTime)));
                } else {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-Gdx.graphics.getWidth(), 0, GameConfig.speedFactor)));
                }
            }

            // This is a one-shot like phase two, keyed on collectTutorialShown.
            if (player.tutorialShown && player.collectTutorialShown && !phaseThreeStarted) {
                phaseThreeStarted = true;
                clearActions();
                if (isBackground) {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-tileWidth, 0, GameConfig.backgroundPassTime)));
                } else {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-Gdx.graphics.getWidth(), 0, GameConfig.speedFactor)));
                }
            }

            // Speed up the scrolling while the perk is active
            if (!spedUp && player.powered) {
                // Dividing by speedDivisor shortens each pass. With speedFactor 2 and divisor 4
                // the platform crosses a width in 0.5 s instead of 2 s.
                spedUp = true;
                clearActions();
                if (isBackground) {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-tileWidth, 0, GameConfig.backgroundPassTime / GameConfig.speedDivisor)));
                } else {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-Gdx.graphics.getWidth(), 0, GameConfig.speedFactor / GameConfig.speedDivisor)));
                }
            }

            // Resume normal scrolling once the perk ends
            if (spedUp && !player.powered) {
                // This is the opposite transition of the block above and restores the base
                // durations.
                spedUp = false;
                clearActions();
                if (isBackground) {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-tileWidth, 0, GameConfig.backgroundPassTime)));
                } else {
                    // Move the tile to the left forever
                    addAction(Actions.forever(Actions.moveBy(-Gdx.graphics.getWidth(), 0, GameConfig.speedFactor)));
                }
            }

            // Shift the tile one width to the right on the first update
            if (wrapLate) {
                // The flag is cleared first so the one-width offset is applied only once, which
                // puts the second tile directly after the first.
                wrapLate = false;
                setX(getX() + tileWidth);
            }

            // Check for reaching the floor once per frame
            if (reachedFloor())
                player.checkJumpTimeout();
        }
    }
}
