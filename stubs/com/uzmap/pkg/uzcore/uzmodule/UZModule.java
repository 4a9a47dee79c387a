/*
 * Stand-in for the hybrid-app engine's module SDK, which no registry serves: the base of a
 * module, made with the window of the page that required it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
	}

	public Context context() {
		return mWebView.getContext();
	}

	/**
	 * widget://x gives <root>/widget/x and fs://x gives <root>/fs/x, where root is the folder that
	 * the system property uz.root names (default: the app's files dir). Other paths stay as they are.
	 */
	public String makeRealPath(String path) {
		String root = System.getProperty("uz.root", context().getFilesDir().getPath());
		if (path.startsWith("widget://")) {
			return root + "/widget/" + path.substring("widget://".length());
		}
		if (path.startsWith("fs://")) {
			return root + "/fs/" + path.substring("fs://".length());
		}
		return path;
	}

	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
		mWebView.addView(view, params);
	}

	/**
	 * Adds the view to the frame of that name (a ViewGroup in the window tagged with it), or to the
	 * window when it holds no such frame. The stand-in doesn't scroll, so fixed has no effect.
	 */
	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String frameName, boolean fixed) {
		View frame = mWebView.findViewWithTag(frameName);
		if (frame instanceof ViewGroup) {
			((ViewGroup) frame).addView(view, params);
		} else {
			insertViewToCurWindow(view, params);
		}
	}

	public void removeViewFromCurWindow(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
