/*
 * Releases a MediaPlayer that reports an error. It returns true, marking the error as handled,
 * which stops the platform from calling the completion listener.
 */
package com.zalveren.mojocircus.android.game;

import android.media.MediaPlayer;

class ReleaseOnErrorListener implements MediaPlayer.OnErrorListener
{
	final ActivityDialogManager manager;
	
	ReleaseOnErrorListener(ActivityDialogManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		try
		{
			mp.release();
		}
		catch (Exception e)
		{			
		}
		
		return true;
	}
}
