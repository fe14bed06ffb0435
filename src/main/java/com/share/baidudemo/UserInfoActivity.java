package com.share.baidudemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.sharesdk.BaiduSocialShare;
import com.baidu.sharesdk.Utility;

public class UserInfoActivity extends Activity {
	
	BaiduSocialShare shareClient;
	private RadioGroup platformGroup = null;
	/**
	 * Holds a platform id rather than a radio label, because onCreate maps the label through
	 * Utility.getPlatformFromDisplayName.
	 */
	String platform="";
	private Button userInfoButton = null;
	EditText inputField = null;

	static String formatUserInfo(String s) {
		return unescape(s);
	}

	//还原字符串中的转义序列
	static String unescape(String s) {
		// Every escape shrinks, so the output never exceeds the input length and the buffer is
		// sized to it. Input that ends in the middle of an escape makes charAt throw
		// StringIndexOutOfBoundsException.
		int length = s.length();
		StringBuffer buffer = new StringBuffer(length);
		int index = 0;
		while (index < length) {
			char current = s.charAt(index++);
			if (current == '\\') {
				char escaped = s.charAt(index++);
				if (escaped == 'u') {
					int value = 0;
					for (int n = 0; n < 4; n++) {
						char hex = s.charAt(index++);
						switch (hex) {
						case '0': case '1': case '2': case '3': case '4':
						case '5': case '6': case '7': case '8': case '9':
							value = (value << 4) + hex - '0';
							break;
						case 'A': case 'B': case 'C': case 'D': case 'E': case 'F':
							value = (value << 4) + 10 + hex - 'A';
							break;
						case 'a': case 'b': case 'c': case 'd': case 'e': case 'f':
							value = (value << 4) + 10 + hex - 'a';
							break;
						default:
							throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
						}
					}
					buffer.append((char) value);
					continue;
				}
				// Only t, r, n and f are translated. Any other escaped char, such as a backslash
				// or a quote, is kept as is without its backslash.
				if (escaped == 't') {
					escaped = '\t';
				} else if (escaped == 'r') {
					escaped = '\r';
				} else if (escaped == 'n') {
					escaped = '\n';
				} else if (escaped == 'f') {
					escaped = '\f';
				}
				buffer.append(escaped);
				continue;
			}
			buffer.append(current);
		}
		return buffer.toString();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置为无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置应用布局
		setContentView (R.layout.userinfo);
		
		platformGroup = (RadioGroup) findViewById(R.id.platformGroup);
		userInfoButton = (Button) findViewById(R.id.btnUserinfo);
		
		//初始化分社SDK扩展接口
		shareClient = BaiduSocialShare.getInstance(this, "YOUR_API_KEY");	
		
		/**
		 * 初始化
		 */
		RadioButton rb = (RadioButton)this.findViewById(platformGroup
				.getCheckedRadioButtonId());
		// Reads the initially checked button so that platform is set before any change event
		// fires.
		platform = rb.getText().toString();
		platform = Utility.getPlatformFromDisplayName(platform);
		//设置平台选择事件的监听器
		platformGroup
				.setOnCheckedChangeListener(new PlatformSelectListener(this));

		//设置授权按钮点击事件监听器
		userInfoButton.setOnClickListener(new ShareButtonClickListener(this));
	}
	
	/**
	 * Starts MainActivity without finishing this screen.
	 */
	public void share_activity_back(View v){
		//回到主页面
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
	}
}
