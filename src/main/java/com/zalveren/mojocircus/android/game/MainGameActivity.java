/*
 * Hosts the libGDX game inside an Android activity. onCreate reads the GameParams sent in the
 * launching intent, attaches the app's score provider, sets orientation by game type, and embeds
 * the MainGame view in the layout root. An ActivityDialogManager is built before the game and
 * handed to it as its Loadable hooks, so the game can show and hide a loading dialog on this
 * activity. Pause, stop and destroy all save game data and preferences. Pause also dismisses any
 * loading dialog so that none outlives the window.
 */
package com.zalveren.mojocircus.android.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mw.activity.GameDataSaver;
import com.mw.commonutils.AppConfig;
import com.zalveren.mojocircus.android.GameApplication;
import com.zalveren.mojocircus.android.GameState;
import com.zalveren.mojocircus.android.R;
import com.zalveren.mojocircus.android.util.DensityUtils;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameExtras;
import com.zalveren.teenpatti.GameParams;
import com.zalveren.teenpatti.GameType;
import com.zalveren.teenpatti.MainGame;
import com.zalveren.teenpatti.StatKeys;
import com.zalveren.teenpatti.android.score.GameScore;
import com.zalveren.teenpatti.util.ErrorLogger;

public class MainGameActivity extends AndroidApplication implements View.OnClickListener, TextView.OnEditorActionListener
{
	private RelativeLayout rootLayout;
	private View gameView;
	public boolean exiting = false;
	GameExtras extras = null;
	private GameParams gameParams = null;
	public GameState appComponent = null;
	public GameScore gameData = null;
	public StatKeys statKeys = null;
	
	public Dialog dialog = null;
	public int counter = 0;
	
	public MainGame game;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	private ProgressDialog progressDialog = null;
	public ActivityDialogManager dialogManager;
	
	/**
	 * Any failure, including a null dialog, is logged rather than thrown. The field is cleared
	 * afterwards in every case.
	 */
	public void dismissProgressDialog()
	{
		try
		{
			progressDialog.dismiss();
		}
		catch (Throwable th)
		{
			ErrorLogger.logException(th);
		}
		
		progressDialog = null;
	}
	
	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Keeps the display awake for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		// The bank read here is the same object that GameApplicationProvider later returns to
		// GameScreen.
		appComponent = GameApplication.getInstance().getGameState();
		gameData = appComponent.getBank();

		Display display = getWindowManager().getDefaultDisplay();
		// Stores the raw display size in AppConfig before any game code runs.
		int width = display.getWidth(); // deprecated
		int height = display.getHeight();  // deprecated

		AppConfig.setScreenWidth(width);
		AppConfig.setScreenHeight(height);
		
		// Stores the pixel value that DensityUtils gives for 50 dp on this device.
		GameAssets.initialCount = DensityUtils.dpToPx(this, 50.0f);
		
		// hide the title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Along with the title removal above, this runs before setContentView, as window features
		// must be requested before content is set.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clears the flag that would override the full-screen request.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
        // The launching intent must carry a GameParams under the key "GameParams". Without it, the
        // next line dereferences null.
        gameParams = (GameParams)this.getIntent().getSerializableExtra("GameParams");
        // Replaces whatever provider came through the intent. GameScreen.resolveGameData reads
        // score data through this provider.
        gameParams.appProvider = this.appComponent.getGame();
        
        // MONKEY_JUMP is the only portrait game; FIRE_RING and ROLLING_BALL run in landscape.
        if (gameParams.type == GameType.MONKEY_JUMP)
        {
        	this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
        	this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        
        this.setContentView(R.layout.game_view);
        rootLayout = findViewById(R.id.root);
        
        // The manager must exist before MainGame, which keeps it as activityHooks and calls load,
        // isLoaded and unload on it while loading.
        dialogManager = new ActivityDialogManager(this);
        game = new MainGame(gameParams, dialogManager);
        
        // Starts libGDX with this game and returns its surface view, which is then placed in the
        // layout root.
        gameView = this.initializeForView(game);
        
        rootLayout.addView(gameView);
	}
	
	// Monitor for key presses 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onPause() 
	{
		// Saves first, so data is written even if a later step fails.
		saveState();
		
		try 
		{
			dismissProgressDialog();
		}
		catch (Throwable th)
		{
		}
		
		try
		{
			// Dismisses the manager's dialog only while it is showing. The field is then nulled,
			// so isLoaded reads false afterwards.
			if (dialogManager != null && dialogManager.progressDialog != null && dialogManager.isLoaded())
			{
				dialogManager.progressDialog.dismiss();
				dialogManager.progressDialog = null;
			}
		}
		catch (Exception e)
		{	
		}

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Cancels and drops the manager's static timers whenever the activity comes back to the
		// foreground.
		dialogManager.resetTimers();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		// Saves again on stop and on destroy, so data written after a pause is not lost.
		saveState();
		super.onStop();
	}

	@Override
	protected void onDestroy() 
	{
		saveState();
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
	
	/**
	 * If the Application implements GameDataSaver, it is asked to persist game data.
	 * AppConfig.prefsJson is then written as a string into a private preferences file, using the
	 * same name for the file and the key. commit writes synchronously, so the data is stored
	 * before the lifecycle callback returns. Failures are logged.
	 */
	public void saveState()
	{
		try
		{
			if (getApplication() instanceof GameDataSaver)
			{
				((GameDataSaver)getApplication()).saveGameData();
			}
			
		    SharedPreferences prefs = getSharedPreferences("_SurrogateActivityFile_", Context.MODE_PRIVATE); 
		    SharedPreferences.Editor prefEditor = prefs.edit();
		    prefEditor.putString("_SurrogateActivityFile_", AppConfig.prefsJson.toString());
			prefEditor.commit();
		}
		catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
	}
	
	/**
	 * Release each MediaPlayer once it completes or reports an error.
	 */
	public MediaPlayer.OnCompletionListener completionListener = new ActivityReleaseOnCompletionListener(this);
	public MediaPlayer.OnErrorListener errorListener = new ActivityReleaseOnErrorListener(this);
}
