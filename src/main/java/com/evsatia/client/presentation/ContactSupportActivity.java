/*
 * Shows the contact-support layout. When its button is tapped, it opens an email composer through
 * an ACTION_SENDTO intent whose subject comes from string resources and whose target URI comes
 * from AppConfig.
 */
package com.evsatia.client.presentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.evsatia.client.R;
import com.evsatia.client.app.AppConfig;

public class ContactSupportActivity extends EvsatiaActivity {

    /**
     * Suppresses the null warning on findViewById; the layout must contain button_contact_support,
     * or setting the listener throws NullPointerException.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_support_activity);
        Log.d("ContactSupportActivity", "onCreate: ");

        ((Button) findViewById(R.id.button_contact_support)).setOnClickListener(view -> {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));
            emailIntent.setData(Uri.parse(AppConfig.get().uriContactSupport));
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Throws ActivityNotFoundException if no installed app handles the intent.
            startActivity(emailIntent);
        });

    }
}
