/*
 * Stand-in for the hybrid-app engine's module SDK, which no registry serves: the static helpers
 * that the module calls.
 */
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

public class UZUtility {

	public static int dipToPix(int dip) {
		return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * #rgb, #rrggbb, rgb(r,g,b) and rgba(r,g,b,a) with a from 0 to 1, as CSS reads them; anything
	 * else gives 0, which is transparent.
	 */
	public static int parseCssColor(String css) {
		String s = css.trim().toLowerCase();
		try {
			if (s.matches("#[0-9a-f]{3}")) {
				s = "#" + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
			}
			if (s.matches("#[0-9a-f]{6}")) {
				return 0xff000000 | Integer.parseInt(s.substring(1), 16);
			}
			boolean alpha = s.startsWith("rgba(");
			if ((alpha || s.startsWith("rgb(")) && s.endsWith(")")) {
				String[] parts = s.substring(s.indexOf('(') + 1, s.length() - 1).split(",");
				if (parts.length == (alpha ? 4 : 3)) {
					float a = alpha ? Float.parseFloat(parts[3].trim()) : 1;
					return Color.argb(channel(a * 255), channel(Float.parseFloat(parts[0].trim())),
							channel(Float.parseFloat(parts[1].trim())), channel(Float.parseFloat(parts[2].trim())));
				}
			}
		} catch (NumberFormatException e) {
			// not a colour
		}
		return 0;
	}

	private static int channel(float value) {
		return Math.max(0, Math.min(255, Math.round(value)));
	}

	public static Bitmap getLocalImage(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static String getExternaStoragePath() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}
}
