/*
 * Runs the settings tab. onResume redraws the login row, name and avatar from login state and
 * UserPrefs on each return, so changes made in other screens appear. onClick routes each row: SMS
 * sharing, logout or login, cache clearing through a confirm dialog, update checking, downloads,
 * about, profile and storage choice. Logout and version checks report to SetupLogoutCallback.
 * Dialogs are built in onCreateDialog by id and pass their results to listener classes bound to
 * this activity.
 */
package com.zaldavan.bj.css.ui.more;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.ui.download.DownloadActivity;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.dialog.BufferDialog;
import com.rl01.lib.base.dialog.ConfirmDialog;
import com.rl01.lib.base.dialog.StorageSelectDialog;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

/**
 * 设置界面
 */
public class SetupActivity extends IActivity implements View.OnClickListener {
    TextView loginView;
    TextView nameView;
    ImageView avatarView;

    /**
     * Update info from the last version check. It starts null, showVersion displays it only when
     * its type is 1, and it is cleared before each new check.
     */
    CacheItem updateInfo;
    ToggleButton toggleButton;
    private TextView versionView;

    private UserPrefs userCache = null;
    private DownloadInfoDao fileManager = null;

    Handler handler = new SetupHandler(this);
    private RequestCallback listener = new SetupLogoutCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.more_setup_activity);

        setHeaderTitle(R.string.setup);

        fileManager = new DownloadInfoDao(this);
        userCache = new UserPrefs();

        versionView = (TextView) findViewById(R.id.version);
        loginView = (TextView) findViewById(R.id.login);
        nameView = (TextView) findViewById(R.id.name);
        avatarView = (ImageView) findViewById(R.id.logo);

		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.edit_pwd_btn).setOnClickListener(this);
		findViewById(R.id.clear_btn).setOnClickListener(this);
		findViewById(R.id.word_layout).setOnClickListener(this);
		findViewById(R.id.clear_btn2).setOnClickListener(this);
		findViewById(R.id.headView).setOnClickListener(this);
        findViewById(R.id.storage).setOnClickListener(this);

		toggleButton = (ToggleButton) findViewById(R.id.play_remind);
		
		// The saved state is applied before the listener is attached, so restoring it does not
		// fire SetupCheckedListener.
		toggleButton.setChecked(UserPrefs.getInstance().isNoticePlay());
		toggleButton.setOnCheckedChangeListener(new SetupCheckedListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Login state switches the same row text between login and exit, matching the edit_pwd_btn
		// branch in onClick, which logs out or opens login.
		if (!AppUtils.isLoggedIn()) {
			loginView.setText(R.string.login);

			nameView.setText(R.string.unlogined);
			avatarView.setImageResource(R.drawable.artical_default_head);
		} else {
			loginView.setText(R.string.exit);

			nameView.setText(userCache.getNickName());
			ImageLoader.load(userCache.getPicUrl(), avatarView, R.drawable.artical_default_head);
		}

        showVersion(updateInfo);
    }

    /**
     * 创建对话框事件
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog;

        // Dialog ids: 1002 asks to confirm cache clearing and runs SetupClearCacheListener on
        // confirm, 1003 is a buffer dialog with empty text, and 1007 picks a storage path through
        // StoragePathListener; any other id goes to the base class.
        if (id == 1002) {
            Bundle bundle = new Bundle();
			bundle.putString("extra_content", getString(R.string.are_you_sure_clear));
            dialog = new ConfirmDialog(this, bundle);

            ConfirmDialog confirmDlg = (ConfirmDialog) dialog;
			confirmDlg.setConfirmListener(new SetupClearCacheListener(this));
        } else if (id == 1003) {
            Bundle bb = new Bundle();
            bb.putString("extra_content", "");
            dialog = new BufferDialog(this,bb);
        } else if (id == 1007) {
            dialog = new StorageSelectDialog(this, new StoragePathListener(this));
        } else {
            dialog = super.onCreateDialog(id, args);
        }

        return dialog;
    }

	@Override
	public void onClick(View view) {
        if(view.getId() == R.id.share){
            // startActivity throws when no app handles smsto:, and that is caught and reported
            // with a toast instead of ending the activity.
            try {
                String message = String.format(getString(R.string.share_msg), getString(R.string.share_item), "http://www.learnhub.example/open/appSpread.action");

                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("sms_body", message);

                startActivity(intent);
            } catch (Exception e) {
                LogUtils.logException();

                AppUtils.showToast("你的设备不支持发送短信");
            }
        }
		else if (view.getId() == R.id.edit_pwd_btn) {
			// 退出登录
			if (AppUtils.isLoggedIn()) {
				// Logout sends the user id and session id as code 1, and the reply goes to
				// SetupLogoutCallback.
				HttpRequest request = new HttpRequest();
				request.setUrl("https://www.learnhub.example/open/logout.action");
				request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
				request.getParams().put("sessionId", BaseApplication.getInstance().getSessionId());
				request.setCode(1);

				new RequestTask(request, listener, this);
			} else {
				CommonUtils.openLogin(this);
			}
		} else if (view.getId() == R.id.clear_btn) {
			// 清除缓存
			openDialog(1002, null);
		} else if (view.getId() == R.id.word_layout) {
			// 检查更新
			try {
				// A pending update is one of type 1 with a non-blank key. Anything else clears
				// updateInfo and asks the server again through checkVersion.
				if (updateInfo != null && updateInfo.getType() == 1 && !StringUtils.isBlank(updateInfo.getKey())) {
					// The download record key is the decimal hashCode of the update key, for
					// example "abc" gives "96354"; a negative hash keeps its minus sign.
					String key = "" + updateInfo.getKey().hashCode();
					// A record that exists but is not finished means a download is running, so
					// only a toast is shown; a missing or finished record starts the update
					// service again.
					if (fileManager.exists(key) && !fileManager.isFinished(key)) {
						AppUtils.showToastRes(R.string.update_downloading);
					} else {
						CacheItem info = updateInfo;
						System.currentTimeMillis();
						CommonUtils.startUpdateService(this, info);
					}
				} else {
					updateInfo = null;
					CommonUtils.checkVersion(listener, this);
				}
			} catch (Exception e) {
				LogUtils.logException();
			}
		} else if (view.getId() == R.id.clear_btn2) {
			startActivity(new Intent(getBaseContext(), DownloadActivity.class));
		} else if (view.getId() == R.id.about) {
			startActivity(new Intent(getBaseContext(), AboutActivity.class));
		} else if (view.getId() == R.id.headView) {
			// The avatar row opens the profile only when the user is logged in, and the login
			// screen otherwise.
			if (AppUtils.isLoggedIn()) {
				startActivity(new Intent(getBaseContext(), PersonalActivity.class));
			} else {
				CommonUtils.openLogin(this);
			}
		} else if (view.getId() == R.id.storage) {
			openDialog(1007, null);
		}
	}

    /**
     * 显示版本升级情况
     *
     * @param info
     */
    void showVersion(CacheItem info) {
        // Nothing changes unless info has type 1, so the version text keeps its layout value when
        // no update is known. The versions string is formatted with the item's URL field.
        if (null != info && info.getType() == 1) {
        	versionView.setText(String.format(getString(R.string.versions), info.getUrl()));
        }
    }

    /**
     * Always returns true, and it is final so subclasses cannot change it.
     */
    @Override
    public final boolean isTabPage() {
        return true;
    }
}
