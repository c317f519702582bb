/*
 * Screen for composing an email QR code from recipient, subject and message fields. The layout is
 * inflated and bound in onCreateView, a QRCreatePresenter is attached, and the fields are filled
 * from qrEmail when an earlier onScanRecord supplied an email record. Recipients come from the
 * account picker, a history row or the typed address. The save button passes them to the
 * presenter, which calls back with showFieldError or showResult. showResult either dispatches the
 * result, when editing an existing record, or opens its details, and then leaves the screen.
 */
package com.ixnevik.barcode.ui.create.email;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.common.AccountPicker;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREmail;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.util.CommonUtils;
import com.utility.UtilsLib;

import java.util.ArrayList;
import java.util.List;

public class EmailFragment extends AbstractCreateFragment implements CreateView, EmailItemClickListener {

    // vars
    private QREmail qrEmail;
    private QRCreatePresenter presenter;
    private Context context;

    /**
     * Holds the addresses sent to the presenter: at most one picked or typed address, cleared
     * after each save.
     */
    private List<String> recipients = new ArrayList<>();
    private Dialog historyDialog;
    private List<String> historyList;

    @BindView(R.id.et_to_email)
    AutoCompleteTextView etToEmail;

    @BindView(R.id.et_subject_email)
    AutoCompleteTextView etSubjectEmail;

    @BindView(R.id.et_input_message_email)
    AutoCompleteTextView etInputMessageEmail;

    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQREmail;

    @BindView(R.id.iv_add_email)
    ImageView ivAddEmail;

    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreateEmail;

    @BindView(R.id.tv_number_text_email)
    TextView tvNumberTextEmail;

    // ================================= cycle fragment ===========================================//
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.laha_subview_create_email, container, false);
        // The context is cached here for the presenter and the keyboard calls.
        context = getContext();

        // call bind view to use event
        ButterKnife.bind(this, v);

        presenter = new QRCreatePresenter(context);
        // The presenter must be attached before any save, since createQRCode uses it to report
        // errors and results back to this view.
        presenter.attachView(this);

        focusInput();

        // Runs after binding so that the fields exist; it only prefills when onScanRecord ran
        // before the view was created.
        fillFromQrEmail();

        return v;
    }

    public void fillFromQrEmail() {
        if (qrEmail != null) {
            etToEmail.setText(qrEmail.realmGet$tos() == null ? "" : qrEmail.realmGet$tos());
            etSubjectEmail.setText(qrEmail.realmGet$subject() == null ? "" : qrEmail.realmGet$subject());
            etInputMessageEmail.setText(qrEmail.realmGet$body() == null ? "" : qrEmail.realmGet$body());

            // Moving the cursor is posted to the view's queue so that it runs after the text set
            // above has been applied. The cursor ends up after the recipient text, or at 0 when
            // there is none.
            etToEmail.post(new Runnable() {
                @Override
                public void run() {
                    etToEmail.setSelection(qrEmail.realmGet$tos() == null ? 0 : qrEmail.realmGet$tos().length());
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Each resume puts focus back on the recipient field and shows the keyboard.
        focusInput();
        super.onResume();
    }

    // ================================= implement method ===========================================//
    @SuppressWarnings("unused")
    @Override
    public void onScanRecord(QREntity qrEntity) {
        // The record is kept only when it is non-null, has type "QR_EMAIL" and carries an email
        // part. Any other record leaves qrEmail unchanged.
        super.onScanRecord(qrEntity);

        if (qrEntity != null) {
            if (qrEntity.realmGet$type().equals("QR_EMAIL")) {
                if (qrEntity.realmGet$qrEmail() != null) {
                    qrEmail = qrEntity.realmGet$qrEmail();
                }
            }
        }
    }

    // ================================= on refresh ===========================================//
    @Override
    public void onRefresh() {
        etToEmail.setError(null);
        etSubjectEmail.setError(null);
        etInputMessageEmail.setError(null);
        super.onRefresh();
    }


    // ================================= show error && dispatch ===========================================//
    @Override
    public void showFieldError(String field) {
        // Field keys come from the presenter. A key that matches no case leaves every field as it
        // is, and only the recipient case also opens the keyboard.
        switch (field) {
            case "EMAIL": {
                etToEmail.requestFocus();
                UtilsLib.showKeyboard(context, etToEmail);
                etToEmail.setError(getString(R.string.error_validate_email));
                break;
            }
            case "SUBJECT": {
                etSubjectEmail.requestFocus();
                etSubjectEmail.setError(getString(R.string.error_input_subject));
                break;
            }
            case "INPUT_MASSAGE": {
                etInputMessageEmail.requestFocus();
                etInputMessageEmail.setError(getString(R.string.error_input_message));
                break;
            }
        }
    }

    @Override
    public void showResult(BarcodeResult barcodeResult) {

        // A non-null qrEmail means an existing record is being edited, so the result is dispatched
        // rather than shown in a new details screen.
        if (qrEmail != null) {
            dispatchResult(barcodeResult);
        } else {
            CommonUtils.openDetails(context, barcodeResult);
        }

        goBack();
    }

    // ================================= input Email ===========================================//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 900 matches the account picker started in addEmail, and other results are
        // passed on unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 900 && data != null) {
            String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

            etToEmail.setText(email);

            // A picked account replaces any earlier recipient, so the list holds just that one
            // address.
            recipients.clear();
            recipients.add(email);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // ================================= history Email ===========================================//
    @Override
    public void onItemClick(View v, int position) {
        // Only taps on the email text view of a history row count. The chosen address fills the
        // field, becomes the only recipient and closes the dialog.
        if (v.getId() == R.id.tv_email_item) {
            etToEmail.setText(historyList.get(position));
            recipients.clear();
            recipients.add(historyList.get(position));
            historyDialog.dismiss();
        }
    }


    // ================================= other action ===========================================//
    private void focusInput() {
        etToEmail.requestFocus();
        UtilsLib.showKeyboard(context, etToEmail);
    }


    // ================================= event ===========================================//
    @SuppressWarnings("unused")
    @OnTextChanged(R.id.et_input_message_email)
    void changeTextMessage() {
        // Shows how many characters are left from 1000. For example, 12 typed characters display
        // "988".
        tvNumberTextEmail.setText((1000 - etInputMessageEmail.getText().length()) + "");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_save_qr_code)
    void createQRCode() {

        String toEmail = etToEmail.getText().toString().trim();
        // The typed address is used only when no recipient was chosen and it passes validation.
        // After picking an account, editing the field does not change the recipient sent.
        if (recipients.size() == 0 && UtilsLib.validateEmail(toEmail)) {
            recipients.add(toEmail);
        }

        String subjectEmail = etSubjectEmail.getText().toString();
        String inputMessageEmail = etInputMessageEmail.getText().toString();
        presenter.generateEmailQR(recipients, subjectEmail, inputMessageEmail);

        // Clearing after each save makes the next tap read the recipient field again unless a new
        // address is picked.
        recipients.clear();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.view_back_create)
    void backEmailCreate() {
        // The host activity decides how to leave: the edit screen uses goBack, while the main
        // screen pops the create root fragment's child back stack.
        if (getContext() instanceof EditCreatedQRActivity) {
            goBack();
        } else {
            if (getContext() instanceof MainActivity) {
                CreateRootFragment.getInstance().getChildFragmentManager().popBackStack();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_add_email)
    void addEmail() {
        // The picker lists only accounts of type "com.google", and false lets it skip the prompt
        // when a single account fits. The result returns to onActivityResult under code 900.
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
        startActivityForResult(intent, 900);
    }
}
