/*
 * Connects a QRCodeDetailsFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that call the
 * fragment's action methods. Seven clickable views are also kept in this object's own fields so
 * that unbind can later detach their listeners. unbind may run only once after construction: it
 * nulls the fragment's view fields and this object's references, so the fragment no longer holds
 * the layout.
 */
package com.ixnevik.barcode.ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class QRCodeDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is also how a second unbind call is
   * detected.
   */
  private QRCodeDetailsFragment target;

  /**
   * Each of these seven fields keeps a clickable view so unbind can remove its listener. For five
   * of them (close, email, sms, share, favorite) the fragment has no field, so this is the only
   * reference to them.
   */
  private View viewCloseDetails;

  private View viewActionQREntity;

  private View viewActionEmail;

  private View viewDetails;

  private View viewActionSms;

  private View viewShare;

  private View viewFavorite;

  public QRCodeDetailsFragment_ViewBinding(final QRCodeDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // is not of the given class. A layout edit that removes or retypes one of these views
    // therefore fails at bind time, not later with a null field.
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
    // This view both fills a fragment field and gets a click handler, so the same reference is
    // stored twice: once on the fragment, once here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_action_qr_entity, "field 'btnActionQREntity' and method 'actionQREntity'");
    target.btnActionQREntity = view;
    viewActionQREntity = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // actionQREntity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionQREntity();
      }
    });
    target.llActionQREntityText = Utils.findRequiredViewAsType(source, R.id.ll_qr_details_action_text, "field 'llActionQREntityText'", LinearLayout.class);
    // The view is found as a plain View and then cast to ViewGroup, so the click listener goes on
    // the same object the fragment keeps as viewQRDetails.
    view = Utils.findRequiredView(source, R.id.fr_view_qr_details, "field 'viewQRDetails' and method 'onClickDetails'");
    target.viewQRDetails = Utils.castView(view, R.id.fr_view_qr_details, "field 'viewQRDetails'", ViewGroup.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDetails();
      }
    });
    // From here on, views are bound only for their clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_close_qr_details, "method 'closeDetailsView'");
    viewCloseDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDetailsView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_qr_email, "method 'sendEmailFromQRText'");
    viewActionEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendEmailFromQRText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_qr_sms, "method 'sendSMSFromQRText'");
    viewActionSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendSMSFromQRText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qr_details, "method 'shareQREntity'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareQREntity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_details_favorite, "method 'favoriteQREntity'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.favoriteQREntity();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second unbind call hits
    // the check and throws instead of clearing again.
    QRCodeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the layout's views.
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
    target.viewQRDetails = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the fragment.
    viewActionQREntity.setOnClickListener(null);
    viewActionQREntity = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewCloseDetails.setOnClickListener(null);
    viewCloseDetails = null;
    viewActionEmail.setOnClickListener(null);
    viewActionEmail = null;
    viewActionSms.setOnClickListener(null);
    viewActionSms = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
