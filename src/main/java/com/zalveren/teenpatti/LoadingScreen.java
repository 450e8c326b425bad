/*
 * Loads the level's texture atlases and font through an AssetManager while drawing the background,
 * plus water for ROLLING_BALL. On its first frame it calls MainGame.onLoadingStarted, which marks
 * the game ready and shows the loading dialog. When the manager reports it has finished and the
 * game is ready, it passes atlases and font to GameAssets, disposes its stage, hides the dialog,
 * and swaps in a GameScreen. The switched flag makes that swap happen only once. The manager is
 * static so that GameScreen.dispose can later free the same assets through unloadAssets.
 */
package com.zalveren.teenpatti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.mw.ui.BaseScreen;
import com.mw.ui.KeyInfo;
import com.zalveren.teenpatti.util.ErrorLogger;

public class LoadingScreen extends BaseScreen implements AssetErrorListener
{
	static AssetManager assets = null;
	float elapsed = 0.0f;
	private boolean switched = false;
	private boolean disposing = false;
	
	public LoadingScreen(MainGame context)
	{
		super(context);
		
		this.elapsed = 0.0f;
		this.disposing = false;
		
		assets = new AssetManager();
		assets.setErrorListener(this);
		
		assets.load(GameAssets.levelTexturePath + "/common.atlas", TextureAtlas.class);
		assets.load(GameAssets.landscapeTexturePath + "/common.atlas", TextureAtlas.class);
		
		// MONKEY_JUMP has no ball atlas; render repeats this test and passes null in its place.
		if (GameAssets.level != GameType.MONKEY_JUMP)
		{
			assets.load(GameAssets.fireBallTexturePath + "/common.atlas", TextureAtlas.class);
		}
		
		assets.load(GameAssets.fontPath + "/font1.fnt", BitmapFont.class);
		assets.load("data/flappy.txt", TextureAtlas.class);

		stage = new Stage(new ScalingViewport(Scaling.fill, 
				GameAssets.screenWidth, 
				GameAssets.screenHeight), new SpriteBatch());
		stage.getCamera().position.set(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, 0);
		
		stage.addActor(GameAssets.backgroundActor);
		
		// Water is added only for ROLLING_BALL, and only when GameAssets provides it.
		if (GameAssets.waterActor != null)
		{
			if (GameAssets.level == GameType.ROLLING_BALL)
			{
				stage.addActor(GameAssets.waterActor);
			}
		}
	}

	/**
	 * Unloads three paths by name, then disposes the manager, which frees anything it still holds.
	 * Any failure is ignored.
	 */
	public static void unloadAssets()
	{
		try
		{
			assets.unload(GameAssets.levelTexturePath + "/common.atlas");
			assets.unload(GameAssets.landscapeTexturePath + "/common.atlas");
			assets.unload(GameAssets.fontPath + "/font1.fnt");
			assets.dispose();
		}
		catch (Exception e)
		{			
		}
	}

	synchronized public void markReady()
	{
		((MainGame)this.context).screenReady = true;
	}
	
	@Override
	public boolean handleKey(KeyInfo info)
	{
		// A back press on this screen exits the app straight away; the key is never consumed.
		if (info.keycode == Input.Keys.BACK &&
				info.repeatCount == 1)
		{
			try
			{
				Gdx.app.exit();
			}
			catch (Exception e)
			{				
			}
		}
		
		return false;
	}
	
	private Stage stage;
	
	@Override
	public void dispose()
	{
		stage.dispose();
		// The stage was given its batch, so it does not dispose it.
		stage.getBatch().dispose();
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable)
	{
		
	}

	@Override
	public void render(float delta)
	{
		// update loads a step at a time and returns true only once every queued asset is ready, so
		// it is called on each frame.
		boolean didFinish = assets.update();
		
		elapsed += delta;
		
		// All four conditions must hold together: not yet switched, game marked ready, not
		// disposing, and assets done.
		if (!switched && ((MainGame)context).screenReady && !disposing && didFinish)
		{
			TextureAtlas playerAtlas = assets.get(GameAssets.levelTexturePath + "/common.atlas", TextureAtlas.class);
			TextureAtlas landscapeAtlas = assets.get(GameAssets.landscapeTexturePath + "/common.atlas", TextureAtlas.class);
			TextureAtlas ballAtlas;

			if (GameAssets.level != GameType.MONKEY_JUMP)
			{
				ballAtlas = assets.get(GameAssets.fireBallTexturePath + "/common.atlas", TextureAtlas.class);
			}
			else
			{
				ballAtlas = null;
			}
			
			try
			{
				GameAssets.loadFont(assets);
			}
			catch (Throwable th)
			{
			}
			
			try
			{
				GameAssets.loadRegions(playerAtlas, landscapeAtlas, ballAtlas);
			}
			catch (Throwable th)
			{
				ErrorLogger.logException(th);
			}
			
			try
			{
				GameAssets.computeCardSizes();
			}
			catch (Throwable th)
			{				
			}
			
			try
			{
				// The flag is set before dispose, so the condition above stays false even if
				// dispose fails.
				disposing = true;
				this.dispose();
			}
			catch (Throwable th)
			{				
			}
			
			// The dialog is hidden only when it is showing, per ActivityDialogManager.isLoaded.
			if (((MainGame)context).activityHooks.isLoaded())
			{
				((MainGame)context).activityHooks.unload();
			}
			
			((MainGame)context).setScreen(new GameScreen((MainGame)context));
			
			// Set after the new screen is installed, so this block runs only once.
			switched = true;
		}
		
		// On the first frame screenReady is false, so onLoadingStarted sets it and shows the
		// dialog. The switch above happens on a later frame, once the assets are done.
		if (!((MainGame)context).screenReady)
		{
			((MainGame)context).onLoadingStarted();
		}
		
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) 
	{
		super.resize(width, height);
		// Refits the background whenever the viewport changes size.
		GameAssets.fitBackground();
	}
}
