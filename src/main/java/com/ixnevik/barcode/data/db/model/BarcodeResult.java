/*
 * Plain serializable holder rather than a Realm object, so it can travel as an Intent extra; its
 * public fields carry no checks.
 */
package com.ixnevik.barcode.data.db.model;

import java.io.Serializable;

/**
 * A code created from a form, passed to DetailsEnCodeActivity as the "QR_ENCODE" extra. rawText is
 * the encoded content; time is epoch milliseconds.
 */
public class BarcodeResult implements Serializable {
    public String id;
    public String type;
    public String title;
    public String rawText;
    public long time;
}
