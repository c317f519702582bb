/*
 * Lets the user pick a map point for a location QR code by typing latitude, longitude and a query,
 * by tapping the map, or from fixes that LocationService broadcasts under the "DETECT_LOCATION"
 * action. onCreateView binds the views, attaches a QRCreatePresenter, registers the receiver, asks
 * for fine-location permission and starts the service, starts the map, and fills the fields from
 * any qrLocation that onScanRecord stored earlier. showLocation is the shared sink: it writes both
 * coordinate fields and keeps a single marker on the map once onMapReady has stored mMap. Saving
 * hands the three field strings to the presenter, whose replies come back through showFieldError
 * and showResult.
 */
package com.ixnevik.barcode.ui.create.location;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRLocation;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.custom.CustomMapView;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.util.PermissionUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LocationFragment extends AbstractCreateFragment implements GoogleMap.OnMapClickListener
        , GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, CreateView, EasyPermissions.PermissionCallbacks {

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @BindView(R.id.map_view_location)
    CustomMapView mapViewLocation;
    @BindView(R.id.et_latitude_location)
    AutoCompleteTextView etLatitude;
    @BindView(R.id.et_longitude_location)
    AutoCompleteTextView etLongitude;
    @BindView(R.id.et_query_location)
    AutoCompleteTextView etQueryLocation;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQREncode;
    private GoogleMap mMap;
    private Location lastLocation;
    private QRLocation qrLocation;
    private QRCreatePresenter presenter;
    private Context context;

    /**
     * Stores each broadcast fix in lastLocation. The first fix while editing a stored record
     * (lastLocation still null and qrLocation set) is only kept, so the stored point stays on
     * screen; every later fix moves the map to the fix.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("khanhpd", "onReceive");
            boolean isFirstLoadDetail = (lastLocation == null && qrLocation != null);
            LocationFragment.this.lastLocation = (Location) intent.getExtras().get("LOCATION_DATA_EXTRA");
            if (lastLocation != null && !isFirstLoadDetail) {
                showLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.laha_subview_create_location, container, false);
        ButterKnife.bind(this, view);
        context = getBaseActivity();
        presenter = new QRCreatePresenter(context);
        presenter.attachView(this);
        // Registered before locationTask can start the service, and unregistered in onDestroyView.
        context.registerReceiver(locationReceiver, new IntentFilter("DETECT_LOCATION"));
        locationTask();
        initMap();
        // mMap stays null until onMapReady runs, so on a fresh view this call usually fills only
        // the fields, and onMapReady places the marker.
        setEditData();
        return view;
    }

    /**
     * Does nothing without qrLocation. A leading "q=" is cut from the stored query, so "q=cafe" is
     * shown as "cafe".
     */
    public void setEditData() {
        Log.d("khanhpd", "setEditData");
        if (qrLocation != null) {
            String query = qrLocation.realmGet$query();
            if (query != null && query.startsWith("q=")) {
                query = query.substring(2);
            }
            etLatitude.setText(String.valueOf(qrLocation.realmGet$latitude()));
            etLongitude.setText(String.valueOf(qrLocation.realmGet$longitude()));
            etQueryLocation.setText(query);
            // Posted to the view's queue so it runs after the text is set; the index is the
            // latitude text's length, for example 4 for 10.5, which puts the cursor at the end.
            etLatitude.post(new Runnable() {
                @Override
                public void run() {
                    etLatitude.setSelection(String.valueOf(qrLocation.realmGet$latitude()).length());
                }
            });
            if (mMap != null) {
                showLocation(qrLocation.realmGet$latitude(), qrLocation.realmGet$longitude());
            }
        }
    }

    /**
     * Not cancelable, so the user must pick Settings or Cancel. Settings opens the system
     * location-source screen with request code 115.
     */
    private void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lbl_gps_settings);
        builder.setMessage(R.string.lbl_message_gps_settings);
        builder.setPositiveButton(R.string.lbl_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 115);
            }
        });
        builder.setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * The host activity's intent extras are passed as the map's saved state. The map gets onCreate
     * and onResume here at once, and onLowMemory and onDestroy below. A failed MapsInitializer
     * call is only logged, and getMapAsync then delivers the map to onMapReady.
     */
    private void initMap() {
        mapViewLocation.onCreate(getBaseActivity().getIntent().getExtras());
        mapViewLocation.onResume();
        try {
            MapsInitializer.initialize(getBaseActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapViewLocation.getMapAsync(this);
    }

    @Override
    public void onScanRecord(QREntity qrEntity) {
        super.onScanRecord(qrEntity);
        if (qrEntity != null) {
            if (qrEntity.realmGet$type().equals("QR_LOCATION")) {
                if (qrEntity.realmGet$qrLocation() != null)
                    qrLocation = qrEntity.realmGet$qrLocation();
            }
        }
    }

    @Override
    public void onRefresh() {
        etLatitude.setError(null);
        etLongitude.setError(null);
        etQueryLocation.setError(null);
        super.onRefresh();
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQREncodeLocation() {
        String latitude = etLatitude.getText().toString();
        String longitude = etLongitude.getText().toString();
        String query = etQueryLocation.getText().toString();
        presenter.generateLocationQR(latitude, longitude, query);
    }

    @OnClick(R.id.view_back_create)
    void backLocationCreate() {
        if (context instanceof EditCreatedQRActivity) {
            goBack();
        } else if (context instanceof MainActivity) {
            CreateRootFragment.getInstance().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void showFieldError(String field) {
        // Keys must match the presenter's strings exactly, spelling included; any other key is
        // ignored. Each known key focuses its field and sets the error text.
        switch (field) {
            case "LATITUDE_LOCATON":
                etLatitude.requestFocus();
                etLatitude.setError(getString(R.string.error_input_latitude));
                break;
            case "LONGITUDE_LOCATON":
                etLongitude.requestFocus();
                etLongitude.setError(getString(R.string.error_input_longitude));
                break;
            case "QUERY_LOCATON":
                etQueryLocation.requestFocus();
                etQueryLocation.setError(getString(R.string.error_input_query));
                break;
            default:
                break;
        }
    }

    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @AfterPermissionGranted(115)
    public void locationTask() {
        if (hasLocationPermission()) {
            startLocationService();
        } else {
            EasyPermissions.requestPermissions(this, "TODO: Location things", 124, LOCATION_PERMISSIONS);
        }
    }

    private void startLocationService() {
        // The dialog only prompts; the service is started whether GPS is on or not.
        if (!CommonUtils.isGpsEnabled(context)) {
            showGpsDialog();
        }
        context.startService(new Intent(getContext(), LocationService.class));
    }

    @Override
    public void showResult(BarcodeResult result) {
        if (qrLocation != null) {
            dispatchResult(result);
        } else {
            CommonUtils.openDetails(context, result);
        }
        goBack();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapViewLocation.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // The map and presenter are released before the fragment's own teardown.
        mapViewLocation.onDestroy();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is ignored here.
        try {
            this.context.unregisterReceiver(locationReceiver);
        } catch (Exception ignored) {

        }
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.setOnMapClickListener(this);
            mMap.setOnMyLocationButtonClickListener(this);
            // setMyLocationEnabled throws SecurityException without location permission, so the
            // layer is turned on only when it is granted.
            if (PermissionUtils.getInstance().hasLocationPermission(context)) {
                mMap.setMyLocationEnabled(true);
            }
            mapViewLocation.onResume();
            if (qrLocation != null) {
                showLocation(qrLocation.realmGet$latitude(), qrLocation.realmGet$longitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are written first. If mMap is still null, clear throws and the outer catch drops
     * it, so only the fields change. clear removes any earlier marker, leaving at most one.
     */
    public void showLocation(double latitude, double longitude) {
        // String concatenation uses Double.toString, so 21.0285 is shown as "21.0285".
        etLatitude.setText("" + latitude);
        etLongitude.setText("" + longitude);
        try {
            mMap.clear();
            LatLng latlng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.laha_ic_location));

            try {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14));
                // The move places the camera at zoom 14 at once; if any of these calls fails, the
                // fallback animates to zoom 8 and adds no marker.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14));
                mMap.addMarker(markerOptions);
            } catch (Exception ex) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 8));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        showLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, and returning false lets the map also center on its
        // own dot. With no broadcast fix this returns false; with a fix it shows the fix and
        // returns true, so the shown point stays.
        boolean allowDefaultBehavior = false;
        if (null == lastLocation) {
            allowDefaultBehavior = true;
        } else {
            showLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        return !allowDefaultBehavior;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startLocationService();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

}
