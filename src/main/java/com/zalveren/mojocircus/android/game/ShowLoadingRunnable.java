/*
 * Runs on the UI thread, posted by ActivityDialogManager.load. It builds a new "Loading..."
 * dialog, stores it in the manager so isLoaded and unload can see it, then shows it. Failures are
 * ignored.
 */
package com.zalveren.mojocircus.android.game;

class ShowLoadingRunnable implements Runnable 
{
	final ActivityDialogManager manager;
	
	ShowLoadingRunnable(ActivityDialogManager manager)
	{
		this.manager = manager;
	}	
	
	@Override
	public void run() 
	{
		try
		{
			manager.progressDialog = manager.createProgressDialog("Loading...");
			manager.progressDialog.show();
		}
		catch (Exception e)
		{						
		}
	}
}
