/*
 * Shows the contact screen: the back button leaves it, and tapping the phone or email text passes
 * the our_phone or our_email string to IntentUtils.phoneCall or sendEmail.
 */
package com.tortelio.ojofleet.ui.contact;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.databinding.ActivityContactUsBinding;
import com.tortelio.ojofleet.utils.IntentUtils;

public class ContactUsActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DataBindingUtil both inflates and attaches the layout, so the views wired below already
		// exist.
		ActivityContactUsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);

		// Reusing onBackPressed makes this button act like the system back key.
		binding.btnBack.setOnClickListener(v -> onBackPressed());

		binding.tvPhone.setOnClickListener(v -> {
			IntentUtils.phoneCall(ContactUsActivity.this, getString(R.string.our_phone));
		});
		binding.tvEmail.setOnClickListener(v -> {
			IntentUtils.sendEmail(ContactUsActivity.this, getString(R.string.our_email));
		});
	}
}
