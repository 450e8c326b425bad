/*
 * Builds and holds, in static fields, the graphics state for the current game mode, so one copy is
 * shared by all callers. setup stores the screen size and the GameType that every later step
 * switches on. loadLevelAssets then picks texture and font scales from numeric directory names and
 * builds path strings from them. It also records a name-and-size descriptor for each region of up
 * to three atlases, and creates the background actor, plus a water actor for ROLLING_BALL.
 * loadRegions fills the many region, drawable, nine-patch and mirrored-sprite fields from three
 * atlases it is given, loadFont fetches the font at fontPath, and computeCardSizes derives card
 * dimensions from asset sizes.
 */
package com.zalveren.teenpatti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.FloatArray;
import com.mw.ui.AtlasLoader;
import com.mw.ui.LayoutScaler;
import com.mw.ui.ScaleSelector;
import com.zalveren.teenpatti.animation2.GameState;
import com.zalveren.teenpatti.util.ErrorLogger;

import java.util.ArrayList;

public class GameAssets {
	public static TextureRegion treeLeftRegion;
	public static TextureRegion treeLeftSprite;
	public static TextureRegion spikeNailBaseRegion;
	public static TextureRegion[] bloodFrames;
	public static TextureRegion perkBackEffectRegion;
	public static Drawable perkScaleDrawable;
	public static Drawable hudDrawable;
	public static Drawable gameOverBgDrawable;
	public static Drawable reviveImage;
	public static BitmapFont font;
	public static Drawable playBtnDrawable;
	public static Drawable playBtnPressedDrawable;
	public static Drawable homeBtnDrawable;
	public static Drawable homeBtnPressedDrawable;
	public static Drawable avoidImage;
	public static Drawable collectImage;
	public static Drawable characterScoreDrawable;
	public static Drawable avoidSymbol;
	public static Drawable collectSymbol;
	public static Drawable jumpHorriImage;
	public static Drawable tutorialTapImage;
	public static Drawable[] fingerDrawables;
	public static Drawable hulkSmashEffectDrawable;
	public static Drawable circleScaleDrawable;
	public static NinePatch scoreBgNinePatch;

	public static Drawable newBest;
	public static Drawable ovalEffect;
	public static Drawable circleEffect;
	public static TextureRegion newHighScoreBg;

	public static NinePatch blackTintNinePatch;
	public static TextureRegion backgroundRegion;
	public static Drawable waterBgDrawable;
	public static Drawable waterSplashDrawable;
	public static Drawable frameSliceDrawable;
	public static Drawable[] waterFrameDrawables;
	public static TextureRegion[] waterMovingFrames;
	public static TextureRegion[] jumpWhooshFrames;
	public static Drawable scaleUpDrawable;

	public static TextureRegion hangRopeRegion;
	public static TextureRegion[] leftFireFrames;
	public static TextureRegion[] rightFireFrames;
	public static TextureRegion[] runFrames;
	/**
	 * climbSprites is given a Sprite[] through this TextureRegion[] field, as are the other
	 * *Sprites arrays below. Because Java arrays are covariant, storing a plain TextureRegion into
	 * one of them would throw ArrayStoreException.
	 */
	public static TextureRegion[] climbSprites;
	public static TextureRegion[] enemyClimbSprites;

	public static TextureRegion[] jumpWhooshSprites;

	public static TextureRegion[] jumpFrames;
	public static TextureRegion[] jumpCycleFrames;
	public static TextureRegion[] jumpSingleFrame;
	public static TextureRegion[] jumpSprites;
	public static TextureRegion[] lionJumpShadowFrames;
	public static TextureRegion[] fireFrames;
	public static TextureRegion[] fastMotionFrames;
	public static TextureRegion[] dyingFrames;
	/**
	 * perkRegions and perkNames are parallel: perkNames[i][j] is the atlas name of
	 * perkRegions[i][j]. Rows differ in length, for example the sixth perk has two frames. The
	 * bird and enemy array pairs below follow the same rule.
	 */
	public static TextureRegion[][] perkRegions;
	public static String[][] perkNames;
	public static TextureRegion[][] birdRegions;
	public static String[][] birdNames;
	public static TextureRegion[] canonPusherFrames;
	public static TextureRegion[] monkeyFlyingFrames;
	public static TextureRegion[] birdSprites;

	/**
	 * The rows of enemyRegions depend on the level: four rows for FIRE_RING and ROLLING_BALL,
	 * eight for MONKEY_JUMP. Code that indexes rows must therefore check the current level or the
	 * array length.
	 */
	public static TextureRegion[][] enemyRegions;
	public static String[][] enemyNames;

	public static TextureRegion[] rollingBallFrames;
	public static TextureRegion[] blastFrames;
	public static TextureRegion[] plantFrames;
	public static TextureRegion[] leafFrames;
	public static TextureRegion[] branchFrames;
	public static TextureRegion spikeNailRegion;
	public static TextureRegion[] bananaWheelFrames;
	public static TextureRegion[] fireBallFrames;
	public static TextureRegion[] greenWingFrames;
	public static TextureRegion[] greenWingSprites;
	public static TextureRegion[] redWingFrames;
	public static TextureRegion[] redWingSprites;
	public static TextureRegion[] enemyGreenSprites;
	public static TextureRegion[] enemyRedSprites;

	public static TextureRegion[] fire01Frames;
	public static TextureRegion[] hulkShadowFrames;
	public static TextureRegion[] hulkShadowFrames1;
	public static TextureRegion[] batmanFrames;
	public static TextureRegion[] captainAmericaFrames;
	public static TextureRegion[] supermanFrames;
	public static TextureRegion[] supermanPowerFrames;
	public static TextureRegion[] supermanWingFrames;

	public static TextureRegion[] captainDustFrames;
	public static TextureRegion[] ironManFrames;
	public static TextureRegion[] ironManFireFrames;
	public static TextureRegion ironManFireRegion;

	public static TextureRegion[] hulkFrames1;

	public static TextureRegion[] hulkFrames2;

	public static Drawable characterEffect;
	/**
	 * Both scales come from the numeric subdirectory names under data/textures and data/fonts.
	 * When path strings are built they are cast to int, so a scale of 2.0 gives the segment "2".
	 */
	public static float textureScale;
	public static float fontScale;
	/**
	 * Each descriptor pass in loadLevelAssets creates a new loader and then clears it and sets it
	 * to null, so this field is null once loadLevelAssets returns.
	 */
	public static AtlasLoader atlasLoader;
	/**
	 * Set in loadLevelAssets by level. MONKEY_JUMP sets only levelTexturePath, so
	 * fireBallTexturePath keeps whatever an earlier call left in it.
	 */
	public static String levelTexturePath;
	public static String fireBallTexturePath;
	public static String landscapeTexturePath;
	public static String fontPath;
	public static String gameTitle = "Teen Patti - Flush Card Game";
	public static String buttonPressedSound = "s_button_pressed";
	public static String cameraSound = "s_camera_sound";
	public static String winSound = "s_win_sound";
	public static String homeScreenBgMusic = "s_sound_home_screen_bg.mp3";
	public static int initialStage = 1;
	public static int targetDistance = 1000;
	public static int initialCount = 0;
	public static String appName = "MwPoker";
	/**
	 * These hold the defaults until setup overwrites them. fitToScreen sizes the background from
	 * these fields, not from Gdx.graphics.
	 */
	public static int screenWidth = 480, screenHeight = 800;
	public static int noLevel = -1, stateZero = 0, stateOne = 1, stateTwo = 2, stateThree = 3, stateFour = 4;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;

	// Actors
	public static Actor backgroundActor;
	/**
	 * Created only when the level is ROLLING_BALL; for other levels the field keeps its earlier
	 * value.
	 */
	public static Actor waterActor;
	// The atlases behind the two actors, released when the next game loads its own.
	public static TextureAtlas backgroundAtlas, waterAtlas;

	/**
	 * The layout size passed to ScaleSelector.pickScale by both scale searches.
	 */
	public static float layoutHeight = 30, layoutWidth = 20;

	/**
	 * Requires level to be set by setup. It rebuilds the scales and paths, refills
	 * regionDescriptors from the atlases, and replaces the background actor, plus the water actor
	 * for ROLLING_BALL.
	 */
	public static void loadLevelAssets() {
		// Both layout sizes are reset on every call, before the texture and font scale searches
		// use them.
		layoutHeight = 30;
		layoutWidth = 20;
		// The scales must be found before the paths below, because every path embeds the int-cast
		// scale.
		textureScale = findTextureScale();
		fontScale = findFontScale();
		// A switch on a null enum throws NullPointerException, so setup has to run first. A level
		// that matches no case leaves both paths as they were.
		switch (level) {
		case FIRE_RING:
			levelTexturePath = "data/textures/" + ((int) textureScale) + "/common_FireJump";
			fireBallTexturePath = "data/textures/" + ((int) textureScale) + "/common_Fire_Ball";
			break;
		case ROLLING_BALL:
			levelTexturePath = "data/textures/" + ((int) textureScale) + "/common_RollingBall";
			fireBallTexturePath = "data/textures/" + ((int) textureScale) + "/common_Fire_Ball";
			break;
		case MONKEY_JUMP:
			levelTexturePath = "data/textures/" + ((int) textureScale) + "/common_MonkeyRun";
			break;
		}
		// With textureScale 2.0 and fontScale 1.0 this gives "data/textures/2/landscape" and
		// fontPath "data/fonts/1". loadFont appends "/font1.fnt" to fontPath.
		landscapeTexturePath = "data/textures/" + ((int) textureScale) + "/landscape";
		fontPath = "data/fonts/" + ((int) fontScale);
		// Scales
		zoomScale = 1.0f;
		// Cleared here so the passes below start from an empty list; otherwise descriptors from
		// the previous level would stay ahead of the new ones.
		regionDescriptors.clear();
		atlasLoader = new AtlasLoader();
		// Load the level atlas
		switch (level) {
		// Each case reads that level's atlas from the fixed data/textures/24 set, with images
		// resolved from 24/landscape, into the static AtlasLoader.regions. It then loads the
		// level's sounds through a different class for each level.
		case FIRE_RING:
			AtlasLoader.load(Gdx.files.internal("data/textures/24/common_FireJump/common.atlas"),
					Gdx.files.internal("data/textures/24/landscape"), false);
			com.zalveren.teenpatti.animation.GameConfig.loadSounds();
			break;
		case ROLLING_BALL:
			AtlasLoader.load(Gdx.files.internal("data/textures/24/common_RollingBall/common.atlas"),
					Gdx.files.internal("data/textures/24/landscape"), false);
			com.zalveren.teenpatti.character.GameConfig.loadSounds();
			break;
		case MONKEY_JUMP:
			AtlasLoader.load(Gdx.files.internal("data/textures/24/common_MonkeyRun/common.atlas"),
					Gdx.files.internal("data/textures/24/landscape"), false);
			GameState.loadSounds();
			break;
		}

		// Only the first "card" region is recorded
		boolean cardRecorded = false;
		// Regions are walked in atlas order and each becomes a CardInfo holding its name, width
		// and height. For regions bg, card, Card, chip the list gains bg, card and chip, because
		// the name test ignores case.
		for (int y = 0; y <= AtlasLoader.regions.size - 1; y++) {
			if (!AtlasLoader.regions.get(y).name.equalsIgnoreCase("card")) {
				regionDescriptors.add(new CardInfo(AtlasLoader.regions.get(y).name, AtlasLoader.regions.get(y).width,
						AtlasLoader.regions.get(y).height));
			} else {
				if (!cardRecorded) {
					cardRecorded = true;
					regionDescriptors.add(new CardInfo(AtlasLoader.regions.get(y).name,
							AtlasLoader.regions.get(y).width, AtlasLoader.regions.get(y).height));
				}
			}
		}
		// The loader is cleared before the next atlas is read. Setting it to null and calling
		// System.gc only requests a collection, which the JVM may skip.
		atlasLoader.clear();
		atlasLoader = null;
		System.gc();
		atlasLoader = new AtlasLoader();

		// The landscape atlas is read for every level, so its descriptors always follow the level
		// atlas entries.
		AtlasLoader.load(Gdx.files.internal("data/textures/24/landscape/common.atlas"),
				Gdx.files.internal("data/textures/24/landscape"), false);
		// The flag is reset for each pass, so each atlas may add its own first "card" entry;
		// regionDescriptors can end up with up to three of them.
		cardRecorded = false;
		for (int y = 0; y <= AtlasLoader.regions.size - 1; y++) {
			if (!AtlasLoader.regions.get(y).name.equalsIgnoreCase("card")) {
				regionDescriptors.add(new CardInfo(AtlasLoader.regions.get(y).name, AtlasLoader.regions.get(y).width,
						AtlasLoader.regions.get(y).height));
			} else {
				if (!cardRecorded) {
					cardRecorded = true;
					regionDescriptors.add(new CardInfo(AtlasLoader.regions.get(y).name,
							AtlasLoader.regions.get(y).width, AtlasLoader.regions.get(y).height));
				}
			}
		}
		atlasLoader.clear();
		atlasLoader = null;
		System.gc();
		// MONKEY_JUMP skips the fire-ball atlas, so its descriptors come from two atlases only.
		if (level != GameType.MONKEY_JUMP) {
			atlasLoader = new AtlasLoader();
			AtlasLoader.load(Gdx.files.internal("data/textures/24/common_Fire_Ball/common.atlas"),
					Gdx.files.internal("data/textures/24/landscape"), false);
			cardRecorded = false;
			for (int y = 0; y <= AtlasLoader.regions.size - 1; y++) {
				if (!AtlasLoader.regions.get(y).name.equalsIgnoreCase("card")) {
					regionDescriptors.add(new CardInfo(AtlasLoader.regions.get(y).name, AtlasLoader.regions.get(y).width,
							AtlasLoader.regions.get(y).height));
				} else {
					if (!cardRecorded) {
						cardRecorded = true;
						regionDescriptors.add(new CardInfo(AtlasLoader.regions.get(y).name,
								AtlasLoader.regions.get(y).width, AtlasLoader.regions.get(y).height));
					}
				}
			}
			atlasLoader.clear();
			atlasLoader = null;
			System.gc();
		}

		// MONKEY_JUMP takes its background from the level directory and the other levels from the
		// fire-ball directory. Unlike the passes above, this path uses the scale-dependent
		// directory.
		String atlasPath = level == GameType.MONKEY_JUMP ? levelTexturePath + "/common.atlas"
				: fireBallTexturePath + "/common.atlas";
		// The previous atlases are disposed before new ones replace the references. Both are
		// released on every call, even when this level builds no new water atlas.
		if (backgroundAtlas != null) {
			backgroundAtlas.dispose();
		}
		if (waterAtlas != null) {
			waterAtlas.dispose();
		}
		backgroundAtlas = new TextureAtlas(Gdx.files.internal(atlasPath));
		Skin skin = new Skin(backgroundAtlas);
		// Skin.getDrawable throws GdxRuntimeException when the atlas has no "bg" region, so a
		// missing background stops the load here.
		backgroundActor = new Image(skin.getDrawable("bg"));
		// Must follow the actor's creation, because fitBackground reads backgroundActor.
		fitBackground();

		if (level == GameType.ROLLING_BALL) {
			// The water atlas comes from levelTexturePath, the rolling-ball level directory, not
			// from the background's fire-ball directory.
			waterAtlas = new TextureAtlas(Gdx.files.internal(levelTexturePath + "/common.atlas"));
			Skin skin2 = new Skin(waterAtlas);

			waterActor = new Image(skin2.getDrawable("water_bg"));
			LayoutScaler.fitActorKeepAspect(waterActor, "water_bg");
			LayoutScaler.fitActorWidthToScreen(waterActor, "water_bg");
			// The actor is placed at x 0 and lowered by the height scaled from 50 design units, so
			// part of it sits below the bottom edge.
			waterActor.setPosition(0, -LayoutScaler.scaleToDesignHeight(50));
		}

	}

	/**
	 * Must run before loadLevelAssets, whose switches and level comparisons read the level stored
	 * here.
	 */
	public static void setup(int w, int h, GameType g) {
		screenWidth = w;
		screenHeight = h;
		level = g;
	}

	public static void loadFont(AssetManager assets) {
		// The pixel count is compared with 640 by 600. A 1280 by 1200 screen gives sqrt(1536000 /
		// 384000) = 2, and a 640 by 600 screen gives 1. The width and height are multiplied as
		// ints before the float division.
		screenScale = (float) Math.sqrt((Gdx.graphics.getWidth() * Gdx.graphics.getHeight()) / (640f * 600f));

		// AssetManager.get throws if the font has not finished loading. fontPath must already be
		// set by loadLevelAssets.
		font = assets.get(fontPath + "/font1.fnt", BitmapFont.class);
	}

	/**
	 * Takes the level atlas, the common atlas and the fire-ball atlas, all already loaded.
	 * findRegion returns null for a missing name and that null is stored in the arrays, while
	 * Skin.getDrawable throws instead. Fields not assigned by the current level's case keep their
	 * values from earlier calls.
	 */
	static void loadRegions(TextureAtlas atlas, TextureAtlas commonAtlas, TextureAtlas commonFireBallAtlas) {
		Skin skin = new Skin(atlas);
		Skin commonSkin = new Skin(commonAtlas);
		// Perks
		perkRegions = new TextureRegion[][] { { commonAtlas.findRegion("perk1") },
				{ commonAtlas.findRegion("perk2") }, { commonAtlas.findRegion("perk3") },
				{ commonAtlas.findRegion("perk4") }, { commonAtlas.findRegion("perk5") },
				{ commonAtlas.findRegion("perk6_baloon1"), commonAtlas.findRegion("perk6_baloon2") } };

		// Row for row and index for index, these names match perkRegions above.
		perkNames = new String[][] { { "perk1" }, { "perk2" }, { "perk3" }, { "perk4" }, { "perk5" },
				{ "perk6_baloon1", "perk6_baloon2" } };
		bloodFrames = new TextureRegion[] { commonAtlas.findRegion("e4_blood1"), commonAtlas.findRegion("e4_blood2") };

		perkBackEffectRegion = commonAtlas.findRegion("perk_back_effects");
		perkScaleDrawable = commonSkin.getDrawable("perk_scale");

		// Ninepatches
		blackTintNinePatch = new NinePatch(commonAtlas.findRegion("black_tint"), 4, 4, 4, 4);

		// Tutorial screen
		fingerDrawables = new Drawable[] { commonSkin.getDrawable("finger1"), commonSkin.getDrawable("finger2") };
		tutorialTapImage = commonSkin.getDrawable("tutorial_tap_image");
		avoidImage = commonSkin.getDrawable("avoid");
		collectImage = commonSkin.getDrawable("collect");
		avoidSymbol = commonSkin.getDrawable("avoid_symbol");
		collectSymbol = commonSkin.getDrawable("collect_symbol");

		// General UI elements
		newHighScoreBg = commonAtlas.findRegion("new_high_score_bg");
		playBtnDrawable = commonSkin.getDrawable("play_btn");
		playBtnPressedDrawable = commonSkin.getDrawable("play_btn_pressed");
		homeBtnDrawable = commonSkin.getDrawable("home_btn");
		homeBtnPressedDrawable = commonSkin.getDrawable("home_btn_pressed");
		// The numbers are the left, right, top and bottom pixel widths kept unstretched when the
		// patch is scaled: 12 for the score background, 4 for the black tint.
		scoreBgNinePatch = new NinePatch(commonAtlas.findRegion("scorebg"), 12, 12, 12, 12);
		newBest = commonSkin.getDrawable("new_best");
		ovalEffect = commonSkin.getDrawable("ovel_effect");
		circleEffect = commonSkin.getDrawable("circle_effect");
		reviveImage = commonSkin.getDrawable("revive");

		// Level specific assets
		switch (level) {
		// FIRE_RING takes the HUD, background, birds, blasts and buffs from the fire-ball atlas,
		// and the lion, fire and enemy frames from the level atlas.
		case FIRE_RING:
			Skin commonFireBallAtlasSkin = new Skin(commonFireBallAtlas);
			hulkSmashEffectDrawable = commonFireBallAtlasSkin.getDrawable("hulk_smash_effect");
			backgroundRegion = commonFireBallAtlas.findRegion("bg");
			hudDrawable = commonFireBallAtlasSkin.getDrawable("hud");
			hangRopeRegion = atlas.findRegion("fire_hang_rope");
			leftFireFrames = new TextureRegion[] { atlas.findRegion("left_fire1"), atlas.findRegion("left_fire2"),
					atlas.findRegion("left_fire3") };
			rightFireFrames = new TextureRegion[] { atlas.findRegion("right_fire1"), atlas.findRegion("right_fire2"),
					atlas.findRegion("right_fire3") };
			runFrames = new TextureRegion[] { atlas.findRegion("lion1"), atlas.findRegion("lion2"),
					atlas.findRegion("lion3"), atlas.findRegion("lion4"), atlas.findRegion("lion5"),
					atlas.findRegion("lion6") };
			// lion_jump3 appears twice, so that pose fills two of the five slots.
			jumpFrames = new TextureRegion[] { atlas.findRegion("lion_jump1"), atlas.findRegion("lion_jump2"),
					atlas.findRegion("lion_jump3"), atlas.findRegion("lion_jump3"), atlas.findRegion("lion_jump4") };
			// This array has six slots, with shadow3 in three of them, so its timing is not the
			// same as the five-slot jumpFrames.
			lionJumpShadowFrames = new TextureRegion[] { atlas.findRegion("lion_jump_shadow1"),
					atlas.findRegion("lion_jump_shadow2"), atlas.findRegion("lion_jump_shadow3"),
					atlas.findRegion("lion_jump_shadow3"), atlas.findRegion("lion_jump_shadow3"),
					atlas.findRegion("lion_jump_shadow4") };
			// The five slots play fire1, fire2, fire1, fire2, fire3, so the first two frames
			// alternate before the third shows.
			fireFrames = new TextureRegion[] { atlas.findRegion("fire1"), atlas.findRegion("fire2"),
					atlas.findRegion("fire1"), atlas.findRegion("fire2"), atlas.findRegion("fire3") };

			// Birds and hero animations
			birdRegions = new TextureRegion[][] {
					{ commonFireBallAtlas.findRegion("bird_flying1"), commonFireBallAtlas.findRegion("bird_flying2"),
							commonFireBallAtlas.findRegion("bird_flying3"), commonFireBallAtlas.findRegion("bird_flying4"),
							commonFireBallAtlas.findRegion("bird_flying5") },
					{ commonFireBallAtlas.findRegion("iron_man01"), commonFireBallAtlas.findRegion("iron_man02") },
					{ commonFireBallAtlas.findRegion("captain_america") },
					{ commonFireBallAtlas.findRegion("superman01"), commonFireBallAtlas.findRegion("superman02") },
					{ commonFireBallAtlas.findRegion("Hulk01"), commonFireBallAtlas.findRegion("Hulk02") } };

			birdNames = new String[][] { { "bird_flying1", "bird_flying2", "bird_flying3", "bird_flying4",
					"bird_flying5" }, { "iron_man01", "iron_man02" }, { "captain_america" },
					{ "superman01", "superman02" }, { "Hulk01", "Hulk02" } };

			// Four rows, each listing one enemy's frames. Names for each entry sit at the same
			// indices in enemyNames.
			enemyRegions = new TextureRegion[][] { { atlas.findRegion("e1_bomb1"), atlas.findRegion("e1_bomb2") },
					{ atlas.findRegion("e2_fire_pot1"), atlas.findRegion("e2_fire_pot2") },
					{ atlas.findRegion("e3_plant1") }, { atlas.findRegion("e4_spike_nail") } };
			enemyNames = new String[][] { { "e1_bomb1", "e1_bomb2" }, { "e2_fire_pot1", "e2_fire_pot2" },
					{ "e3_plant1" }, { "e4_spike_nail" } };
			blastFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("e1_blast1"),
					commonFireBallAtlas.findRegion("e1_blast2"), commonFireBallAtlas.findRegion("e1_blast3"),
					commonFireBallAtlas.findRegion("e1_blast4") };
			// Starting and ending on e3_plant1 brings the plant back to its first pose after the
			// cycle.
			plantFrames = new TextureRegion[] { atlas.findRegion("e3_plant1"), atlas.findRegion("e3_plant2"),
					atlas.findRegion("e3_plant3"), atlas.findRegion("e3_plant4"), atlas.findRegion("e3_plant1") };
			dyingFrames = new TextureRegion[] { atlas.findRegion("dying_spirit1"), atlas.findRegion("dying_spirit2") };

			gameOverBgDrawable = commonFireBallAtlasSkin.getDrawable("game_over_screen_bg");
			jumpHorriImage = commonSkin.getDrawable("Jump_horri_image");
			fire01Frames = new TextureRegion[] { atlas.findRegion("fire01"), atlas.findRegion("fire02"),
					atlas.findRegion("fire03") };

			// Buffs
			captainAmericaFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("captainAmerica") };
			captainDustFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("captainDust01"),
					commonFireBallAtlas.findRegion("captainDust02") };

			batmanFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("batman01"),
					commonFireBallAtlas.findRegion("batman02") };

			ironManFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("ironMan") };
			ironManFireRegion = commonFireBallAtlas.findRegion("ironManFire01");
			ironManFireFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("ironManFire02"),
					commonFireBallAtlas.findRegion("ironManFire03") };

			supermanFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("superMan") };
			supermanPowerFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("supermanPower01"),
					commonFireBallAtlas.findRegion("supermanPower021") };
			supermanWingFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("supermanWing01"),
					commonFireBallAtlas.findRegion("supermanWing02") };

			scaleUpDrawable = commonFireBallAtlasSkin.getDrawable("scaleUp");

			hulkFrames1 = new TextureRegion[] { commonFireBallAtlas.findRegion("hulkAnimation01"),
					commonFireBallAtlas.findRegion("hulkAnimation02") };

			hulkFrames2 = new TextureRegion[] { commonFireBallAtlas.findRegion("hulkAnimation03"),
					commonFireBallAtlas.findRegion("hulkAnimation04") };

			hulkShadowFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("hulk_shadow2"),
					commonFireBallAtlas.findRegion("hulk_shadow3") };

			hulkShadowFrames1 = new TextureRegion[] { commonFireBallAtlas.findRegion("hulk_shadow1") };

			// The effect drawable is the lion_jump2 frame from the level skin.
			characterEffect = skin.getDrawable("lion_jump2");

			break;
		// ROLLING_BALL takes the character, ball, shooter, spike and water art from the level
		// atlas, and the green and red enemies from the common atlas.
		case ROLLING_BALL:
			Skin commonFireBallAtlasSkin2 = new Skin(commonFireBallAtlas);
			backgroundRegion = commonFireBallAtlas.findRegion("bg");
			hudDrawable = commonFireBallAtlasSkin2.getDrawable("hud");
			// Running boy
			runFrames = new TextureRegion[] { atlas.findRegion("walk1"), atlas.findRegion("walk2"),
					atlas.findRegion("walk3"), atlas.findRegion("walk4"), atlas.findRegion("walk5"),
					atlas.findRegion("walk6"), atlas.findRegion("walk7"), atlas.findRegion("walk8") };
			// jumpCycleFrames plays the eight distinct jump frames once each. jumpFrames below has
			// 26 slots, 19 of them jump5, so played one slot per frame the pose at jump5 holds for
			// 19 of 26 steps.
			jumpCycleFrames = new TextureRegion[] { atlas.findRegion("jump1"), atlas.findRegion("jump2"),
					atlas.findRegion("jump3"), atlas.findRegion("jump4"), atlas.findRegion("jump5"),
					atlas.findRegion("jump6"), atlas.findRegion("jump7"), atlas.findRegion("jump8") };
			jumpFrames = new TextureRegion[] { atlas.findRegion("jump1"), atlas.findRegion("jump2"),
					atlas.findRegion("jump3"), atlas.findRegion("jump4"), atlas.findRegion("jump5"),
					atlas.findRegion("jump5"), atlas.findRegion("jump5"), atlas.findRegion("jump5"),
					atlas.findRegion("jump5"), atlas.findRegion("jump5"), atlas.findRegion("jump5"),
					atlas.findRegion("jump5"), atlas.findRegion("jump5"), atlas.findRegion("jump5"),
					atlas.findRegion("jump5"), atlas.findRegion("jump5"), atlas.findRegion("jump5"),
					atlas.findRegion("jump5"), atlas.findRegion("jump5"), atlas.findRegion("jump5"),
					atlas.findRegion("jump5"), atlas.findRegion("jump5"), atlas.findRegion("jump5"),
					atlas.findRegion("jump6"), atlas.findRegion("jump7"), atlas.findRegion("jump8") };

			// Birds and hero animations
			birdRegions = new TextureRegion[][] {
					{ commonFireBallAtlas.findRegion("bird_flying1"), commonFireBallAtlas.findRegion("bird_flying2"),
							commonFireBallAtlas.findRegion("bird_flying3"), commonFireBallAtlas.findRegion("bird_flying4"),
							commonFireBallAtlas.findRegion("bird_flying5") },
					{ commonFireBallAtlas.findRegion("iron_man01"), commonFireBallAtlas.findRegion("iron_man02") },
					{ commonFireBallAtlas.findRegion("captain_america") },
					{ commonFireBallAtlas.findRegion("superman01"), commonFireBallAtlas.findRegion("superman02") },
					{ commonFireBallAtlas.findRegion("Hulk01"), commonFireBallAtlas.findRegion("Hulk02") } };

			birdNames = new String[][] { { "bird_flying1", "bird_flying2", "bird_flying3", "bird_flying4",
					"bird_flying5" }, { "iron_man01", "iron_man02" }, { "captain_america" },
					{ "superman01", "superman02" }, { "Hulk01", "Hulk02" } };
			// Rolling ball
			rollingBallFrames = new TextureRegion[] { atlas.findRegion("rolling_ball") };

			// Enemies
			enemyRegions = new TextureRegion[][] {
					{ commonAtlas.findRegion("e1_green2"), commonAtlas.findRegion("e1_green1"),
							commonAtlas.findRegion("e1_green2") },
					{ commonAtlas.findRegion("e2_red2"), commonAtlas.findRegion("e2_red1"),
							commonAtlas.findRegion("e2_red2") },
					{ atlas.findRegion("e3_fire_ball_shooter") }, { atlas.findRegion("e4_spike_nail_last_base") } };
			greenWingFrames = new TextureRegion[] { commonAtlas.findRegion("e1_green_wing1"),
					commonAtlas.findRegion("e1_green_wing2") };
			redWingFrames = new TextureRegion[] { commonAtlas.findRegion("e2_red_wing1"),
					commonAtlas.findRegion("e2_red_wing2") };
			// In the green and red rows, frames 2, 1, 2 make a three-slot cycle that starts and
			// ends on frame 2.
			enemyNames = new String[][] { { "e1_green2", "e1_green1", "e1_green2" },
					{ "e2_red2", "e2_red1", "e2_red2" }, { "e3_fire_ball_shooter" }, { "e4_spike_nail_last_base" } };

			// Spike nail and its base
			spikeNailRegion = atlas.findRegion("e4_spike_nail");
			spikeNailBaseRegion = atlas.findRegion("e4_spike_nail_base");
			fireBallFrames = new TextureRegion[] { atlas.findRegion("e3_fire_ball1"),
					atlas.findRegion("e3_fire_ball2") };
			dyingFrames = new TextureRegion[] { atlas.findRegion("boy_dying_animation1"),
					atlas.findRegion("boy_dying_animation2") };
			// Holds jump3 alone, as a one-slot array for code that expects a frame array.
			jumpSingleFrame = new TextureRegion[] { atlas.findRegion("jump3") };

			gameOverBgDrawable = commonFireBallAtlasSkin2.getDrawable("game_over_screen_bg");
			jumpHorriImage = commonSkin.getDrawable("Jump_horri_image");
			blastFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("e1_blast1"),
					commonFireBallAtlas.findRegion("e1_blast2"), commonFireBallAtlas.findRegion("e1_blast3"),
					commonFireBallAtlas.findRegion("e1_blast4") };

			// Buffs
			batmanFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("batman01"),
					commonFireBallAtlas.findRegion("batman02") };

			captainAmericaFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("captainAmerica") };
			captainDustFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("captainDust01"),
					commonFireBallAtlas.findRegion("captainDust02") };

			ironManFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("ironMan") };
			ironManFireRegion = commonFireBallAtlas.findRegion("ironManFire01");
			ironManFireFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("ironManFire02"),
					commonFireBallAtlas.findRegion("ironManFire03") };

			supermanFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("superMan") };
			supermanPowerFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("supermanPower01"),
					commonFireBallAtlas.findRegion("supermanPower021") };
			supermanWingFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("supermanWing01"),
					commonFireBallAtlas.findRegion("supermanWing02") };

			scaleUpDrawable = commonFireBallAtlasSkin2.getDrawable("scaleUp");

			hulkFrames1 = new TextureRegion[] { commonFireBallAtlas.findRegion("hulkAnimation01"),
					commonFireBallAtlas.findRegion("hulkAnimation02") };

			hulkFrames2 = new TextureRegion[] { commonFireBallAtlas.findRegion("hulkAnimation03"),
					commonFireBallAtlas.findRegion("hulkAnimation04") };
			hulkSmashEffectDrawable = commonFireBallAtlasSkin2.getDrawable("hulk_smash_effect");
			// All four drawables come from the level skin, and getDrawable throws if any is
			// missing, so the rolling-ball atlas must contain each of these names.
			circleScaleDrawable = skin.getDrawable("circle_scale");
			waterBgDrawable = skin.getDrawable("water_bg");
			waterSplashDrawable = skin.getDrawable("water_splash");
			frameSliceDrawable = skin.getDrawable("frame_slice1");
			waterFrameDrawables = new Drawable[] { skin.getDrawable("water_frame1"),
					skin.getDrawable("water_frame2") };
			waterMovingFrames = new TextureRegion[] { atlas.findRegion("water_moving_frame1"),
					atlas.findRegion("water_moving_frame2") };
			hulkShadowFrames = new TextureRegion[] { commonFireBallAtlas.findRegion("hulk_shadow2"),
					commonFireBallAtlas.findRegion("hulk_shadow3") };

			hulkShadowFrames1 = new TextureRegion[] { commonFireBallAtlas.findRegion("hulk_shadow1") };
			characterEffect = skin.getDrawable("character_effect");
			break;
		// MONKEY_JUMP reads nothing from the fire-ball atlas; its art comes from the level atlas
		// and the common atlas.
		case MONKEY_JUMP:
			backgroundRegion = atlas.findRegion("bg");
			gameOverBgDrawable = skin.getDrawable("game_over_screen_bg");
			characterScoreDrawable = skin.getDrawable("character_score");

			// Monkey run
			runFrames = new TextureRegion[] { atlas.findRegion("climb1"), atlas.findRegion("climb2"),
					atlas.findRegion("climb3"), atlas.findRegion("climb2") };
			// Each Sprite is built from the region and then flipped. flip mirrors only that
			// Sprite's own texture coordinates, so runFrames keeps the unmirrored regions and
			// climbSprites holds the mirrored copies at the same indices.
			climbSprites = new Sprite[] { new Sprite(atlas.findRegion("climb1")),
					new Sprite(atlas.findRegion("climb2")), new Sprite(atlas.findRegion("climb3")),
					new Sprite(atlas.findRegion("climb2")) };
			climbSprites[0].flip(true, false);
			climbSprites[1].flip(true, false);
			climbSprites[2].flip(true, false);
			climbSprites[3].flip(true, false);

			jumpFrames = new TextureRegion[] { atlas.findRegion("jump1"), atlas.findRegion("jump2"),
					atlas.findRegion("jump3") };
			jumpSprites = new Sprite[] { new Sprite(atlas.findRegion("jump1")), new Sprite(atlas.findRegion("jump2")),
					new Sprite(atlas.findRegion("jump3")) };
			jumpSprites[0].flip(true, false);
			jumpSprites[1].flip(true, false);
			jumpSprites[2].flip(true, false);

			jumpWhooshFrames = new TextureRegion[] { atlas.findRegion("jump_whoose_effect1"),
					atlas.findRegion("jump_whoose_effect2") };
			jumpWhooshSprites = new Sprite[] { new Sprite(atlas.findRegion("jump_whoose_effect1")),
					new Sprite(atlas.findRegion("jump_whoose_effect2")) };
			jumpWhooshSprites[0].flip(true, false);
			jumpWhooshSprites[1].flip(true, false);

			treeLeftRegion = atlas.findRegion("tree_left");
			// The field is typed TextureRegion but here holds a mirrored Sprite, while
			// treeLeftRegion keeps the plain region.
			treeLeftSprite = new Sprite(atlas.findRegion("tree_left"));
			treeLeftSprite.flip(true, false);

			Sprite bushesLeftSprite = new Sprite(atlas.findRegion("bushes_left"));
			bushesLeftSprite.flip(true, false);
			Sprite branchSprite = new Sprite(atlas.findRegion("branch_L"));
			branchSprite.flip(true, false);
			Sprite bigBushesSprite = new Sprite(atlas.findRegion("big_bushes"));
			bigBushesSprite.flip(true, false);
			// The first three rows pair the plain region with its mirrored Sprite. enemyNames
			// repeats each name twice so the names still line up with the entries.
			enemyRegions = new TextureRegion[][] { { atlas.findRegion("bushes_left"), bushesLeftSprite },
					{ atlas.findRegion("big_bushes"), bigBushesSprite },
					{ atlas.findRegion("branch_L"), branchSprite },
					{ atlas.findRegion("e1_bomb1_monkey"), atlas.findRegion("e1_bomb2_monkey") },
					{ commonAtlas.findRegion("e3_plant1") },
					{ commonAtlas.findRegion("e1_green2"), commonAtlas.findRegion("e1_green1"),
							commonAtlas.findRegion("e1_green2") },
					{ commonAtlas.findRegion("e2_red2"), commonAtlas.findRegion("e2_red1"),
							commonAtlas.findRegion("e2_red2") },
					{ atlas.findRegion("enemy_climb1"), atlas.findRegion("enemy_climb2"),
							atlas.findRegion("enemy_climb3"), atlas.findRegion("enemy_climb2") } };
			// Eight rows, matching enemyRegions entry for entry, including the repeated names for
			// the mirrored pairs.
			enemyNames = new String[][] { { "bushes_left", "bushes_left" }, { "big_bushes", "big_bushes" },
					{ "branch_L", "branch_L" }, { "e1_bomb1_monkey", "e1_bomb2_monkey" }, { "e3_plant1" },
					{ "e1_green2", "e1_green1", "e1_green2" }, { "e2_red2", "e2_red1", "e2_red2" },
					{ "enemy_climb1", "enemy_climb2", "enemy_climb3", "enemy_climb2" } };

			// enemyClimbSprites matches the enemy_climb row of enemyRegions index for index.
			enemyClimbSprites = new Sprite[] { new Sprite(atlas.findRegion("enemy_climb1")),
					new Sprite(atlas.findRegion("enemy_climb2")), new Sprite(atlas.findRegion("enemy_climb3")),
					new Sprite(atlas.findRegion("enemy_climb2")) };
			enemyClimbSprites[0].flip(true, false);
			enemyClimbSprites[1].flip(true, false);
			enemyClimbSprites[2].flip(true, false);
			enemyClimbSprites[3].flip(true, false);

			// Mirrored copies of the green row in the same 2, 1, 2 order, so one index picks
			// matching frames in both arrays; the red sprites follow the same pattern.
			enemyGreenSprites = new Sprite[] { new Sprite(commonAtlas.findRegion("e1_green2")),
					new Sprite(commonAtlas.findRegion("e1_green1")), new Sprite(commonAtlas.findRegion("e1_green2")) };
			enemyGreenSprites[0].flip(true, false);
			enemyGreenSprites[1].flip(true, false);
			enemyGreenSprites[2].flip(true, false);

			enemyRedSprites = new Sprite[] { new Sprite(commonAtlas.findRegion("e2_red2")),
					new Sprite(commonAtlas.findRegion("e2_red1")), new Sprite(commonAtlas.findRegion("e2_red2")) };
			enemyRedSprites[0].flip(true, false);
			enemyRedSprites[1].flip(true, false);
			enemyRedSprites[2].flip(true, false);

			greenWingFrames = new TextureRegion[] { commonAtlas.findRegion("e1_green_wing1"),
					commonAtlas.findRegion("e1_green_wing2") };
			greenWingSprites = new Sprite[] { new Sprite(commonAtlas.findRegion("e1_green_wing1")),
					new Sprite(commonAtlas.findRegion("e1_green_wing2")) };
			greenWingSprites[0].flip(true, false);
			greenWingSprites[1].flip(true, false);

			redWingFrames = new TextureRegion[] { commonAtlas.findRegion("e2_red_wing1"),
					commonAtlas.findRegion("e2_red_wing2") };
			redWingSprites = new Sprite[] { new Sprite(commonAtlas.findRegion("e2_red_wing1")),
					new Sprite(commonAtlas.findRegion("e2_red_wing2")) };
			redWingSprites[0].flip(true, false);
			redWingSprites[1].flip(true, false);

			blastFrames = new TextureRegion[] { atlas.findRegion("e1_blast1_monkey"),
					atlas.findRegion("e1_blast2_monkey"), atlas.findRegion("e1_blast3_monkey"),
					atlas.findRegion("e1_blast4_monkey") };
			plantFrames = new TextureRegion[] { commonAtlas.findRegion("e3_plant1"), commonAtlas.findRegion("e3_plant2"),
					commonAtlas.findRegion("e3_plant3"), commonAtlas.findRegion("e3_plant4"),
					commonAtlas.findRegion("e3_plant1") };

			// Effects
			leafFrames = new TextureRegion[] { atlas.findRegion("leaf1"), atlas.findRegion("leaf2"),
					atlas.findRegion("leaf3") };
			branchFrames = new TextureRegion[] { atlas.findRegion("branch_animation1"),
					atlas.findRegion("branch_animation2") };

			bananaWheelFrames = new TextureRegion[] { atlas.findRegion("monkey_banana_wheeling1"),
					atlas.findRegion("monkey_banana_wheeling2") };

			// These two mirrored sprites become the second entries of the banana and speed_up rows
			// in birdRegions.
			Sprite bananaSprite = new Sprite(atlas.findRegion("banana"));
			bananaSprite.flip(true, false);
			Sprite speedUpSprite = new Sprite(atlas.findRegion("speed_up"));
			speedUpSprite.flip(true, false);
			birdRegions = new TextureRegion[][] {
					{ atlas.findRegion("bird_flying1"), atlas.findRegion("bird_flying2"),
							atlas.findRegion("bird_flying3"), atlas.findRegion("bird_flying4"),
							atlas.findRegion("bird_flying5") },
					{ atlas.findRegion("canon_pusher1") }, { atlas.findRegion("banana"), bananaSprite },
					{ atlas.findRegion("speed_up"), speedUpSprite } };
			birdNames = new String[][] {
					{ "bird_flying1", "bird_flying2", "bird_flying3", "bird_flying4", "bird_flying5" },
					{ "canon_pusher1" }, { "banana", "banana" }, { "speed_up", "speed_up" } };

			// The six slots play 1, 2, 3, 4, 3, 2, going to the last frame and back.
			monkeyFlyingFrames = new TextureRegion[] { atlas.findRegion("monkey_flying1"),
					atlas.findRegion("monkey_flying2"), atlas.findRegion("monkey_flying3"),
					atlas.findRegion("monkey_flying4"), atlas.findRegion("monkey_flying3"),
					atlas.findRegion("monkey_flying2") };
			// Built from birdRegions[0], so this must stay after birdRegions is assigned above.
			// Each sprite mirrors the bird frame at the same index.
			birdSprites = new Sprite[] { new Sprite(birdRegions[0][0]), new Sprite(birdRegions[0][1]),
					new Sprite(birdRegions[0][2]), new Sprite(birdRegions[0][3]), new Sprite(birdRegions[0][4]) };
			birdSprites[0].flip(true, false);
			birdSprites[1].flip(true, false);
			birdSprites[2].flip(true, false);
			birdSprites[3].flip(true, false);
			birdSprites[4].flip(true, false);
			// Seven slots: pusher1 twice, pusher2 three times, then pusher3, and pusher1 again to
			// close the cycle.
			canonPusherFrames = new TextureRegion[] { atlas.findRegion("canon_pusher1"),
					atlas.findRegion("canon_pusher1"), atlas.findRegion("canon_pusher2"),
					atlas.findRegion("canon_pusher2"), atlas.findRegion("canon_pusher2"),
					atlas.findRegion("canon_pusher3"), atlas.findRegion("canon_pusher1") };
			dyingFrames = new TextureRegion[] { atlas.findRegion("monkey_animation1"),
					atlas.findRegion("monkey_animation2") };

			// The field is named for the horizontal image, but this level fills it with the
			// "Jump_verti_image" drawable.
			jumpHorriImage = commonSkin.getDrawable("Jump_verti_image");
			fastMotionFrames = new TextureRegion[] { atlas.findRegion("fast_motion11"),
					atlas.findRegion("fast_motion21") };
			characterEffect = skin.getDrawable("monkey_character");
			break;
		}

	}

	/**
	 * 994/800 is 1.2425 and 560/480 is about 1.1667. The offsets use the same overhangs, 0.2425
	 * and 0.1667, halved, so the enlarged image stays centred on the screen. For 480 by 800 the
	 * size is 596.4 by about 933.3, placed at about (-58.2, -66.7).
	 */
	public static void fitToScreen(Actor background) {
		background.setSize(screenWidth * 994 / 800f, screenHeight * 560 / 480f);
		background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
		background.setPosition(-screenWidth * 0.24249995f / 2, -screenHeight * 0.16666663f / 2);
	}

	public static void fitBackground() {
		fitToScreen(backgroundActor);
	}

	/**
	 * Multipliers applied to the raw asset sizes in computeCardSizes.
	 */
	public static float cardBackScale = 0.65f;
	public static float cardScale = 0.9f;
	public static float screenScale = 1;
	public static int cardBackWidth = 0, cardBackHeight = 0, cardWidth = 0, cardHeight = 0, cardGap = 0,
			cardSpacing = 0;
	/**
	 * Filled by loadLevelAssets: level atlas entries first, then landscape, then fire-ball except
	 * for MONKEY_JUMP. Cleared at the start of each call.
	 */
	public static ArrayList<CardInfo> regionDescriptors = new ArrayList<CardInfo>();
	public static Drawable emptyDrawable = null;

	/**
	 * Each assignment runs in turn inside one try. If a lookup throws part way through, the
	 * exception is logged and the fields not yet reached keep their previous values.
	 */
	static void computeCardSizes() {
		try {
			cardBackWidth = (int) (LayoutScaler.getAssetWidth("cardback") * cardBackScale);
			cardBackHeight = (int) (LayoutScaler.getAssetHeight("cardback") * cardBackScale);
			cardWidth = (int) (LayoutScaler.getAssetWidth("card") * cardScale);
			cardHeight = (int) (LayoutScaler.getAssetHeight("card") * cardScale);
			// Integer arithmetic: a cardback asset 100 wide gives cardBackWidth 65, cardGap 130 /
			// 5 = 26 and cardSpacing 195.
			cardGap = cardBackWidth * 2 / 5;
			cardSpacing = cardBackWidth * 3;
		} catch (Exception r) {
			ErrorLogger.logException(r);
		}
	}

	static int cardCounter = 0;
	/**
	 * Four slots, each null until something assigns a Vector2 to it.
	 */
	public static Vector2[] positions = new Vector2[4];
	public static GameType level;
	/**
	 * Reset to 1 at the start of each loadLevelAssets call.
	 */
	public static float zoomScale = 1;

	/**
	 * Picks a scale among the numeric directory names under data/textures, the largest at which a
	 * layoutWidth by layoutHeight layout fits the screen. findFontScale does the same for data/fonts.
	 */
	private static float findTextureScale() {
		// Names that do not parse as numbers are skipped without error. If none parse, pickScale
		// receives an empty array.
		FileHandle[] list = Gdx.files.internal("data/textures").list();
		FloatArray scales = new FloatArray();
		for (int x = 0; x < list.length; x++) {
			try {
				scales.add(Float.parseFloat(list[x].name()));
			} catch (NumberFormatException ignore) {
			}
		}
		// shrink trims the backing array to the parsed count, so items carries no spare zero slots
		// into pickScale. Directories 1, 2, 1.5 and misc give the sorted array [1.0, 1.5, 2.0].
		scales.shrink();
		scales.sort();
		return ScaleSelector.pickScale(layoutHeight, layoutWidth, scales.items);
	}

	/**
	 * Same steps as findTextureScale but reads data/fonts, so any change to the parsing or sorting
	 * must be made in both methods.
	 */
	private static float findFontScale() {
		FileHandle[] list = Gdx.files.internal("data/fonts").list();
		FloatArray scales = new FloatArray();
		for (int x = 0; x < list.length; x++) {
			try {
				scales.add(Float.parseFloat(list[x].name()));
			} catch (NumberFormatException ignore) {
			}
		}
		scales.shrink();
		scales.sort();
		return ScaleSelector.pickScale(layoutHeight, layoutWidth, scales.items);
	}

}
