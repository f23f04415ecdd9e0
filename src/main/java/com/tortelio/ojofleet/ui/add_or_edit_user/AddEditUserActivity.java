/*
 * Adds a user account, or edits one passed in the intent, and sends the form to the manageUser web
 * call. onCreate preloads the fields in edit mode, hides rows when the edited account is the
 * signed-in one, and builds the parents list and parent spinner from HomeActivity.users without
 * the edited user. On send, isDataValid and, when editing, isEditFound gate callManageUserAPI,
 * which turns blanks and dates into the sent format before posting. A "true" response appends the
 * user to HomeActivity.users or replaces the entry at position, then closes the screen; a failed
 * call offers a retry.
 */
package com.tortelio.ojofleet.ui.add_or_edit_user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityAddUserBinding;
import com.tortelio.ojofleet.ui.home.HomeActivity;
import com.tortelio.ojofleet.utils.DialogUtils;
import com.tortelio.ojofleet.utils.SpinnerAdapter;
import com.tortelio.ojofleet.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditUserActivity extends AppCompatActivity {
    private ActivityAddUserBinding binding;
    /**
     * Role names in order; the role code sent and stored is position plus one, so Admin is 1, User
     * 2 and Watcher 3.
     */
    private final ArrayList<String> roles = new ArrayList<>();
    /** The users offered as parent, in the parent spinner's order. */
    private final ArrayList<User> parents = new ArrayList<>();
    private ProgressDialog progressDialog;
    private MyPreferences preferences;
    /**
     * Taken from the parent extra, 0 if absent; used as the fallback parent position and as the
     * HomeActivity.users index replaced after an update.
     */
    private int position;
    /**
     * Non-null only in edit mode, which changes the required fields, the request's "update" status
     * and the change check.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_user);
        preferences = new MyPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        binding.btnBack.setOnClickListener(view -> onBackPressed());

        if (getIntent().hasExtra("parent"))
            position = getIntent().getIntExtra("parent", 0);

        if (getIntent().hasExtra("user")) {
            user = (User) getIntent().getSerializableExtra("user");
            binding.tvTitle.setText(getString(R.string.edit_user));
            binding.edUsername.setText(user.getUser_name());
            // The password is not edited here, so its field is hidden and callManageUserAPI sends
            // "empty" for it.
            binding.tilPassword.setVisibility(View.GONE);
            binding.edClientName.setText(user.getName());
            binding.edClientPhone.setText(user.getPhone());
            binding.edEmail.setText(user.getEmail());
            binding.edDeviceLimit.setText(user.getDevice_limit());
            binding.tvStartDate.setText(user.getStart_date());
            binding.tvExpireDate.setText(user.getEnd_date());
            binding.edTimeZone.setText(user.getTime_zone());
            binding.edInvoiceAmount.setText(user.getInvoice());

            // Editing one's own account, matched against the stored username, hides the username,
            // device limit, role, parent, invoice and start date rows.
            if (user.getUser_name().equals(preferences.getPreference("username"))) {
                binding.tilUsername.setVisibility(View.GONE);
                binding.tilDeviceLimit.setVisibility(View.GONE);
                binding.llRole.setVisibility(View.GONE);
                binding.llParent.setVisibility(View.GONE);
                binding.tilInvoiceAmount.setVisibility(View.GONE);
                binding.llStartDate.setVisibility(View.GONE);
            }
        }

        roles.add("Admin");
        roles.add("User");
        roles.add("Watcher");

        ArrayList<String> spinnerData = new ArrayList<>();
        // The edited user is skipped by name so it cannot be its own parent; once it is skipped,
        // positions here no longer match HomeActivity.users.
        for (int i = 0; i < HomeActivity.users.size(); i++) {
            if (user == null || !user.getUser_name().equals(HomeActivity.users.get(i).getUser_name())) {
                spinnerData.add(HomeActivity.users.get(i).getUser_name());
                parents.add(HomeActivity.users.get(i));
            }
        }

        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, spinnerData);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spParent.setAdapter(spinnerAdapter);
        // getParentPosition searches parents, so it must run after the loop has filled that list.
        if (user != null)
            binding.spParent.setSelection(getParentPosition());

        SpinnerAdapter roleSpinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_dropdown_item, roles);
        roleSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spRole.setAdapter(roleSpinnerAdapter);
        // A role code above 3 has no entry and the spinner stays on Admin; for example role 2
        // selects position 1, User.
        if (user != null && Integer.parseInt(user.getRole()) <= 3)
            binding.spRole.setSelection(Integer.parseInt(user.getRole()) - 1);

        // Choosing a new start date clears the expiry date, so the expiry must be chosen again
        // after it.
        binding.tvStartDate.setOnClickListener(view -> {
            binding.tvExpireDate.setText("");
            DialogUtils.datePicker(this, binding.tvStartDate, false, false, false, true);
        });

        binding.tvExpireDate.setOnClickListener(view -> {
            // The expiry picker opens only while the start date row is visible and filled; its
            // fourth argument is true only when adding.
            if (binding.llStartDate.getVisibility() == View.VISIBLE && !binding.tvStartDate.getText().toString().isEmpty())
                DialogUtils.datePicker(this, binding.tvExpireDate, false, !getIntent().hasExtra("user"), false, true);
        });

        binding.btnSend.setOnClickListener(view -> {
            if (isDataValid()) {
                if (user != null && !isEditFound())
                    Toast.makeText(this, getString(R.string.no_change), Toast.LENGTH_SHORT).show();
                else
                    callManageUserAPI();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A request still under way must not keep the loading dialog of a destroyed screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private boolean isDataValid() {
        // Required fields are checked first; adding also requires the password and checks password
        // and email format, while editing leaves the password out and skips both format checks.
        return (user == null ? TextUtils.isDataCompleted(this, binding.edUsername, binding.edPassword, binding.edEmail, binding.edDeviceLimit, binding.edTimeZone, binding.tvStartDate, binding.tvExpireDate) : TextUtils.isDataCompleted(this, binding.edUsername, binding.edEmail, binding.edDeviceLimit, binding.edTimeZone, binding.tvStartDate, binding.tvExpireDate)) && (user != null || TextUtils.isValidPassword(this, binding.edPassword)) && (user != null || TextUtils.isValidEmail(this, binding.edEmail));
    }

    private void callManageUserAPI() {
        // Blank optional values become "empty", or "0" for the invoice amount.
        String password = binding.edPassword.getText().toString().isEmpty() ? "empty" : binding.edPassword.getText().toString().trim();
        String name = binding.edClientName.getText().toString().isEmpty() ? "empty" : binding.edClientName.getText().toString().trim();
        String phone = binding.edClientPhone.getText().toString().isEmpty() ? "empty" : binding.edClientPhone.getText().toString().trim();
        String email = !binding.edEmail.getText().toString().isEmpty() ? binding.edEmail.getText().toString().trim() : "empty";
        String invoice_amount = binding.edInvoiceAmount.getText().toString().isEmpty() ? "0" : binding.edInvoiceAmount.getText().toString().trim();
        String start_date;
        try {
            // A date text that Date can parse is reformatted to fourteen digits, year down to
            // seconds; otherwise the catch strips slashes, spaces, dashes, colons, AM and PM and
            // passes the rest through TextUtils.arCharToEng.
            start_date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(binding.tvStartDate.getText().toString()));
        } catch (IllegalArgumentException e) {
            start_date = TextUtils.arCharToEng(binding.tvStartDate.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", "").replace("AM", "").replace("PM",""));
        }
        String expire_date;
        try {
            // Same conversion as the start date, applied to the expiry date.
            expire_date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(binding.tvExpireDate.getText().toString()));
        } catch (IllegalArgumentException e) {
            expire_date = TextUtils.arCharToEng(binding.tvExpireDate.getText().toString().replace("/", "").replace(" ", "").replace("-", "").replace(":", "").replace("AM", "").replace("PM",""));
        }

        String statue = user == null ? "add" : "update";

        // Shown before the request is enqueued; both callbacks dismiss it first.
        progressDialog.show();
        // The parent id is taken from parents at the parent spinner's selected position.
        RetrofitWebService.getService().manageUser(
                binding.edUsername.getText().toString().trim(),
                password,
                name,
                phone,
                binding.edDeviceLimit.getText().toString().trim(),
                email,
                binding.edTimeZone.getText().toString().trim(),
                String.valueOf(binding.spRole.getSelectedItemPosition() + 1),
                start_date,
                expire_date,
                parentId(),
                invoice_amount,
                preferences.getPreference("username"),
                preferences.getPreference("password"),
                statue
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String users = jsonObject.getString("users");
                        // The server's users value decides the outcome: "true" is success, "user
                        // found" means the username is taken, and anything else is a connection
                        // error.
                        switch (users) {
                            case "true":
                                // A new user is appended with an empty id; the role code and
                                // parentId are read again from the form at response time.
                                if (statue.equals("add"))
                                    HomeActivity.users.add(new User(binding.edUsername.getText().toString(), "", binding.edClientName.getText().toString(), binding.edClientPhone.getText().toString(), binding.edDeviceLimit.getText().toString(), binding.edEmail.getText().toString(), binding.edTimeZone.getText().toString(), String.valueOf(binding.spRole.getSelectedItemPosition() + 1), binding.tvStartDate.getText().toString(), binding.tvExpireDate.getText().toString(), parentId(), binding.edInvoiceAmount.getText().toString()));
                                else {
                                    // The entry at position is replaced, keeping its id; position
                                    // comes from the intent, not from the parents list.
                                    String id = HomeActivity.users.get(position).getId();
                                    HomeActivity.users.remove(position);
                                    HomeActivity.users.add(position, new User(binding.edUsername.getText().toString(), id, binding.edClientName.getText().toString(), binding.edClientPhone.getText().toString(), binding.edDeviceLimit.getText().toString(), binding.edEmail.getText().toString(), binding.edTimeZone.getText().toString(), String.valueOf(binding.spRole.getSelectedItemPosition() + 1), binding.tvStartDate.getText().toString(), binding.tvExpireDate.getText().toString(), parentId(), binding.edInvoiceAmount.getText().toString()));
                                }
                                Toast.makeText(AddEditUserActivity.this, statue.equals("add") ? getString(R.string.user_added) : getString(R.string.user_updated), Toast.LENGTH_SHORT).show();
                                // Only success closes the screen; the error cases leave the form
                                // open for correction.
                                onBackPressed();
                                break;
                            case "user found":
                                Toast.makeText(AddEditUserActivity.this, getString(R.string.existed_user), Toast.LENGTH_SHORT).show();
                                binding.edUsername.setError(getString(R.string.existed_user));
                                break;
                            default:
                                Toast.makeText(AddEditUserActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else
                        Toast.makeText(AddEditUserActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    // A body that is not JSON or lacks "users" ends here and is reported as a
                    // connection error.
                    ex.printStackTrace();
                    Toast.makeText(AddEditUserActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry calls the same method, so it re-reads the form, dates and parent when it
                // runs.
                snackbar.setAction(getString(R.string.retry), view -> callManageUserAPI());
                snackbar.show();
            }
        });
    }

    /**
     * Needs user to be non-null; compares untrimmed field text, the parent position against
     * getParentPosition and the role position against the stored role minus one, so a stored role
     * above 3 always reports a change.
     */
    public boolean isEditFound() {
        return !binding.edUsername.getText().toString().equals(user.getUser_name())
                || !binding.edClientName.getText().toString().equals(user.getName())
                || !binding.edClientPhone.getText().toString().equals(user.getPhone())
                || !binding.edEmail.getText().toString().equals(user.getEmail())
                || !binding.edDeviceLimit.getText().toString().equals(user.getDevice_limit())
                || binding.spParent.getSelectedItemPosition() != getParentPosition()
                || binding.spRole.getSelectedItemPosition() != Integer.parseInt(user.getRole()) - 1
                || !binding.tvStartDate.getText().toString().equals(user.getStart_date())
                || !binding.tvExpireDate.getText().toString().equals(user.getEnd_date())
                || !binding.edTimeZone.getText().toString().equals(user.getTime_zone())
                || !binding.edInvoiceAmount.getText().toString().equals(user.getInvoice());
    }

    /** The picked parent's id; one's own account, whose parent row is hidden, keeps its stored parent. */
    private String parentId() {
        // llParent is hidden only in onCreate's own-account branch, where user is set, so the
        // fallback has a user to read; while the row is visible, the selected position indexes
        // parents, not HomeActivity.users.
        return binding.llParent.getVisibility() == View.VISIBLE ? parents.get(binding.spParent.getSelectedItemPosition()).getId() : user.getParent_id();
    }

    /**
     * Returns the index in parents whose id equals the edited user's parent_id. If none
     * matches, it falls back to position. Needs user to be non-null.
     */
    public int getParentPosition() {
        // For example, with parents whose ids are a, b and c and a parent_id of b, the loop
        // returns 1.
        for (int i = 0; i < parents.size(); i++) {
            if (user.getParent_id().equals(parents.get(i).getId()))
                return i;
        }
        return position;
    }
}
