/*
 * Static helpers that read app and device information through UnityPlayer.currentActivity, so each
 * one needs a current Activity. They give the platform name from manifest meta-data, the version
 * name and the default display's width, and they can launch the package installer for an APK path.
 */
package com.lanmetia.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.Display;

import com.unity3d.player.UnityPlayer;

public class LLUtils {

	/**
	 * 获得渠道平台名称
	 */
	public static String PlatName() {
		// "FZM" is kept only if the lookup throws, for example when metaData is null; a present
		// bundle without the key returns null.
		String str = "FZM";
		// 从清单文件中获取渠道平台名称
		PackageManager packageManager = UnityPlayer.currentActivity
				.getPackageManager();
		ApplicationInfo appinfo = null;
		try {
			appinfo = packageManager.getApplicationInfo(
					UnityPlayer.currentActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			str = appinfo.metaData.getString("fzm_platname");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static String GetVersionName() {
		// Returns an empty string if the package lookup fails.
		String version = "";
		try {
			PackageInfo info = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(
					UnityPlayer.currentActivity.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
	}
	/**
	 * 安装
	 * @param apkPath
	 * @param act
	 */
	public static void InstallApk(String apkPath,Activity act){
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setDataAndType(Uri.parse("file://" +apkPath), 
		    "application/vnd.android.package-archive"); 
		act.startActivity(intent);
	}
	/**
	 * 获取手机屏幕宽度
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static int GetMobileScreenSize() {
		int width;
		Display display = UnityPlayer.currentActivity.getWindow()
				.getWindowManager().getDefaultDisplay();
		// getSize exists from API 13; older devices use getWidth. Only the width in pixels is
		// returned.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth();
		}
		return width;
	}
		
}
