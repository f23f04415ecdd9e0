package com.tortelio.ojofleet.ui.dashboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Dashboard tabs for one vehicle. Each added fragment gets arguments "serial" and "name". A state
 * adapter, so a new adapter (new vehicle or range) shows its own new fragments.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final String serial, name;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    PagerAdapter(FragmentManager fragmentManager, String serial, String name) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.serial = serial;
        this.name = name;
    }

    void addFragment(Fragment fragment, String title) {
        Bundle arguments = new Bundle();
        arguments.putString("serial", serial);
        arguments.putString("name", name);
        fragment.setArguments(arguments);
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
