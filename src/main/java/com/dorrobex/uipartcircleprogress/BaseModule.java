/*
 * Builds circular progress views from script parameters and keeps them in a map keyed by a
 * module-assigned integer id, which is the shared state subclass methods use to find a view again.
 * addCircler reads the size, style, title and subtitle options and sizes the layout so the ring
 * and end point fit. It then inserts the view into the current window or a named frame, registers
 * it under a new id and replies with that id. Title clicks from any circle go to the single stored
 * click callback, while progress changes go through ProgressChangeCallback.
 */
package com.dorrobex.uipartcircleprogress;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.dorrobex.uipartcircleprogress.Utils.LogUtil;
import com.dorrobex.uipartcircleprogress.Utils.MouleUtil;
import com.dorrobex.uipartcircleprogress.view.CircleProgreeeView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModule extends UZModule {
	/**
	 * Open circles by id; entries are added in addCircler and are looked up or removed by the
	 * subclass's script methods.
	 */
	protected HashMap<Integer, CircleProgreeeView> circles = new HashMap<Integer, CircleProgreeeView>();
	/**
	 * Single callback shared by all circles; it is read only when a title is clicked, so it may be
	 * set before or after a circle opens.
	 */
	protected UZModuleContext titleClickCallback;

	protected int id = 0;
	/**
	 * Pre-increments the counter, so ids start at 1 and only grow; a removed id is never handed
	 * out again, and an id of 0 never matches a circle.
	 */
	protected int creatId() {
		id++;
		return id;
	}


	public BaseModule(UZWebView webView) {
		super(webView);
	}

	protected void addCircler(UZModuleContext uzModuleContext) {
		int progress = uzModuleContext.optInt("progress");
		int animTime = uzModuleContext.optInt("animationTime");
		// Pixel defaults used for sizing when the styles have no circle object; when they do, the
		// widths below are converted from dp.
		int roundWidth=5;
		int compileRoundWidth=10;
		int touchColor;
		int touchR=10;
		CircleProgreeeView circle = new CircleProgreeeView(context());
		circle.setAnimTime(animTime*1000);
		circle.setCircleProgress(progress);
		int x = 0, y = 0, radius = 100;
		JSONObject jsize = uzModuleContext.optJSONObject("size");
		if (jsize != null) {
			x = jsize.optInt("x");
			y = jsize.optInt("y");
			// A missing or non-positive radius keeps the default of 100.
			if (jsize.optInt("radius") > 0) {
				radius = jsize.optInt("radius");
			}
		}
		JSONObject jstyle = uzModuleContext.optJSONObject("styles");
		
		if (jstyle != null) {
			String bg = jstyle.optString("bg");
			if (bg != null) {
				// Paths with these schemes are loaded as a bitmap; any other value is parsed as a
				// CSS colour.
				if(bg.startsWith("fs://")||bg.startsWith("widget://")) {
					if (UZUtility.getLocalImage(makeRealPath(bg)) != null) {
						Bitmap bitmap = UZUtility.getLocalImage(makeRealPath(bg));
						circle.setBgBitmap(bitmap);
					}else {
						LogUtil.logi("path = "+makeRealPath(bg));
						LogUtil.logi("bg image not fond");
					}
				}else {
					circle.setBgColor(UZUtility.parseCssColor(bg));
				}
				JSONObject jcircle = jstyle.optJSONObject("circle");
				if (jcircle != null) {
					String compilBg = jcircle.optString("activeBg");
					if (compilBg != null) {
						int actBg = UZUtility.parseCssColor(compilBg);
						circle.setCompileRoundColor(actBg);
					}
					int compilWidth  = jcircle.optInt("activeWidth");
					if (compilWidth > 0) {
						compileRoundWidth = UZUtility.dipToPix(compilWidth);
						circle.setCompileRoundWidth(compileRoundWidth);
					}

					String defaultBg = jcircle.optString("normalBg");
					if (defaultBg != null) {
						int normalBg = UZUtility.parseCssColor(defaultBg);
						circle.setDefaultRoundColor(normalBg);
					}

					// normalWidth defaults to 5 dp, and endPointColor and endPointRadius below
					// fall back the same way.
					roundWidth = UZUtility.dipToPix(jcircle.optInt("normalWidth",5));
					circle.setRoundWidth(roundWidth);

					touchColor =UZUtility.parseCssColor( jcircle.optString("endPointColor","#F7B365"));
					circle.setTouchColor(touchColor);

					touchR = UZUtility.dipToPix(jcircle.optInt("endPointRadius",10));
					circle.setTouchR(touchR);
				}	
			}
		}

		JSONObject jtitle = uzModuleContext.optJSONObject("title");
		if (jtitle != null) {
			String content = jtitle.optString("content");
			int distance = jtitle.optInt("distance",30);
			String color = jtitle.optString("color","#999999");
			int titleSize = jtitle.optInt("size",15);
			circle.setTitle(content);
			circle.setTitleDistance(UZUtility.dipToPix(distance));
			circle.setTitleSize(UZUtility.dipToPix(titleSize));

			if (color != null) {
				int titleColor = Color.parseColor(color);
				circle.setTitleColor(titleColor);
			}	
		}

		JSONObject jSubTitle = uzModuleContext.optJSONObject("subtitle");
		if (jSubTitle != null) {
			String content = jSubTitle.optString("content");
			int distance = jSubTitle.optInt("distance",10);
			String color = jSubTitle.optString("color","#F7AF60");
			int size = jSubTitle.optInt("size",30);
			circle.setSubTitle(content);
			circle.setSubTitleSize(UZUtility.dipToPix(size));
			circle.setSubTitleDistance(UZUtility.dipToPix(distance));

			if (color != null) {
				int subTitleColor = Color.parseColor(color);
				circle.setSubTitleColor(subTitleColor);
				
			}	
		}

		// The view must fit the radius on both sides plus the widest of the two rings and the end
		// point's diameter; with no circle styles this is max(5, 10, 20) = 20, so a radius of 100
		// gives a 220 square.
		int maxR = Math.max(roundWidth, compileRoundWidth);
		int max = Math.max(maxR, touchR*2);
		int wh = radius*2+max;

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams( wh,
				wh);
		// Negative half-size margins put the view's centre, not its corner, at (x, y); for wh 220
		// and x 50 the left margin is -60.
		rlp.leftMargin = -wh / 2 + x;
		rlp.topMargin = -wh / 2 + y;
		String framName = uzModuleContext.optString("fixedOn");
		boolean fixed = uzModuleContext.optBoolean("fixed");
		circle.setTitleListener(new CircleProgreeeView.TitleClickListener() {
			@Override
			public void onClick(int id) {
				Log.i("asher", "clicked - "+id);
				if(titleClickCallback!=null) {
					HashMap<String, Object> par = new HashMap<String, Object>();
					par.put("id", id);
					par.put("eventType", "click");
					MouleUtil.succes(titleClickCallback, par, false);
				}
			}
		});
		// A non-empty fixedOn names the frame to insert into and passes fixed along; otherwise the
		// view goes into the current window.
		if (framName != null && !TextUtils.equals("", framName)) {	
			insertViewToCurWindow(circle, rlp, framName, fixed);
		}else {
			insertViewToCurWindow(circle, rlp);
		}
		// creatId must run before setId, because setId reads the field creatId has just
		// incremented, which keeps the map key and the view id equal.
		circles.put(creatId(), circle);
		circle.setId(id);
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("status", true);
			jObject.put("id", id);
			// The reply carries the new id, which scripts pass back in every later call.
			uzModuleContext.success(jObject, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds one script context to one circle id and forwards each progress change to it as the id
	 * and the progress value.
	 */
	class ProgressChangeCallback implements ProgressListener{
		private UZModuleContext uzModuleContext;
		int id =0;
		public ProgressChangeCallback(UZModuleContext uzModuleContext,int id){
			this.uzModuleContext = uzModuleContext;
			this.id = id;
		}

		@Override
		public void onProgressChanged(int progress) {
			HashMap<String, Object> par = new HashMap<String, Object>();
			par.put("id", id);
			par.put("progress", progress);
			MouleUtil.succes(uzModuleContext,par,true);
		}
	
	}
}
