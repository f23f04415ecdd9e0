/*
 * RecyclerView adapter that shows each user's name and the part of the end date before its first
 * space. The constructor casts the context to OnOptionsViewClickListener, so the host must
 * implement it. The options icon hands the user and its bound position to the host. A row tap
 * opens DevicesActivity with the user and its index in HomeActivity.users. removeUser changes the
 * list passed in and redraws every row.
 */
package com.tortelio.ojofleet.ui.users;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.User;
import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.ui.devices.DevicesActivity;
import com.tortelio.ojofleet.ui.home.HomeActivity;

import java.util.ArrayList;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list given by the caller, not a copy; removeUser changes it directly.
     */
    private final ArrayList<User> users;
    private final MyPreferences preferences;

    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(User user, int position);
    }

    private OnOptionsViewClickListener listener;

    UsersAdapter(Context context, ArrayList<User> users) {
        try {
            listener = (OnOptionsViewClickListener) context;
        } catch (ClassCastException e) {
            // A context without the interface fails here, at construction.
            throw new ClassCastException(context.toString() + " must implement interfaces");
        }

        this.context = context;
        this.users = users;
        preferences = new MyPreferences(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User item = users.get(position);

        holder.tvUser.setText(item.getUser_name());
        // Shows end_date up to its first space, e.g. "a b" shows "a". end_date needs a space:
        // without one indexOf returns -1 and substring throws.
        holder.tvDate.setText(item.getEnd_date().substring(0, item.getEnd_date().indexOf(' ')));

        // Users with role "2" or "3" get no options icon on any row.
        if (preferences.getPreference("role").equals("2") || preferences.getPreference("role").equals("3")) {
            holder.ivOptions.setVisibility(View.GONE);
        }

        // The position is captured at bind time, so it stays valid only until the next rebind.
        holder.ivOptions.setOnClickListener(v -> listener.onOptionsViewClicked(item, position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvUser, tvDate;
        private final ImageView ivOptions;

        ViewHolder(View itemView) {
            super(itemView);

            tvUser = itemView.findViewById(R.id.tv_user);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivOptions = itemView.findViewById(R.id.iv_options);

            itemView.setOnClickListener(v -> {
                // Right after a removal a row has no position until the list is laid out again.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                Intent intent = new Intent(context, DevicesActivity.class);
                // getAdapterPosition is read at tap time, so it follows removals even when the row
                // was bound earlier.
                intent.putExtra("user", users.get(getAdapterPosition()));
                // The index in the full shared list goes along, or -1 if the user is no longer in
                // it.
                intent.putExtra("position", HomeActivity.users.indexOf(users.get(getAdapterPosition())));
                context.startActivity(intent);
            });
        }
    }

    void removeUser(int position) {
        users.remove(position);
        // Rebinding every row also refreshes the positions captured by the options listeners.
        notifyDataSetChanged();
    }
}
