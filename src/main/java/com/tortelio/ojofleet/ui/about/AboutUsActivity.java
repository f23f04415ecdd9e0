/*
 * Shows the about screen from its layout; its only behaviour is a back button that acts like the
 * system back action.
 */
package com.tortelio.ojofleet.ui.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutUsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        binding.btnBack.setOnClickListener(view -> onBackPressed());
    }
}
