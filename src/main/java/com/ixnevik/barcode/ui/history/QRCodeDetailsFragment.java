/*
 * Shows one stored scan record in detail. The record id travels in the fragment arguments, and the
 * presenter loads the record and calls back setDataForViews, which fills the header views, the
 * favorite icon, the action button and the list of detail rows. For product records a cached
 * product lookup may follow and replace the detail rows through setDataProductSearched. The share
 * and action clicks branch on the record type string to sharing, contact, wifi, phone, browser,
 * search, map, SMS, e-mail or calendar helpers, and the phone and calendar actions can go through
 * runtime permission requests answered in onRequestPermissionsResult. The presenter is created and
 * attached in onCreateView and detached in onDestroyView.
 */
package com.ixnevik.barcode.ui.history;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data2.SearchProduct;
import com.ixnevik.barcode.data.db.model.QRContact;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.details.DetailsView;
import com.ixnevik.barcode.ui.details.DetailsPresenter;
import com.ixnevik.barcode.ui.details.adapter.QREntityDetailsAdapter;
import com.ixnevik.barcode.ui.details.model.DetailItem;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.util.KeyboardVisibility;
import com.ixnevik.barcode.util.PermissionUtils;
import com.ixnevik.barcode.decode.QrDecoder;
import com.utility.UtilsLib;

import java.util.ArrayList;

public class QRCodeDetailsFragment extends BaseFragment implements DetailsView {

  @BindView(R.id.iv_qr_detail_type)
  ImageView ivQRType;

  @BindView(R.id.iv_qr_details_favorite)
  ImageView ivFavorite;

  @BindView(R.id.iv_qr_details_no_favorite)
  ImageView ivNoFavorite;

  @BindView(R.id.tv_qr_details_content)
  TextView tvQRDetailsTitle;

  @BindView(R.id.tv_qr_details_time)
  TextView tvQRDetailsTime;

  @BindView(R.id.tv_title_qr_details)
  TextView tvTitle;

  @BindView(R.id.iv_qr_details_action)
  ImageView ivQRDetailsAction;

  @BindView(R.id.iv_qr_details_action_background)
  ImageView ivActionButtonBackground;

  @BindView(R.id.tv_qr_details_action)
  TextView tvQRDetailsAction;

  @BindView(R.id.btn_action_qr_entity)
  View btnActionQREntity;

  @BindView(R.id.rv_qr_details)
  RecyclerView rvQRDetails;

  @BindView(R.id.fr_view_qr_details)
  ViewGroup viewQRDetails;

  @BindView(R.id.ll_qr_details_action_text)
  LinearLayout llActionQREntityText;

  /**
   * Created on the first data callback and then kept; refilling detailItems and notifying it is
   * how new rows are shown.
   */
  private QREntityDetailsAdapter adapter;
  private DetailsPresenter presenter;
  /**
   * Backing list of the detail adapter. It is cleared and refilled in place on each record or
   * product callback rather than replaced, since the adapter is built once from this instance.
   */
  private ArrayList<DetailItem> detailItems = new ArrayList<>();
  private Context context;
  /**
   * Replaced from each loaded record in setDataForViews; until a record arrives, no type branch in
   * the click handlers matches and the qrEntity checks fail too.
   */
  private String entityId = "";
  private String entityType = "";
  private String entityTitle = "";
  /**
   * Local copy of the record's favorite flag, toggled on tap and reset from the record on each
   * reload.
   */
  private boolean favorite = false;
  private QREntity qrEntity;

  /**
   * Only the id goes into the arguments, so the record is loaded again by id whenever the view is
   * created, including after the system recreates the fragment.
   */
  public static QRCodeDetailsFragment newInstance(QREntity qrEntity) {
    QRCodeDetailsFragment fragment = new QRCodeDetailsFragment();
    Bundle args = new Bundle();
    args.putString("QR_ENTITY_ID", qrEntity.realmGet$id());
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assumes creation through newInstance, since without arguments getArguments returns null.
    entityId = getArguments().getString("QR_ENTITY_ID");
  }

  @Override
  public void onResume() {
    Log.d("qrdebug", "QRCodeDetailsFragment :: onResume");
    // Hides any open soft keyboard each time the details come into view.
    KeyboardVisibility.hideKeyboard(getActivity());
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    // Releases the presenter from this view before the bound views go away.
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.laha_view_qr_details, container, false);
    context = getContext();
    ButterKnife.bind(this, view);

    // A new presenter for each created view; it is attached before loadDetails so the load can
    // call setDataForViews back on this fragment.
    presenter = new DetailsPresenter(context);
    presenter.attachView(this);

    loadDetails();

    return view;
  }

  @OnClick(R.id.view_toolbar)
  void onClickDetails() {
    // Intentionally does nothing.
  }

  @OnClick(R.id.iv_back)
  void closeDetailsView() {
    // Closing pops the child fragment back stack of the activity's current fragment, not a back
    // stack of this fragment.
    getMainActivity().getCurrentFragment().getChildFragmentManager().popBackStack();
  }

  @OnClick(R.id.tv_qr_action_email)
  void sendEmailFromQRText() {
    // The e-mail and SMS shortcuts pass the decoded text as the body with empty recipients and an
    // empty failure message; they are shown only for text records.
    if (qrEntity != null && qrEntity.realmGet$qrText() != null)
      UtilsLib.callEmailApplication(context, "", "", qrEntity.realmGet$qrText().realmGet$text());
  }

  @OnClick(R.id.tv_qr_action_sms)
  void sendSMSFromQRText() {
    if (qrEntity != null && qrEntity.realmGet$qrText() != null)
      UtilsLib.sendSMS(context, qrEntity.realmGet$qrText().realmGet$text(), "", "");
  }

  @OnClick(R.id.iv_qr_details_share)
  void shareQREntity() {
    // Each type shares the raw data of its own sub-record along with the type string; the type and
    // a loaded record are checked before the sub-record is read.
    if (entityType.equals("QR_TEXT") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrText().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_CONTACT") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrContact().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_WIFI") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrWifi().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_TELEPHONE") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrTelephone().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_URL") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrUrl().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_PRODUCT") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrProduct().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_MESSAGE") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrMessage().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_LOCATION") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrLocation().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_EMAIL") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrEmail().realmGet$raw_data(), entityType);
    if (entityType.equals("QR_EVENT") && qrEntity != null)
      CommonUtils
          .shareText(context, qrEntity.realmGet$qrEvent().realmGet$raw_data(), entityType);
  }

  @OnClick(R.id.iv_qr_details_favorite_container)
  void favoriteQREntity() {
    // Flipped locally and saved through the presenter. The icon is redrawn only by
    // setDataForViews, after a reload such as the one onFavoritesChanged starts.
    favorite = !favorite;
    presenter.saveFavorite(entityId, favorite);
  }

  /**
   * 1012 is handled as the calendar request and 1010 as the call request. grantResults can be
   * empty when a request is interrupted, hence the length check.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 1012:

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // qrEntity is set here because the calendar request is only made from the event action,
          // which runs only once a record has loaded.
          CommonUtils.addCalendarEvent(context, qrEntity.realmGet$qrEvent());
        }

        break;

      case 1010:

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission has been granted.
          CommonUtils.callPhone(context, qrEntity.realmGet$qrTelephone().realmGet$number());
        } else {
          // Permission request was denied.
          CommonUtils.showToast(context, context.getString(R.string.lbl_alert_call_phone_permission_denied));
        }

        break;
    }

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onFavoritesChanged(String id) {
    // Any favorites change, whatever its id, reloads this fragment's record so the flag and icon
    // stay current.
    loadDetails();
  }

  public void loadDetails() {
    presenter.loadDetails(entityId);
  }

  @Override
  public void setDataForViews(QREntity qrEntity) {
    this.qrEntity = qrEntity;
    // The record's own fields replace the local state, so later clicks use the loaded type and
    // favorite flag.
    entityId = qrEntity.realmGet$id();
    entityType = qrEntity.realmGet$type();
    entityTitle = qrEntity.realmGet$title();
    favorite = qrEntity.realmGet$favorite();
    ivQRType.setImageResource(QrDecoder.getInstance().getRowDrawable(entityType));

    tvQRDetailsTime.setText(CommonUtils.formatDateTime(context, qrEntity.realmGet$created()));
    tvTitle.setText(QrDecoder.getInstance().getTypeLabel(context, entityType));
    tvQRDetailsTitle.setText(entityTitle);

    // Both updates read the fields just set, so they must come after the assignments above.
    updateFavoriteIcon();
    updateActionButton();

    // The detail rows are rebuilt from the record and shown through the shared list; the adapter
    // and RecyclerView are set up on the first call only.
    detailItems.clear();
    detailItems.addAll(QrDecoder.getInstance().buildDetails(context, qrEntity));
    if (adapter == null) {
      setupRecyclerView();
    }

    adapter.notifyDataSetChanged();

    // Text records show the e-mail and SMS shortcuts in place of the single action button.
    if (entityType.equals("QR_TEXT")) {
      llActionQREntityText.setVisibility(View.VISIBLE);
      btnActionQREntity.setVisibility(View.GONE);
    } else {
      llActionQREntityText.setVisibility(View.GONE);
      btnActionQREntity.setVisibility(View.VISIBLE);
    }

    // The product id is the key for a cached product; asking the presenter for it may lead to
    // setDataProductSearched replacing the rows just built.
    if (entityType.equals("QR_PRODUCT") && qrEntity.realmGet$qrProduct() != null && qrEntity.realmGet$qrProduct().realmGet$product_id() != null) {
      presenter.showCachedProduct(qrEntity.realmGet$qrProduct().realmGet$product_id());
    }
  }

  @Override
  public void setDataProductSearched(SearchProduct searchProduct) {
    // Product data replaces the record's detail rows entirely rather than being appended to them.
    detailItems.clear();
    detailItems.addAll(QrDecoder.getInstance().buildProductDetails(context, searchProduct));
    if (adapter == null) {
      setupRecyclerView();
    }

    adapter.notifyDataSetChanged();
  }

  private void setupRecyclerView() {
    adapter = new QREntityDetailsAdapter(context, detailItems);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    rvQRDetails.setLayoutManager(layoutManager);
    rvQRDetails.setItemAnimator(new DefaultItemAnimator());
    rvQRDetails.setNestedScrollingEnabled(false);
    rvQRDetails.setAdapter(adapter);
    // Both touch listeners return false, so they consume nothing and touches are handled as if no
    // listener were set.
    viewQRDetails.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });
    rvQRDetails.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
      }

      @Override
      public void onTouchEvent(RecyclerView rv, MotionEvent e) {

      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

      }
    });
  }

  public void updateFavoriteIcon() {
    // Exactly one of the two favorite icons is visible at a time.
    if (favorite) {
      ivFavorite.setVisibility(View.VISIBLE);
      ivNoFavorite.setVisibility(View.GONE);
    } else {
      ivFavorite.setVisibility(View.GONE);
      ivNoFavorite.setVisibility(View.VISIBLE);
    }
  }

  public void updateActionButton() {
    // Icon, background and label all come from the decoder keyed by the current type, so this must
    // run after entityType is set.
    ivQRDetailsAction.setImageResource(QrDecoder.getInstance().getIconDrawable(entityType));
    ivActionButtonBackground.setImageResource(QrDecoder.getInstance().getButtonBackground(entityType));
    tvQRDetailsAction.setText(QrDecoder.getInstance().getActionLabel(context, entityType));
  }

  @OnClick(R.id.btn_action_qr_entity)
  void actionQREntity() {
    // Each branch tests the type and a loaded record; at most one matches, since the type string
    // can equal only one literal.
    if (entityType.equals("QR_CONTACT") && qrEntity != null) {
      QRContact qrContact = qrEntity.realmGet$qrContact();
      CommonUtils.addContact(context, qrContact);
    }

    if (entityType.equals("QR_WIFI") && qrEntity != null) {
      CommonUtils.connectWifi(context, qrEntity.realmGet$qrWifi());
    }

    if (entityType.equals("QR_TELEPHONE") && qrEntity != null) {
      requestCallPermission();
      CommonUtils.callPhone(context, qrEntity.realmGet$qrTelephone().realmGet$number());
    }

    if (entityType.equals("QR_URL") && qrEntity != null) {
      CommonUtils.openUrl(context, qrEntity.realmGet$qrUrl().realmGet$uri());
    }

    if (entityType.equals("QR_PRODUCT") && qrEntity != null) {
      CommonUtils.searchGoogle(context, qrEntity.realmGet$qrProduct().realmGet$product_id());
    }

    if (entityType.equals("QR_MESSAGE") && qrEntity != null) {
      UtilsLib.sendSMS(context, qrEntity.realmGet$qrMessage().realmGet$body(),
          qrEntity.realmGet$qrMessage().realmGet$numbers(), context.getString(R.string.lbl_alert_call_send_sms_failed));
    }

    if (entityType.equals("QR_LOCATION") && qrEntity != null) {
      CommonUtils.openMap(context, qrEntity.realmGet$qrLocation().realmGet$latitude(),
          qrEntity.realmGet$qrLocation().realmGet$longitude());
    }

    if (entityType.equals("QR_EMAIL") && qrEntity != null) {
      UtilsLib.callEmailApplication(context, qrEntity.realmGet$qrEmail().realmGet$tos(),
          qrEntity.realmGet$qrEmail().realmGet$subject(), qrEntity.realmGet$qrEmail().realmGet$body());
    }

    if (entityType.equals("QR_EVENT") && qrEntity != null) {
      // The event is added at once only when calendar permission is held; otherwise the request
      // goes out and the 1012 handler adds the event once it is granted.
      if (checkCalendarPermission()) {
        CommonUtils.addCalendarEvent(context, qrEntity.realmGet$qrEvent());
      }
    }
  }

  private boolean checkCalendarPermission() {
    boolean result = true;
    // Below Android M, permissions are granted at install, so the check passes without asking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!PermissionUtils.getInstance().hasCalendarPermission(context)) {
        result = false;
        // Asked by this fragment, as for the call below, so that the answer comes back here.
        requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1012);
      }
    }
    return result;
  }

  private void requestCallPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!PermissionUtils.getInstance().hasCallPhonePermission(context)) {
        // Asked by this fragment: the activity hands its own answers only to the tabs, not to
        // the details inside them.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1010);
      }
    }
  }

  @Override
  public void closeDetails() {
    // A close driven by the presenter takes the same path as the back button.
    closeDetailsView();
  }

  @Override
  public void onDetailsClosed() {

  }
}
