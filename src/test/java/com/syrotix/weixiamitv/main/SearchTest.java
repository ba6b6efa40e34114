/*
 * Drives search end to end in Robolectric: each test calls search, which types a keyword into the
 * shell's title-bar box, taps the icon, builds the results screen from the Intent that tap
 * recorded and presses Enter there. Tests then watch the results screen's results list and the
 * latest toast. pullUp simulates the upward pull that asks the screen for another page. The shell
 * and started helpers come from StartTest, and started must be read right after the tap that
 * starts a screen.
 */
package com.syrotix.weixiamitv.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.view.item.ResourceItem;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search from the tab shell's title bar, on src/test/resources/data/start.json. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	@Rule
	public TestBackend backend = new TestBackend("start.json");

	@Test
	public void theTitleBarsKeywordListsOnlyTheMatchingWorksAPageAtATime() {
		SearchsActivity results = search("山水");
		// The first page holds 10 matches and the keyword's data has 11, so one pull should add
		// exactly 1 (10 + 1 = 11).
		Wait.until("the first page", () -> results.results.size() == 10);
		ListView list = (ListView) results.findViewById(R.id.list_loadmore);
		assertEquals("山水 1", ((TextView) list.getChildAt(0).findViewById(R.id.listitem_search_title)).getText().toString());
		pullUp(results, list);
		Wait.until("the next page", () -> results.results.size() == 11);
		for (Object item : results.results)
			assertTrue(((ResourceItem) item).getResName().startsWith("山水"));
		// A second pull past the last match has nothing left to load, so the screen reports the
		// end by toast and the count stays at 11.
		pullUp(results, list);
		Wait.until("the end", () -> "数据已全部加载完毕！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(11, results.results.size());
	}

	@Test
	public void aKeywordThatMatchesNothingSaysSo() {
		SearchsActivity results = search("沙漠");
		Wait.until("the message", () -> "没有相关内容！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, results.results.size());
	}

	@Test
	public void aTapOnAResultOpensItsScreen() {
		SearchsActivity results = search("海港");
		Wait.until("the result", () -> results.results.size() == 1);
		ListView list = (ListView) results.findViewById(R.id.list_loadmore);
		list.getChildAt(0).performClick();
		// The click only records the Intent, so its resid extra is checked against the single
		// match.
		Intent play = StartTest.started();
		assertEquals(PlayVideoNewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("h1", play.getStringExtra("resid"));
		// Building the player from that Intent checks that the screen can start with it.
		Robolectric.buildActivity(PlayVideoNewActivity.class, play).setup();
	}

	/** Types the keyword in the tab shell's search box, taps the icon, and presses Enter on the results screen. */
	private static SearchsActivity search(String keyword) {
		// Status "1" is the value the splash hands the shell.
		BottomMenuActivity shell = StartTest.shell("1");
		shell.searchEdit.setText(keyword);
		shell.searchIcon.performClick();
		// The icon only records the results screen's Intent, so the test builds that activity from
		// it.
		Intent intent = StartTest.started();
		assertEquals(SearchsActivity.class.getName(), intent.getComponent().getClassName());
		SearchsActivity results = Robolectric.buildActivity(SearchsActivity.class, intent).setup().get();
		// The keyword must reach the results screen's input through the Intent.
		assertEquals(keyword, results.searchInput.getText().toString());
		// Both the down and the up event are sent, so the search runs whichever one the input's
		// key listener acts on.
		results.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		results.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		return results;
	}

	/** Scrolls to the end of the results and pulls the list up; the screen answers after 2 s. */
	private static void pullUp(SearchsActivity results, ListView list) {
		// Selecting the last item scrolls the list to its end, so the gesture counts as a pull up
		// from the bottom; idle lets the scroll and layout finish first.
		list.setSelection(list.getCount() - 1);
		shadowOf(getMainLooper()).idle();
		View layout = results.findViewById(R.id.refresh_view);
		long time = SystemClock.uptimeMillis();
		// The finger moves from y 400 to 250 to 100 over 30 ms, a 300 px upward drag on the layout
		// that holds the list.
		layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, 100, 0));
		// The paused main looper's clock is moved on 2 s, so the screen's delayed answer runs
		// before pullUp returns.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
