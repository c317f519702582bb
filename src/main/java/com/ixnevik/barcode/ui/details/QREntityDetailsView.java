/*
 * Overlay that shows one scanned entity: its type icon, creation time, content, a list of detail
 * rows, a favorite toggle and an action button that depends on the type. setDataForViews copies
 * the entity's values into the views and, for products, may start an online product search whose
 * result replaces the rows through setDataProductSearched. A DetailsPresenter is attached at
 * construction and again when data arrives; it reloads details on every onAttached, saves
 * favorites, and is detached in onDetached. Closing cancels any search, dismisses the view, and
 * tells the DetailsListener 200 ms later.
 */
package com.ixnevik.barcode.ui.details;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixnevik.barcode.ui.base.BaseFrameLayout;
import com.ixnevik.barcode.ui.details.adapter.QREntityDetailsAdapter;
import com.ixnevik.barcode.ui.details.model.DetailItem;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.util.PermissionUtils;
import com.ixnevik.barcode.decode.QrDecoder;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.ArrayList;

public class QREntityDetailsView extends BaseFrameLayout implements DetailsView {

    @BindView(R.id.tv_title_qr_details)         TextView tvTitle;
    @BindView(R.id.tv_qr_details_time)              TextView tvQRDetailsTime;
    @BindView(R.id.tv_qr_details_content)           TextView tvQRDetailsTitle;
    @BindView(R.id.iv_qr_detail_type)           ImageView ivQRType;
    @BindView(R.id.iv_qr_details_action_background) ImageView ivActionButtonBackground;
    @BindView(R.id.iv_qr_details_action)            ImageView ivQRDetailsAction;
    @BindView(R.id.tv_qr_details_action)            TextView tvQRDetailsAction;
    @BindView(R.id.iv_qr_details_no_favorite) ImageView ivNoFavorite;
    @BindView(R.id.iv_qr_details_favorite)  ImageView ivFavorite;
    @BindView(R.id.rv_qr_details)                   RecyclerView rvQRDetails;
    @BindView(R.id.btn_action_qr_entity) View btnActionQREntity;
    @BindView(R.id.ll_qr_details_action_text) LinearLayout llActionQREntityText;

    /**
     * Created and attached in initView, so it is non-null for the rest of the view's life.
     */
    private DetailsPresenter presenter;

    /**
     * Cleared and refilled in place before each notifyDataSetChanged, never replaced by a new
     * list.
     */
    private ArrayList<DetailItem> items = new ArrayList<>();
    private QREntityDetailsAdapter adapter;

    private Context context;
    private DetailsListener listener;

    /**
     * These cached values keep their initial contents until setDataForViews runs; the click
     * handlers read entityType and entityId from here.
     */
    private String entityId = "";
    private String entityTitle = "";
    private String entityType = "";
    private boolean favorite = false;

    private QREntity entity;
    /**
     * Lets the automatic product search run once: setDataForViews clears it the first time it
     * handles a product, so later calls skip the search until something sets it true again.
     */
    public boolean productLookupPending = true;


    private View rootView;

    public QREntityDetailsView(Context context, DetailsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    public void initView()
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.laha_view_qr_details, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        presenter = new DetailsPresenter(getContext());
        presenter.attachView(this);
    }

    /**
     * Reloads through the presenter using the id cached by the last setDataForViews.
     */
    public void reloadDetails(){
        if(presenter != null && entityId != null){
            presenter.loadDetails(entityId);
        }
    }

    /**
     * Built lazily the first time rows are shown. Nested scrolling is off, so the list scrolls
     * together with its container and not on its own.
     */
    private void initRecyclerView() {
        adapter = new QREntityDetailsAdapter(context, items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvQRDetails.setLayoutManager(mLayoutManager);
        rvQRDetails.setItemAnimator(new DefaultItemAnimator());
        rvQRDetails.setNestedScrollingEnabled(false);
        rvQRDetails.setAdapter(adapter);
    }


    @Override
    public void setDataForViews(QREntity entity) {
        // A null entity is ignored and all views keep their previous content.
        if(entity != null){

            // Reattaching and resetting autoSearchEnabled and searchDone give the presenter a
            // fresh search state for the new entity.
            presenter.attachView(this);
            presenter.autoSearchEnabled = true;
            presenter.searchDone = false;
            this.entity = entity;
            entityId = this.entity.realmGet$id();
            entityTitle = this.entity.realmGet$title();
            entityType = this.entity.realmGet$type();
            favorite = this.entity.realmGet$favorite();
            // The icon, title, action icon, background and label are all looked up from entityType
            // through QrDecoder.
            ivQRType.setImageResource(QrDecoder.getInstance().getRowDrawable(entityType));
            tvQRDetailsTime.setText(CommonUtils.formatDateTime(getContext(), this.entity.realmGet$created()));
            tvTitle.setText(QrDecoder.getInstance().getTypeLabel(context, entityType));
            tvQRDetailsTitle.setText(entityTitle);
            updateFavoriteIcon();
            updateActionViews();

            // Rows come from the entity itself; a later product search result can replace them.
            items.clear();
            items.addAll(QrDecoder.getInstance().buildDetails(context, this.entity));
            if(adapter == null) initRecyclerView();
            adapter.notifyDataSetChanged();

            Log.d("jdoe", "qrCodeType :: " + entityType);
            // Plain text gets its separate email and SMS buttons in place of the single action
            // button; every other type shows the single button.
            if(entityType.equals("QR_TEXT")){
                llActionQREntityText.setVisibility(VISIBLE);
                btnActionQREntity.setVisibility(GONE);
            } else {
                llActionQREntityText.setVisibility(GONE);
                btnActionQREntity.setVisibility(VISIBLE);
            }

            // The flag is cleared before the product id and the network are checked, so a missing
            // id or no connection still uses up the one lookup. Example: shown offline, a toast
            // appears and productLookupPending becomes false, so a later call with a network
            // connection does not search.
            if(entityType.equals("QR_PRODUCT") && productLookupPending){
                productLookupPending = false;
                if(this.entity.realmGet$qrProduct() != null && this.entity.realmGet$qrProduct().realmGet$product_id() != null) {
                    if (!UtilsLib.isNetworkConnect(context)) {
                        UtilsLib.showToast(context, context.getString(R.string.lbl_alert_not_connect));
                    } else {
                        presenter.search(this.entity.realmGet$qrProduct().realmGet$product_id());
                    }
                }
            }
        }
    }

    @Override
    public void setDataProductSearched(SearchProduct product) {
        // Replaces the entity rows with rows built from the search result, and creates the adapter
        // if it does not exist yet.
        items.clear();
        items.addAll(QrDecoder.getInstance().buildProductDetails(context, product));
        if(adapter == null) initRecyclerView();
        adapter.notifyDataSetChanged();
    }

    public void updateFavoriteIcon() {
        // Hides both icons first, then shows exactly one, chosen by the current favorite value.
        ivFavorite.setVisibility(GONE);
        ivNoFavorite.setVisibility(GONE);
        if(favorite) {
            ivFavorite.setVisibility(View.VISIBLE);
        } else {
            ivNoFavorite.setVisibility(View.VISIBLE);
        }
    }

    public void updateActionViews() {
        // Must run after entityType is set, because all three values are derived from it.
        ivQRDetailsAction.setImageResource(QrDecoder.getInstance().getIconDrawable(entityType));
        ivActionButtonBackground.setImageResource(QrDecoder.getInstance().getButtonBackground(entityType));
        tvQRDetailsAction.setText(QrDecoder.getInstance().getActionLabel(context, entityType));
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Each attach reloads by entityId; before any setDataForViews call, that is still the
        // initial value.
        if(presenter != null){
            presenter.autoSearchEnabled = true;
            presenter.loadDetails(entityId);
        }
    }

    @Override
    public void onDetached() {
        // Detaches the presenter before the base class handles detachment, so the presenter no
        // longer holds this view afterwards.
        presenter.detachView();
        super.onDetached();
    }

    /**
     * Below Android 6.0 this always returns true. From 6.0 on, without the permission it sends a
     * request and returns false; the event is then added from onPermissionsResult once the
     * permission is granted.
     */
    private boolean ensureCalendarPermission() {
        boolean granted = true;
        //Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.getInstance().hasCalendarPermission(context)) {
                PermissionUtils.getInstance().requestCalendarPermission(context);
                granted = false;

            }
        }
        return granted;
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLog.loge("requestCode: " + requestCode);
        switch (requestCode) {
            // read contacts
            case 1001: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionQREntity();

                } else {
                    CommonUtils.showToast(context, context.getString(R.string.lbl_alert_read_contact_permission_denied));
                }
                break;
            }

            // call phone
            case 1010: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionQREntity();

                } else {
                    CommonUtils.showToast(context,  context.getString(R.string.lbl_alert_call_phone_permission_denied));
                }
                break;
            }

            // calendar
            case 1012: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ensureCalendarPermission();
                    if(PermissionUtils.getInstance().hasCalendarPermission(context)) {
                        CommonUtils.addCalendarEvent(context, entity.realmGet$qrEvent());
                    }
                }
                break;
            }
        }

    }

    @Override
    public void closeDetails() {
        closeDetailsView();
    }

    @Override
    public void onDetailsClosed() {
        closeDetails();
    }

    @OnClick(R.id.btn_close_qr_details)
    void closeDetailsView(){
        // The search is cancelled and auto search disabled before dismiss. The listener is called
        // 200 ms later on a Handler bound to the calling thread's looper, and only if a listener
        // was given.
        presenter.cancelSearch();
        presenter.autoSearchEnabled = false;
        dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(listener != null) listener.onDetailsClosed();
            }
        },200);
    }

    @OnClick(R.id.btn_action_qr_email)
    void sendEmailFromQRText(){
        // Works only when the entity has text content; otherwise the click does nothing.
        if(entity != null && entity.realmGet$qrText() != null){
            UtilsLib.callEmailApplication(context,  "", "", entity.realmGet$qrText().realmGet$text());
        }
    }

    @OnClick(R.id.btn_action_qr_sms)
    void sendSMSFromQRText(){
        // Sends the text as the SMS body with no recipient, using the same text check as the email
        // button.
        if(entity != null && entity.realmGet$qrText() != null){
            UtilsLib.sendSMS(context,  entity.realmGet$qrText().realmGet$text(), "", "");
        }
    }

    @OnClick(R.id.btn_share_qr_details)
    void shareQREntity(){
        if(entityType.equals("QR_TEXT") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrText().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_CONTACT") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrContact().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_WIFI") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrWifi().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_TELEPHONE") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrTelephone().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_URL") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrUrl().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_PRODUCT") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrProduct().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_MESSAGE") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrMessage().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_LOCATION") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrLocation().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_EMAIL") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrEmail().realmGet$raw_data(),entityType);
        }
        if(entityType.equals("QR_EVENT") && entity != null) {
            CommonUtils.shareText(context, entity.realmGet$qrEvent().realmGet$raw_data(),entityType);
        }
    }

    @OnClick(R.id.btn_qr_details_favorite)
    void favoriteQREntity(){
        // The icon changes at once, and the new value is then saved by the presenter under
        // entityId.
        favorite = !favorite;
        updateFavoriteIcon();
        presenter.saveFavorite(entityId, favorite);
    }

    @OnClick(R.id.btn_action_qr_entity)
    void actionQREntity() {
        if (entityType.equals("QR_CONTACT") && entity != null) {
            QRContact qrContact = entity.realmGet$qrContact();
            CommonUtils.addContact(context, qrContact);

        }
        if(entityType.equals("QR_WIFI") && entity != null) {
            CommonUtils.connectWifi(context, entity.realmGet$qrWifi());
        }
        if(entityType.equals("QR_TELEPHONE") && entity != null) {
            if(!PermissionUtils.getInstance().hasCallPhonePermission(getContext())){
                PermissionUtils.getInstance().requestCallPhonePermission(getContext());
            } else {
                CommonUtils.callPhone(context, entity.realmGet$qrTelephone().realmGet$number());
            }

        }
        if(entityType.equals("QR_URL") && entity != null) {
            CommonUtils.openUrl(context, entity.realmGet$qrUrl().realmGet$uri());
        }
        if(entityType.equals("QR_PRODUCT") && entity != null) {
            presenter.cancelSearch();
            presenter.searchDone = true;
            CommonUtils.searchGoogle(context, entity.realmGet$qrProduct().realmGet$product_id());
        }
        if(entityType.equals("QR_MESSAGE") && entity != null) {
            UtilsLib.sendSMS(context,  entity.realmGet$qrMessage().realmGet$body(), entity.realmGet$qrMessage().realmGet$numbers(), context.getString(R.string.lbl_alert_call_send_sms_failed));
        }
        if(entityType.equals("QR_LOCATION") && entity != null) {
            CommonUtils.openMap(context, entity.realmGet$qrLocation().realmGet$latitude(), entity.realmGet$qrLocation().realmGet$longitude());
        }
        if(entityType.equals("QR_EMAIL") && entity != null) {
            UtilsLib.callEmailApplication(context,  entity.realmGet$qrEmail().realmGet$tos(), entity.realmGet$qrEmail().realmGet$subject(), entity.realmGet$qrEmail().realmGet$body());
        }
        if(entityType.equals("QR_EVENT") && entity != null) {
            if(ensureCalendarPermission()) {
                CommonUtils.addCalendarEvent(context, entity.realmGet$qrEvent());
            }
        }
    }

}
