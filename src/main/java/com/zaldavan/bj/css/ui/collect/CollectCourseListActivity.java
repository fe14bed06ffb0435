/*
 * Hosts two CollectCourseListFragment instances, created with extra_first 5 and 1, and swaps them
 * into one container under the shared tag "course" when the top tabs are tapped. Because both use
 * that one tag, the header edit toggle and refresh button reach whichever fragment is currently
 * shown. While logged out, onResume shows a login button and hides the list and header controls.
 * After login it shows them and installs the first fragment once, with needsRefresh keeping later
 * resumes from replacing it again.
 */
package com.zaldavan.bj.css.ui.collect;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.ui.IFragmentActivity;

public class CollectCourseListActivity extends IFragmentActivity implements OnClickListener {
    private TextView selectButton;
    private TextView manageButton;
    /**
     * Current edit toggle, pushed into the visible fragment through setEditMode and reset to false
     * on every tab switch.
     */
    private boolean editMode = false;
    /**
     * True after onCreate and after any logged-out resume, so the logged-in layout and first
     * fragment are installed on the first resume after login.
     */
    private boolean needsRefresh = true;
    private CollectCourseListFragment courseFragment;
    private CollectCourseListFragment subjectFragment;

    public CollectCourseListActivity()
    {
    }

    /**
     * Restores the non-edit label and sends false to the fragment under "course"; callers run it
     * before the replace, so it reaches the outgoing fragment.
     */
    private void resetEditState()
    {
        editMode = false;
        selectButton.setText(R.string.collect_edit);
        ((CollectCourseListFragment)getSupportFragmentManager().findFragmentByTag("course")).setEditMode(editMode);
    }

    @Override
    public final boolean showHeader()
    {
        return true;
    }

    @Override
    public void onClick(View view)
    {
        Integer integer = Integer.valueOf(view.getId());
        LogUtils.debug();
        if(view.getId() == R.id.top_option_first)
        {
            resetEditState();
            view.setSelected(true);
            findViewById(R.id.top_option_second).setSelected(false);
            getSupportFragmentManager().beginTransaction().replace(R.id.css_container, courseFragment, "course").commit();
        } else
        if(view.getId() == R.id.top_option_second)
        {
            resetEditState();
            view.setSelected(true);
            findViewById(R.id.top_option_first).setSelected(false);
            getSupportFragmentManager().beginTransaction().replace(R.id.css_container, subjectFragment, "course").commit();
        } else
        if(view.getId() == R.id.header_select)
        {
            // Each tap flips the mode; while editing, the label reads collect_done.
            editMode = !editMode;
            if(editMode)
                selectButton.setText(R.string.collect_done);
            else
                selectButton.setText(R.string.collect_edit);
            // The container is filled only after a logged-in resume, so no fragment may be
            // attached yet.
            CollectCourseListFragment fragment = (CollectCourseListFragment)getSupportFragmentManager().findFragmentByTag("course");
            if(fragment != null)
                fragment.setEditMode(editMode);
        } else
        if(view.getId() == R.id.collect_login_button)
            CommonUtils.openLogin(this);
        else
        if(view.getId() == R.id.header_refresh)
        {
            CollectCourseListFragment fragment = (CollectCourseListFragment)getSupportFragmentManager().findFragmentByTag("course");
            if(fragment != null)
                fragment.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_course_list);
        courseFragment = new CollectCourseListFragment();
        Bundle course = new Bundle();
        // The value becomes the fragment's subjectType, which picks the category requested from
        // the server and the change flag the fragment checks on resume.
        course.putInt("extra_first", 5);
        courseFragment.setArguments(course);
        subjectFragment = new CollectCourseListFragment();
        Bundle subject = new Bundle();
        subject.putInt("extra_first", 1);
        subjectFragment.setArguments(subject);
        findViewById(R.id.top_option_first).setOnClickListener(this);
        findViewById(R.id.top_option_second).setOnClickListener(this);
        findViewById(R.id.collect_login_button).setOnClickListener(this);
        needsRefresh = true;
        View tv = findViewById(com.rl01.lib.base.R.id.pag_title);
        if(tv != null)
            ((TextView)tv).setText(R.string.title_collect);
        // Only the parents of these header buttons are hidden or shown in onResume.
        selectButton = getSelectButton(this);
        manageButton = getManageButton(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logged-out state: the header background is cleared and needsRefresh is re-armed for when
        // the user returns logged in.
        if(!AppUtils.isLoggedIn())
        {
            findViewById(R.id.css_container).setVisibility(View.GONE);
            findViewById(R.id.collect_login_button).setVisibility(View.VISIBLE);
            findViewById(R.id.top_options).setVisibility(View.GONE);
            ((View)selectButton.getParent()).setVisibility(View.INVISIBLE);
            ((View)manageButton.getParent()).setVisibility(View.INVISIBLE);
            findViewById(R.id.header_background).setBackgroundDrawable(null);
            needsRefresh = true;
        } else
        if(needsRefresh)
        {
            needsRefresh = false;
            findViewById(R.id.css_container).setVisibility(View.VISIBLE);
            findViewById(R.id.collect_login_button).setVisibility(View.GONE);
            findViewById(R.id.top_options).setVisibility(View.VISIBLE);
            ((View)selectButton.getParent()).setVisibility(View.VISIBLE);
            ((View)manageButton.getParent()).setVisibility(View.VISIBLE);
            findViewById(R.id.header_background).setBackgroundResource(R.drawable.collect_header_bg);
            // Marks the first tab as selected to match courseFragment, which is installed on the
            // next line.
            findViewById(R.id.top_option_first).setSelected(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.css_container, courseFragment, "course").commitAllowingStateLoss();
        }
    }
}
