package com.evsatia.client.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.ButterKnife;

import com.evsatia.client.ui.activities.DefaultEvsatiaActivity;
import com.evsatia.client.util.RxUtils;

public class SettingsActivity extends DefaultEvsatiaActivity {

    Toolbar mToolbar;
    Button mLogout;

    public static void start(Context c) {
        c.startActivity(new Intent(c, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or mToolbar and mLogout would stay null.
        setContentView(2131493180);
        ButterKnife.bind(this);
        RxUtils.setNavigationBack(getEventBus(), mToolbar);
        // The click argument is ignored; every tap calls openFlowControl.
        mLogout.setOnClickListener(__ -> openFlowControl());
    }
}
