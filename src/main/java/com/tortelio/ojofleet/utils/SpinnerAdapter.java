package com.tortelio.ojofleet.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over the caller's list. The hint constructor inserts the hint at position 0 of
 * that same list, so list indexes equal spinner positions; the hint row is disabled in the drop-down.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    private final boolean hasHint;

    public SpinnerAdapter(Context context, int resource, ArrayList<String> items) {
        super(context, resource, items);
        hasHint = false;
    }

    public SpinnerAdapter(Context context, int resource, String hint, ArrayList<String> items) {
        super(context, resource, items);
        items.add(0, hint);
        hasHint = true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !hasHint;
    }

    @Override
    public boolean isEnabled(int position) {
        return !hasHint || position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        view.setAlpha(isEnabled(position) ? 1f : 0.5f);
        return view;
    }
}
