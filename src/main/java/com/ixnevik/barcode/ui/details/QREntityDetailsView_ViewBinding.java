/*
 * Performs the view lookups and click wiring declared by the @BindView and @OnClick annotations on
 * QREntityDetailsView, and undoes them in unbind. The constructor fills each annotated field from
 * the inflated layout with a required lookup, which throws if a view is missing or has the wrong
 * type. It also attaches debouncing click listeners that call the matching handler on the target.
 * Each clickable view is kept in its own field so unbind can remove its listener, and unbind works
 * only once.
 */
package com.ixnevik.barcode.ui.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class QREntityDetailsView_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are active; unbind sets it to null to mark them as released.
     */
    private QREntityDetailsView target;

    /**
     * Clickable views kept only so unbind can remove their listeners, since the close, email, SMS,
     * share and favorite buttons have no field on the target.
     */
    private View viewCloseDetails;
    private View viewSendEmail;
    private View viewSendSms;
    private View viewShare;
    private View viewFavorite;
    private View viewActionQREntity;

    public QREntityDetailsView_ViewBinding(final QREntityDetailsView target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_qr_details, "field 'tvTitle'", TextView.class);
        target.tvQRDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_qr_details_time, "field 'tvQRDetailsTime'", TextView.class);
        target.tvQRDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_details_content, "field 'tvQRDetailsTitle'", TextView.class);
        target.ivQRType = Utils.findRequiredViewAsType(source, R.id.iv_qr_detail_type, "field 'ivQRType'", ImageView.class);
        target.ivActionButtonBackground = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_action_background, "field 'ivActionButtonBackground'", ImageView.class);
        target.ivQRDetailsAction = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_action, "field 'ivQRDetailsAction'", ImageView.class);
        target.tvQRDetailsAction = Utils.findRequiredViewAsType(source, R.id.tv_qr_details_action, "field 'tvQRDetailsAction'", TextView.class);
        target.ivNoFavorite = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_no_favorite, "field 'ivNoFavorite'", ImageView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_favorite, "field 'ivFavorite'", ImageView.class);
        target.rvQRDetails = Utils.findRequiredViewAsType(source, R.id.rv_qr_details, "field 'rvQRDetails'", RecyclerView.class);
        // The action button is both a bound field and a click source, so one lookup fills the
        // field, the listener field and the listener. The description string names both uses so a
        // failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.btn_action_qr_entity, "field 'btnActionQREntity' and method 'actionQREntity'");
        target.btnActionQREntity = view;
        viewActionQREntity = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still being handled, so a quick double tap runs actionQREntity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionQREntity();
            }
        });
        target.llActionQREntityText = Utils.findRequiredViewAsType(source, R.id.ll_qr_details_action_text, "field 'llActionQREntityText'", LinearLayout.class);
        // A method-only binding: the close button is looked up just to attach its listener.
        view = Utils.findRequiredView(source, R.id.btn_close_qr_details, "method 'closeDetailsView'");
        viewCloseDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDetailsView();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_qr_email, "method 'sendEmailFromQRText'");
        viewSendEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendEmailFromQRText();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_qr_sms, "method 'sendSMSFromQRText'");
        viewSendSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSMSFromQRText();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_qr_details, "method 'shareQREntity'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareQREntity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qr_details_favorite, "method 'favoriteQREntity'");
        viewFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.favoriteQREntity();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is set to null, so the rest of unbind can
        // still reach the view while a second call sees null and throws.
        QREntityDetailsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the target's handlers that touch these fields would hit null, so unbind must
        // come only after the view is finished with.
        target.tvTitle = null;
        target.tvQRDetailsTime = null;
        target.tvQRDetailsTitle = null;
        target.ivQRType = null;
        target.ivActionButtonBackground = null;
        target.ivQRDetailsAction = null;
        target.tvQRDetailsAction = null;
        target.ivNoFavorite = null;
        target.ivFavorite = null;
        target.rvQRDetails = null;
        target.btnActionQREntity = null;
        target.llActionQREntityText = null;

        // Each anonymous listener captures target, so removing it breaks the link from the buttons
        // back to the details view.
        viewActionQREntity.setOnClickListener(null);
        viewActionQREntity = null;
        viewCloseDetails.setOnClickListener(null);
        viewCloseDetails = null;
        viewSendEmail.setOnClickListener(null);
        viewSendEmail = null;
        viewSendSms.setOnClickListener(null);
        viewSendSms = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewFavorite.setOnClickListener(null);
        viewFavorite = null;
    }
}
