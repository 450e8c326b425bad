/*
 * Stand-in for the device's asset listing (tests only): Robolectric lists every file below a
 * folder ("24/landscape/common.atlas"), where Android lists the folder's own entries ("24").
 * This keeps the first path segment of each entry, once each.
 */
package com.zalveren.mojocircus.android.device;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

@Implements(AssetManager.class)
public class ShadowAssetList extends ShadowArscAssetManager14
{
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException
	{
		String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
		if (entries == null)
		{
			return null;
		}
		Set<String> own = new LinkedHashSet<String>();
		for (String entry : entries)
		{
			own.add(entry.split("/")[0]);
		}
		return own.toArray(new String[0]);
	}
}
