/*
 * Stand-in for the hybrid-app engine's module SDK, which no registry serves: the page's window
 * that a module inserts its views into, here a plain RelativeLayout.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.widget.RelativeLayout;

public class UZWebView extends RelativeLayout {

	public UZWebView(Context context) {
		super(context);
	}
}
