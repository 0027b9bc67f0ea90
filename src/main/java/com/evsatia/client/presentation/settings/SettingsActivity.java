/*
 * Settings screen with a toolbar that navigates back, a logout button and an optional FAQ entry.
 */
package com.evsatia.client.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.ui.activities.DefaultEvsatiaActivity;
import com.evsatia.client.ui.settings.FAQFragment;
import com.evsatia.client.util.RxUtils;

public class SettingsActivity extends DefaultEvsatiaActivity {

    Toolbar mToolbar;
    Button mLogout;

    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, since binding looks up mToolbar and mLogout in the inflated
        // layout.
        ButterKnife.bind(this);
        RxUtils.setNavigationBack(getEventBus(), mToolbar);
        mLogout.setOnClickListener(__ -> openFlowControl());
        // The FAQ entry shows when the server's configuration allows it, and opens the FAQ here.
        View faq = findViewById(R.id.faq);
        BaseApplication.component.sessionManager().fetchProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flags -> faq.setVisibility(!flags.hasError() && flags.value.showFaq() ? View.VISIBLE : View.GONE));
        // Adds the FAQ over the activity content and records it on the back stack, so Back removes
        // it instead of closing settings.
        faq.setOnClickListener(__ -> getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FAQFragment()).addToBackStack(null).commit());
    }
}
