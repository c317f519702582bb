/*
 * Edits a previously created QR code. onCreate attaches a CreatedQRPresenter and, when the launch
 * intent carries a "CREATED_QR_CODE_ID" extra, asks it to load that code. The presenter calls back
 * onEntityLoaded, which picks a form fragment by the entity's type, places it in the container and
 * passes it the entity. When the fragment reports a finished code through onQRCreated, the
 * presenter saves it under the same id, and the activity returns RESULT_OK with that id and
 * finishes.
 */
package com.ixnevik.barcode.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseActivity;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.create.contact.ContactFragment;
import com.ixnevik.barcode.ui.create.email.EmailFragment;
import com.ixnevik.barcode.ui.create.event.EventFragment;
import com.ixnevik.barcode.ui.create.location.LocationFragment;
import com.ixnevik.barcode.ui.create.message.MessageFragment;
import com.ixnevik.barcode.ui.create.phone.PhoneFragment;
import com.ixnevik.barcode.ui.create.text.TextFragment;
import com.ixnevik.barcode.ui.create.website.WebSiteFragment;
import com.ixnevik.barcode.ui.create.wifi.WiFiFragment;
import com.ixnevik.barcode.util.FragmentHelper;
import com.utility.UtilsLib;

public class EditCreatedQRActivity extends BaseActivity implements EditView {
    private Context context;
    /**
     * Stays null when the entity's type matches none of the checks in showFragment.
     */
    public BaseFragment currentFragment;
    private CreatedQRPresenter presenter;
    @BindView(R.id.fr_container_edit)
    FrameLayout frContainer;
    /**
     * Set only from the launch extra; it is reused in onQRCreated as both the save id and the
     * result extra.
     */
    private String qrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laha_activity_edit_qr_code);
        ButterKnife.bind(this);

        context = asContext();
        presenter = new CreatedQRPresenter();
        presenter.attachView(this);

        loadCreatedCode();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadCreatedCode() {
        // Without the extra nothing is loaded and the container stays empty.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("CREATED_QR_CODE_ID")) {
            qrId = getIntent().getExtras().getString("CREATED_QR_CODE_ID");

            presenter.loadCreatedCode(qrId);
        }
    }

    @Override
    public void onEntityLoaded(QREntity qrEntity) {
        showFragment(qrEntity);
    }

    private void showFragment(QREntity qrEntity) {
        // The checks are separate ifs over distinct strings, so at most one matches; a null type
        // throws at the first equals.
        String qrType = qrEntity.realmGet$type();

        // The email and telephone checks are case-sensitive while the rest ignore case: "qr_url"
        // selects WebSiteFragment, but "qr_email" selects nothing.
        if (qrType.equals("QR_EMAIL")) {
            currentFragment = new EmailFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_EMAIL", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equals("QR_TELEPHONE")) {
            currentFragment = new PhoneFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_PHONE", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_MESSAGE")) {
            currentFragment = new MessageFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_MESSAGE", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_LOCATION")) {
            currentFragment = new LocationFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_LOCATION", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_EVENT")) {
            currentFragment = new EventFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_EVENT", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_CONTACT")) {
            currentFragment = new ContactFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_CONTACT", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_TEXT")) {
            currentFragment = new TextFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_TEXT", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_WIFI")) {
            currentFragment = new WiFiFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_WIFI", getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (qrType.equalsIgnoreCase("QR_URL")) {
            currentFragment = new WebSiteFragment();
            FragmentHelper.replaceFragment(currentFragment, false, "FR_WEBSITE", getSupportFragmentManager(), R.id.fr_container_edit);
        }

        // The callback lets the fragment report its finished code through onQRCreated, and the
        // entity is handed over to fill the form.
        if (currentFragment != null) {
            currentFragment.setCallback(this);
            currentFragment.onScanRecord(qrEntity);
        }
    }

    @Override
    public void onQRCreated(BarcodeResult result) {
        // Saving happens before finishing; saveCreated skips the write when the same raw text is
        // already stored.
        presenter.saveCreated(result, qrId);

        // The caller gets back the same id it passed in, whether or not a new record was written.
        Intent result_intent = new Intent();
        result_intent.putExtra("CREATED_QR_CODE_ID", qrId);
        setResult(RESULT_OK, result_intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard helper runs 250 ms after resume, not right away.
        new Handler().postDelayed(() -> UtilsLib.showOrHideKeyboard(this, true), 250);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops later presenter callbacks from reaching this
        // activity.
        presenter.detachView();
        super.onDestroy();
    }

}
