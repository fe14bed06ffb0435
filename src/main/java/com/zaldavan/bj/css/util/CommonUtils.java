/*
 * Holds static helpers shared across the app. They format durations and relative times, launch
 * screens (APN settings, players, update, login), and start services for downloads, updates and
 * background work. They also send the version-check request, test network state, convert objects
 * to and from Java-serialized bytes, delete files and directories, and read and write a key/value
 * cache. The only shared state is the collect-changed flag held in AppState. cacheValue and
 * getCachedString must agree on key format: stored keys are the class name followed by the key.
 */
package com.zaldavan.bj.css.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.provider.Settings;
import android.text.Html;
import android.widget.TextView;

import com.zaldavan.bj.css.cache.RefreshTimeCache;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.model.FileTask;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.service.BackgroundService;
import com.zaldavan.bj.css.service.CssDownloadService;
import com.zaldavan.bj.css.ui.more.LoginActivity;
import com.zaldavan.bj.css.ui.player.M3U8LocalPlayerActivity;
import com.zaldavan.bj.css.ui.player.M3U8PlayerActivity;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 工具
 */
public final class CommonUtils {

	/**
	 * HTML文本转换图片对象
	 */
	public static Html.ImageGetter imageGetter = new HtmlImageGetter();

	/**
	 * 将毫秒数格式化为 时:分:秒 或 分:秒 显示到控件上
	 * 
	 * @param millis
	 *            毫秒数
	 * @param view
	 *            显示的控件
	 */
	public static final void formatDuration(int millis, TextView view) {
		// Integer division truncates at each step. For example 3,725,400 ms gives 3725 s, 62 min
		// and 1 h, leaving 2 min and 5 s, shown as "01:02:05"; 125,000 ms has no hours and shows
		// "02:05". Hours are not wrapped, so 25 hours prints "25:..".
		int totalSeconds = millis / 1000;
		int totalMinutes = totalSeconds / 60;
		int hours = totalMinutes / 60;
		int seconds = totalSeconds % 60;
		int minutes = totalMinutes % 60;
		view.setText(hours > 0
				? String.format("%02d:%02d:%02d", hours, minutes, seconds)
				: String.format("%02d:%02d", minutes, seconds));
	}

	/**
	 * 打开APN设置界面，有多个设置界面时优先使用非系统默认的界面
	 */
	public static void openApnSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
		List<ResolveInfo> list = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		// With zero or one handler, the generic intent is launched directly.
		if (list != null && list.size() > 1) {
			// more than 1 APN settings on the rom
			ResolveInfo ri = null;
			for (ResolveInfo res : list) {
				// Skips the stock settings class so that the first other handler wins; if every
				// match is the stock class, the generic intent is used.
				if ("com.android.settings.ApnSettings"
						.equals(res.activityInfo.name)) {
					continue;
				} else {
					ri = res;
					break;
				}
			}
			if (ri != null) {
				Intent it = new Intent(Settings.ACTION_APN_SETTINGS);
				it.setClassName(ri.activityInfo.packageName,
						ri.activityInfo.name);
				activity.startActivityForResult(it, 1);
			} else {
				activity.startActivityForResult(intent, 1);
			}
		} else {
			activity.startActivityForResult(intent, 1);
		}
	}

	/**
	 * 播放节目
	 * 
	 * @param activity
	 *            上下文对象
	 * @param info
	 *            节目对象
	 * @param isOnline
	 *            是否进行在线播放
	 */
	public static void playVideo(Activity activity, Program info,
			boolean isOnline) {
		if (isOnline) {
			// 在线播放
			Intent intent = new Intent(activity, M3U8PlayerActivity.class);
			intent.putExtra("extra_ivideo", info);
			activity.startActivity(intent);
		} else {
			// 离线播放
			Intent intent = new Intent(activity, M3U8LocalPlayerActivity.class);
			intent.putExtra("extra_ivideo", info);
			activity.startActivity(intent);
		}
	}

	/**
	 * 打开升级提示界面
	 * 
	 * @param activity
	 * @param item
	 */
	public static final void openUpdateUi(Activity activity, CacheItem item) {
		// The implicit action is limited to this package, so only the app's own update screen
		// receives the version item.
		Intent intent = new Intent("com.zaldavan.bj.css.action.update.ui");
		intent.setPackage(activity.getPackageName());
		intent.putExtra("version", item);
		activity.startActivityForResult(intent, 1);
	}

	public static final void startUpdateService(Context context, CacheItem cache) {
		Intent intent = new Intent(context, BackgroundService.class);
		intent.putExtra("version", cache);
		// Unlike startBackgroundService, this intent also carries the version item and operation
		// type 10001.
		intent.putExtra("uniqueOperType", 10001);
		context.startService(intent);
	}

	/**
	 * 缓存键值
	 * 
	 * @param context
	 * @param cls
	 *            类引用
	 * @param key
	 *            键值
	 * @param value
	 *            缓存的值
	 */
	public static void cacheValue(Context context, Class cls, String key,
			String value) {
		// Does nothing if the value, the context or the class is null. The stored key is the class
		// name joined to the key, so getCachedString must be given that combined string.
		if (value != null && context != null && cls != null) {
			FileTask task = new FileTask(cls.getName() + key, value);
			new RefreshTimeCache(context).insert(task);
		}
	}

	/**
	 * 开始下载课程
	 * 
	 * @param info
	 */
	public static final void startDownload(Program info) {
		DownloadInfo downloadInfo = new DownloadInfo();
		// Thread 1 with zero positions and zero completed size describes a fresh single-thread
		// download from the start.
		downloadInfo.setThreadId(1);
		downloadInfo.setStartPos(0);// 临时解决方案
		downloadInfo.setEndPos(0);
		downloadInfo.setCompeleteSize(0);
		downloadInfo.setInfoId(info.getProgramId());
		downloadInfo.setInfoName(info.getProgramName());
		downloadInfo.setInfoPic(info.getProvider());
		downloadInfo.setGroupId(info.getTitle());
		downloadInfo.setGroupName(info.getSubtitle());
		downloadInfo.setGroupPic(info.getSummary());
		downloadInfo.setHtmlUrl(info.getCover());
		downloadInfo.setVideoType(info.getCount());
		downloadInfo.setSort(info.getVersion());
		downloadInfo.setUpdateTime(System.currentTimeMillis());
		downloadInfo.setObject(info);// 将数据保存到数据库
		// The download URL comes from the program's language field, which startFirstDownloadable
		// sets to the chosen tag's download URL; the local path is derived from the same string.
		downloadInfo.setUrl(info.getLanguage());
		downloadInfo.setFileSize(info.getTimestamp());
		downloadInfo.setLocalUrl(DownloadServiceHelper
				.buildLocalPath(info.getLanguage()));
		// 如果是zip的文件,就会进行解压
		downloadInfo.setType(info.getRank());

		// 开始下载文件
		Intent intent = new Intent(BaseApplication.getInstance(),
				CssDownloadService.class);
		intent.putExtra("download_info", downloadInfo);
		intent.putExtra("action_type", 1);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
		// Queues this download with the service first, then asks the helper to start any pending
		// downloads.
		DownloadServiceHelper.startPendingDownloads();
	}

	public static final void checkVersion(RequestCallback callback,
			Activity activity) {
		// 发送请求
		HttpRequest request = new HttpRequest();
		request.setUrl("https://api.example/open/versionCheck.action");
		request.getParams().put("versionNo",
				BaseApplication.getInstance().getVersionName());
		request.getParams().put("channelNo",
				BaseApplication.getInstance().getChannelCode());
		request.getParams().put("bisNo", BaseApplication.getJigouNumber());
		request.getParams().put("model", BaseApplication.getPlatform());
		request.getParams().put("userAgent",
				BaseApplication.getInstance().getDeviceModel());
		request.getParams().put("versionId",
				"" + BaseApplication.getInstance().getVersionCode());
		// Code 2 is the value PushCallback switches on to recognise this response.
		request.setCode(2);
		// The task is not kept; results reach the caller only through the callback.
		new RequestTask(request, callback, activity);
	}

	/**
	 * Check if proxy network connection valid.
	 * 
	 * @return Boolean true if connected.
	 */
	public static boolean isProxyConnected() {

		String proxyHost = Proxy.getDefaultHost();

		// Returns false unless the default proxy host equals this fixed address; only then is the
		// network state checked.
		if (!"10.0.0.200".equals(proxyHost)) {
			return false;
		}

		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				connected = true;
			}
		} catch (Exception e) {
			LogUtils.error();
		}

		return connected;
	}

	/**
	 * 是否允许使用2/3G播放视频
	 * 
	 * @param context
	 *            上下文对象
	 * @return true 允许使用，false 或未打开 无权使用
	 */
	public static boolean isCellularAllowed(Context context) {
		// 当前网络
		String network = AppUtils.getNetworkType(context);
		// 设置
		return UserPrefs.getInstance().isNoticePlay()
				&& ("2".equals(network) || "3".equals(network));
	}

	/**
	 * 将对象转为二进制缓存
	 * 
	 * @param object
	 * @return
	 */
	public static byte[] serialize(Object object) {
		// Returns null both for null input and for any serialization failure, such as an object
		// that is not Serializable; callers cannot tell these cases apart.
		byte[] bytes = null;
		if (object != null) {
			ByteArrayOutputStream baos = null;
			ObjectOutputStream oos = null;
			try {
				baos = new ByteArrayOutputStream();
				oos = new ObjectOutputStream(baos);
				oos.writeObject(object);
				// Flushing before toByteArray puts any buffered object data into the byte array.
				oos.flush();
				bytes = baos.toByteArray();
				oos.close();
				baos.close();
			} catch (Exception e) {
				LogUtils.error();
			}
		}
		return bytes;
	}

	/**
	 * 将二进制缓存转换为对象
	 * 
	 * @param bytes
	 * @return
	 */
	public static Object deserialize(byte[] bytes) {
		Object o = null;
		// A null or empty array returns null without reading; a failed read also returns null.
		if (bytes != null && bytes.length > 0) {
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			try {
				bais = new ByteArrayInputStream(bytes);
				ois = new ObjectInputStream(bais);
				o = ois.readObject();
				ois.close();
				bais.close();
			} catch (Exception e) {
				LogUtils.error();
			}
		}

		return o;
	}

	/**
	 * 设置收藏列表待刷新的标记
	 */
	public synchronized static void setCollectChangedFlags(int flags) {
		// Replaces the whole value rather than OR-ing bits, so a caller adding one list's bit must
		// combine it with getCollectChangedFlags first.
		AppState.collectChangedFlags = flags;
		LogUtils.debug();
	}

	public static int getCollectChangedFlags() {
		return AppState.collectChangedFlags;
	}

	/**
	 * 启动后台服务
	 * 
	 * @param context
	 */
	public static final void startBackgroundService(Context context) {
		Intent intent = new Intent(context, BackgroundService.class);
		context.startService(intent);
	}

	/**
	 * 查找第一个本地已存在下载文件夹的视频地址，并保存到数据库
	 * 
	 * @param info
	 * @return 找到的视频地址，没有则返回null
	 */
	public static final VideoUrl startFirstDownloadable(Program info) {
		// 查询
		List<VideoUrl> list = info.getTags();
		// Tags are checked in order, and blank download URLs are skipped. The first tag whose
		// local folder (its path without ".zip") already exists as a directory is chosen. For that
		// tag, the program's language and timestamp are set to its URL and size and the program is
		// saved through the DAO. A save failure is only logged, and the tag is still returned. If
		// no tag matches, the result is null and the program is left unchanged.
		VideoUrl videoUrl = null;
		boolean downloadable = false;
		for (VideoUrl item : list) {
			downloadable = false;
			if (StringUtils.isBlank(item.getDownloadUrl())) {
				continue;
			}

			// 下载文件夹
			String dst = DownloadServiceHelper.buildLocalPath(item
					.getDownloadUrl());
			File file = new File(stripZipSuffix(dst));
			if (file.exists() && file.isDirectory()) {
				downloadable = true;
				info.setLanguage(item.getDownloadUrl());
				info.setTimestamp(item.getDownloadSize());
			}
			if (downloadable) {
				// 保存状态
				try {
					DownloadInfoDao dao = new DownloadInfoDao(
							BaseApplication.getInstance());
					dao.insertFromTask(info);
				} catch (Exception e) {
					LogUtils.error();
				}
				videoUrl = item;
				break;
			}
		}

		return videoUrl;
	}

	/**
	 * 获取本地手机文件夹节目文件夹，会自动删除文件夹后的.zip字符串<br>
	 * eg. /data/app/aaa.zip -> /data/app/aaa
	 * 
	 * @param dst
	 *            文件夹路径
	 * @return
	 */
	public static String stripZipSuffix(String dst) {
		// Removes every ".zip" in the path, not only a trailing one; blank input returns null.
		return !StringUtils.isBlank(dst) ? dst.replace(".zip", "") : null;
	}

	/**
	 * 跳转到登录页面
	 */
	public static void openLogin(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	public static String getTempPath(String filePath) {
		// For example "/sd/a.zip" becomes "/sd/a_temp"; blank input returns null.
		return !StringUtils.isBlank(filePath) ? filePath.replace(".zip", "") + "_temp"
				: null;
	}

	/**
	 * <p>
	 * 取得缓存的字符串
	 * </p>
	 * 
	 * @param key
	 *            缓存的键值
	 * @return
	 */
	public static String getCachedString(String key) {
		RefreshTimeCache cache = new RefreshTimeCache(
				BaseApplication.getInstance());
		// The key must be the combined class-name-plus-key string that cacheValue stored.
		String value = cache.getValue(key);
		return value;
	}

	public static void deleteFile(String zipFilePath) {
		if (!StringUtils.isBlank(zipFilePath)) {
			try {
				File file = new File(zipFilePath);
				// Only plain files are deleted; a missing path or a directory is left alone, and
				// the delete result is ignored.
				if (file.exists() && file.isFile()) {
					file.delete();
				}
			} catch (Exception e) {
				LogUtils.error();
			}
		} else {
			LogUtils.debug();
		}
	}

	public static void deleteDirectory(String filePath) {
		try {
			// The contents are cleared first because File.delete fails on a non-empty directory.
			clearDirectory(filePath);
			File file = new File(filePath);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空指定文件夹下的所有内容
	 * 
	 * @param filePath
	 *            文件夹路径
	 * @return
	 */
	public static boolean clearDirectory(String filePath) {
		boolean flag = false;
		try {
			File file = new File(filePath);
			if (file.exists() && file.isDirectory()) {
				// 返回该文件目录下所有文件
				String[] newFiles = file.list();
				// Each child is removed in turn: files are deleted directly, and subdirectories
				// are cleared recursively and then removed through deleteDirectory.
				for (int i = 0; i < newFiles.length; i++) {
					File delfile;
					// Adds a separator only when the path does not already end with one.
					if (filePath.endsWith(File.separator)) {
						// 把file对象通过新的文件路径进行删除
						delfile = new File(filePath + newFiles[i]);
					} else {
						// 把file对象通过新的文件路径进行删除
						delfile = new File(filePath + File.separator
								+ newFiles[i]);
					}

					// 判断是否文件
					if (delfile.isFile()) {
						delfile.delete();
					}

					// 判断是否文件夹
					if (delfile.isDirectory()) {
						clearDirectory(filePath + "/" + newFiles[i]);
						deleteDirectory(filePath + "/" + newFiles[i]);
						// The return value only reports whether a subdirectory was processed; a
						// directory that holds only files returns false even after its files are
						// deleted.
						flag = true;
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error();
		}
		return flag;
	}

	/**
	 * 时间转换：传入一个标准时间值，然后获取和当前这个时间值之间的时间差，并格式化成：XXX之前
	 * 
	 * @param timeString
	 * @return
	 */
	public static String formatRelativeTime(String timeString) {
		String relativeTimeStr = null;
		try {
			StringBuffer sb = new StringBuffer();
			long diff = 0; // 毫秒为单位
			long seconds = 0;
			long minutes = 0;
			long hours = 0;
			long date = 0;
			boolean justNow = true;
			// A non-numeric string throws here, and the catch below makes the method return null.
			long time = Long.parseLong(timeString);
			// Trace for a difference of 330,000 ms: seconds 330, minutes ceil(5.5) = 6, hours
			// ceil(0.09) = 1, days ceil(0.003) = 1. The minutes branch is the first to pass, so
			// the result is "6分钟前".
			diff = AppUtils.getServerTime() - time;
			seconds = (long) Math.ceil(diff / 1000);
			minutes = (long) Math.ceil(diff / 60 / 1000.0f);
			hours = (long) Math.ceil(diff / 60 / 60 / 1000.0f);
			date = (long) Math.ceil(diff / 24 / 60 / 60 / 1000.0f);
			// More than two day units shows the plain date with no suffix; exactly two shows "2天".
			if (date - 1 > 1) {
				justNow = false;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				sb.append(sdf.format(new Date(time)));
			} else if (date - 1 > 0) {
				justNow = false;
				sb.append(date + "天");
			} else if (hours - 1 > 0) {
				justNow = false;
				if (hours >= 24) {
					sb.append("1天");
				} else {
					sb.append(hours + "小时");
				}
			} else if (minutes - 1 > 0) {
				justNow = false;
				if (minutes == 60) {
					sb.append("1小时");
				} else {
					sb.append(minutes + "分钟");
				}
			} else if (seconds - 1 > 0) {
				justNow = false;
				if (seconds == 60) {
					sb.append("1分钟");
				} else {
					sb.append(seconds + "秒");
				}
			}
			// When no unit exceeds 1, as for a difference under two seconds or a negative one, the
			// result is "刚刚" with no suffix.
			if (justNow) {
				sb.append("刚刚");
			} else if (date - 1 <= 1) {
				// 显示日期时不加后缀
				sb.append("前");
			}
			relativeTimeStr = sb.toString();
		} catch (Exception e) {
			LogUtils.error();
		}
		return relativeTimeStr;
	}

}
