/*
 * Example, not a test: does the engine's part for one session of calls from a page and prints
 * every answer. Run it as the README says:
 *     mvn -B -q test -Dtest=HostExample -Dcalls=example/calls.txt
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
	/**
	 * The order matters because indexOf on this list becomes the MotionEvent action code, so
	 * reordering it would send the wrong actions.
	 */
	private static final List<String> TOUCHES = Arrays.asList("down", "up", "move");

	@Test
	public void run() throws Exception {
		// The page's window, as the engine shows it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UZWebView window = new UZWebView(activity);
		activity.setContentView(window);

		// api.require('UIPartCircleProgress'): the class that module.json registers under that name.
		JSONObject entry = new JSONObject(new String(getClass().getResourceAsStream("/module.json").readAllBytes(), StandardCharsets.UTF_8));
		if (!entry.getString("name").equals("UIPartCircleProgress")) {
			throw new IllegalStateException("module.json registers " + entry.getString("name"));
		}
		// Builds whatever class module.json names, through a constructor that takes the window,
		// the same way the engine hands a module its page.
		Object module = Class.forName(entry.getString("class")).getConstructor(UZWebView.class).newInstance(window);

		// Runs the pending layout so getWidth and getHeight are no longer zero, since createBitmap
		// rejects a zero size.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// Each line is either a touch ("down x y") or a method name followed by its JSON
		// parameters. Blank lines and lines starting with # are skipped.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			// The limit of 2 keeps the JSON in one piece even when it holds spaces: "open
			// {\"progress\": 30}" gives "open" and the whole object.
			String[] words = line.split("\\s+", 2);
			String method = words[0];
			try {
				if (TOUCHES.contains(method)) {
					// MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE are 0, 1 and 2.
					String[] xy = words[1].split("\\s+");
					long now = SystemClock.uptimeMillis();
					window.dispatchTouchEvent(MotionEvent.obtain(now, now, TOUCHES.indexOf(method),
							Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
				} else {
					UZModuleContext call = new UZModuleContext(new JSONObject(words.length > 1 ? words[1] : "{}"),
							(ret, err) -> System.out.println(method + " " + ret + (err == null ? "" : " " + err)));
					// An unknown name fails here with NoSuchMethodException, which the catch below
					// prints as a normal result.
					module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, call);
				}
			} catch (Exception e) {
				// invoke wraps anything the module throws in InvocationTargetException, so this
				// unwraps it to print the module's own exception.
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				System.out.println(method + " threw " + cause);
			}
			// Each call is drawn once so state built while drawing exists before the next call,
			// and then three seconds pass so animations finish.
			screen.eraseColor(Color.WHITE);
			window.draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}

		screen.eraseColor(Color.WHITE);
		window.draw(new Canvas(screen));
		File shot = new File(System.getProperty("shot", "target/window.png"));
		// getAbsoluteFile keeps getParentFile from being null when the shot path is a bare file
		// name.
		shot.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window " + window.getWidth() + "x" + window.getHeight() + " written to " + shot);
	}
}
