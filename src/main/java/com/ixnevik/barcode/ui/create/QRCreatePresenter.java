/*
 * Checks the form input for each QR kind, formats it with ContentFormatter, wraps it with
 * CommonUtils.createRecord under a type string and a display value, and hands the record to the
 * attached CreateView. Each generate method checks its fields in a fixed order and stops at the
 * first failure, which it reports through showFieldError as a field code string. The view then has
 * to match that exact string, typos such as INPUT_MASSAGE and LOCATON included. getView() is used
 * without a null check, so the fragment attaches itself before any generate call can run.
 */
package com.ixnevik.barcode.ui.create;

import android.content.Context;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.ui.base.Presenter;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.decode.ContentFormatter;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.List;

public class QRCreatePresenter extends Presenter<CreateView> {
    private Context context;

    /**
     * The stored context is not read by any method here.
     */
    public QRCreatePresenter(Context context) {
        this.context = context;
    }

    /**
     * Only delegates to the base presenter.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Uses an isValid flag instead of early returns, but the effect is the same: only the first
     * failing field is reported. With an empty first and last name, only FIRST_NAME reaches the
     * view.
     */
    public void generateContactQR(String firstName, String lastName, String address, String phone, String email) {
        boolean isValid = true;
        if (firstName.isEmpty()) {
            getView().showFieldError("FIRST_NAME");
            isValid = false;
        }

        if (isValid && lastName.isEmpty()) {
            getView().showFieldError("LAST_NAME");
            isValid = false;
        }

        if (isValid && address.isEmpty()) {
            getView().showFieldError("ADDRESS");
            isValid = false;
        }

        if (isValid && !CommonUtils.isValidPhone(phone)) {
            getView().showFieldError("PHONE");
            isValid = false;
        }

        if (isValid && !UtilsLib.validateEmail(email)) {
            getView().showFieldError("EMAIL");
            isValid = false;
        }

        if (isValid) {
            // The two name parts are joined with a comma, so "Ann" and "Lee" become the name
            // "Ann,Lee". The phone becomes the record's display value.
            String content = ContentFormatter.formatContact(firstName + "," + lastName, phone, email, address);
            DebugLog.loge("content: " + content);
            BarcodeResult result = CommonUtils.createRecord(content, "QR_CONTACT", phone);
            getView().showResult(result);
        }
    }

    /**
     * Only the first address is validated. Any further addresses go to the formatter unchecked. An
     * empty list fails on the size test before get(0) could throw.
     */
    public void generateEmailQR(List<String> emails, String title, String message) {
        if (emails.size() == 0 || !UtilsLib.validateEmail(emails.get(0))) {
            getView().showFieldError("EMAIL");
            return;
        }
        if (title.trim().isEmpty()) {
            getView().showFieldError("SUBJECT");
            return;
        }
        if (message.trim().isEmpty()) {
            getView().showFieldError("INPUT_MASSAGE");
            return;
        }
        // The first address is the display value shown for the record.
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatEmail(emails, title, message), "QR_EMAIL", emails.get(0));
        getView().showResult(result);
    }

    /**
     * Phone validity is checked before the message. The formatter gets null as its second
     * argument.
     */
    public void generateMessageQR(String phone, String content) {
        if (!CommonUtils.isValidPhone(phone)) {
            getView().showFieldError("PHONE");
            return;
        }
        if (content.trim().isEmpty()) {
            getView().showFieldError("INPUT_MASSAGE");
            return;
        }
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatSms(phone, null, content), "QR_MESSAGE", phone);
        getView().showResult(result);
    }

    public void generateTelephoneQR(String phone) {
        if (!CommonUtils.isValidPhone(phone)) {
            getView().showFieldError("PHONE");
            return;
        }
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatTel(phone, null), "QR_TELEPHONE", phone);
        getView().showResult(result);
    }

    /**
     * A text of only spaces counts as empty. The untrimmed text is both formatted and used as the
     * display value.
     */
    public void generateTextQR(String text) {
        if (text.trim().isEmpty()) {
            getView().showFieldError("TEXT");
            return;
        }
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatText(text), "QR_TEXT", text);
        getView().showResult(result);
    }

    public void generateUrlQR(String url) {
        if (!UtilsLib.isUrlFormat(url)) {
            getView().showFieldError("URL");
            return;
        }
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatUrl(url, null), "QR_URL", url);
        getView().showResult(result);
    }

    /**
     * An empty security string means an open network, so the password check applies only when a
     * security type is given.
     */
    public void generateWifiQR(String ssid, String password, String security) {
        if (ssid.trim().isEmpty()) {
            getView().showFieldError("ID_WIFI");
            return;
        }
        // An open network (no security type) has no password.
        if (!security.isEmpty() && password.trim().isEmpty()) {
            getView().showFieldError("PASSWORD_WIFI");
            return;
        }
        // The formatter takes security first, then SSID, then password. The SSID is the display
        // value.
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatWifi(security, ssid, password), "QR_WIFI", ssid);
        getView().showResult(result);
    }

    /**
     * The begin and end strings are only checked for blankness. The numeric begin and end are what
     * gets formatted.
     */
    public void generateEventQR(String title, String location, String organizer, long begin, long end, String beginStr, String endStr) {
        if (title.trim().isEmpty()) {
            getView().showFieldError("TITLE_EVENT");
            return;
        }
        if (location.trim().isEmpty()) {
            getView().showFieldError("LOCATION_EVENT");
            return;
        }
        // A blank organizer is reported under the DESCRIPTION_EVENT code.
        if (organizer.trim().isEmpty()) {
            getView().showFieldError("DESCRIPTION_EVENT");
            return;
        }
        if (beginStr.trim().isEmpty()) {
            getView().showFieldError("BEGIN_EVENT");
            return;
        }
        if (endStr.trim().isEmpty()) {
            getView().showFieldError("END_EVENT");
            return;
        }
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatEvent(title, location, begin, end, null, organizer), "QR_EVENT", title);
        getView().showResult(result);
    }

    /**
     * The inputs are checked for being non-blank, and the coordinates for being numbers: text such
     * as "abc" or a lone "-" is reported on its field.
     */
    public void generateLocationQR(String latitude, String longitude, String query) {
        if (latitude.trim().isEmpty() || !isNumber(latitude)) {
            getView().showFieldError("LATITUDE_LOCATON");
            return;
        }
        if (longitude.trim().isEmpty() || !isNumber(longitude)) {
            getView().showFieldError("LONGITUDE_LOCATON");
            return;
        }
        if (query.trim().isEmpty()) {
            getView().showFieldError("QUERY_LOCATON");
            return;
        }
        // Both parses cannot throw here, because isNumber has already accepted the same strings.
        // Altitude is passed as 0.0, and the query is the display value.
        BarcodeResult result = CommonUtils.createRecord(ContentFormatter.formatGeo(Double.parseDouble(latitude), Double.parseDouble(longitude),
                0.0, query), "QR_LOCATION", query);
        getView().showResult(result);
    }

    /**
     * Returns true exactly when Double.parseDouble succeeds. "12.5" and "1e3" pass, while "abc"
     * and "-" throw and give false.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
