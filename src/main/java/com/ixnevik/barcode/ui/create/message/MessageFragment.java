/*
 * Builds a message QR code from a phone number and body text. On save, the fields go to
 * QRCreatePresenter, which answers through the CreateView callbacks showFieldError or showResult.
 * When onScanRecord receives a QR_MESSAGE record, it is kept in qrMessage; fillFields runs only in
 * onCreateView, so the record must arrive before the view is built for the fields to be prefilled.
 * The same field makes showResult dispatch the result back instead of opening details. A contacts
 * picker can fill the phone field through onActivityResult.
 */
package com.ixnevik.barcode.ui.create.message;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRMessage;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.utility.UtilsLib;

public class MessageFragment extends AbstractCreateFragment implements CreateView {
    private QRCreatePresenter presenter;
    private Context context;

    @BindView(R.id.et_input_phone_message)
    EditText etInputPhoneMessage;

    @BindView(R.id.et_type_message)
    EditText etContentMessage;

    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQRMessage;

    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreateMessage;

    @BindView(R.id.tv_number_text_event)
    TextView tvNumberEvent;

    @BindView(R.id.iv_row_add_message)
    ImageView ivRowAddMessage;

    /**
     * Set only by onScanRecord; non-null means an existing record is being edited, which changes
     * where showResult sends the result.
     */
    private QRMessage qrMessage;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.laha_subview_create_message,
                container,
                false);
        context = getContext();
        // Binding must happen before fillFields, which writes into the bound EditTexts; the
        // presenter is attached first so its callbacks reach this fragment.
        ButterKnife.bind(this, view);
        presenter = new QRCreatePresenter(context);
        presenter.attachView(this);
        fillFields();
        return view;
    }

    public void fillFields() {
        if (qrMessage != null) {
            // Null record fields become empty text rather than passing null to setText.
            etInputPhoneMessage.setText(qrMessage.realmGet$numbers() == null ?
                            "" : qrMessage.realmGet$numbers());
            etContentMessage.setText(qrMessage.realmGet$body() == null ?
                            "" : qrMessage.realmGet$body());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Request focus and show keyboard

        etInputPhoneMessage.requestFocus();
        // Runs on every resume, including after returning from the contacts picker, so the phone
        // field regains focus each time.
        UtilsLib.showKeyboard(context, etInputPhoneMessage);
    }

    @OnTextChanged(R.id.et_type_message)
    void changeTextMessage() {
        // Shows the characters left out of 1000: a 240-character body displays 760. Nothing here
        // clamps the value, so 1005 characters would display -5.
        int number = etContentMessage.getText().toString().length();
        tvNumberEvent.setText(String.valueOf(1000 - number));
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQRCode() {
        String phone = etInputPhoneMessage.getText().toString();
        String content = etContentMessage.getText().toString();
        // The presenter validates the raw strings, including empty ones, and reports back via
        // showFieldError or showResult.
        presenter.generateMessageQR(phone, content);
    }

    @OnClick(R.id.iv_row_add_message)
    void addPhoneNumber() {
        // Setting the phone content type limits the picker to phone entries, so the returned URI
        // points at a row that has a NUMBER column; 112 is the request code matched in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 112);
    }

    @Override
    public void onScanRecord(QREntity qrContent) {
        super.onScanRecord(qrContent);
        if (qrContent != null) {
            // Records of any other type are ignored and leave qrMessage as it was.
            if (qrContent.realmGet$type().equals("QR_MESSAGE")) {
                if (qrContent.realmGet$qrMessage() != null) {
                    qrMessage = qrContent.realmGet$qrMessage();
                }
            }
        }
    }

    @Override
    public void showFieldError(String field) {
        // The keys are strings sent by the presenter and must match exactly; an unknown key shows
        // no error.
        switch (field) {
            case "PHONE":
                etInputPhoneMessage.requestFocus();
                UtilsLib.showKeyboard(context, etInputPhoneMessage);
                etInputPhoneMessage.setError(getString(R.string.error_input_phone));
                break;

            case "INPUT_MASSAGE":
                etContentMessage.requestFocus();
                etContentMessage.setError(getString(R.string.error_input_message));
                break;
        }
    }

    @Override
    public void showResult(BarcodeResult result) {
        // When editing, the result goes back through dispatchResult; for a new code, the details
        // screen opens. Both paths then leave this screen.
        if (qrMessage != null) {
            dispatchResult(result);
        } else {
            CommonUtils.openDetails(context, result);
        }
        goBack();
    }

    @OnClick(R.id.view_back_create)
    void backMessageCreate() {
        // The back action depends on the host: inside the edit activity it calls goBack, inside
        // the main activity it pops the create root's child back stack, and any other host does
        // nothing.
        if (getContext() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getContext() instanceof MainActivity) {
            CreateRootFragment.getInstance().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRefresh() {
        // Errors are cleared before the superclass refresh so that stale messages don't remain on
        // the reset form.
        etInputPhoneMessage.setError(null);
        etContentMessage.setError(null);

        super.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick skips the lookup, but super.onActivityResult runs in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 112:
                    Uri contactUri = data.getData();
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,};

                    Cursor cursor =
                            context.getContentResolver().query(contactUri, projection,
                                    null, null, null);
                    if (cursor != null) {
                        // Only the first row is read, and only its NUMBER column is used; the
                        // other projected columns are not read.
                        cursor.moveToFirst();
                        int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String number = cursor.getString(column);
                        etInputPhoneMessage.setText(number);
                        cursor.close();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
