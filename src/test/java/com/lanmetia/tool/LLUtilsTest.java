/*
 * Checks LLUtils' static queries against an activity built under a fixed screen configuration: the
 * platform name and version from the manifest, the screen width, and the intent that installs an
 * APK from a path.
 */
package com.lanmetia.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ixdano.jlhd.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class LLUtilsTest {

	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void manifestGivesPlatformNameAndVersion() {
		assertEquals("snowfish", LLUtils.PlatName());
		assertEquals("1.0", LLUtils.GetVersionName());
	}

	@Test
	public void screenSizeIsTheDisplayWidth() {
		// The qualifiers give 400dp at mdpi, which is 400 pixels, the width this call is expected
		// to return.
		assertEquals(400, LLUtils.GetMobileScreenSize());
	}

	@Test
	public void installApkViewsTheFileAsAnApk() {
		LLUtils.InstallApk("/sdcard/update.apk", activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// A bare path is expected to become a file URI, viewed with the APK MIME type.
		assertEquals(Uri.parse("file:///sdcard/update.apk"), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());
	}
}
