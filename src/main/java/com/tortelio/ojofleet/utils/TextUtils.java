/*
 * Static helpers for form input and display text, with no state shared between them. The
 * validators check a field's text; on failure they set a localized error on the field and request
 * focus. The remaining methods turn a "yyyy-MM-dd HH:mm:ss" string into relative-time text, hash a
 * string to lowercase hex MD5, and replace Arabic-Indic digits with ASCII digits.
 */
package com.tortelio.ojofleet.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.tortelio.ojofleet.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

public class TextUtils {

    public static boolean isDataCompleted(Context context, TextView... fields) {
        boolean completed = true;
        for (TextView field : fields) {
            if (field.getText().toString().isEmpty()) {
                field.setError(context.getString(R.string.error_field_required));
                // Only the first empty field takes focus, because completed is still true only
                // until that field is found. Every empty field still gets its error.
                if (completed) field.requestFocus();
                completed = false;
            }
        }
        return completed;
    }

    public static boolean isValidPassword(Context context, EditText editText) {
        // Requires a letter somewhere, at least four characters in total (one plus three or more)
        // and no whitespace after the first character. For example, "ab1c" passes and "abc" fails.
        String expression = "((?=.*[A-Za-z]).(?=.*[A-Za-z0-9@#$%_])(?=\\S+$).{3,})";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(editText.getText().toString());
        if (matcher.matches()) {
            return true;
        } else {
            editText.setError(context.getString(R.string.invalid_password));
            editText.requestFocus();
            return false;
        }
    }

    public static boolean isValidEmail(Context context, EditText editText) {
        CharSequence inputStr = editText.getText().toString().trim();
        Pattern pattern = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (inputStr.length() >= 6 && matcher.matches()) {
            return true;
        } else {
            editText.setError(context.getString(R.string.invalid_email));
            editText.requestFocus();
            return false;
        }
    }

    public static String getDurationTime(String date) {
        PrettyTime prettyTime = new PrettyTime();
        // No time zone is set, so the string is read in the device's default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Stays 0 when the input is null or fails to parse, so the result describes the epoch
        // instant instead of throwing.
        long timeStamp = 0;
        try {
            if (date != null) {
                Date timeDate = simpleDateFormat.parse(date);
                if (timeDate != null) {
                    timeStamp = timeDate.getTime();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return prettyTime.format(new Date(timeStamp));
    }

    public static String encryptWithMd5(final String str) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            // Bytes come from the platform default charset.
            m.update(str.getBytes());
            byte[] bytes = m.digest();
            StringBuilder s = new StringBuilder();
            for (byte aByte : bytes) {
                // The 0xFF mask turns negative bytes into 0–255, so -1 gives "ff". Padding makes
                // 10 give "0a", so the 16-byte digest always yields 32 hex characters.
                String h = Integer.toHexString(0xFF & aByte);
                while (h.length() < 2)
                    h = "0" + h;
                s.append(h);
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    public static String arCharToEng(String arNum) {
        String p = "";
        for (int i = 0; i < arNum.length(); i++) {
            switch (arNum.charAt(i)) {
                case '١':
                    p += "1";
                    break;
                case '٢':
                    p += "2";
                    break;
                case '٣':
                    p += "3";
                    break;
                case '٤':
                    p += "4";
                    break;
                case '٥':
                    p += "5";
                    break;
                case '٦':
                    p += "6";
                    break;
                case '٧':
                    p += "7";
                    break;
                case '٨':
                    p += "8";
                    break;
                case '٩':
                    p += "9";
                    break;
                case '٠':
                    p += "0";
                    break;
                default:
                    // Any other character is copied unchanged, so "٣a٠" becomes "3a0".
                    p += String.valueOf(arNum.charAt(i));
                    break;
            }
        }
        return p;
    }

}
