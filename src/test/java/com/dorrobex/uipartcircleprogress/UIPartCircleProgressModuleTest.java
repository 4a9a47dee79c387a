/*
 * Drives the module's jsmethod_ calls the way a page would, against a Robolectric activity whose
 * content is the window, and checks both the answers and the views the module adds. Every call
 * gets a context whose callback appends the answer as text to answers, so last() reads the newest
 * answer and the count shows which calls stay silent. frame() runs the main looper and draws, so
 * layout, animations and state built while drawing are in place before views or pixels are read.
 * touch() sends events through the window, as the screen does. JUnit makes a new instance per test
 * and setUp builds a new window and module, so ids start again at 1.
 */
package com.dorrobex.uipartcircleprogress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrobex.uipartcircleprogress.view.CircleProgreeeView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Native graphics mode makes Canvas draw real pixels, which the getPixel checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIPartCircleProgressModuleTest {
	/**
	 * This is the error answer as call() writes it: ret and err joined by one space.
	 */
	private static final String NO_FOUND = "{\"status\":false} {\"msg\":\"no found\"}";

	private UZWebView window;
	private UIPartCircleProgressModule module;
	private final List<String> answers = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		window = new UZWebView(activity);
		activity.setContentView(window);
		module = new UIPartCircleProgressModule(window);
	}

	/** A call from the page whose callback writes each answer to answers. */
	private UZModuleContext call(String params) throws Exception {
		// A success writes only ret, and an error writes ret, a space, then err, which is the
		// format NO_FOUND matches.
		return new UZModuleContext(new JSONObject(params), (ret, err) -> answers.add(err == null ? ret.toString() : ret + " " + err));
	}

	private String last() {
		return answers.get(answers.size() - 1);
	}

	/** Lays the window out, lets animations run and draws it, as the screen does. */
	private Bitmap frame() {
		// The first idle lays the window out so its size is non-zero. The second idle and redraw
		// let animations and anything started by the first draw settle in the returned bitmap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		window.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Circles are the window's children in the order they were opened, so index 0 is the first
	 * open.
	 */
	private CircleProgreeeView circle(int index) {
		return (CircleProgreeeView) window.getChildAt(index);
	}

	@Test
	public void openAnswersNewIdsAndPlacesTheStyledCircle() throws Exception {
		module.jsmethod_open(call("{\"progress\":30,\"size\":{\"x\":150,\"y\":200,\"radius\":50},"
				+ "\"styles\":{\"bg\":\"#00ff00\",\"circle\":{\"activeBg\":\"#ff0000\",\"activeWidth\":12,\"normalBg\":\"rgb(0,0,255)\",\"normalWidth\":6,\"endPointRadius\":15}},"
				+ "\"title\":{\"content\":\"Speed\",\"color\":\"#112233\"},\"subtitle\":{\"content\":\"42\"}}"));
		assertEquals("{\"status\":true,\"id\":1}", last());
		module.jsmethod_open(call("{\"size\":{\"x\":150,\"y\":150}}"));
		// Ids count up from 1 with each open.
		assertEquals("{\"status\":true,\"id\":2}", last());

		CircleProgreeeView circle = circle(0);
		assertEquals(1, circle.getId());
		assertEquals(circle, window.findViewById(1));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circle.getLayoutParams();
		// 50*2 plus the end point's diameter, 30, the widest stroke
		assertEquals(130, params.width);
		assertEquals(130, params.height);
		// The x and y in size are the centre: 150 minus half of 130 gives 85.
		assertEquals(150 - 65, params.leftMargin);
		assertEquals(200 - 65, params.topMargin);
		RelativeLayout.LayoutParams defaults = (RelativeLayout.LayoutParams) circle(1).getLayoutParams();
		// With no radius or styles the box is 220 wide, so centring it at 150 gives margins of 150
		// - 110 = 40.
		assertEquals(220, defaults.width);
		assertEquals(40, defaults.leftMargin);
		assertEquals(40, defaults.topMargin);
		assertEquals(30, circle.getProgerss());
		assertEquals(Color.GREEN, circle.getmBgColor());
		assertEquals(Color.RED, circle.getCompileRoundColor());
		assertEquals(12f, circle.getCompileRoundWidth(), 0);
		assertEquals(Color.BLUE, circle.getDefaultRoundColor());
		assertEquals(6f, circle.getRoundWidth(), 0);
		assertEquals(15, circle.getTouchR());
		assertEquals("Speed", circle.getTitle());
		assertEquals(0xff112233, circle.getTitleColor());
		assertEquals("42", circle.getSubTitle());
		// No subtitle size was given, and the test expects 30.
		assertEquals(30f, circle.getSubTitleSize(), 0);
	}

	@Test
	public void methodsWorkOnARealIdAndAnswerNoFoundOtherwise() throws Exception {
		module.jsmethod_open(call("{\"progress\":10}"));
		CircleProgreeeView circle = circle(0);

		module.jsmethod_hide(call("{\"id\":1}"));
		assertEquals(View.INVISIBLE, circle.getVisibility());
		module.jsmethod_show(call("{\"id\":1}"));
		assertEquals(View.VISIBLE, circle.getVisibility());
		module.jsmethod_setProgress(call("{\"id\":1,\"progress\":70}"));
		assertEquals(70, circle.getProgerss());
		module.jsmethod_setTitles(call("{\"id\":1,\"title\":{\"content\":\"New\"},\"subtitle\":{\"content\":\"7\",\"color\":\"#000000\"}}"));
		assertEquals("New", circle.getTitle());
		assertEquals("7", circle.getSubTitle());
		assertEquals(Color.BLACK, circle.getSubTitleColor());
		// A title or subtitle object without content leaves the text already shown unchanged.
		module.jsmethod_setTitles(call("{\"id\":1,\"title\":{\"color\":\"#000000\"},\"subtitle\":{\"size\":20}}"));
		assertEquals("New", circle.getTitle());
		assertEquals("7", circle.getSubTitle());
		module.jsmethod_setProgressListener(call("{\"id\":1}"));
		// Only open's answer is recorded, so hide, show, setProgress, setTitles and
		// setProgressListener are expected to answer nothing on a valid id.
		assertEquals(1, answers.size());

		module.jsmethod_close(call("{\"id\":1}"));
		assertEquals("{\"status\":true}", last());
		assertEquals(0, window.getChildCount());

		// After close, id 1 is gone. Both that removed id and the never-used id 5 must answer no
		// found in each of the six methods.
		for (String method : new String[] { "close", "setProgress", "hide", "show", "setTitles", "setProgressListener" }) {
			for (String params : new String[] { "{\"id\":1}", "{\"id\":5}" }) {
				answers.clear();
				UIPartCircleProgressModule.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, call(params));
				// The message names the method and the params, so a failure shows which case
				// broke.
				assertEquals(method + " " + params, NO_FOUND, last());
			}
		}
	}

	@Test
	public void progressListenerHearsSetProgress() throws Exception {
		module.jsmethod_open(call("{}"));
		module.jsmethod_open(call("{\"animationTime\":1}"));
		module.jsmethod_setProgressListener(call("{\"id\":2}"));
		// Frames come only as the clock moves, so the circle is first drawn halfway through the
		// animation time.
		ShadowChoreographer.setPaused(true);
		module.jsmethod_setProgress(call("{\"id\":2,\"progress\":40}"));
		// The listener hears the target value and the id as soon as setProgress is called, before
		// any frame is drawn.
		assertEquals("{\"status\":true,\"progress\":40,\"id\":2}", last());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		frame();
		assertEquals(40, circle(1).getProgerss());
	}

	@Test
	public void draggingTheEndPointChangesTheProgressWithinZeroToHundred() throws Exception {
		// The small end point keeps the ring's geometry close to its radius, so the touch points
		// below can be computed by hand.
		module.jsmethod_open(call("{\"progress\":50,\"size\":{\"x\":150,\"y\":150},\"styles\":{\"circle\":{\"endPointRadius\":2}}}"));
		module.jsmethod_setProgressListener(call("{\"id\":1}"));
		frame();
		CircleProgreeeView circle = circle(0);
		assertEquals(50, circle.getProgerss());

		// At 50 the end point stands at the top of the ring: (105, 5) in the circle, (150, 50) in the window.
		touch(MotionEvent.ACTION_DOWN, 150, 50);
		touch(MotionEvent.ACTION_MOVE, 180, 50);
		// A 30 px move to the right adds 20 to the progress, and the listener is told the new
		// value.
		assertEquals(70, circle.getProgerss());
		assertEquals(70, new JSONObject(last()).getInt("progress"));
		// Moves far outside the circle still reach it, because the window keeps sending a gesture
		// to the view that took its down. The value clamps to 100, and to 0 on the left.
		touch(MotionEvent.ACTION_MOVE, 400, 50);
		assertEquals(100, circle.getProgerss());
		touch(MotionEvent.ACTION_MOVE, -400, 50);
		assertEquals(0, circle.getProgerss());
		assertEquals(0, new JSONObject(last()).getInt("progress"));
		touch(MotionEvent.ACTION_UP, -400, 50);
		frame();

		// A cancel, as when the page takes the gesture over, ends the drag too; then a touch away
		// from the end point moves nothing.
		touch(MotionEvent.ACTION_DOWN, 50, 150);
		touch(MotionEvent.ACTION_CANCEL, 50, 150);
		touch(MotionEvent.ACTION_DOWN, 150, 50);
		touch(MotionEvent.ACTION_MOVE, 250, 50);
		assertEquals(0, circle.getProgerss());

		// At an odd progress too the end point stands at the end of the arc: 225 degrees at 25.
		module.jsmethod_setProgress(call("{\"id\":1,\"progress\":25}"));
		frame();
		// The end point at 225 degrees lies on a ring of radius 100 around (150, 150): 150 - 70.7
		// gives about 79.3 on both axes. Here too, 30 px to the right adds 20.
		float end = 150 - 100 * (float) Math.sqrt(0.5);
		touch(MotionEvent.ACTION_DOWN, end, end);
		touch(MotionEvent.ACTION_MOVE, end + 30, end);
		assertEquals(45, circle.getProgerss());
	}

	@Test
	public void tapOnTheTitleAnswersTheClickListener() throws Exception {
		module.jsmethod_open(call("{\"size\":{\"x\":150,\"y\":150},\"title\":{\"content\":\"Tap me\"}}"));
		UZModuleContext clicks = call("{}");
		module.jsmethod_addClickListenner(clicks);
		frame();
		// Clearing after the frame means only the click's answer is counted.
		answers.clear();

		// The title's box spans y 65..80 in the circle, 105..120 in the window.
		touch(MotionEvent.ACTION_DOWN, 150, 112);
		touch(MotionEvent.ACTION_UP, 150, 112);
		assertEquals("{\"status\":true,\"id\":1,\"eventType\":\"click\"}", last());

		answers.clear();
		touch(MotionEvent.ACTION_DOWN, 150, 112);
		// A click needs both the down and the up inside the title's box, so releasing below it
		// gives no answer.
		touch(MotionEvent.ACTION_UP, 150, 200);
		assertEquals(0, answers.size());
	}

	@Test
	public void bgFillsTheCircleWithItsColourOrImage() throws Exception {
		File widget = new File(window.getContext().getFilesDir(), "widget");
		widget.mkdirs();
		Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(new File(widget, "bg.png"))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		module.jsmethod_open(call("{\"size\":{\"x\":70,\"y\":100,\"radius\":50},\"styles\":{\"bg\":\"#ff0000\"}}"));
		// The second circle takes its background from the blue image instead of a colour.
		module.jsmethod_open(call("{\"size\":{\"x\":230,\"y\":100,\"radius\":50},\"styles\":{\"bg\":\"widget://bg.png\"}}"));
		Bitmap screen = frame();

		// Below each centre, inside the ring, where neither ring nor titles are drawn.
		assertEquals(Color.RED, screen.getPixel(70, 130));
		assertEquals(Color.BLUE, screen.getPixel(230, 130));
		// The corners of each box lie outside the circle.
		assertEquals(0, screen.getPixel(15, 45));
		assertEquals(0, screen.getPixel(175, 45));
	}

	@Test
	public void testAnswersStatusTrue() throws Exception {
		// A call to test with no parameters is expected to answer plain success.
		module.jsmethod_test(call("{}"));
		assertEquals("{\"status\":true}", last());
	}
}
