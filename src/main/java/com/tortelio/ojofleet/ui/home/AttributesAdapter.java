/*
 * RecyclerView adapter that shows each attribute as one row with its name and value, reading
 * straight from the list it was given. Rows are inflated from the item layout, their two text
 * views are cached in the holder, and they are refilled by position on bind.
 */
package com.tortelio.ojofleet.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelio.ojofleet.R;
import com.tortelio.ojofleet.data.entities.Attribute;

import java.util.ArrayList;

/**
 * Lists a vehicle's attributes as name/value rows in the vehicle info dialog.
 */
public class AttributesAdapter extends RecyclerView.Adapter<AttributesAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference, so the row count follows later changes to the caller's list once the
     * adapter is notified.
     */
    private final ArrayList<Attribute> attributes;

    AttributesAdapter(Context context, ArrayList<Attribute> attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attribute, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(attributes.get(position).getName());
        holder.tvValue.setText(attributes.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_attribute_name);
            tvValue = itemView.findViewById(R.id.tv_attribute_value);
        }
    }
}
