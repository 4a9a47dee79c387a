/*
 * Exposes the circle progress views to scripts: open creates one and returns its id, and the other
 * methods use that id to find the view in the inherited circles map. With it they close, hide,
 * show, retitle or update the view. A lookup that finds nothing replies with a no found error.
 * Title clicks for every circle report through the single context stored by addClickListenner.
 */
package com.dorrobex.uipartcircleprogress;

import android.graphics.Color;
import android.view.View;

import com.dorrobex.uipartcircleprogress.Utils.LogUtil;
import com.dorrobex.uipartcircleprogress.Utils.MouleUtil;
import com.dorrobex.uipartcircleprogress.view.CircleProgreeeView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class UIPartCircleProgressModule extends BaseModule {


	public UIPartCircleProgressModule(UZWebView webView) {
		super(webView);
	}

	/**
	 * demo
	 */
	public void jsmethod_test(final UZModuleContext uzModuleContext) {
		MouleUtil.succes(uzModuleContext);
	}
	public void jsmethod_open(final UZModuleContext uzModuleContext) {
		addCircler(uzModuleContext);
	}

	public void jsmethod_close(final UZModuleContext uzModuleContext) {
		// A missing id reads as 0, which no circle has, because ids start at 1.
		int id = uzModuleContext.optInt("id");
		if( circles.get(id)!=null ) {
			// The view leaves both the window and the map, so later calls with this id reply with
			// no found.
			removeViewFromCurWindow(circles.get(id));
			circles.remove(id);
			MouleUtil.succes(uzModuleContext);
		}else {
			MouleUtil.error(uzModuleContext, "no found");
		}
	}

	public void jsmethod_setProgress(final UZModuleContext uzModuleContext) {
		LogUtil.logi("into   setProgress");
		int progress = uzModuleContext.optInt("progress");
		int id = uzModuleContext.optInt("id");
		if( circles.get(id)!=null ) {
			circles.get(id).setProgerss(progress);
		}else {
			MouleUtil.error(uzModuleContext, "no found");
		}
	}

	public void jsmethod_hide(final UZModuleContext uzModuleContext) {
		int id = uzModuleContext.optInt("id");
		if( circles.get(id)!=null ) {
			// INVISIBLE hides the view but keeps its layout space; show makes the view visible
			// again.
			circles.get(id).setVisibility(View.INVISIBLE);
		}else {
			MouleUtil.error(uzModuleContext, "no found");
		}
	}

	public void jsmethod_show(final UZModuleContext uzModuleContext) {
		int id = uzModuleContext.optInt("id");
		if( circles.get(id)!=null ) {
			circles.get(id).setVisibility(View.VISIBLE);
		}else {
			MouleUtil.error(uzModuleContext, "no found");
		}
	}

	public void jsmethod_setTitles(final UZModuleContext uzModuleContext) {
		int id = uzModuleContext.optInt("id");
		CircleProgreeeView circlerView = circles.get(id);
		if( circlerView!=null ) {
			JSONObject jtitle = uzModuleContext.optJSONObject("title");
			if (jtitle != null) {
				// A null default leaves the current text unchanged when content is absent, while
				// distance, size and colour fall back to their defaults and are always reapplied;
				// for example, a title with only content resets the size to 15 dp.
				String content = jtitle.optString("content", null);
				int distance = jtitle.optInt("distance",30);
				String color = jtitle.optString("color","#999999");
				int size = jtitle.optInt("size",15);

				if (content != null) {
					circlerView.setTitle(content);
				}
				circlerView.setTitleDistance(UZUtility.dipToPix(distance));
				circlerView.setTitleSize(UZUtility.dipToPix(size));

				if (color != null) {
					int titleColor = Color.parseColor(color);
					circlerView.setTitleColor(titleColor);
				}
			}

			JSONObject jSubTitle = uzModuleContext.optJSONObject("subtitle");
			if (jSubTitle != null) {
				String content = jSubTitle.optString("content", null);
				int distance = jSubTitle.optInt("distance",10);
				String color = jSubTitle.optString("color","#F7AF60");
				int size = jSubTitle.optInt("size",30);
				if (content != null) {
					circlerView.setSubTitle(content);
				}
				circlerView.setSubTitleSize(UZUtility.dipToPix(size));
				circlerView.setSubTitleDistance(UZUtility.dipToPix(distance));

				if (color != null) {
					int subTitleColor = Color.parseColor(color);
					circlerView.setSubTitleColor(subTitleColor);
				}
			}
			// Redraws once, after all title and subtitle changes are applied.
			circlerView.invalidate();
		}else {
			MouleUtil.error(uzModuleContext, "no found");
		}
	}

	public void jsmethod_setProgressListener(final UZModuleContext uzModuleContext) {
		int id = uzModuleContext.optInt("id");
		if(circles.get(id)!=null) {
			// Binds a callback to this context and id, and that callback receives each progress
			// update the view reports.
			circles.get(id).setListener(new ProgressChangeCallback(uzModuleContext, id));
		}else {
			MouleUtil.error(uzModuleContext, "no found");
		}
	}
	public void jsmethod_addClickListenner(final UZModuleContext uzModuleContext) {
		// Stored once for the whole module rather than per circle, so a later call replaces the
		// earlier context for title clicks on every circle.
		titleClickCallback = uzModuleContext;
	}
}
