/*
 * Lists the users held in HomeActivity.users, filtered by the search text, and acts on options
 * picked for a user. onResume and each text change rebuild the adapter from a fresh filtered copy.
 * The options icon opens UserOptionsBottomSheet, and the choice comes back through
 * onOptionSelected. Delete calls the manage-user API and, on success, removes the user from the
 * shared list and the adapter. Edit and add device open their screens with the user's index in the
 * full list.
 */
package com.tortelio.ojofleet.ui.users;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.databinding.ActivityUsersBinding;
import com.tortelio.ojofleet.ui.add_or_edit_device.AddEditDeviceActivity;
import com.tortelio.ojofleet.ui.add_or_edit_user.AddEditUserActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersActivity extends AppCompatActivity implements UsersAdapter.OnOptionsViewClickListener, UserOptionsBottomSheet.OnOptionSelectedListener {

    private ActivityUsersBinding binding;
    private UsersAdapter adapter;
    private MyPreferences preferences;
    /**
     * Reused for each screen this activity starts.
     */
    private Intent intent;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume makes the list match HomeActivity.users whenever the screen
        // returns to the front.
        filterUsers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_users);

        preferences = new MyPreferences(this);

        binding.btnBack.setOnClickListener(v -> onBackPressed());

        // Users whose role is "2" or "3" do not get the add-user button.
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3")) {
            binding.btnAddUser.setVisibility(View.GONE);
        }
        binding.btnAddUser.setOnClickListener(v -> {
            intent = new Intent(this, AddEditUserActivity.class);
            startActivity(intent);
        });

        binding.rvUserManagement.setNestedScrollingEnabled(false);
        binding.rvUserManagement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable e) {
                // Every edit rebuilds the whole list. An empty search matches everyone, since any
                // name contains "".
                filterUsers();
            }
        });

        // Decided once here: the search field shows only with 10 or more users, e.g. 9 users hide
        // it.
        if (HomeActivity.users.size() < 10) {
            binding.edSearch.setVisibility(View.GONE);
        } else {
            binding.edSearch.setVisibility(View.VISIBLE);
        }
    }

    private void filterUsers() {
        ArrayList<User> filteredUsers = new ArrayList<>();
        for (int i = 0; i < HomeActivity.users.size(); i++) {
            // Case-insensitive substring match on the user name, so "AB" matches "cab01".
            if (HomeActivity.users.get(i).getUser_name().toLowerCase().contains(binding.edSearch.getText().toString().toLowerCase())) {
                filteredUsers.add(HomeActivity.users.get(i));
            }
        }
        // A new adapter each time, so positions passed to the option callbacks are indexes in this
        // filtered list, not in HomeActivity.users.
        adapter = new UsersAdapter(this, filteredUsers);
        binding.rvUserManagement.setVisibility(View.VISIBLE);
        binding.rvUserManagement.setAdapter(adapter);
    }

    private void callManageUserAPI(User user, int position) {
        // Empty name, phone and mail are sent as "empty" and an empty invoice as "0".
        String name = user.getName().isEmpty() ? "empty" : user.getName();
        String cellNumber = user.getPhone().isEmpty() ? "empty" : user.getPhone();
        String mail = user.getEmail().isEmpty() ? "empty" : user.getEmail();
        String invoice = user.getInvoice().isEmpty() ? "0" : user.getInvoice();
        // "/", spaces, "-", ":" and the AM/PM markers are stripped, leaving only the remaining
        // characters in order, e.g. "1/2 3:45 PM" becomes "12345".
        String startDate = user.getStart_date().replace("/", "").replace(" ", "").replace("-", "").replace(":", "").replace("AM", "").replace("PM", "");
        String endDate = user.getEnd_date().replace("/", "").replace(" ", "").replace("-", "").replace(":", "").replace("AM", "").replace("PM", "");

        // The action argument is "delete", and the signed-in user's credentials are appended to
        // the call.
        Call<ResponseBody> call = RetrofitWebService.getService().manageUser(user.getUser_name(), "empty",
                name, cellNumber, user.getDevice_limit(), mail, user.getTime_zone(), user.getRole(),
                startDate, endDate, user.getParent_id(), invoice, preferences.getPreference("username"), preferences.getPreference("password"), "delete");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        JSONObject responseObj = new JSONObject(response.body().string());
                        // The delete counts as done only when the "users" field is exactly "true";
                        // anything else shows the connection error.
                        if ("true".equals(responseObj.getString("users"))) {
                            Toast.makeText(UsersActivity.this, getString(R.string.user_deleted), Toast.LENGTH_SHORT).show();
                            try {
                                // position is relative to the filtered list, so remove by reference
                                HomeActivity.users.remove(user);
                                // The adapter removes by position in its own list. If that
                                // position is outside the list, the IndexOutOfBoundsException is
                                // caught after the shared list has already dropped the user.
                                adapter.removeUser(position);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(UsersActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UsersActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(UsersActivity.this, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Snackbar snack = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_INDEFINITE);
                View view = snack.getView();
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Retry resends the same user and position.
                snack.setAction(getString(R.string.retry), v -> callManageUserAPI(user, position));
                snack.show();
            }
        });
    }

    @Override
    public void onOptionsViewClicked(User user, int position) {
        UserOptionsBottomSheet userOptionsBottomSheet = new UserOptionsBottomSheet();
        userOptionsBottomSheet.show(getSupportFragmentManager(), "bottomSheet");
        // Stores the user and position on the sheet; they are read only when an option is tapped.
        userOptionsBottomSheet.setUser(user, position);
    }

    @Override
    public void onOptionSelected(int viewId, User user, int position) {
        if (viewId == R.id.iv_delete) {
            callManageUserAPI(user, position);
        } else if (viewId == R.id.iv_edit) {
            intent = new Intent(this, AddEditUserActivity.class);
            intent.putExtra("user", user);
            // The index is looked up in the full list, not the filtered position; indexOf gives -1
            // if the user is no longer there.
            intent.putExtra("parent", HomeActivity.users.indexOf(user));
            startActivity(intent);
        } else if (viewId == R.id.iv_add_device) {
            // A local intent, separate from the field used by the other options.
            Intent intent = new Intent(this, AddEditDeviceActivity.class);
            intent.putExtra("parent", HomeActivity.users.indexOf(user));
            startActivity(intent);
        }
    }
}
