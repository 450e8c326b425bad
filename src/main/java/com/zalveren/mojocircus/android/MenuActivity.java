/*
 * Inflates the menu layout and wires three buttons, so that each click launches MainGameActivity
 * for that button's own GameType.
 */
package com.zalveren.mojocircus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalveren.mojocircus.android.game.MainGameActivity;
import com.zalveren.teenpatti.GameParams;
import com.zalveren.teenpatti.GameType;

/**
 * The launcher: one button a game, each starting MainGameActivity with the GameParams it needs.
 */
public class MenuActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		bind(R.id.fire_ring, GameType.FIRE_RING);
		bind(R.id.rolling_ball, GameType.ROLLING_BALL);
		bind(R.id.monkey_jump, GameType.MONKEY_JUMP);
	}

	/**
	 * buttonId must exist in the menu layout, or findViewById returns null and the call fails.
	 * type is final so the anonymous listener can capture it.
	 */
	private void bind(int buttonId, final GameType type)
	{
		findViewById(buttonId).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(MenuActivity.this, MainGameActivity.class);
				// A new GameParams is built on every click and stored under the key GameParams.
				// putExtra with an object requires it to be Serializable or Parcelable.
				intent.putExtra("GameParams", new GameParams(type));
				startActivity(intent);
			}
		});
	}
}
