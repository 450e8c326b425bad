/*
 * Scales a dp length by the display density and rounds to whole pixels. For example, at density
 * 1.5, 10 dp gives 15 px, and 3 dp gives 4.5, which rounds to 5.
 */
package com.zalveren.mojocircus.android.util;

import android.content.Context;

public class DensityUtils
{
	/**
	 * Converts density-independent pixels to pixels for the context's display, rounded.
	 */
	public static int dpToPx(Context context, float dp)
	{
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
