/*
 * Four clickable labels each call select with a two-letter code. The flag read in onCreate is kept
 * in a field because select needs it later: it chooses between the toolbar with back button and
 * the welcome block, and between returning a result and starting the login screen.
 */
package com.tortelio.ojofleet.ui.select_language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.databinding.ActivitySelectLanguageBinding;
import com.tortelio.ojofleet.ui.login.LoginActivity;
import com.tortelio.ojofleet.utils.LocaleUtils;

/**
 * Language choice: saves and applies the locale, then goes on to login (first run) or back to
 * settings (opened with EXTRA_FROM_SETTINGS).
 */
public class SelectLanguageActivity extends AppCompatActivity {

    public static final String EXTRA_FROM_SETTINGS = "fromSettings";
    private boolean fromSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectLanguageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_language);
        fromSettings = getIntent().getBooleanExtra(EXTRA_FROM_SETTINGS, false);

        // From settings only the toolbar and back button show; on first run only the welcome block
        // shows.
        binding.rlToolbar.setVisibility(fromSettings ? View.VISIBLE : View.GONE);
        binding.btnBack.setVisibility(fromSettings ? View.VISIBLE : View.GONE);
        binding.llWelcome.setVisibility(fromSettings ? View.GONE : View.VISIBLE);
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        binding.tvArabic.setOnClickListener(view -> select("ar"));
        binding.tvEnglish.setOnClickListener(view -> select("en"));
        binding.tvFrench.setOnClickListener(view -> select("fr"));
        binding.tvSpanish.setOnClickListener(view -> select("es"));
    }

    private void select(String locale) {
        // The code is saved before setLocale runs, which is given only the activity.
        new MyPreferences(this).setPreference("locale", locale);
        LocaleUtils.setLocale(this);
        // RESULT_OK makes the settings screen recreate itself; leaving with back instead gives
        // RESULT_CANCELED and no recreate.
        if (fromSettings)
            setResult(RESULT_OK);
        else
            startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
