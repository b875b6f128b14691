package com.mm.babysitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mm.babysitter.ui.BaseActivity;

/**
 * The home screen: one entry for each screen that nothing else opens. Started with a url (from a
 * push message or the launch picture), it opens that page.
 */
public class MainActivity extends BaseActivity {

    /** The entries: a label and the screen it opens. */
    static final Object[][] ENTRIES = {};

    private String url;

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initViews();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        url = arguments.getString("url");
    }

    @Override
    protected void initViews() {
        LinearLayout entries = findView(R.id.layout_entries);
        for (final Object[] entry : ENTRIES) {
            Button button = new Button(this);
            button.setText((String) entry[0]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, (Class<?>) entry[1]));
                }
            });
            entries.addView(button);
        }
    }
}
