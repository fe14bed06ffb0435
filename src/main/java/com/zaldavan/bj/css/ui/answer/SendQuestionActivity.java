/*
 * Screen for writing a question and posting it, with the passed Resource's thumbnail value sent as
 * gid. onCreate reads the extras and attaches WordLimitTextWatcher to the editor; the watcher
 * trims input to 140 units and calls updateWordCount after each change. The right button checks,
 * URL-encodes and posts the text, and SendQuestionCallback handles the reply. countLength defines
 * the unit: characters 1 through 126 weigh half, all others one.
 */
package com.zaldavan.bj.css.ui.answer;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

/**
 * 评论
 */
public class SendQuestionActivity extends IActivity implements View.OnClickListener {

    // 内容
    EditText contentEdit = null;
    private CheckBox optionCheckBox = null;
    private TextView wordCountView = null;
    // 参数
    private String title = null;
    private int type = 0;
    private Resource course = null;

    /**
     * The watcher reaches into contentEdit and into this field, and this same instance is the one
     * it removes and re-adds while trimming.
     */
    TextWatcher textWatcher = new WordLimitTextWatcher(this);

    final void updateWordCount() {
        // Shows the weighted length against the 140 limit; 10 ASCII letters, for example, display
        // as 5/140.
        long l = SendQuestionActivity.countLength(this.contentEdit.getText().toString());
        this.wordCountView.setText("字数:" + String.valueOf(l) + "/140");
    }

    // 异步任务回调
    private RequestCallback requestCallback = new SendQuestionCallback(this);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_right_button) {// 发送
            // 校验输入内容
            String text = contentEdit.getText().toString().trim();
            if (StringUtils.isBlank(text)) {
                AppUtils.showToast("问题不能为空");
                return;
            }
            // 发送数据
            HttpRequest request = new HttpRequest();
            request.getParams().put("gid", course.getThumbnail());
            request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
            // urlEncode
            text = AppUtils.urlEncode(text);
            request.getParams().put("content", text);
            request.setUrl("https://www.course-server.example/open/addMCourseQuestion.action");
            new RequestTask(request, this.requestCallback, this, true);
        } else if (v.getId() == R.id.common_left_button) {// 关闭
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.course = (Resource) getIntent().getSerializableExtra("extra_first");
        this.title = getIntent().getStringExtra("extra_second");
        // A missing extra_three makes type 1, which hides the option box unless the title is 发言.
        this.type = getIntent().getIntExtra("extra_three", 1);

        setContentView(R.layout.activity_comments);

        contentEdit = (EditText) findViewById(R.id.comments_content_edit);
        contentEdit.addTextChangedListener(this.textWatcher);

        this.optionCheckBox = ((CheckBox) findViewById(R.id.comments_option_check));

        findViewById(R.id.common_right_button).setOnClickListener(this);

        // 标题
        if (StringUtils.isBlank(this.title)) {
            this.title = "提问";
        }
        setTitleText(this.title);
        this.wordCountView = ((TextView) findViewById(R.id.preference_count));

        // For example, type 1 with title 提问 hides the box, title 发言 keeps it for any type, and
        // type 0 keeps it for any title.
        if ((!this.title.equals("发言")) && ((this.type == 1) || (this.type == -1))) {
            this.optionCheckBox.setVisibility(View.GONE);
        }

        setRightButton(R.drawable.bg_send_btn, this);

        // Called once here so the counter is filled before any typing, since the watcher only
        // updates after a change.
        updateWordCount();
    }

    // ASCII characters count as half a character
    static long countLength(CharSequence chs) {
        // Math.round rounds halves up: "abc" weighs 1.5 and counts as 2, and "你好a" weighs 2.5 and
        // counts as 3. Chars 0 and 127 weigh a full unit.
        double d = 0.0D;
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            if ((ch > 0) && (ch < 127))
                d += 0.5D;
            else
                d += 1.0D;
        }
        return Math.round(d);
    }
}
