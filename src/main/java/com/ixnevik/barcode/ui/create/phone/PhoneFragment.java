/*
 * Builds a telephone QR code from a single phone number. On save, the number goes to
 * QRCreatePresenter, which answers through showFieldError or showResult. A QR_TELEPHONE record
 * passed to onScanRecord before onCreateView prefills the field through fillFields. That record
 * also makes showResult dispatch the result back instead of opening details. A contacts picker
 * with request code 111 can fill the number through onActivityResult.
 */
package com.ixnevik.barcode.ui.create.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRTelephone;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.utility.UtilsLib;

public class PhoneFragment extends AbstractCreateFragment implements CreateView {

    private QRCreatePresenter presenter;
    private Context context;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQRPhone;

    @BindView(R.id.fr_import_phone)
    FrameLayout frImportPhone;
    /**
     * Non-null only after onScanRecord has received a telephone record; it selects edit mode in
     * showResult.
     */
    private QRTelephone qrTelephone;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment machinery attaches the returned view.
        View view = inflater.inflate(R.layout.laha_subview_create_telephone,
                container,
                false);
        context = getContext();
        // The binding comes before fillFields, which writes into etPhoneNumber, and the presenter
        // is attached before any save can call back.
        ButterKnife.bind(this, view);
        presenter = new QRCreatePresenter(context);
        presenter.attachView(this);
        fillFields();
        return view;
    }

    public void fillFields() {
        if (qrTelephone != null) {
            // A null stored number is shown as an empty field.
            etPhoneNumber.setText(qrTelephone.realmGet$number() == null ? "" : qrTelephone.realmGet$number());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Request focus and show keyboard
        etPhoneNumber.requestFocus();
        // Runs on every resume, so the field regains focus after the contacts picker closes.
        UtilsLib.showKeyboard(context, etPhoneNumber);
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQREnCodePhone() {
        String phone = etPhoneNumber.getText().toString();
        // The presenter validates the string, empty input included, and calls back with either a
        // field error or a result.
        presenter.generateTelephoneQR(phone);
    }

    @OnClick(R.id.fr_import_phone)
    void openPhoneFromSystem() {
        // The phone content type restricts the picker to phone entries; 111 must match the case in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 111);
    }

    @Override
    public void onScanRecord(QREntity qrContent) {
        super.onScanRecord(qrContent);
        if (qrContent != null) {
            // Other record types leave qrTelephone unchanged.
            if (qrContent.realmGet$type().equals("QR_TELEPHONE")) {
                if (qrContent.realmGet$qrTelephone() != null) {
                    qrTelephone = qrContent.realmGet$qrTelephone();
                }
            }
        }
    }

    @Override
    public void showFieldError(String field) {
        // Only the "PHONE" key is handled; any other key shows nothing.
        switch (field) {
            case "PHONE":
                etPhoneNumber.requestFocus();
                UtilsLib.showKeyboard(context, etPhoneNumber);
                etPhoneNumber.setError(getString(R.string.error_input_phone));
                break;
        }
    }

    @Override
    public void showResult(BarcodeResult result) {

        // An existing record gets its result dispatched back; a new code opens the details screen.
        // Both paths then close this screen.
        if (qrTelephone != null) {
            dispatchResult(result);
        } else {
            CommonUtils.openDetails(context, result);
        }
        goBack();
    }

    @OnClick(R.id.view_back_create)
    void backPhoneCreate() {
        // In the edit activity, back calls goBack; in the main activity, it pops the create root's
        // child stack; any other host does nothing.
        if (getContext() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getContext() instanceof MainActivity){
            CreateRootFragment.getInstance().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRefresh() {
        // The null check lets onRefresh run when no view is bound, such as before onCreateView or
        // after unbind.
        if (etPhoneNumber != null) {
            etPhoneNumber.setError(null);
        }
        super.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick skips the query, but super.onActivityResult is always called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    Uri contactUri = data.getData();
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,};

                    Cursor cursor =
                            context.getContentResolver().query(contactUri, projection,
                                    null, null, null);
                    if (cursor != null) {
                        // Reads the NUMBER column of the first row only.
                        cursor.moveToFirst();
                        int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String number = cursor.getString(column);
                        etPhoneNumber.setText(number);
                        cursor.close();
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
