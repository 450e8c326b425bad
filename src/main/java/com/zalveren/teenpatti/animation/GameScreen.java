package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.zalveren.teenpatti.GameAssets;

import java.util.Random;

/**
 * Main gameplay screen: spawns fires, entities and perks.
 */
public class GameScreen extends BaseScreen {
    /**
     * Holds the latest right half; lastWidth keeps its width for placing perks.
     */
    FireSprite rightFire;
    public HeroActor table;
    public ScrollTile laneA;
    public ScrollTile laneB;
    public ScrollTile laneC;
    public ScrollTile laneD;
    float lastWidth = 0f;
	/**
	 * Stays -1 until onStart. Until then getSpeedFactor returns 1.
	 */
	public long startTime=-1;

    public GameScreen() {
        resize(com.zalveren.teenpatti.GameScreen.backStage, com.zalveren.teenpatti.GameScreen.frontStage);
        try {
            GameConfig.bgMusic.play();
            // Music failures are ignored so the screen still builds.
            GameConfig.bgMusic.setLooping(true);
        } catch (Exception e) {
        }
    }

    /** Spawn a perk in the left or right half of the next stretch */
    private void spawnPerk(boolean isLeft) {
        PerkActor perk = new PerkActor(
                table,
                GameConfig.randomInt(0, GameAssets.perkRegions.length - 1),
                lastWidth,
                isLeft
        );
        com.zalveren.teenpatti.GameScreen.frontStage.addActor(perk);
        if (table.highScoreBanner != null) {
            table.highScoreBanner.setZIndex(perk.getZIndex());
        }
    }

    /** Initialize the hero and scrolling "lane" actors */
    private void setupLanes() {
        table = new HeroActor(GameAssets.runFrames);
        table.setPosition(GameConfig.lionX, GameConfig.floorY);

        laneA = new ScrollTile(GameAssets.backgroundRegion, table, false, true);
        laneB = new ScrollTile(GameAssets.backgroundRegion, table, true, true);
        laneC = new ScrollTile(GameAssets.hangRopeRegion, table, false, false);
        laneD = new ScrollTile(GameAssets.hangRopeRegion, table, true, false);

        // Add order sets draw order. Lanes A, B and D draw behind the hero. Lane C is added after
        // the score bar and draws over the hero.
        com.zalveren.teenpatti.GameScreen.backStage.addActor(laneA);
        com.zalveren.teenpatti.GameScreen.backStage.addActor(laneB);
        com.zalveren.teenpatti.GameScreen.backStage.addActor(laneD);
        com.zalveren.teenpatti.GameScreen.backStage.addActor(table);

        table.buildScoreBar();  // build the score bar UI

        com.zalveren.teenpatti.GameScreen.backStage.addActor(laneC);

        // Each pair of lanes sharing a region is linked both ways.
        laneA.setPartner(laneB);
        laneB.setPartner(laneA);
        laneC.setPartner(laneD);
        laneD.setPartner(laneC);
    }

    /** Spawn a pair of fires (left and right half) at the screen edge */
    private void spawnFires() {
        FireSprite leftFire = new FireSprite(GameAssets.leftFireFrames, table, true);
        leftFire.setZIndex(1);
        leftFire.setPosition(screenWidth, GameConfig.bottomOffset);

        rightFire = new FireSprite(GameAssets.rightFireFrames, table, false);
        // The right half starts directly after the left half, so the pair enters as one block from
        // the right edge.
        rightFire.setPosition(screenWidth + leftFire.getWidth(), GameConfig.bottomOffset);
        rightFire.setZIndex(1);

        com.zalveren.teenpatti.GameScreen.backStage.addActor(leftFire);
        // After this, the hero takes the left half's slot and draws over it. The right half, added
        // next, draws over both.
        table.setZIndex(leftFire.getZIndex());
        com.zalveren.teenpatti.GameScreen.backStage.addActor(rightFire);

        lastWidth = rightFire.getWidth();
    }

    /** Occasionally spawn a bird or an enemy and possibly a perk */
    private void spawnRandomEntity() {
        // Determine difficulty factor based on elapsed time
        float speedFactor = getSpeedFactor();

        // Random roll whose range depends on difficulty
        int spawnWeight = (int) (Math.random() *
                (int) ((((int) (2f / speedFactor) - 40) * -23) / -38f + 25f)
        );

        if (spawnWeight == 0) {
            // at full speed, 50/50 chance to spawn bird or enemy
            if (speedFactor == 1f) {
                if (new Random().nextBoolean()) {
                    HeroSprite bird = new HeroSprite(
                            table,
                            GameConfig.randomInt(0, GameAssets.birdRegions.length - 1)
                    );
                    com.zalveren.teenpatti.GameScreen.backStage.addActor(bird);
                } else {
                    Hazard enemy = new Hazard(
                            table,
                            GameConfig.randomInt(0, GameAssets.enemyRegions.length - 1)
                    );
                    com.zalveren.teenpatti.GameScreen.backStage.addActor(enemy);
                }
            } else {
                HeroSprite bird = new HeroSprite(
                        table,
                        GameConfig.randomInt(0, GameAssets.birdRegions.length - 1)
                );
                com.zalveren.teenpatti.GameScreen.backStage.addActor(bird);
            }
        } else if (spawnWeight == 1) {
            // Spawn enemy
            Hazard enemy = new Hazard(
                    table,
                    GameConfig.randomInt(0, GameAssets.enemyRegions.length - 1)
            );
            com.zalveren.teenpatti.GameScreen.backStage.addActor(enemy);
        }

        // Occasionally spawn a perk on either side
        boolean leftSidePerk = new Random().nextBoolean();
        // Weights 0 to 2 can place a perk on the random side.
        if (spawnWeight < 3 && leftSidePerk) {
            spawnPerk(leftSidePerk);
        }
        if (spawnWeight == 1 && new Random().nextBoolean()) {
            spawnPerk(!leftSidePerk);
        }
        if (spawnWeight == 0 && new Random().nextBoolean()) {
            // This picks the side opposite leftSidePerk.
            spawnPerk(!leftSidePerk);
        }

        // Adjust difficulty settings after potential spawn
        GameConfig.applyDifficulty(speedFactor);
    }


    @Override
    public boolean isFinished() {
        boolean  skipStages =false;
        // The reset request is consumed and the game is rebuilt.
        if (GameConfig.resetRequested) {
            GameConfig.resetRequested = false;
            resetGame();
        } else if (table.flashWhite) {
            // Tween the hero, then clear the flash flag
            Tween.to(table, 5, .1f)
                    .target(1f, 1f, 1f)
                    .setCallback(new FlashEndCallback(this))
                    .start(com.zalveren.teenpatti.GameScreen.tweenManager);
            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            skipStages = true;
        } else {
            // Restart or jump on a touch or a Play click
            if ((table.timeoutEnabled && Gdx.input.justTouched()) || table.playClicked) {
                if (table.fireActive && table.tutorialShown && !table.paused) {
                   onStart();
                } else {
                    table.jump();
                }
            }

            // Spawn a new fire pair at each interval
            if (!table.fireActive) {
                // fireSpawnTimer collects frame time. A new pair spawns each time it passes
                // fireSpawnInterval, in seconds.
                GameConfig.fireSpawnTimer += Gdx.graphics.getDeltaTime();
                if (GameConfig.fireSpawnTimer > GameConfig.fireSpawnInterval) {
                    GameConfig.fireSpawnTimer = 0f;
                    spawnFires();
                    if (!table.dormant) {
                        spawnRandomEntity();
                    }
                }
            }
        }
        return skipStages;
    }

	@Override
	public void onStart() {
		 // Resetting startTime restarts the difficulty ramp at 0.
		 startTime=System.currentTimeMillis();	
		 GameConfig.resetDifficulty();
		 // Both stages are emptied first. setupLanes must run before spawnFires, since fires need
		 // the new hero.
		 com.zalveren.teenpatti.GameScreen.backStage.clear();
         com.zalveren.teenpatti.GameScreen.frontStage.clear();
         setupLanes();
         spawnFires();
	}
    public void resetGame() {
        System.out.println("Inside resetGameOnPowerEnd");
        // Unlike onStart, this keeps startTime and the current difficulty.
        GameConfig.fireSpawnTimer = 0f;
        com.zalveren.teenpatti.GameScreen.backStage.clear();
        com.zalveren.teenpatti.GameScreen.frontStage.clear();
        setupLanes();
        spawnFires();
    }
    public float getSpeedFactor() {

        // Example: 30 000 ms elapsed gives 0.5. From 60 s on, the value is capped at 1.
        float ret = (System.currentTimeMillis() - startTime) * (1f / 60000f);
        if (ret > 1f) {
            ret = 1;
        }
        return ret;

    }
	@Override
	public void onStop() {
		laneA.wrap();
        laneB.wrap();
        laneC.wrap();
        laneD.wrap();
		
	}
}
