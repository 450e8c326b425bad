/*
 * Checks the score bank round trip: an empty start when nothing is saved, a bank parsed from the
 * saved preference string, and saveGameData merging bank values into AppConfig.prefsJson without
 * dropping other keys. Tests that need saved data build their own GameApplication, and the others
 * use the instance already returned by getInstance.
 */
package com.zalveren.mojocircus.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mw.commonutils.AppConfig;
import com.zalveren.teenpatti.android.score.GameScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The score bank: best scores and candies kept between runs of the app. */
@RunWith(RobolectricTestRunner.class)
public class BankTest
{
	/**
	 * attachBaseContext is protected, so reflection is used to give the new application the test
	 * context, which getSharedPreferences in onCreate needs. onCreate then replaces the static
	 * instance.
	 */
	static GameApplication startApplication()
	{
		GameApplication app = new GameApplication();
		ReflectionHelpers.callInstanceMethod(app, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
		app.onCreate();
		return app;
	}

	@Test
	public void startsWithZerosWhenNothingIsSaved()
	{
		// Relies on an instance whose onCreate found no saved string, so prefsJson is still the
		// empty object.
		GameScore bank = GameApplication.getInstance().getGameState().getBank();
		assertEquals(0, bank.getFireScore(), 0);
		assertEquals(0, bank.getBallScore(), 0);
		assertEquals(0, bank.getMonkeyScore(), 0);
		assertEquals(0, bank.getPerkCount(), 0);
		assertEquals(0, AppConfig.prefsJson.length());
	}

	@Test
	public void buildsTheBankFromTheSavedPreference()
	{
		// commit writes synchronously, so the string is in place before onCreate reads it. The
		// four numbers all differ, so a key read into the wrong field fails.
		RuntimeEnvironment.getApplication().getSharedPreferences("_SurrogateActivityFile_", Context.MODE_PRIVATE).edit()
				.putString("_SurrogateActivityFile_",
						"{\"#score_monkey#\":31,\"#score_ball#\":42,\"#score_fire#\":53,\"#perk_count#\":64}")
				.commit();
		GameScore bank = startApplication().getGameState().getBank();
		assertEquals(53, bank.getFireScore(), 0);
		assertEquals(42, bank.getBallScore(), 0);
		assertEquals(31, bank.getMonkeyScore(), 0);
		assertEquals(64, bank.getPerkCount(), 0);
	}

	@Test
	public void saveGameDataPutsTheBankIntoThePreferences() throws Exception
	{
		GameApplication app = GameApplication.getInstance();
		// A key the bank does not own, which must survive the merge.
		AppConfig.prefsJson.put("other", "kept");
		GameScore bank = app.getGameState().getBank();
		bank.setFireScore(70);
		bank.setBallScore(20);
		bank.setMonkeyScore(90);
		// From an empty bank this gives exactly 5.
		bank.addPerkCount(5);
		app.saveGameData();
		assertEquals(70, AppConfig.prefsJson.getDouble("#score_fire#"), 0);
		assertEquals(20, AppConfig.prefsJson.getDouble("#score_ball#"), 0);
		assertEquals(90, AppConfig.prefsJson.getDouble("#score_monkey#"), 0);
		assertEquals(5, AppConfig.prefsJson.getDouble("#perk_count#"), 0);
		assertEquals("kept", AppConfig.prefsJson.getString("other"));
	}
}
