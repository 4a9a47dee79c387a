/*
 * Converts dp and sp lengths to pixels using the context's display metrics. The sp conversion also
 * follows the user's font scale.
 */
package com.dorrobex.uipartcircleprogress.Utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * @Description: unit conversion for views
 */
public class ViewUtil {

	public static float dp2px(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static float sp2px(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}
}
