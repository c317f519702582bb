/*
 * A realmGet$/realmSet$ accessor pair for each of fifteen fields of a scanned-code record: created
 * (long), favorite (boolean), id, title and type (Strings), and ten links to content models, one
 * per kind: contact, email, event, location, message, product, telephone, text, url and wifi. Type
 * is a plain String, and nothing here ties it to which link is filled.
 */
package io.realm;

import com.ixnevik.barcode.data.db.model.QRContact;
import com.ixnevik.barcode.data.db.model.QREmail;
import com.ixnevik.barcode.data.db.model.QREvent;
import com.ixnevik.barcode.data.db.model.QRLocation;
import com.ixnevik.barcode.data.db.model.QRMessage;
import com.ixnevik.barcode.data.db.model.QRProduct;
import com.ixnevik.barcode.data.db.model.QRTelephone;
import com.ixnevik.barcode.data.db.model.QRText;
import com.ixnevik.barcode.data.db.model.QRUrl;
import com.ixnevik.barcode.data.db.model.QRWifi;

public interface QRCodeEntityRealmProxyInterface {
    public long realmGet$created();
    public boolean realmGet$favorite();
    public String realmGet$id();
    /**
     * Each of these ten getters returns a separate model object, not a copied value; the matching
     * setters store a reference to one.
     */
    public QRContact realmGet$qrContact();
    public QREmail realmGet$qrEmail();
    public QREvent realmGet$qrEvent();
    public QRLocation realmGet$qrLocation();
    public QRMessage realmGet$qrMessage();
    public QRProduct realmGet$qrProduct();
    public QRTelephone realmGet$qrTelephone();
    public QRText realmGet$qrText();
    public QRUrl realmGet$qrUrl();
    public QRWifi realmGet$qrWifi();
    public String realmGet$title();
    public String realmGet$type();
    public void realmSet$created(long value);
    /**
     * Favorite is the only boolean flag on the record.
     */
    public void realmSet$favorite(boolean value);
    public void realmSet$id(String value);
    public void realmSet$qrContact(QRContact value);
    public void realmSet$qrEmail(QREmail value);
    public void realmSet$qrEvent(QREvent value);
    public void realmSet$qrLocation(QRLocation value);
    public void realmSet$qrMessage(QRMessage value);
    public void realmSet$qrProduct(QRProduct value);
    public void realmSet$qrTelephone(QRTelephone value);
    public void realmSet$qrText(QRText value);
    public void realmSet$qrUrl(QRUrl value);
    public void realmSet$qrWifi(QRWifi value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
}
