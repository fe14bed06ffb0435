/*
 * This screen lets the user edit a share's content, link and image, then send it through
 * BaiduSocialShare. onCreate fills the inputs from the launching intent's extras and, depending on
 * share_type, shows either the image URL field or the image tools. Three paths feed imageBytes:
 * the camera or album through showImageSourceDialog and onActivityResult, ScreenshotClickListener,
 * and PrintScreen. Each of them shows a bitmap in imageView and stores its PNG bytes.
 * ShareButtonListener later reads the inputs, imageBytes, shareType, platformNum and the platform
 * fields from this activity.
 */
package com.share.baidudemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sharesdk.BaiduSocialShare;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareContentActivity extends Activity {
	BaiduSocialShare shareClient;
	EditText contentInput;
	EditText urlInput;
	EditText imageUrlInput;
	ImageView imageView;
	/**
	 * Holds the PNG bytes of the image shown in imageView. It stays null until a camera, album or
	 * screenshot path sets it, and only the image share type sends it.
	 */
	byte[] imageBytes;
	private Bundle extras = new Bundle();
	private Button shareButton = null;
	private TextView imageHintView;
	private Button pickImageButton;
	private Button screenshotButton;
	/**
	 * Holds the share_type extra. onCreate handles "image" and "page", and ShareButtonListener
	 * attaches imageBytes only for "image".
	 */
	String shareType;

	/**
	 * The single share target, replaced by the target_platform extra when the intent carries one.
	 */
	String targetPlatform="";
	/**
	 * Fixed platform ids used when share_platform_num is "multiple".
	 */
	String[] platforms={"sinaweibo","qqweibo","qqdenglu","kaixin"};
	String platformNum=null;

	/**
	 * Scales by separate x and y ratios, so the aspect ratio changes unless the targets keep it.
	 * For example, 1000x800 to 200x160 gives ratios of 0.2 and 0.2. The result is a new filtered
	 * bitmap, and the caller recycles the source.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float widthScaleRate = (float)targetWidth / (float)width;
		float heightScaleRate = (float)targetHeight / (float)height;
		Matrix matrix = new Matrix();
		matrix.postScale(widthScaleRate, heightScaleRate);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newBitmap;
	}

	public static byte[] toPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the output.
		bitmap.compress(CompressFormat.PNG, 100, outputStream);
		return outputStream.toByteArray();
	}

	public void PrintScreen(View target) {   
		String path;   
		Date nowTime = new Date();  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US); 

		// The file name is the current time as year-month-day_hour-minute-second. Locale.US keeps
		// its digits ASCII.
		path = "/sdcard/" + sdf.format(nowTime) + ".png";   
		View view = target.getRootView();
		view.setDrawingCacheEnabled(true);   
		view.buildDrawingCache();   
		Bitmap bitmap = view.getDrawingCache();   
		if (null != bitmap) {   
			try {   
				//截屏保存
				FileOutputStream fos = new FileOutputStream(path);   
				bitmap.compress(CompressFormat.PNG, 100, fos);
				fos.close();
				//显示到页面上
				imageView.setImageBitmap(bitmap);
				// Any exception above skips this step, so imageView and imageBytes change only
				// after the file has been written.
				imageBytes = toPngBytes(bitmap);
			} catch (Exception e) {   
				e.printStackTrace();   
			}   
		} else {   
			Toast.makeText(getApplicationContext(), "图片为空！", Toast.LENGTH_LONG).show();   
		}   			
	}  

	public final void showImageSourceDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片来源");
		builder.setNegativeButton("取消", null);
		// Item order sets the which index, 0 for camera and 1 for album. ImageSourceDialogListener
		// reuses that index as the request code that onActivityResult switches on.
		builder.setItems(new String[]{"拍照", "相册"}, new ImageSourceDialogListener(this));
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves imageView and imageBytes unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Reads image.jpg in external storage, which is the output file
				// ImageSourceDialogListener named in the capture intent.
				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Shrinks each side to a fifth, so 2000x1500 becomes 400x300 and imageBytes stays
				// small.
				Bitmap scaledBitmap = scaleBitmap(bitmap, width / 5, height / 5);
				// Only the scaled copy is shown and encoded, so the full-size pixels are freed
				// right away.
				bitmap.recycle();
				imageView.setImageBitmap(scaledBitmap);
				imageBytes = toPngBytes(scaledBitmap);
				break;
			case 1:
				ContentResolver resolver = getContentResolver();
				// The album returns the content Uri of the picked image in the result data.
				Uri uri = data.getData();
				try {
					Bitmap bmp = MediaStore.Images.Media.getBitmap(resolver, uri);
					if(bmp != null) {
						width = bmp.getWidth();
						height = bmp.getHeight();
						scaledBitmap = scaleBitmap(bmp, width / 5, height / 5);
						bmp.recycle();
						imageView.setImageBitmap(scaledBitmap);
						imageBytes = toPngBytes(scaledBitmap);
					}
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
	            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.share_content);
		//申请API KEY
		String apiKey = "YOUR_API_KEY";
		//初始化分社SDK扩展接口
		shareClient = BaiduSocialShare.getInstance(this, apiKey);		
		// Replaces the empty Bundle set at declaration, so every later lookup reads the launching
		// intent's extras.
		extras = getIntent().getExtras();
		imageView = (ImageView)findViewById(R.id.imageView1);
		pickImageButton = (Button) findViewById(R.id.button2);

		//初始化内容、url和图片 url
		contentInput = (EditText)findViewById(R.id.editText1);
		contentInput.setText(extras.getString("shareContent"));
		urlInput = (EditText)findViewById(R.id.editText2);
		urlInput.setText(extras.getString("shareUrl"));
		imageUrlInput = (EditText)findViewById(R.id.editText4);
		if(extras.getString("shareImageUrl") != null) {
			imageUrlInput.setText(extras.getString("shareImageUrl"));
		}

		if(extras.getString("target_platform") != null) {
			targetPlatform=extras.getString("target_platform");
		}
		
		screenshotButton = (Button) findViewById(R.id.button4);
		shareType = extras.getString("share_type");
		// Image mode hides the image URL field and its hint and wires up picking and screenshots.
		// Page mode hides the image view and both image buttons. Any other value leaves every view
		// visible, with no listeners on the image buttons.
		if(shareType.equals("image")) {
			imageHintView = (TextView)findViewById(R.id.textView3);
			imageUrlInput = (EditText)findViewById(R.id.editText4);
			imageUrlInput.setVisibility(View.GONE);
			imageHintView.setVisibility(View.GONE);
			//修改“向图片添加”部分界面为从拍照和截屏中获取图片的交互
			pickImageButton.setOnClickListener(new PickImageClickListener(this));
			screenshotButton.setOnClickListener(new ScreenshotClickListener(this));
		} else if(shareType.equals("page")) {
			//修改“分享为图片”部分，界面为仅仅输入图片url的方式
			imageView.setVisibility(View.GONE);
			pickImageButton.setVisibility(View.GONE);
			screenshotButton.setVisibility(View.GONE);
		}

		//初始化分享按钮
		platformNum=extras.getString("share_platform_num");
		// platformNum is read before this listener is attached, so every click sees the chosen
		// single or multiple mode.
		shareButton = (Button)findViewById(R.id.button3);
		shareButton.setOnClickListener(new ShareButtonListener(this));
	}	

	/**
	 * Starts MainActivity without finishing this screen, so this screen stays on the back stack.
	 */
	public void share_activity_back(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
}
