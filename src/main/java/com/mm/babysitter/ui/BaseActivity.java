/*
 * Gives every screen one start-up path: onCreate reads the arguments and builds the title bar
 * before the subclass lays out its views. onSaveInstanceState copies the intent extras, so a
 * recreated screen reads the same keys again. Subclasses override the empty hooks; initData,
 * prepare and initViews are never called here, so each subclass calls them in its own order after
 * setContentView.
 */
package com.mm.babysitter.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.dialog.Toaster;
import com.mm.babysitter.util.UserManager;
import com.mm.babysitter.view.ActionBarHelper;

/**
 * The screens' base: reads the intent extras (or the saved state) through readArguments inside
 * onCreate, gives the title bar, whose back arrow goes through handleBack and whose right button
 * through onTitleRightClick.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ActionBarHelper titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent. Because it already holds the extras, a restored screen
        // still finds them, plus whatever subclasses saved.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (arguments != null) {
            readArguments(arguments);
        }
        // Builds the helper now, so the title bar exists before any subclass code runs.
        getTitleBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void initData() {
    }

    /** A screen that prepares its data itself before its views. */
    protected void prepare() {
    }

    protected void initViews() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong target type fails with a ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    /** The layout's empty view (R.id.empty_view), which a list shows when it has no rows. */
    protected View getEmptyView() {
        return findViewById(R.id.empty_view);
    }

    public void showToast(String text) {
        new Toaster(this).show(text);
    }

    public ActionBarHelper getTitleBar() {
        // Lazy and single: every call after the first returns the same helper.
        if (titleBar == null) {
            titleBar = new ActionBarHelper(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleRightClick();
                }
            });
        }
        return titleBar;
    }

    /** The logged-in user's token, which the server's requests take to know the user. */
    public String getUserToken() {
        return UserManager.getInstance().getToken();
    }

    public String getLoginUid() {
        return UserManager.getInstance().getUserId();
    }

    protected void onTitleRightClick() {
    }

    protected void handleBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the back arrow; returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
