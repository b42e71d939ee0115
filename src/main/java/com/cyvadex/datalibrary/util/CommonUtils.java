/*
 * Static Android helpers covering device identity, asset configuration, network and storage
 * checks, screen metrics and dp/px conversion, and launching the SMS, mail and dialer screens.
 * They also handle keyboard control, a single reusable toast, click debouncing, typed reads from
 * loosely typed maps and timestamp formatting. The only shared state is the last toast and the
 * last accepted click time, both static for the whole process.
 */
package com.cyvadex.datalibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cyvadex.datalibrary.db.vo.PhoneInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class CommonUtils {
	/**
	 * Held weakly so the class does not keep a toast and its context alive; showToast cancels
	 * whatever toast it still points to.
	 */
	private static WeakReference<Toast> globalToast;
	/**
	 * Return values of getNetworkType, where 0 means no active network or an unclassified type.
	 */
	public static final int NETTYPE_WIFI = 0x01;
	public static final int NETTYPE_CMWAP = 0x02;
	public static final int NETTYPE_CMNET = 0x03;
	private static final String tag = "CommonUtils";
	/**
	 * Time in ms of the last click accepted by isFastDoubleClick; it starts at 0, so the first
	 * click always passes.
	 */
	private static long mLastClickTime;

	/**
	 * 获取设备标识并填充手机信息
	 *
	 * @param context
	 * @param mPhoneInfo 填入设备标识、手机型号、系统版本
	 * @return 设备标识
	 */
	public static String getPhoneInfo(Context context, PhoneInfo mPhoneInfo) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
		String deviceId = null;
		try {
			// The telephony device id is used only when READ_PHONE_STATE is granted and the id is
			// non-null; otherwise, or on any exception, the ANDROID_ID setting is used.
			if (ContextCompat.checkSelfPermission(context,
					android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				if (tm.getDeviceId() != null) {
					deviceId = tm.getDeviceId();
				} else {
					deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
							Settings.Secure.ANDROID_ID);
				}
			} else {
				deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
			deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		// modelname becomes BRAND, a space and MODEL, and systemversion becomes "Android " plus
		// the release string.
		String modelName = Build.BRAND + " " + Build.MODEL;
		String systemVersion = "Android " + Build.VERSION.RELEASE;
		mPhoneInfo.setmImseCode(deviceId);
		mPhoneInfo.setmMacAddress(deviceId);
		mPhoneInfo.setModelname(modelName);
		mPhoneInfo.setSystemversion(systemVersion);
		return deviceId;

	}

	/**
	 * 获取配置文件
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getProperty(Context context, String key) {
		Properties props = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open("config.properties");
			if (in != null) {
				props.load(in);
				// The file is loaded again on every call. A missing key gives null, while "" comes
				// back only when opening or reading the asset fails.
				return props.getProperty(key);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * check if the device connect the network
	 * 
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * get connected network type
	 * 
	 * @return one of NETTYPE_WIFI,NETTYPE_CMNET,NETTYPE_CMWAP, or 0
	 */
	public static int getNetworkType(Context context) {
		int netType = 0;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return netType;
		}
		int nType = info.getType();
		// For mobile networks the APN in extraInfo decides: "cmnet" in any letter case gives
		// NETTYPE_CMNET, any other non-empty value gives NETTYPE_CMWAP, and an empty one leaves 0.
		// Types other than mobile and Wi-Fi also give 0.
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = info.getExtraInfo();
			if (!TextUtils.isEmpty(extraInfo)) {
				if (extraInfo.toLowerCase(Locale.getDefault()).equals("cmnet")) {
					netType = NETTYPE_CMNET;
				} else {
					netType = NETTYPE_CMWAP;
				}
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETTYPE_WIFI;
		}
		return netType;
	}

	/**
	 * check if the device has SD card
	 * 
	 * @return
	 */
	public static boolean checkSDCard() {
		String flag = Environment.MEDIA_MOUNTED;
		// True only for the mounted read-write state; read-only or removed storage gives false.
		if (flag.equals(Environment.getExternalStorageState())) {
			return true;
		}
		return false;
	}

	/**
	 * get the width of screen
	 * 
	 * @param pContext
	 * @return
	 */
	public static int getScreenWidth(Context pContext) {
		return pContext.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * get the height of screen
	 * 
	 * @param pContext
	 * @return
	 */
	public static int getScreenHeight(Context pContext) {
		return pContext.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * get density of screen
	 * 
	 * @param pContext
	 * @return
	 */
	public static DisplayMetrics getDisplayMetrics(Context pContext) {
		return pContext.getResources().getDisplayMetrics();
	}

	/**
	 * convert dip to pixel
	 * 
	 * @param pDipValue
	 * @param pContext
	 * @return
	 */
	public static float dpToPixel(float pDipValue, Context pContext) {
		// 160 dpi is the baseline, so 480 dpi gives factor 3 and 10 dp becomes 30 px.
		return pDipValue * (pContext.getResources().getDisplayMetrics().densityDpi / 160.0F);
	}

	public static int dpToPixel(int pDipValue, Context pContext) {
		// The ratio is kept fractional and the product truncated: 240 dpi gives factor 1.5, so 10 dp
		// becomes 15.
		return (int) (pDipValue * (pContext.getResources().getDisplayMetrics().densityDpi / 160.0F));
	}

	/**
	 * convert pixel to dip
	 * 
	 * @param pPixelValue
	 * @param pContext
	 * @return
	 */
	public static float pixelsToDp(float pPixelValue, Context pContext) {
		// Inverse of dpToPixel: 30 px at 480 dpi gives 10 dp.
		return pPixelValue / (pContext.getResources().getDisplayMetrics().densityDpi / 160.0F);
	}

	/**
	 * 打开短信编辑界面，内容为#msg
	 * 
	 * @param mContext
	 * @param msg
	 * @return
	 */
	public static Boolean sendSms(Context mContext, String msg) {
		Uri uri = Uri.parse("smsto:");
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
		// ACTION_SENDTO with an empty smsto: URI opens the messaging app with no recipient and msg
		// prefilled.
		mIntent.putExtra("sms_body", msg);
		mContext.startActivity(mIntent);
		return null;
	}

	/**
	 * email
	 * 
	 * @param mContext
	 * @param subject
	 * @param text
	 */
	public static void sendMail(Context mContext, String subject, String text) {
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");

		// Recipients are left empty for the user to fill in within the chosen mail client.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

		// The chooser lets the user pick among apps that handle text/plain sends.
		mContext.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
	}

	/**
	 * call the #number
	 * 
	 * @param number
	 */
	public static void sendCall(Context context, String number) {
		Uri uri = Uri.parse("tel:" + number);
		// ACTION_DIAL only shows the number in the dialer and the user places the call, so no call
		// permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		// NEW_TASK allows the start from a non-activity context such as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 隐藏键盘输入法
	 * 
	 * @param pActivity
	 */
	public static void hideKeyboard(Activity pActivity) {
		if (pActivity != null) {
			InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A focused view is needed because its window token identifies the window whose
			// keyboard is hidden.
			if (imm.isActive() && pActivity.getCurrentFocus() != null) { // 隐藏输入框
				imm.hideSoftInputFromWindow(pActivity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	/**
	 * 显示键盘输入法
	 * 
	 * @param pActivity
	 */
	public static void showKeyboard(Activity pActivity) {
		if (pActivity != null) {
			InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = pActivity.getCurrentFocus();
			// The keyboard is requested only when the input method is not already active and some
			// view holds focus.
			if (!imm.isActive() && focus != null) { // 显示输入框
				imm.showSoftInput(focus, 0);
			}
		}
	}

	/**
	 * check if the screen orientation is landscape mode
	 * 
	 * @param pContext
	 * @return
	 */
	public static boolean isLandscape(Context pContext) {
		return pContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * check if the device is a tablet
	 * 
	 * @param pContext
	 * @return
	 */
	public static boolean isTablet(Context pContext) {
		// Masks out the size bits and compares them, so both large and xlarge layouts count as a
		// tablet.
		return (pContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 显示Toast
	 * 
	 * @param pContext
	 * @param pText
	 * @param pDuration
	 */
	public static void showToast(Context pContext, CharSequence pText, int pDuration) {
		try {
			// Cancelling the previous toast first makes rapid calls replace the message instead of
			// queuing several.
			if (globalToast != null && globalToast.get() != null) {
				globalToast.get().cancel();
				globalToast = null;
			}
			globalToast = new WeakReference<Toast>(Toast.makeText(pContext, pText, pDuration));
			globalToast.get().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - mLastClickTime;
		// Within 500 ms of the last accepted click it returns true without updating
		// mLastClickTime. Clicks at 0, 300 and 600 ms give false, true, false, since 600 is
		// measured from 0. A zero or negative gap, as after a clock change, counts as a new click.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		mLastClickTime = time;
		return false;
	}

	/** 取map里key对应的value */
	public static <K, V> V getMapValue(Map<K, V> map, K key) {
		if (map != null) {
			// A missing key, a key mapped to null and a null map all return null.
			if (map.containsKey(key)) {
				return map.get(key);
			}
		}
		return null;
	}

	/**
	 * 取字符串值
	 *
	 * @param map
	 * @param key
	 * @return
	 */
	public static <K, V> String getMapStringValue(Map<K, V> map, K key) {
		V value = getMapValue(map, key);
		if (value != null) {
			// Any value type is turned into text, which feeds the numeric and boolean readers
			// below.
			return String.valueOf(value);
		}
		return null;
	}

	/**
	 * 取页面列表
	 *
	 * @param map
	 * @param key
	 * @return
	 */
	public static <K, V> List<Map<String, Object>> getMapListValue(Map<K, V> map, K key) {
		V value = getMapValue(map, key);
		// Only the List type is checked at runtime, not the element types, so a list of other
		// objects fails only when an element is used as a Map.
		return (List<Map<String, Object>>) value;
	}

	/** 取int值 */
	public static <K, V> Integer getMapIntegerValue(Map<K, V> map, K key) {
		String str = getMapStringValue(map, key);
		if (str == null) {
			return null;
		}
		// A non-integer string such as "1.5" or "abc" throws NumberFormatException to the caller;
		// the long and double readers behave the same way.
		return Integer.parseInt(str);
	}

	/** 取long值 */
	public static <K, V> Long getMapLongValue(Map<K, V> map, K key) {
		String str = getMapStringValue(map, key);
		if (str == null) {
			return null;
		}
		return Long.parseLong(str);
	}

	/** 取double值 */
	public static <K, V> Double getMapDoubleValue(Map<K, V> map, K key) {
		String str = getMapStringValue(map, key);
		if (str == null) {
			return null;
		}
		return Double.parseDouble(str);
	}

	/** 取boolean值 */
	public static <K, V> Boolean getMapBooleanValue(Map<K, V> map, K key) {
		String str = getMapStringValue(map, key);
		if (str == null) {
			return null;
		}
		// Only "true" in any letter case gives true; any other text gives false.
		return Boolean.parseBoolean(str);
	}

	/**
	 * 根据时间戳，获取格式化后的日期
	 *
	 * @return
	 */
	public static String formatedDate(Long dates) {
		if (dates == null) {
			return "";
		}
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(dates);
		// Uses the default time zone, so 0 gives "1970-01-01" when that zone is UTC.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return df.format(ca.getTime());
	}

	/**
	 * 根据时间戳，获取格式化后的日期 具体到分钟
	 * 
	 * @return
	 */
	public static String formatDateTime(Long time) {
		// Formats to the minute with a 24-hour clock in the default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		String times = dateFormat.format(new Date(time));
		return times;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 11 dp at density 1.5 gives
		// 16.5 + 0.5 = 17, where dpToPixel(int) truncates to 16.
		return (int) (dpValue * scale + 0.5f);
	}
}
