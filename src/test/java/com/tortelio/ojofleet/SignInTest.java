/*
 * Drives the sign-in screens under Robolectric against the server that App starts before each test
 * and stops after it: splash, language picker, login, guest entry and logout from settings. Each
 * test seeds MyPreferences, builds an activity, acts on its views, then follows the activity it
 * starts through App.next, checking saved preferences, toasts and screen text. Delays are passed
 * with App.pass and server replies awaited with App.waitFor, so asserting before either would see
 * a screen that has not moved on yet.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.ui.login.LoginActivity;
import com.tortelio.ojofleet.ui.select_language.SelectLanguageActivity;
import com.tortelio.ojofleet.ui.settings.SettingsActivity;
import com.tortelio.ojofleet.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, language choice, login, guest and logout. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Rebuilt in setUp for each test and read through the same keys the app uses, such as locale,
     * isSatellite, username, password, availableDays and role.
     */
    private MyPreferences prefs;

    @Before
    public void setUp() {
        // Started before any activity is built, since splash, login and guest entry reach it;
        // tearDown stops it again.
        App.startServer();
        prefs = new MyPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        App.stopServer();
    }

    /**
     * Casts to TextView, which also covers buttons, so it reads labels such as btn_login.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Fills both fields, even with empty strings, clicks login and returns the same activity so a
     * test can log in again on one screen.
     */
    private static LoginActivity login(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.ed_username)).setText(user);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        click(login, R.id.btn_login);
        return login;
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // The next activity starts only after the server answers, so this polls until Robolectric
        // records a start before passing it to App.next.
        App.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, type);
    }

    /**
     * Seeds a saved account plus English and satellite settings, so later checks can show that
     * clearing the account keeps locale and isSatellite.
     */
    private void account(String user, String password) {
        prefs.setPreference("locale", "en");
        prefs.setPreference("isSatellite", "true");
        prefs.setPreference("username", user);
        prefs.setPreference("password", password);
    }

    // First run: version, language screen after 2 s with all four choices within reach, Arabic applied at once (RTL) and kept after a restart.
    @Test
    public void firstRunChoosesLanguageThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("version 1.2.3", text(splash, R.id.tv_version_name));
        // 1900 then 100 more: nothing may start before the full 2000 ms, and the language screen
        // must be there right at it.
        App.pass(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        App.pass(100);
        SelectLanguageActivity language = App.next(splash, SelectLanguageActivity.class);
        assertEquals(View.VISIBLE, language.findViewById(R.id.ll_welcome).getVisibility());
        View spanish = language.findViewById(R.id.tv_spanish);
        // Asks the screen to scroll Spanish into view; a visible rect of full height then proves
        // the option can be reached, not merely that it exists.
        spanish.requestRectangleOnScreen(new Rect(0, 0, spanish.getWidth(), spanish.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(spanish.getGlobalVisibleRect(shown));
        assertEquals(spanish.getHeight(), shown.height());
        click(language, R.id.tv_arabic);
        assertEquals("ar", prefs.getPreference("locale"));
        LoginActivity login = App.next(language, LoginActivity.class);
        assertEquals("تسجيل الدخول", text(login, R.id.btn_login));
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getWindow().getDecorView().getLayoutDirection());

        // Switching the configuration back to English shows that the Arabic text after restart
        // comes from the saved locale, not from the system.
        RuntimeEnvironment.setQualifiers("en");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        App.pass(2000);
        assertEquals("تسجيل الدخول", text(App.next(splash, LoginActivity.class), R.id.btn_login));
    }

    // Each language applies at once; from settings the choice returns there instead of opening login.
    @Test
    public void languageFromSettingsReturnsThere() {
        account("sara", App.MD5);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Parallel arrays indexed together: button, locale code it must save and login title it
        // must produce, so they must keep the same length and order.
        int[] ids = {R.id.tv_english, R.id.tv_french, R.id.tv_spanish};
        String[] codes = {"en", "fr", "es"}, titles = {"Login", "Connexion", "Iniciar sesión"};
        for (int i = 0; i < ids.length; i++) {
            click(settings, R.id.ll_edit_language);
            SelectLanguageActivity language = App.next(settings, SelectLanguageActivity.class);
            // The welcome block shown on first run is hidden when the picker opens from settings.
            assertEquals(View.GONE, language.findViewById(R.id.ll_welcome).getVisibility());
            click(language, ids[i]);
            assertEquals(codes[i], prefs.getPreference("locale"));
            // Finishing with RESULT_OK and starting nothing means control returns to settings.
            assertTrue(language.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
            assertNull(shadowOf(language).peekNextStartedActivity());
            assertEquals(titles[i], text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login));
        }
    }

    // A saved account signs in again by itself (user name lower-cased) and opens home with the days left.
    @Test
    public void savedAccountOpensHome() {
        // Mixed-case name: the splash sign-in must save it lower-cased.
        account("Sara", App.MD5);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, HomeActivity.class);
        assertEquals("sara", prefs.getPreference("username"));
        assertEquals("90", prefs.getPreference("availableDays"));
    }

    // Expired account or changed password: message, account cleared (language, map type kept), login; no answer: home after 2 s.
    @Test
    public void splashRejectsExpiredOrChangedAccount() {
        // Each row is user, saved password and expected toast; 0000 instead of App.MD5 models a
        // password changed since it was saved.
        String[][] cases = {{"expired", App.MD5, "Your account has expired"}, {"sara", "0000", "Wrong user name or password"}};
        for (String[] c : cases) {
            account(c[0], c[1]);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            started(splash, LoginActivity.class);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertFalse(prefs.isExists("username") || prefs.isExists("password"));
            assertEquals("en", prefs.getPreference("locale"));
            assertEquals("true", prefs.getPreference("isSatellite"));
        }
        account("sara", App.MD5);
        // Port 1 on the loopback address normally refuses connections, which drives the no-answer
        // path.
        System.setProperty("ojofleet.server", "http://127.0.0.1:1/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        App.waitFor(() -> {
            // The fallback to home is timed, so each poll passes 100 ms; waiting alone would never
            // reach it.
            App.pass(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        App.next(splash, HomeActivity.class);
        assertEquals("sara", prefs.getPreference("username"));
    }

    // Empty fields send nothing; wrong password and expired account show their messages and stay.
    @Test
    public void loginRejectsEmptyWrongAndExpired() {
        prefs.setPreference("locale", "en");
        LoginActivity login = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "", "");
        assertEquals("This field is required", ((EditText) login.findViewById(R.id.ed_username)).getError().toString());
        assertEquals("This field is required", ((EditText) login.findViewById(R.id.ed_password)).getError().toString());
        // Passing time gives any request a chance to return, so a missing toast means no login
        // answer came back.
        App.pass(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        login(login, "ahmad", "654321");
        // Rejections arrive asynchronously, so the test waits for the matching toast instead of
        // checking at once.
        App.waitFor(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "expired", "123456");
        App.waitFor(() -> "Your account has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs.isExists("username"));
    }

    // A good login saves the account and opens home, whose drawer shows the user and the days left.
    @Test
    public void loginOpensHome() {
        prefs.setPreference("locale", "en");
        // Typed as Watcher: the preference keeps it lower-cased, the drawer shows it as typed, and
        // the password is saved as App.MD5, not 123456.
        LoginActivity login = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "Watcher", "123456");
        HomeActivity home = started(login, HomeActivity.class);
        assertEquals("watcher", prefs.getPreference("username"));
        assertEquals(App.MD5, prefs.getPreference("password"));
        assertEquals("60", prefs.getPreference("availableDays"));
        assertEquals("3", prefs.getPreference("role"));
        View header = ((NavigationView) home.findViewById(R.id.drawer_navigation)).getHeaderView(0);
        assertEquals("Watcher", ((TextView) header.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("60 days left", ((TextView) header.findViewById(R.id.tv_availableDays)).getText().toString());
    }

    // Continue as guest signs in as the demo account.
    @Test
    public void guestSignsInAsDemo() {
        prefs.setPreference("locale", "en");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No fields are filled; the guest button alone must sign in as demo with 365 days.
        click(login, R.id.btn_continueAsGuest);
        started(login, HomeActivity.class);
        assertEquals("demo", prefs.getPreference("username"));
        assertEquals("365", prefs.getPreference("availableDays"));
    }

    // Logout keeps language and map type, opens one login screen (also the second time) and leaves no home behind.
    @Test
    public void logoutOpensOneLogin() {
        prefs.setPreference("locale", "en");
        prefs.setPreference("isSatellite", "true");
        LoginActivity login = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "omar", "123456");
        HomeActivity first = null;
        for (int round = 0; round < 2; round++) {
            HomeActivity home = started(login, HomeActivity.class);
            // Keeps only the first round's home, so the last check proves it starts nothing after
            // a later logout.
            first = first == null ? home : first;
            ((BottomNavigationView) home.findViewById(R.id.bn_navigation)).setSelectedItemId(R.id.settings);
            SettingsActivity settings = App.next(home, SettingsActivity.class);
            click(settings, R.id.ll_logout);
            // Logout finishes both screens, so no home is left under the new login.
            assertTrue(settings.isFinishing() && home.isFinishing());
            assertFalse(prefs.isExists("username") || prefs.isExists("role"));
            assertEquals("en", prefs.getPreference("locale"));
            assertEquals("true", prefs.getPreference("isSatellite"));
            // Login is taken from home's started intents and logged into again to give the next
            // round its home.
            login = login(App.next(home, LoginActivity.class), "omar", "123456");
            assertNull(shadowOf(first).peekNextStartedActivity());
        }
    }
}
