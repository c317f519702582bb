/*
 * Shows a scrolling list of barcode content types and, when a row is tapped, opens the matching
 * entry form in the create screen's container. onCreateView inflates the layout, binds the views,
 * then fills the RecyclerView from ListItemProvider. The adapter calls back into onItemSelected
 * with the tapped row's label. The chosen form is kept in createFragment, so onRefresh can pass
 * refreshes on to it. getInstance hands out one shared instance, and a separate button opens the
 * history of created codes.
 */
package com.ixnevik.barcode.ui.create.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.contact.ContactFragment;
import com.ixnevik.barcode.ui.create.email.EmailFragment;
import com.ixnevik.barcode.ui.create.event.EventFragment;
import com.ixnevik.barcode.ui.create.list.adapter.ListCreateAdapter;
import com.ixnevik.barcode.ui.create.list.model.ListItem;
import com.ixnevik.barcode.ui.create.list.model.ListItemProvider;
import com.ixnevik.barcode.ui.create.location.LocationFragment;
import com.ixnevik.barcode.ui.create.message.MessageFragment;
import com.ixnevik.barcode.ui.create.phone.PhoneFragment;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.create.text.TextFragment;
import com.ixnevik.barcode.ui.create.website.WebSiteFragment;
import com.ixnevik.barcode.ui.create.wifi.WiFiFragment;
import com.ixnevik.barcode.ui.history.create.CreatedQRHistoryActivity;
import com.ixnevik.barcode.util.FragmentHelper;

import java.util.List;

public class ListCreateFragment extends BaseFragment implements ListCreateCallback {


    /**
     * Cached instance returned by getInstance; it is public, so any code can read or reset it.
     */
    public static ListCreateFragment instance;

    @BindView(R.id.fr_create_details)
    FrameLayout frCreateDetails;
    @BindView(R.id.rv_create_list)
    RecyclerView rvListCreate;
    private List<ListItem> items;
    private ListCreateAdapter adapter;
    private ListItemProvider itemProvider;

    /**
     * Form most recently opened by onItemSelected, or null before any pick; onRefresh forwards to
     * it.
     */
    public AbstractCreateFragment createFragment;


    /**
     * Creates the instance lazily on the first call and returns the same object afterwards, so
     * state such as createFragment carries over between uses.
     */
    public static ListCreateFragment getInstance() {
        if (instance == null)
            instance = new ListCreateFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.laha_fragment_create_list, container, false);
        // Must be created before onViewPrepared runs, because that method reads the item list from
        // it.
        itemProvider = new ListItemProvider(getContext());
        // Views must be bound before onViewPrepared, which uses rvListCreate; ButterKnife does
        // this through ListCreateFragment_ViewBinding.
        ButterKnife.bind(this, view);
        onViewPrepared(view);
        return view;
    }

    @Override
    protected void onViewPrepared(View view) {
        // A fresh list is built each time the view is created, with labels resolved from the
        // current context's resources.
        items = itemProvider.getItems();
        // The adapter gets this fragment as its callback, so row taps end up in onItemSelected.
        adapter = new ListCreateAdapter(getContext(), items, this);
        rvListCreate.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListCreate.setAdapter(adapter);
        rvListCreate.setItemAnimator(new DefaultItemAnimator());
        // Asks the list to rebind every row from items.
        adapter.notifyDataSetChanged();
    }

    // Swallows clicks on the container.
    @OnClick(R.id.fr_container_create_list)
    void consumeClick() {
    }

    @OnClick(R.id.btn_open_created_qr_history)
    void openCreatedQRHistory() {
        // Opens the created-codes history as its own activity on top of the current screen.
        startActivity(new Intent(getContext(), CreatedQRHistoryActivity.class));
    }

    @Override
    public void onItemSelected(String name) {
        // Each branch compares the tapped label, ignoring case, with the string resource
        // ListItemProvider used for that row, so a row from the list matches exactly one branch.
        // For example, tapping the row built from lbl_wifi creates a WiFiFragment. A name that
        // matches no resource does nothing and leaves createFragment as it was.
        if (name.equalsIgnoreCase(getString(R.string.lbl_email))) {
            createFragment = new EmailFragment();
            // The form replaces whatever sits in container_create inside the create root's child
            // fragment manager, under a tag specific to that form; every branch passes the same
            // true flag to FragmentHelper.
            FragmentHelper.replaceFragment(createFragment, true, "FR_EMAIL", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_telephone))) {
            createFragment = new PhoneFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_PHONE", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_message))) {
            createFragment = new MessageFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_MESSAGE", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_location))) {
            createFragment = new LocationFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_LOCATION", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_event))) {
            createFragment = new EventFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_EVENT", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_contact))) {
            createFragment = new ContactFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_CONTACT", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_text))) {
            createFragment = new TextFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_TEXT", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_wifi))) {
            createFragment = new WiFiFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_WIFI", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
        if (name.equalsIgnoreCase(getString(R.string.lbl_url))) {
            createFragment = new WebSiteFragment();
            FragmentHelper.replaceFragment(createFragment, true, "FR_WEBSITE", CreateRootFragment.getInstance().getChildManager(), R.id.container_create);
        }
    }

    @Override
    public void onRefresh() {
        // Only the latest form gets the refresh, and only once one has been opened; the fragment's
        // own refresh runs after it.
        if (createFragment != null) {
            createFragment.onRefresh();
        }
        super.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
