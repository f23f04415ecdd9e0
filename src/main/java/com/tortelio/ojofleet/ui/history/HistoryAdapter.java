/*
 * Shows a JSONArray of location points as list rows with each point's "time" and "speed", and
 * gives the row at index selected a highlighted background. The hosting Context must implement
 * OnItemClickListener; a row click passes the clicked JSON object and its position to it. Nothing
 * in this class changes selected, so the caller updates it and refreshes the list.
 */
package com.tortelio.ojofleet.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private final Context context;
    private final OnItemClickListener iListener;
    private final JSONArray locations;
    /**
     * Package-visible and starting at 0, so the first row is highlighted until the caller changes
     * it.
     */
    int selected = 0;

    HistoryAdapter(Context context, JSONArray locations) {
        try {
            // The cast happens in the constructor, so a host without the listener fails at once
            // with a message naming it.
            this.iListener = (OnItemClickListener) context;
            this.context = context;
            this.locations = locations;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnItemClickListener");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            final JSONObject jsonObject = locations.getJSONObject(position);
            holder.tvTime.setText(jsonObject.getString("time"));
            holder.tvSpeed.setText(jsonObject.getString("speed"));
            if (position == selected)
                holder.llItem.setBackgroundResource(R.drawable.color_primary_ripple);
            else
                holder.llItem.setBackgroundResource(R.drawable.white_rounded_ripple);
        } catch (JSONException e) {
            // If a key is missing, the row may keep the texts of the item it was recycled from.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return locations.length();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llItem;
        private final TextView tvTime;
        private final TextView tvSpeed;

        ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            itemView.setOnClickListener(v -> {
                try {
                    // The position is read at click time. If it is NO_POSITION (-1), getJSONObject
                    // throws and the click is only logged.
                    iListener.onItemClicked(locations.getJSONObject(getAdapterPosition()), getAdapterPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(JSONObject jsonObject, int position);
    }
}
