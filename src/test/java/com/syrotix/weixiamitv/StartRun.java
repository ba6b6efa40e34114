package com.syrotix.weixiamitv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrotix.weixiamitv.net.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start command (README): the backend stand-in on its default address with the default data,
 * then the app as a phone starts it: the manifest's launcher activity, with the manifest's
 * application. It plays the host's part only: the clock runs in real time, and an activity the app
 * starts is started. Each time a screen shows other texts they are printed and the screen is saved
 * as a PNG in target/start/. Run alone: mvn -q test -Dtest=StartRun (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
	private static final long STEP = 50;
	private final File out = new File("target/start");
	private int shots;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartRun.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		out.mkdirs();
		Backend backend = Backend.start(new File("stubs/data/default.json"), ServerConfig.host, ServerConfig.httpPort,
				ServerConfig.chatPort);
		try {
			Application app = RuntimeEnvironment.getApplication();
			System.out.println("APPLICATION " + app.getClass().getName());
			Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			ActivityController<? extends Activity> screen = null;
			// Each screen runs until it starts another; the last one until its texts stay the same for 4 s.
			while (next != null) {
				if (screen != null && screen.get().isFinishing())
					screen.pause().stop().destroy();
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup();
				next = run(screen.get());
			}
		} finally {
			backend.stop();
		}
	}

	private Intent run(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		String shown = null;
		long still = 0;
		for (long time = 0; time < 30000 && still < 4000; time += STEP, still += STEP) {
			Thread.sleep(STEP);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null)
				return next;
			String texts = texts(activity.getWindow().getDecorView(), new ArrayList<String>()).toString();
			if (!texts.equals(shown)) {
				shown = texts;
				still = 0;
				System.out.println("SCREEN " + name + " texts=" + texts + " " + save(activity, name));
			}
		}
		System.out.println("SCREEN " + name + " settled " + save(activity, name));
		return null;
	}

	private static List<String> texts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
				&& ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), texts);
		return texts;
	}

	private String save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(out, String.format("%02d-%s.png", ++shots, name));
		try (OutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		return file.getPath();
	}
}
