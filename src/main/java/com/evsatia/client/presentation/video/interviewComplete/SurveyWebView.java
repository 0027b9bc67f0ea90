/*
 * Loads the external survey page into a WebView. When the user taps done, it moves on to
 * FlowControlActivity.
 */
package com.evsatia.client.presentation.video.interviewComplete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

public class SurveyWebView extends EvsatiaActivity {

    WebView mWebView;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_webview);
        ButterKnife.bind(this);
        // Runs after bind has filled mWebView. The page address is fixed and takes no input from
        // the intent.
        mWebView.loadUrl("https://surveys.example/index.php/359124?lang=en");
    }

    void onDoneButtonClick() {
        // finish removes this page from the back stack, so backing out of the next screen does not
        // return to it.
        startActivity(new Intent(this, FlowControlActivity.class));
        finish();
    }
}
