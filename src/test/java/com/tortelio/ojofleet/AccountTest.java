/*
 * Robolectric tests for the settings screen, signed in as seed account "ahmad" with role "2"
 * against a server started afresh for each test. Each test clicks a settings row, launches the
 * activity that was started through App.next, and checks toasts, stored preferences or started
 * intents. Server answers arrive asynchronously, so the tests drive the main looper with
 * App.waitFor until the expected state appears.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.ui.about.AboutUsActivity;
import com.tortelio.ojofleet.ui.contact.ContactUsActivity;
import com.tortelio.ojofleet.ui.edit_password.EditPasswordActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.login.LoginActivity;
import com.tortelio.ojofleet.ui.qr_code.QrCodeActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.utils.LocaleUtils;
import com.tortelio.ojofleet.utils.TextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit password, about, contact and QR login from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MyPreferences prefs;
    private SettingsActivity settings;

    /**
     * The server starts before sign-in and before the activity is built, so the screen reads the
     * new server address and the saved account.
     */
    @Before
    public void setUp() {
        App.startServer();
        prefs = App.signIn("ahmad", "2");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        App.stopServer();
    }

    /**
     * Clicks the settings row with this id, checks that the started activity is of the given type,
     * then builds and starts it.
     */
    private <T extends Activity> T open(int id, Class<T> type) {
        settings.findViewById(id).performClick();
        return App.next(settings, type);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Fills the three password fields, taps send, and returns the id and error text of the first
     * field showing an error, or null if none does. Errors are cleared first so that a message
     * left over from an earlier call is not reported again.
     */
    private static String send(EditPasswordActivity edit, String current, String password, String confirm) {
        EditText[] fields = {field(edit, R.id.ed_current_password), field(edit, R.id.ed_new_password), field(edit, R.id.ed_password_confirm)};
        String[] texts = {current, password, confirm};
        for (int i = 0; i < 3; i++) {
            fields[i].setError(null);
            fields[i].setText(texts[i]);
        }
        edit.findViewById(R.id.btn_send).performClick();
        // The field order decides which error is reported: current password first, then new
        // password, then confirmation.
        for (EditText f : fields)
            if (f.getError() != null)
                return f.getId() + " " + f.getError();
        return null;
    }

    // A good change is saved and the next login works with the new password.
    @Test
    public void editPasswordChangesIt() {
        EditPasswordActivity edit = open(R.id.ll_edit_password, EditPasswordActivity.class);
        assertNull(send(edit, "123456", "abc123", "abc123"));
        // The screen finishes only after the server has answered the change.
        App.waitFor(edit::isFinishing);
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        // The app stores the password as an MD5 hash, so the preference is compared with the hash
        // of the new password.
        assertEquals(TextUtils.encryptWithMd5("abc123"), prefs.getPreference("password"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, R.id.ed_username).setText("ahmad");
        field(login, R.id.ed_password).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Login is asynchronous. Waiting for any started activity and then requiring HomeActivity
        // shows that the server accepted the new password.
        App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        App.next(login, HomeActivity.class);
    }

    // Required fields, wrong current password, invalid new password and mismatched confirmation each stop the change.
    @Test
    public void editPasswordChecks() {
        EditPasswordActivity edit = open(R.id.ll_edit_password, EditPasswordActivity.class);
        assertEquals(R.id.ed_current_password + " This field is required", send(edit, "", "abc123", "abc123"));
        // A wrong current password is reported on the current-password field, using the login
        // error text.
        assertEquals(R.id.ed_current_password + " Wrong user name or password", send(edit, "654321", "abc123", "abc123"));
        // Five digits and no letter break the new-password rule.
        assertEquals(R.id.ed_new_password + " At least 4 characters with a letter and no spaces", send(edit, "123456", "12345", "12345"));
        assertEquals(R.id.ed_password_confirm + " Passwords do not match", send(edit, "123456", "abc123", "abc124"));
        // Advances the app clock so that any delayed finish or toast would already have happened
        // before the negative checks below.
        App.pass(1000);
        assertFalse(edit.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The stored hash is still the seed one, so none of the refused attempts changed it.
        assertEquals(App.MD5, prefs.getPreference("password"));
    }

    // About us opens and its back button returns.
    @Test
    public void aboutOpensAndGoesBack() {
        AboutUsActivity about = open(R.id.ll_about, AboutUsActivity.class);
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    // Contact us starts a call and an e-mail to the numbers in the strings; in Arabic the phone stays left to right.
    @Test
    public void contactCallsAndMails() {
        // Arabic is applied before the contact screen is created, so that screen lays out right to
        // left.
        prefs.setPreference("locale", "ar");
        LocaleUtils.setLocale(settings);
        ContactUsActivity contact = open(R.id.ll_contact, ContactUsActivity.class);
        contact.findViewById(R.id.tv_phone).performClick();
        // getNextStartedActivity consumes the intent, so the later call returns the e-mail intent.
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + contact.getString(R.string.our_phone), call.getData().toString());
        TextView phone = contact.findViewById(R.id.tv_phone);
        assertEquals(contact.getString(R.string.our_phone), phone.getText().toString());
        // The view itself is RTL, yet the number's paragraph renders left to right.
        assertEquals(View.LAYOUT_DIRECTION_RTL, phone.getLayoutDirection());
        assertEquals(Layout.DIR_LEFT_TO_RIGHT, phone.getLayout().getParagraphDirection(0));
        contact.findViewById(R.id.tv_email).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + contact.getString(R.string.our_email), mail.getData().toString());
    }

    // The scanner returns its text; settings sends it with the account and shows the answer.
    @Test
    public void qrLoginSendsTheScannedCode() {
        QrCodeActivity qr = open(R.id.ll_qr_login, QrCodeActivity.class);
        // Hands a decoded QR result straight to the scanner activity, with no camera involved.
        qr.handleResult(new Result("session-42", null, null, BarcodeFormat.QR_CODE));
        assertTrue(qr.isFinishing());
        Intent data = shadowOf(qr).getResultIntent();
        assertEquals("session-42", data.getStringExtra("result"));
        // Delivers the scanner's result to settings as the system would, matched to the intent
        // settings started for a result.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // The toast appears only after settings has sent the code and the server has answered.
        App.waitFor(() -> "Logged in with the QR code".equals(ShadowToast.getTextOfLatestToast()));
    }
}
