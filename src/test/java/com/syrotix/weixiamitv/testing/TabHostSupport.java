package com.syrotix.weixiamitv.testing;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the tab shell: Robolectric's own shadows fake TabHost and TabActivity (no tab
 * indicators, no child activities). These pass-through shadows (listed in robolectric.properties)
 * let the framework's real TabHost and LocalActivityManager run, as on a phone; the child
 * activities are then launched through the ActivityThread, which needs a system context and the
 * SDK-sandbox check turned off.
 */
public final class TabHostSupport {
	private TabHostSupport() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
		public RealTabActivity() {
			Object thread = RuntimeEnvironment.getActivityThread();
			ReflectionHelpers.setField(thread, "mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
			try {
				Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
				Object off = Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (p, m, a) -> false);
				ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", off);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
