/*
 * Contact form screen: it reads five text fields, passes them to
 * QRCreatePresenter.generateContactQR, and shows either a field error or the result. onCreateView
 * binds the views, creates and attaches the presenter, then prefills the fields from contactData.
 * onScanRecord sets contactData for a QR_CONTACT record, so only a record that arrives before the
 * view is built gets shown. Import picks a phone row from the system contacts under request code
 * 110, fills name and phone from that row, and looks up address and email for the same contact.
 * When contactData is set, showResult dispatches the record back instead of opening its details.
 */
package com.ixnevik.barcode.ui.create.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QRContact;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.util.CommonUtils;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ContactFragment extends AbstractCreateFragment implements CreateView {
    /**
     * Permission set that contactTask requests when it is missing.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS};
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQRCodeContact;
    @BindView(R.id.et_first_name_contact)
    AutoCompleteTextView etFirstNameContact;
    @BindView(R.id.et_last_name_contact)
    AutoCompleteTextView etLastNameContact;
    @BindView(R.id.et_address_contact)
    AutoCompleteTextView etAddressContact;
    @BindView(R.id.et_phone_contact)
    AutoCompleteTextView etPhoneContact;
    @BindView(R.id.fr_import_from_contact)
    ViewGroup frImportContact;
    @BindView(R.id.et_email_contact)
    AutoCompleteTextView etEmailContact;
    /**
     * Set in onCreateView; null until then.
     */
    private Context context;
    private QRCreatePresenter presenter;
    /**
     * Record being edited; null when the screen creates a new contact.
     */
    private QRContact contactData;

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views are torn down, so it no longer targets this
        // fragment.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.laha_subview_create_contact, container, false);
        context = getContext();
        // Binding must come before populateFields, which writes into the bound fields. Attaching
        // must come before any click can reach the presenter.
        ButterKnife.bind(this, v);
        presenter = new QRCreatePresenter(context);
        presenter.attachView(this);
        populateFields();
        return v;
    }

    /**
     * Does nothing when contactData is null. A null property becomes "", which clears any text the
     * field held.
     */
    public void populateFields() {
        if (contactData != null) {
            etFirstNameContact.setText(contactData.realmGet$first_name() == null ? "" : contactData.realmGet$first_name());
            etLastNameContact.setText(contactData.realmGet$last_name() == null ? "" : contactData.realmGet$last_name());
            etAddressContact.setText(contactData.realmGet$address() == null ? "" : contactData.realmGet$address());
            etEmailContact.setText(contactData.realmGet$email() == null ? "" : contactData.realmGet$email());
            etPhoneContact.setText(contactData.realmGet$phone() == null ? "" : contactData.realmGet$phone());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so focus and keyboard return to the first name even after the
        // contact picker closes.
        etFirstNameContact.requestFocus();
        UtilsLib.showKeyboard(context, etFirstNameContact);
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQRCode() {
        // Each value is trimmed, so a field of only spaces fails the presenter's empty check.
        String firstName = etFirstNameContact.getText().toString().trim();
        String lastName = etLastNameContact.getText().toString().trim();
        String address = etAddressContact.getText().toString().trim();
        String phone = etPhoneContact.getText().toString().trim();
        String email = etEmailContact.getText().toString().trim();
        presenter.generateContactQR(firstName, lastName, address, phone, email);
    }

    @OnClick(R.id.view_back_create)
    void backContactCreate() {
        // Leaves the screen the way its host needs. Under any other host the click does nothing.
        if (getContext() instanceof EditCreatedQRActivity)
            goBack();
        else if (getContext() instanceof MainActivity)
            CreateRootFragment.getInstance().getChildFragmentManager().popBackStack();
    }

    @OnClick(R.id.fr_import_from_contact)
    void openContactFromSystem() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Intent.setType clears the data URI set above, so only the phone type selects what is
        // picked.
        intent.setType(Phone.CONTENT_TYPE);
        // Code 110 must match the case in onActivityResult, or the picked row is ignored.
        startActivityForResult(intent, 110);
    }

    @Override
    public void onScanRecord(QREntity record) {
        // Only a QR_CONTACT record that carries a contact replaces contactData. Any other record
        // leaves the earlier value.
        super.onScanRecord(record);
        if (record != null && record.realmGet$type().equals("QR_CONTACT") && record.realmGet$qrContact() != null) {
            contactData = record.realmGet$qrContact();
        }
    }

    @Override
    public void showFieldError(String code) {
        // The codes match the ones generateContactQR sends, and unknown codes are ignored. Only
        // the address case also raises the keyboard.
        switch (code) {
            case "FIRST_NAME":
                etFirstNameContact.requestFocus();
                etFirstNameContact.setError(getString(R.string.error_input_first_name));
                break;
            case "LAST_NAME":
                etLastNameContact.requestFocus();
                etLastNameContact.setError(getString(R.string.error_input_last_name));
                break;
            case "ADDRESS":
                etAddressContact.requestFocus();
                UtilsLib.showKeyboard(context, etAddressContact);
                etAddressContact.setError(getString(R.string.error_input_address));
                break;
            case "PHONE":
                etPhoneContact.requestFocus();
                etPhoneContact.setError(getString(R.string.error_input_phone));
                break;
            case "EMAIL":
                etEmailContact.requestFocus();
                etEmailContact.setError(getString(R.string.error_validate_email));
                break;
        }
    }

    private boolean hasContactPermission() {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_CONTACTS);
    }

    @AfterPermissionGranted(115)
    public void contactTask() {
        // Does nothing when READ_CONTACTS is already held.
        if (!hasContactPermission()) {
            EasyPermissions.requestPermissions(this, "TODO: Location things", 124, PERMISSIONS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes skip the import. super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 110:
                    Uri contactUri = data.getData();
                    String[] projection = {Phone.NUMBER, Phone.DISPLAY_NAME, Phone.CONTACT_ID};
                    // Read only the row the user picked
                    Cursor cursor = contactUri == null ? null : context.getContentResolver().query(contactUri, projection,
                            null, null, null);
                    // A missing data URI or a failed query gives a null cursor, so nothing is
                    // filled.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int numberIndex = cursor.getColumnIndex(Phone.NUMBER);
                        int nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                        int contactIdIndex = cursor.getColumnIndex(Phone.CONTACT_ID);
                        String numberStr = cursor.getString(numberIndex);
                        String nameStr = cursor.getString(nameIndex);
                        // The picked row is a phone number; the person's address and email are
                        // rows of their own.
                        String contactId = cursor.getString(contactIdIndex);
                        // Each of these runs its own query and yields null without READ_CONTACTS.
                        // The picked row alone is still readable.
                        String addressStr = readContactData(contactId, StructuredPostal.CONTENT_ITEM_TYPE);
                        String emailStr = readContactData(contactId, Email.CONTENT_ITEM_TYPE);
                        // The picked display name fills both name fields.
                        etLastNameContact.setText(nameStr);
                        etFirstNameContact.setText(nameStr);
                        // The address and email are set only when found, and the email only when
                        // it validates. Otherwise any earlier text stays.
                        if (addressStr != null)
                            etAddressContact.setText(addressStr);
                        etPhoneContact.setText(numberStr);
                        if (emailStr != null && UtilsLib.validateEmail(emailStr))
                            etEmailContact.setText(emailStr);
                        // Closed only on this path, after every read from it.
                        cursor.close();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first value (DATA1) of the given kind that the contact holds, or null. Other rows than
     * the picked one need READ_CONTACTS, so without it nothing is read.
     */
    private String readContactData(String contactId, String mimeType) {
        String value = null;
        if (hasContactPermission()) {
            // The contact id and MIME type go in as selection arguments, not spliced into the
            // selection text.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.DATA1},
                    ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{contactId, mimeType}, null);
            if (cursor != null) {
                // Only the first matching row is read, so a contact with two emails gives one.
                if (cursor.moveToFirst()) value = cursor.getString(0);
                cursor.close();
            }
        }
        return value;
    }

    @Override
    public void showResult(BarcodeResult record) {
        // An edited record goes back to the caller, while a new one opens its details. Either way,
        // goBack then leaves this screen.
        if (contactData != null)
            dispatchResult(record);
        else
            CommonUtils.openDetails(this.context, record);
        goBack();
    }

    @Override
    public void onRefresh() {
        // Clears every field error before the base refresh.
        etFirstNameContact.setError(null);
        etLastNameContact.setError(null);
        etAddressContact.setError(null);
        etPhoneContact.setError(null);
        etEmailContact.setError(null);
        super.onRefresh();
    }

    @Override
    public void onPause() {
        DebugLog.loge("onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        DebugLog.loge("onStop");
        super.onStop();
    }
}
