/*
 * Scans a QR code with the device camera and returns the decoded text to the activity that started
 * this one, as the "result" extra with RESULT_OK. The camera starts in onResume and stops in
 * onPause, so it is held only while the screen is in the foreground. The first decoded result
 * finishes the screen.
 */
package com.tortelio.ojofleet.ui.qr_code;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.Result;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.databinding.ActivityQrCodeBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ActivityQrCodeBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
        binding.svQrCode.setResultHandler(this);
        binding.svQrCode.startCamera();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.svQrCode.stopCamera();
    }
}
