/*
 * Keeps every known DownloadTask in an insertion-ordered map keyed by id, plus a list of ids
 * waiting to run, both rebuilt from DownloadInfoDao in onCreate. Start commands pick an operation
 * by the "action_type" extra: add, start, pause, resume, delete, complete, pause all, clear or
 * reload. DownloadActionReceiver's broadcasts pause or resume the queue. startDownload starts a
 * task only when none is active, or after pausing an active task in status 2. resumePending starts
 * the head of the pending list once nothing runs, so finishing or pausing a task hands over to the
 * next queued id.
 */
package com.zaldavan.bj.css.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.download.DownloadTask;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.AppState;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CssDownloadService extends Service {

	/**
	 * Both action names are prefixed with the app package, and onCreate registers the receiver for
	 * both.
	 */
	public static final String downloadAction = BaseApplication
			.getAppPackage() + ".action.Download_fdas";

	public static final String downloadStartAction = BaseApplication
			.getAppPackage() + ".action.DOWNLOAD_START_fdas";

	private DownloadInfoDao dao;

	/**
	 * Maps id to DownloadTask; after reloadTasks the map's order is the DAO's id order.
	 */
	private Map downloads;

	/**
	 * Holds the ids waiting to start, head first; every add is guarded by contains, so these paths
	 * never queue an id twice.
	 */
	private List pendingIds;

	private BroadcastReceiver actionReceiver = new DownloadActionReceiver(this);

	public CssDownloadService() {
		downloads = Collections.synchronizedMap(new LinkedHashMap());
		pendingIds = Collections.synchronizedList(new ArrayList());

	}

	private DownloadTask findTask(String id) {
		return (DownloadTask) downloads.get(id);
	}

	/**
	 * Does nothing without a network, free storage or a known task id. If no task is active, this
	 * one starts at once. If others are active and this one is idle, the first active task in
	 * status 2 is paused and requeued so this one can start; otherwise this id is queued with a
	 * toast. A task that is already downloading is left alone.
	 */
	private void startDownload(String id) {
		logState("start");
		LogUtils.logDebug();
		if (AppState.isNetworkConnected()) {

			StorageManager.getInstance();

			if (StorageManager.hasFreeSpace()) {
				List activeTasks = getActiveTasks();
				DownloadTask task = findTask(id);
				if (task != null) {
					if (activeTasks.isEmpty()) {
						LogUtils.logDebug();
						task.start();
						if (pendingIds.contains(id)) {
							pendingIds.remove(id);
						}
						return;
					}
					if (activeTasks.size() <= 0) {
						if (!task.isDownloading()) {
							LogUtils.logDebug();
							task.start();
							if (pendingIds.contains(id)) {
								pendingIds.remove(id);
							}
							return;

						}

					} else if (!task.isDownloading()) {
						// Only one task runs at a time: pause the running one and queue it
						DownloadTask downloadingTask = null;
						Iterator downloadingIterator = activeTasks.iterator();
						do {
							if (!downloadingIterator.hasNext())
								break;
							DownloadTask downloadingTaskTmp = (DownloadTask) downloadingIterator
									.next();
							if (downloadingTaskTmp.getStatus() == 2) {
								downloadingTask = downloadingTaskTmp;
								break;
							}
						} while (true);

						if (downloadingTask != null) {
							LogUtils.logDebug();
							downloadingTask.pause();
							if (!pendingIds.contains(downloadingTask.getBean()
									.getId())) {
								pendingIds.add(downloadingTask.getBean().getId());
							}

							LogUtils.logDebug();
							task.start();
							if (pendingIds.contains(id)) {
								pendingIds.remove(id);
							}

							return;
						}

						AppUtils.showToast("等待解压视频,解压完成后将自动开始");

						if (!pendingIds.contains(id)) {
							pendingIds.add(id);
						}
						return;
					}
				}
				LogUtils.logDebug();
			}
		}

	}

	private List getActiveTasks() {
		List list = new ArrayList();
		Iterator iterator = downloads.values().iterator();
		do {
			if (!iterator.hasNext())
				break;
			DownloadTask task = (DownloadTask) iterator.next();
			if (task.isDownloading())
				list.add(task);
		} while (true);
		return list;
	}

	private void logState(String source) {
		Iterator iterator = downloads.values().iterator();

		do {
			if (!iterator.hasNext())
				break;
			DownloadTask task = (DownloadTask) iterator.next();
			String s = new StringBuilder().append(source).append("----")
					.append(task.getStatus()).toString();
			LogUtils.logDebug();
		} while (true);

	}

	/**
	 * Throws away in-memory state and rebuilds it from the database: each stored id gets a task,
	 * and the pending list follows the DAO's id order.
	 */
	private void reloadTasks() {
		downloads.clear();
		pendingIds.clear();
		List idLists = this.dao.queryIdList();
		LogUtils.logDebug();
		for (Iterator localIterator = idLists.iterator(); localIterator
				.hasNext();) {
			String id = (String) localIterator.next();
			DownloadInfo downloadInfo = this.dao.getById(id);
			DownloadTask downloadTask = new DownloadTask(downloadInfo, this.dao);
			// Tasks in state 4 or 6 are not queued
			if (downloadInfo.getState() != 4
					&& downloadInfo.getState() != 6) {
				pendingIds.add(id);
			}
			downloads.put(id, downloadTask);

		}

	}

	/**
	 * Starts the head of the pending list only when nothing is active. In practice it makes a
	 * single startDownload call: if that leaves a task active, the next pass returns at the active
	 * check, and if nothing started, the loop condition ends it.
	 */
	public final void resumePending() {
		List activeTasks;
		do {
			LogUtils.logDebug();
			logState("startDownload");
			if (pendingIds.size() <= 0) {
				return;
			}

			activeTasks = getActiveTasks();

			if (activeTasks.size() <= 0) {

			} else {
				return;
			}
			startDownload((String) pendingIds.get(0));

		} while (!getActiveTasks().isEmpty());

	}

	/**
	 * Clears the queue first so nothing resumes, then cancels each task that is downloading. The
	 * tasks stay in the map for later restarts.
	 */
	public final void pauseAll() {
		pendingIds.clear();
		Iterator iterator = downloads.values().iterator();
		do {
			DownloadTask task;
			do {

				if (!iterator.hasNext())
					return;
			} while (!(task = (DownloadTask) iterator.next()).isDownloading());
			task.cancel();
		} while (true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		dao = new DownloadInfoDao(BaseApplication.getInstance());
		reloadTasks();

		IntentFilter filter = new IntentFilter(downloadAction);
		filter.addAction(downloadStartAction);
		registerReceiver(actionReceiver, filter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(actionReceiver);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent is ignored, and a missing action_type gives -1, which reaches the
			// final log branch. Exceptions from any branch are caught and logged below.
			if (intent != null) {
				int type = intent.getIntExtra("action_type", -1);
				LogUtils.logDebug();

				// Registers and queues the task without starting it; a later type 2 or resume
				// starts it. Re-adding an existing id replaces its task object.
				if (type == 1) {
					DownloadInfo downloadInfo = (DownloadInfo) intent
							.getSerializableExtra("download_info");
					DownloadTask downloadTask = new DownloadTask(downloadInfo,
							this.dao);
					downloads.put(downloadTask.getBean().getId(), downloadTask);

					if (!pendingIds.contains(downloadInfo.getId())) {
						pendingIds.add(downloadTask.getBean().getId());
					}
				} else if (type == 2) {
					String id = intent.getStringExtra("download_id");
					startDownload(id);
				} else if (type == 3) {

					String id = intent.getStringExtra("download_id");
					LogUtils.logDebug();
					logState("pauseDownload");
					DownloadTask task = findTask(id);
					if (task != null && task.isDownloading()) {
						// A task in status 7 is not cancelled: its id is only queued so it resumes
						// later. Any other running task is cancelled and the next pending id gets
						// its turn.
						if (task.getStatus() == 7) {
							AppUtils.showToast("等待解压视频,解压完成后将自动开始");
							if (!pendingIds.contains(id)) {
								pendingIds.add(id);
							}
						} else {
							task.cancel();
							resumePending();
						}
					}
				} else if (type == 4) {

					resumePending();
				} else if (type == 6) {
					// Delete stops the task, drops it from memory, then removes its file and the
					// ".css" companion. For type 1 entries it also removes the temp and unzipped
					// directories derived from that path. The database row is read before it is
					// deleted, because the paths come from its URL.
					String id = intent.getStringExtra("download_id");
					logState("deleteById");

					DownloadTask task = findTask(id);
					if (task != null) {
						if (task.isDownloading()) {
							task.cancel();
						}
					}

					if (pendingIds.contains(id)) {
						pendingIds.remove(id);
					}

					if (downloads.containsKey(id)) {
						downloads.remove(id);
					}

					DownloadInfo downloadInfo = dao.getById(id);

					if (downloadInfo != null && downloadInfo.getUrl() != null) {
						String strFilePath = DownloadServiceHelper
								.buildLocalPath(downloadInfo.getUrl());
						CommonUtils.deleteFile(strFilePath);
						CommonUtils.deleteFile(strFilePath + ".css");

						if (downloadInfo.getType() == 1) {
							CommonUtils.deleteDirectory(CommonUtils
									.getTempPath(strFilePath));
							CommonUtils.deleteDirectory(CommonUtils
									.stripZipSuffix(strFilePath));

						}
					}

					dao.deleteById(id);

				} else if (type == 7) {
					// A finished task leaves the map and the queue, while an unfinished one is
					// requeued. Either way the queue moves on and a finish broadcast goes out; an
					// unknown id triggers only those last two steps.
					String videoId = intent.getStringExtra("download_id");
					logState("completeById");
					try {
						LogUtils.logDebug();
						DownloadTask task = findTask(videoId);
						if (task != null)
							if (dao.isFinished(videoId)) {
								if (pendingIds.contains(videoId)) {
									pendingIds.remove(videoId);
								}

								downloads.remove(videoId);
							} else if (!pendingIds.contains(videoId)) {
								pendingIds.add(videoId);
							}
						resumePending();
						Intent intentFinish = new Intent(
								"com.zaldavan.bj.css.action.download.finish");
						BaseApplication.getInstance().sendBroadcast(
								intentFinish);
					} catch (Exception e) {
						LogUtils.logError();
					}
				} else if (type == 8) {
					pauseAll();
				} else if (type == 9) {
					pauseAll();
					downloads.clear();
					pendingIds.clear();
					dao.deleteAll();
				} else if (type == 11) {
					// Running tasks are cancelled before reloadTasks clears the map, so no dropped
					// task keeps downloading.
					pauseAll();
					reloadTasks();
				} else {
					LogUtils.logDebug();
				}
			}
		} catch (Exception e) {
			LogUtils.logError();
		}

		return START_STICKY;
	}
}
