/*
 * Supplies the four fixed pages of a pager, built from the getInstance() factories of the history,
 * create, favorites and settings fragment classes. A map keyed by position tracks the fragment for
 * each page. getItem fills the map lazily. instantiateItem overwrites an entry with the instance
 * the state adapter actually attaches, and destroyItem drops it. getFragmentAt therefore reports
 * the fragment currently held for a page, or null.
 */
package com.ixnevik.barcode.ui.main.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.settings.SettingsFragment;

import java.util.HashMap;
import java.util.Map;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by page position 0 to 3; holds at most one fragment per page.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();
    private Context context;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                // A page's factory runs only while its entry is missing, so repeated getItem(0)
                // calls return the same HistoryFragment until destroyItem removes it.
                if (fragmentCache.get(0) == null)
                    fragmentCache.put(0, HistoryFragment.getInstance());
                fragment = fragmentCache.get(0);
                break;
            case 1:
                if (fragmentCache.get(1) == null)
                    fragmentCache.put(1, CreateRootFragment.getInstance());
                fragment = fragmentCache.get(1);
                break;
            case 2:
                if (fragmentCache.get(2) == null)
                    fragmentCache.put(2, FavoritesFragment.getInstance());
                fragment = fragmentCache.get(2);
                break;
            case 3:
                if (fragmentCache.get(3) == null)
                    fragmentCache.put(3, SettingsFragment.getInstance());
                fragment = fragmentCache.get(3);
                break;
            default:
                // Positions outside 0 to 3 get an empty, uncached Fragment; getCount caps the
                // pager at 4, so this is only a fallback.
                fragment = new Fragment();
                break;
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state without calling
        // getItem; storing it keeps the map pointing at the attached instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the cache entry is removed here; a later getFragmentAt for this position returns
        // null.
        fragmentCache.remove(position);
    }

    public Fragment getFragmentAt(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
