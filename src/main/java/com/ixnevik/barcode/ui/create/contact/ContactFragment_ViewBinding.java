/*
 * Binds ContactFragment's views from the inflated layout and wires three click handlers to match
 * its @BindView and @OnClick annotations. Save runs createQRCode, the import frame runs
 * openContactFromSystem, and the back view runs backContactCreate. Required lookups throw if an id
 * is absent or has the wrong type, naming the quoted field or method in the message. The listeners
 * are DebouncingOnClickListener, which guards against rapid repeat clicks. unbind undoes the
 * binding once, and a second call throws.
 */
package com.ixnevik.barcode.ui.create.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners. The back view has no field
     * in the fragment, so this is its only reference.
     */
    private View viewSaveQrCode;

    private View viewImportFromContact;

    private View viewBackCreate;

    public ContactFragment_ViewBinding(final ContactFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and its click handler, so the id is found once.
        view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRCodeContact' and method 'createQRCode'");
        target.ivSaveQRCodeContact = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRCodeContact'", ImageView.class);
        viewSaveQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createQRCode();
            }
        });
        target.etFirstNameContact = Utils.findRequiredViewAsType(source, R.id.et_first_name_contact, "field 'etFirstNameContact'", AutoCompleteTextView.class);
        target.etLastNameContact = Utils.findRequiredViewAsType(source, R.id.et_last_name_contact, "field 'etLastNameContact'", AutoCompleteTextView.class);
        target.etAddressContact = Utils.findRequiredViewAsType(source, R.id.et_address_contact, "field 'etAddressContact'", AutoCompleteTextView.class);
        target.etPhoneContact = Utils.findRequiredViewAsType(source, R.id.et_phone_contact, "field 'etPhoneContact'", AutoCompleteTextView.class);
        target.etEmailContact = Utils.findRequiredViewAsType(source, R.id.et_email_contact, "field 'etEmailContact'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.fr_import_from_contact, "field 'frImportContact' and method 'openContactFromSystem'");
        target.frImportContact = Utils.castView(view, R.id.fr_import_from_contact, "field 'frImportContact'", ViewGroup.class);
        viewImportFromContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openContactFromSystem();
            }
        });
        // Bound only for its click; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backContactCreate'");
        viewBackCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backContactCreate();
            }
        });
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        // target is cleared before anything else, so a repeated unbind fails here instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment holding views after its view is destroyed.
        target.ivSaveQRCodeContact = null;
        target.etFirstNameContact = null;
        target.etLastNameContact = null;
        target.etAddressContact = null;
        target.etPhoneContact = null;
        target.etEmailContact = null;
        target.frImportContact = null;

        // Removing the listeners drops each view's reference to the fragment.
        viewSaveQrCode.setOnClickListener(null);
        viewSaveQrCode = null;
        viewImportFromContact.setOnClickListener(null);
        viewImportFromContact = null;
        viewBackCreate.setOnClickListener(null);
        viewBackCreate = null;
    }
}
