/*
 * Binds one JSON object per row of a report list into the item_report layout, choosing labels and
 * values by the numeric report id given at construction. onBindViewHolder first fills the fields
 * shared by every report (time, and an address that opens a map on tap), then a branch keyed on
 * reportId overwrites titles, values and tap actions for that report's JSON shape. The JSON array
 * and the context are held for the adapter's life, and the row count always equals the array
 * length.
 */
package com.tortelio.ojofleet.ui.reports;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    private final Context context;
    /**
     * Rows are read by position straight from this array, so it must not change length without
     * notifying the adapter.
     */
    private final JSONArray locations;
    /**
     * Selects the per-row layout in onBindViewHolder; ids 1, 3, 4, 5 and 9 have branches, and any
     * other id shows only time and address.
     */
    private final int reportId;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTime;
        private final TextView tvAlarmTypeOrSpeed;
        private final TextView tvAddress;
        private final TextView tvAlarmTypeOrSpeedTitle;
        private final TextView tvAddressTitle;
        private final TextView tvGoToPosition;
        private final LinearLayout llItem;

        ViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvAlarmTypeOrSpeed = view.findViewById(R.id.tv_alarmTypeOrSpeed);
            tvAddress = view.findViewById(R.id.tv_address);
            tvAlarmTypeOrSpeedTitle = view.findViewById(R.id.tv_alarmTypeOrSpeedTitle);
            tvAddressTitle = view.findViewById(R.id.tv_addressTitle);
            tvGoToPosition = view.findViewById(R.id.tv_goToPosition);
            llItem = view.findViewById(R.id.ll_item);

            llItem.setOnClickListener(v -> {

            });
        }
    }

    public ReportsAdapter(Context context, JSONArray locations, int reportId) {
        this.context = context;
        this.locations = locations;
        this.reportId = reportId;
    }

    @NonNull
    @Override
    public ReportsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the layout's params resolve
        // against the RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        return new ReportsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsAdapter.ViewHolder holder, int position) {
        try {
            // Any JSONException from here on, including a required key missing in a branch below,
            // ends binding for this row at that point and is only printed, so the row keeps
            // whatever was set before the failure.
            JSONObject jsonObject = locations.getJSONObject(position);

            // time and address are optional; only the per-report keys below are required. A row
            // without one clears what a recycled holder showed for an earlier row.
            if (jsonObject.has("time")) {
                holder.tvTime.setText(jsonObject.getString("time"));
            } else {
                holder.tvTime.setText("");
            }

            if (jsonObject.has("address")) {
                SpannableString address = new SpannableString(jsonObject.getString("address"));
                // Underlining the whole text marks the address as tappable.
                address.setSpan(new UnderlineSpan(), 0, address.length(), 0);
                holder.tvAddress.setText(address);

                // The listener captures this row's object; lat and lng are read only on tap, so a
                // row without them binds fine but the tap just prints the exception.
                holder.tvAddress.setOnClickListener(v -> {
                    try {
                        // The label is URI-encoded because addresses can carry spaces and commas
                        // that would otherwise break the query after the coordinates.
                        String uri = "http://maps.google.com/maps?q=loc:" + jsonObject.getString("lat") + "," + jsonObject.getString("lng") + " (" + Uri.encode(jsonObject.getString("address")) + ")";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                holder.tvAddress.setText("");
                // Clearing the listener stops a recycled holder from opening the previous row's
                // location.
                holder.tvAddress.setOnClickListener(null);
            }

            if (reportId == 1) {
                String alarmType;
                // The speed check runs before the geofence check, so a type containing both words,
                // such as "Overspeed in geofence", shows the speed alarm label; types matching
                // neither are shown raw.
                if (jsonObject.getString("alarm_type").toLowerCase().contains("speed")) {
                    alarmType = context.getString(R.string.speed_alarm_report);
                } else if (jsonObject.getString("alarm_type").toLowerCase().contains("geofence")) {
                    alarmType = context.getString(R.string.geofence_report);
                } else {
                    alarmType = jsonObject.getString("alarm_type");
                }
                holder.tvAlarmTypeOrSpeed.setText(alarmType);
            } else if (reportId == 3) {
                holder.tvAlarmTypeOrSpeedTitle.setText(context.getString(R.string.speed));
                holder.tvAlarmTypeOrSpeed.setText(String.format(context.getString(R.string.speed_value), jsonObject.getString("speed")));
            } else if (reportId == 4) {
                // In this report the time key holds a duration text, not a timestamp; the row's
                // time field is set from the from key further down instead.
                String status = jsonObject.getString("time");
                // Drop leading zero units from the duration text
                if (status.startsWith("0 days, ")) {
                    // Each removal matches with a trailing comma and space, so a final unit with
                    // nothing after it stays. Trace: "0 days, 2 hours, 0 minutes, 5 seconds" loses
                    // the days, skips the hours, loses the minutes, and the trim below yields "2
                    // hours, 5 seconds".
                    status = status.replace("0 days,", "");
                }

                if (status.contains(" 0 hours, ")) {
                    status = status.replace(" 0 hours,", "");
                }

                if (status.contains(" 0 minutes, ")) {
                    status = status.replace(" 0 minutes,", "");
                }

                if (status.contains(" 0 seconds, ")) {
                    status = status.replace(" 0 seconds,", "");
                }

                // Removing the leading days unit leaves a space at the start, which this trim
                // drops.
                status = status.trim();

                holder.tvAlarmTypeOrSpeedTitle.setText(context.getString(R.string.status));
                holder.tvAlarmTypeOrSpeed.setText(String.format(context.getString(R.string.status_value), status, jsonObject.getString("from"), jsonObject.getString("to")));
                holder.tvTime.setText(jsonObject.getString("from"));
            } else if (reportId == 5) {
                holder.tvAlarmTypeOrSpeedTitle.setVisibility(View.GONE);
                holder.tvAlarmTypeOrSpeed.setVisibility(View.GONE);
                holder.tvAddressTitle.setText(context.getString(R.string.status));
                // Here the status text replaces the address in the tappable slot and the tap opens
                // the map labelled with that status.
                SpannableString status = new SpannableString(jsonObject.getString("status"));
                status.setSpan(new UnderlineSpan(), 0, status.length(), 0);
                holder.tvAddress.setText(status);

                holder.tvAddress.setOnClickListener(v -> {
                    try {
                        String uri = "http://maps.google.com/maps?q=loc:" + jsonObject.getString("lat") + "," + jsonObject.getString("lng") + " (" + Uri.encode(jsonObject.getString("status")) + ")";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else if (reportId == 9) {
                String alarmType;
                if (jsonObject.getString("alarm_type").toLowerCase().contains("speed")) {
                    alarmType = context.getString(R.string.speed_alarm_report);
                } else if (jsonObject.getString("alarm_type").toLowerCase().contains("geofence")) {
                    alarmType = context.getString(R.string.geofence_report);
                } else {
                    alarmType = jsonObject.getString("alarm_type");
                }
                holder.tvAlarmTypeOrSpeed.setText(alarmType);

                holder.tvAddressTitle.setText(context.getString(R.string.vehicle));
                // The address slot shows the vehicle name here, so the map link moves to the
                // separate go-to-position view, whose tap uses only the coordinates.
                holder.tvAddress.setText(jsonObject.getString("device"));
                holder.tvGoToPosition.setVisibility(View.VISIBLE);

                SpannableString goToPosition = new SpannableString(context.getString(R.string.go_to_position));
                goToPosition.setSpan(new UnderlineSpan(), 0, goToPosition.length(), 0);

                holder.tvGoToPosition.setText(goToPosition);

                holder.tvGoToPosition.setOnClickListener(v -> {
                    try {
                        String uri = "http://maps.google.com/maps?q=loc:" + jsonObject.getString("lat") + "," + jsonObject.getString("lng");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the array length on each call rather than caching it.
        return locations.length();
    }


}
