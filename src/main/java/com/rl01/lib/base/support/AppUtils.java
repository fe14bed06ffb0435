/*
 * Static helpers for everyday Android chores: toasts, soft keyboard control, dp conversion, URL
 * encoding, document and home-screen intents, network classification and a server clock offset.
 * syncServerTime parses an HTTP Date header and saves the server-minus-local offset through
 * SettingsStore. getServerTime adds that saved offset to the device clock, so it equals local time
 * until an offset is stored. Both toast helpers share one static Toast and cancel the previous one
 * first. Several methods log and swallow exceptions and return a fallback instead of throwing.
 */
package com.rl01.lib.base.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.R;
import com.rl01.lib.base.network.AppState;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 应用常用API封装；
 */
public final class AppUtils
{

	/**
	 * Returns epoch milliseconds, or -1 when parsing fails. Locale.ENGLISH keeps English names
	 * such as "Tue" and "Nov" parseable whatever the device language is.
	 */
	@SuppressLint("SimpleDateFormat")
	private static long parseDateMillis(String date, String format)
	{
		long millis = -1;

		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
			Date date2 = formatter.parse(date);
			millis = date2.getTime();
		}
		catch (Exception e)
		{
			LogUtils.logError();
		}

		return millis;
	}

	public static int dpToPx(Context context, float dpValue)
	{
		// For DIP units the value is multiplied by the display density, and the cast truncates
		// rather than rounds: 10.5 dp at density 1.5 is 15.75, returned as 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
				.getDisplayMetrics());
	}

	public static String urlDecode(String str)
	{
		try
		{
			// A bad escape such as a lone "%" throws; the error is logged and the input comes back
			// unchanged. A "+" decodes to a space.
			str = URLDecoder.decode(str, "utf-8");
		}
		catch (Exception e)
		{
			LogUtils.logInfo();
		}

		return str;
	}

	public static void showToastRes(int resId)
	{
		showToastInternal(BaseApplication.getInstance(), resId);
	}

	public static void startMessageAlarm(Context context)
	{
		AlarmManager am =
				(AlarmManager) context
						.getSystemService(Activity.ALARM_SERVICE);

		Intent alramIntent = new Intent("com.zaldavan.comm.action.start_mesg_service");
		alramIntent.setPackage(context.getPackageName());

		// This uses the same action, package, request code 0 and flags as the alarm set below, so
		// cancel removes a schedule left by an earlier call and each call restarts it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alramIntent, 0);

		am.cancel(pendingIntent);

		alramIntent = new Intent("com.zaldavan.comm.action.start_mesg_service");
		alramIntent.setPackage(context.getPackageName());

		pendingIntent = PendingIntent.getBroadcast(context, 0, alramIntent, 0);

		// The first broadcast comes one second from now, then every 5 × 60 × 1000 = 300000 ms; RTC
		// alarms do not wake a sleeping device.
		long time = 1000 + System.currentTimeMillis();

		AlarmManager alarmManager =
				(AlarmManager) context
						.getSystemService(Activity.ALARM_SERVICE);

		alarmManager.setRepeating(AlarmManager.RTC, time, 5 * 60 * 1000, pendingIntent);

	}

	public static void showToastRes(Context context, int resId)
	{
		showToastInternal(context, resId);
	}

	public static boolean isLoggedIn()
	{
		// Logged-in state means only that the user id is non-blank.
		return !StringUtils.isBlank(BaseApplication.getInstance().getLoginUserId());
	}

	public static boolean isAdjustPan(Activity activity)
	{
		// The mask drops the state bits, so adjustPan combined with stateHidden still returns
		// true.
		if ((activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		{
			return true;
		}

		return false;
	}

	/**
	 * 显示软键盘
	 *
	 * @param context
	 *            Context对象
	 * @param editText
	 *            即将获得焦点的input元素
	 */
	public static void showKeyboard(Context context, View editText)
	{
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}

	public static long getServerTime()
	{
		long timeDuration = SettingsStore.getInstanceSafe().getCss3gTimeDuration();
		// -1 is the default that means no offset has been stored, so an offset of exactly -1 ms is
		// also treated as unsynced. With an offset of 2000 the result is local time plus 2
		// seconds.
		if (-1 == timeDuration)
		{
			return new Date().getTime();
		}
		else
		{
			return new Date().getTime() + timeDuration;
		}
	}

	/**
	 * 打开文档
	 */
	public static void openDocument(Context context, String filename)
	{
		try
		{
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(new File(filename));
			// Suffix checks are case-sensitive, so "A.PDF" gets no type. ".ppt" does not match
			// "x.pptx", so OOXML files reach their own branches. Other suffixes leave the intent
			// without data, and it is still started.
			if (filename.endsWith(".pdf"))
			{
				intent.setDataAndType(uri, "application/pdf");
			}
			else if (filename.endsWith(".ppt"))
			{
				intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
			}
			else if (filename.endsWith(".doc"))
			{
				intent.setDataAndType(uri, "application/vnd.ms-word");
			}
			else if (filename.endsWith(".xls"))
			{
				intent.setDataAndType(uri, "application/vnd.ms-excel");
			}
			else if (filename.endsWith(".pptx"))
			{
				intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
			}
			else if (filename.endsWith(".docx"))
			{
				intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
			}
			else if (filename.endsWith(".xlsx"))
			{
				intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			}

			context.startActivity(intent);
		}
		catch (Exception e)
		{
			// This is reached when no app handles the intent or anything above throws. A toast
			// asks the user to install an office app and a web address is opened. An exception
			// from this second startActivity reaches the caller.
			LogUtils.logError();
			showToastText(context, "您的手机无法打开此文件,请先安装office软件!");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse("https://ev.courses.example/message/apk/Thinkfree.apk");
			intent.setData(content_url);
			context.startActivity(intent);

		}

	}

	public static void hideKeyboard(Activity activity)
	{
		InputMethodManager manager =
				(InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (manager.isActive() && activity.getCurrentFocus() != null)
		{
			manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Holds the last Toast shown by either helper so the next call can cancel it; rapid messages
	 * replace each other instead of queueing.
	 */
	private static Toast toast = null;

	public static void showToastText(Context context, String text)
	{
		try
		{
			if (toast != null)
			{
				toast.cancel();
			}
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.show();
		}
		catch (Exception e)
		{
			// If makeText throws, for instance on a thread without a Looper, the error is only
			// logged and toast keeps the earlier, cancelled Toast.
			LogUtils.logError();
		}

	}

	private static void showToastInternal(Context context, int resId)
	{
		try
		{
			if (toast != null)
			{
				toast.cancel();
			}
			toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
			toast.show();
		}
		catch (Exception e)
		{
			LogUtils.logError();
		}

	}

	public static void shakeView(Context context, View view)
	{
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(shake);
	}

	public static String getStringRes(int id)
	{
		return BaseApplication.getInstance().getString(id);
	}

	public static void showToast(String msg)
	{
		showToastText(BaseApplication.getInstance(), msg);
	}

	public static void syncServerTime(HttpResponse response, String urlString)
	{
		try
		{
			long timeDuration = -1;
			// Only the last Date header's result is kept. If that header fails to parse, -1
			// overwrites an earlier good value and nothing is saved.
			Header[] headers = response.getHeaders("Date");
			for (Header h : headers)
			{

				long time = parseDateMillis(h.getValue(), "EEE, d MMM yyyy HH:mm:ss z");
				timeDuration = time;
			}

			if (-1 != timeDuration)
			{
				// The offset is server minus local time: a header of 12:00:05 read at local
				// 12:00:00 stores 5000. One fixed host prefix selects the woan key; all other URLs
				// use the css3g key that getServerTime reads.
				if (urlString.startsWith("http://weike.courses.example"))
				{
					SettingsStore.getInstanceSafe().setWoanTimeDuration(timeDuration - new Date().getTime());
				}
				else
				{
					SettingsStore.getInstanceSafe().setCss3gTimeDuration(timeDuration - new Date().getTime());
				}
			}
		}
		catch (Exception e)
		{
			LogUtils.logError();
		}
	}

	public static boolean isServiceRunning(Context context, String cls)
	{
		ActivityManager activityManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 30 running services are checked. cls must be the fully qualified class name,
		// because it is compared with equals.
		List<ActivityManager.RunningServiceInfo> list = activityManager.getRunningServices(30);

		for (int i = 0; i < list.size(); i++)
		{
			if (cls.equals(list.get(i).service.getClassName()))
			{
				return true;
			}
		}

		return false;
	}

	public static void goHome(Context context)
	{
		Intent i = new Intent();
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * Codes: 0 no connection, 1 Wi-Fi, 2 GPRS/EDGE/CDMA or a non-mobile type, 3 any other mobile
	 * subtype. The code is also passed to AppState.setNetworkType, and AppState.setNetworkConnected
	 * gets the connected state.
	 */
	public static String getNetworkType(Context context)
	{
		int connectState = 0;

		ConnectivityManager manager =
				(ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected())
		{
			AppState.setNetworkConnected(true);

			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				connectState = 1;
			}
			else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{

				// Every mobile subtype besides GPRS, EDGE and CDMA, such as LTE or an unknown
				// value, maps to 3.
				switch (networkInfo.getSubtype())
				{

					case TelephonyManager.NETWORK_TYPE_GPRS:
						connectState = 2;
						break;

					case TelephonyManager.NETWORK_TYPE_EDGE:
						connectState = 2;
						break;

					case TelephonyManager.NETWORK_TYPE_CDMA:
						connectState = 2;
						break;

					default:
						connectState = 3;
				}
			}
			else
			{
				// Connected types other than Wi-Fi and mobile, such as Ethernet, get code 2.
				connectState = 2;
			}

		}
		else
		{
			connectState = 0;
			AppState.setNetworkConnected(false);
		}

		AppState.setNetworkType(String.valueOf(connectState));
		return String.valueOf(connectState);
	}

	public static String urlEncode(String str)
	{
		try
		{
			// Spaces become "+" and reserved characters are percent-encoded in UTF-8: "a b&c"
			// gives "a+b%26c". On an exception the input is returned as given.
			String res = URLEncoder.encode(str, "utf-8");
			return res;
		}
		catch (Exception e)
		{
			LogUtils.logInfo();
		}

		return str;
	}

}
