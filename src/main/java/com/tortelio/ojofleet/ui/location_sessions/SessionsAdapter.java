/*
 * List adapter for location sessions. Each row shows the session name and its from–to time span,
 * and the row's options icon reports that session to the host activity. ListAdapter diffing with
 * DIFF_CALLBACK rebinds only sessions whose shown fields or token changed. setListeners must be
 * given an activity implementing OnOptionsViewClickListener before an options icon is tapped.
 */
package com.tortelio.ojofleet.ui.location_sessions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.LocationSession;

public class SessionsAdapter extends ListAdapter<LocationSession, SessionsAdapter.ViewHolder> {

    /**
     * Taken from the parent when a view is created and used to read string resources while
     * binding.
     */
    private Context context;
    private OnOptionsViewClickListener oListener;

    public void setListeners(Activity listener) {
        try {
            oListener = (OnOptionsViewClickListener) listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString() + " must implement interfaces");
        }
    }

    SessionsAdapter() {
        super(DIFF_CALLBACK);
    }

    private static final DiffUtil.ItemCallback<LocationSession> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<LocationSession>() {
                @Override
                public boolean areItemsTheSame(LocationSession oldLocationSession, LocationSession newLocationSession) {
                    // Sessions match by id, the same key the activity uses when deleting.
                    return oldLocationSession.getId().equals(newLocationSession.getId());
                }

                @Override
                public boolean areContentsTheSame(LocationSession oldLocationSession, LocationSession newLocationSession) {
                    // The token is compared though it is not shown, so a changed token still
                    // rebinds the row and refreshes the session its options icon reports.
                    return (oldLocationSession.getSession_name().equals(newLocationSession.getSession_name())
                            && oldLocationSession.getToken().equals(newLocationSession.getToken())
                            && oldLocationSession.getFrom().equals(newLocationSession.getFrom())
                            && oldLocationSession.getTo().equals(newLocationSession.getTo()));
                }
            };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_session, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocationSession session = getItem(position);

        holder.tvSessionName.setText(session.getSession_name());
        // The two labels come from string resources and surround the session's from and to values,
        // each inserted through %s.
        holder.tvTime.setText(String.format(context.getString(R.string.from) + " %s " + context.getString(R.string.to) + " %s", session.getFrom(), session.getTo()));

        // Captures the session bound here, so a rebind after a list update gives the listener the
        // new object.
        holder.ivOptions.setOnClickListener(view -> oListener.onOptionsViewClicked(session));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvSessionName, tvTime;
        private final ImageView ivOptions;

        ViewHolder(View itemView) {
            super(itemView);
            tvSessionName = itemView.findViewById(R.id.tv_session_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivOptions = itemView.findViewById(R.id.iv_options);

            // Row taps do nothing; only the options icon acts.
            itemView.setOnClickListener(view -> {
            });
        }
    }

    public interface OnOptionsViewClickListener {
        void onOptionsViewClicked(LocationSession session);
    }
}
