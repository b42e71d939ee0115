/*
 * Static helpers that parse numbers without throwing, read an HTML bundle version from assets or
 * from an extracted directory, check screen size and power state, and read and compare app version
 * strings. Each method stands alone and no state is kept.
 */
package com.cyvadex.datalibrary.util;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
	/**
	 * Returns 0 for null, empty, non-numeric or out-of-range input such as "abc" or "3000000000";
	 * parseDouble and parseLong below follow the same rule.
	 */
	public static int parseInt(String value) {
		int i = 0;
		try {
			i = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * 通过正则表达式来判断str是否为数字
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// Requires one or more digits and nothing else: "007" matches, while "", "-1" and "1.5" do
		// not.
		Pattern pattern = Pattern.compile("^[0-9]\\d*$");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	public static double parseDouble(String value) {
		double d = 0.0D;
		try {
			d = Double.parseDouble(value);
		} catch (Exception e) {
		}
		return d;
	}

	public static long parseLong(String value) {
		long l = 0L;
		try {
			l = Long.parseLong(value);
		} catch (Exception e) {
		}
		return l;
	}

	public static int getHtmlVersionFromAssets(Context context) {
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		int version = 0;
		try {
			inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("h5/htmlversion.txt"));
			reader = new BufferedReader(inputStreamReader);
			String line = reader.readLine();
			// Only the first line is read, and the text after the first '=' is parsed, so
			// "htmlVersion=12" gives 12. A missing asset, a missing '=' or a non-integer value
			// leaves version at 0.
			version = Integer.parseInt(line.split("=")[1]);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStreamReader != null)
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return version;
	}

	public static int getHtmlVersionFromDir(Context context, String extractDir) {
		int version = 0;
		FileInputStream fis = null;
		try {
			String htmlPath = extractDir + File.separator + "htmlversion.txt";
			File file = new File(htmlPath);
			// A missing file, or a first line without the exact "htmlVersion=" prefix, returns 0.
			if (file.exists()) {
				fis = new FileInputStream(new File(htmlPath));
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				String line = reader.readLine();
				if (!TextUtils.isEmpty(line) && line.startsWith("htmlVersion=")) {
					version = Integer.parseInt(line.substring("htmlVersion=".length()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
				}
		}
		return version;
	}

	public static boolean isTV(Context mContext) {
		// 屏幕宽度(英寸)的平方
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Pixels divided by dpi is float division and gives inches. For example, 1920x1080 at 160
		// dpi gives 12 and 6.75 inches, a diagonal of about 13.77, so the result is false.
		double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);

		// 屏幕高度(英寸)的平方
		double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);

		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y);

		// 不小于14英寸则视为TV
		if (screenInches >= 14.0) {
			return true;
		}
		return false;
	}

	public static boolean isScreenOn(Context mContext) {
		// With a null context the screen is reported as on.
		boolean res = true;
		if (mContext != null) {
			res = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isScreenOn();
		}
		return res;
	}

	/** 获取版本号 如 1.0.0 */
	public static String getVersionCode(Context const_context) {
		String c = "";
		try {
			// Returns the versionName string such as "1.0.0", not the numeric versionCode; any
			// lookup failure gives "".
			c = const_context.getPackageManager().getPackageInfo(const_context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}

		return c;
	}

	/**比较版本号
	 * @param newVersion string 版本号1    如“2.0.4”
	 * @param oldVersion string 版本号2
	 * @return 版本号1大于版本号2 返回true
	 */
	public static boolean comparisonVersion(String newVersion, String oldVersion) {
		// Compares the segments numerically from left to right, with missing segments counted
		// as 0: "2.0.10" is greater than "2.0.9". Any parse error returns false.
		boolean isCan = false;
		try {
			String[] newv = newVersion.split("\\.");
			String[] oldv = oldVersion.split("\\.");
			for (int j = 0; j < Math.max(newv.length, oldv.length); j++) {
				long n = j < newv.length ? Long.parseLong(newv[j]) : 0L;
				long o = j < oldv.length ? Long.parseLong(oldv[j]) : 0L;
				// Equal versions never set isCan, so they return false.
				if (n != o) {
					isCan = n > o;
					break;
				}
			}
		} catch (Exception ex) {
		}
		return isCan;
	}
}
