/*
 * Turns QR code content into stored entity records and back into display data. Content arrives in
 * one of two ways: decodeFile runs ZXing's QR reader over an image file's pixels, and decodeResult
 * takes a camera scan result. Both first try the mixed-case Tel: shortcut. Otherwise they classify
 * the text with ZXing's ResultParser and fill one typed sub-object and a title on a new QREntity.
 * The type string written there, such as QR_URL or QR_WIFI, is the key that buildDetails, the
 * drawable getters, getTypeLabel, getContentSummary and getActionLabel later compare against, so a
 * new type has to be added to each of them. A failed type-specific parse makes the whole entity
 * null, and getInstance hands out one shared instance.
 */
package com.ixnevik.barcode.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookAUResultParser;
import com.google.zxing.client.result.AddressBookDoCoMoResultParser;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.BizcardResultParser;
import com.google.zxing.client.result.BookmarkDoCoMoResultParser;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.EmailAddressResultParser;
import com.google.zxing.client.result.EmailDoCoMoResultParser;
import com.google.zxing.client.result.ExpandedProductParsedResult;
import com.google.zxing.client.result.ExpandedProductResultParser;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.GeoResultParser;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ProductResultParser;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSMMSResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.SMSTOMMSTOResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.TelResultParser;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.URIResultParser;
import com.google.zxing.client.result.URLTOResultParser;
import com.google.zxing.client.result.VCardResultParser;
import com.google.zxing.client.result.VEventResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.client.result.WifiResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREmail;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QREvent;
import com.ixnevik.barcode.data.db.model.QRContact;
import com.ixnevik.barcode.data.db.model.QRLocation;
import com.ixnevik.barcode.data.db.model.QRMessage;
import com.ixnevik.barcode.data.db.model.QRProduct;
import com.ixnevik.barcode.data.db.model.QRTelephone;
import com.ixnevik.barcode.data.db.model.QRText;
import com.ixnevik.barcode.data.db.model.QRUrl;
import com.ixnevik.barcode.data.db.model.QRWifi;
import com.ixnevik.barcode.data2.SearchProduct;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.details.model.DetailItem;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.ArrayList;

/**
 * Besides the shared instance the class keeps no fields, so every parse and lookup method works
 * only on its arguments and can be called repeatedly on the one instance.
 */
public class QrDecoder {
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static QrDecoder instance;

    public static QrDecoder getInstance() {
        if (instance == null) {
            instance = new QrDecoder();
        }

        return instance;
    }

    /**
     * Reads an image file, decodes one QR code from it and converts that code into an entity.
     * Returns null if the file is no readable image, no code is found, the data is unreadable, the
     * type-specific parser rejects it, or memory runs out.
     */
    public QREntity decodeFile(String path) {
        // The outer try catches only OutOfMemoryError, which the full-size bitmap or the pixel
        // copy can raise for large images; other runtime exceptions from decoding or buildRecord
        // still reach the caller.
        try {
            DebugLog.loge("Start decodeFile");

            // Default options decode at full resolution with no sampling, so the pixel array below
            // is as large as the image itself.
            Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            // A missing, unreadable or non-image file gives no bitmap, and so no entity.
            if (bitmap == null) return null;
            // One ARGB int per pixel, row by row. For a 4000 by 3000 photo that is 12,000,000
            // ints, about 48 MB, held at the same time as the bitmap.
            int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
            // The stride equals the width, so rows are packed with no padding, which is the layout
            // RGBLuminanceSource expects for the width and height passed to it.
            bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            // Converts each ARGB pixel to a luminance value. From here on, decoding works on this
            // copy and not on the bitmap.
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
            // HybridBinarizer picks black and white thresholds per local block instead of one
            // global level, which copes better with uneven lighting in photos.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            // QRCodeReader only looks for QR symbols, and it is called without hints. An image
            // holding only another barcode format ends in NotFoundException and a null return.
            Reader reader = new QRCodeReader();

            try {
                // buildRecord can itself return null when the type-specific parser rejects the
                // text, and that null is passed on unchanged.
                QREntity entity = buildRecord(reader.decode(binaryBitmap));
                DebugLog.loge("End decodeFile");
                return entity;
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            } finally {
                // Runs after buildRecord and on every exception path. The pixels were already
                // copied into intArray, so releasing the bitmap here cannot disturb decoding.
                bitmap.recycle();
            }
        } catch (OutOfMemoryError error) {
            // Logged and swallowed; the method then returns null like any other failure.
            DebugLog.loge(error);
        }

        return null;
    }

    /**
     * Classifies a decoded Result and fills a new QREntity with the matching sub-object, type
     * string and title; decodeFile uses it. The mixed-case Tel: check runs first and, when it
     * matches, fills the entity itself so none of the branches run. Otherwise
     * ResultParser.parseResult names the content type, and a second, type-specific parser extracts
     * the fields. If that parser returns null, the whole record becomes null and nothing
     * half-filled is handed back.
     */
    private QREntity buildRecord(final Result rawResult) {
        QREntity record = new QREntity();
        // The creation time is the wall clock in milliseconds. It is set before any branch, so an
        // entity filled by the Tel: shortcut has it too.
        record.realmSet$created(System.currentTimeMillis());

        if (!parseTelPrefix(rawResult, record)) {
            if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.URI) {
                record.realmSet$type("QR_URL");
                record.realmSet$qrUrl(parseUrl(rawResult));
                // A null sub-object means the type-specific parser returned nothing for this text.
                // The record is then dropped as a whole.
                if (record.realmGet$qrUrl() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrUrl().realmGet$uri());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.EMAIL_ADDRESS) {
                record.realmSet$type("QR_EMAIL");
                record.realmSet$qrEmail(parseEmail(rawResult));
                if (record.realmGet$qrEmail() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrEmail().realmGet$tos());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.TEL) {
                record.realmSet$type("QR_TELEPHONE");
                record.realmSet$qrTelephone(parseTelephone(rawResult));
                if (record.realmGet$qrTelephone() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrTelephone().realmGet$number());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.ADDRESSBOOK) {
                record.realmSet$type("QR_CONTACT");
                record.realmSet$qrContact(parseContact(rawResult));
                if (record.realmGet$qrContact() == null) {
                    record = null;
                } else {
                    // The name parts are joined with one space and then trimmed, so the joining
                    // space disappears when one side is empty: John with an empty last name gives
                    // John.
                    String title = record.realmGet$qrContact().realmGet$first_name() + " " + record.realmGet$qrContact().realmGet$last_name();
                    record.realmSet$title(title.trim());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.SMS) {
                record.realmSet$type("QR_MESSAGE");
                record.realmSet$qrMessage(parseSms(rawResult));
                if (record.realmGet$qrMessage() == null) {
                    record = null;
                } else {
                    // The message title is the recipient numbers joined by semicolons, not the
                    // message body.
                    record.realmSet$title(record.realmGet$qrMessage().realmGet$numbers());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.GEO) {
                record.realmSet$type("QR_LOCATION");
                record.realmSet$qrLocation(parseGeo(rawResult));
                if (record.realmGet$qrLocation() == null) {
                    record = null;
                } else {
                    // The coordinates are joined with a bare comma: 40.5 and -73.25 give
                    // 40.5,-73.25. getContentSummary uses a comma and a space instead.
                    String title = record.realmGet$qrLocation().realmGet$latitude() + "," + record.realmGet$qrLocation().realmGet$longitude();
                    record.realmSet$title(title);
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.WIFI) {
                record.realmSet$type("QR_WIFI");
                record.realmSet$qrWifi(parseWifi(rawResult));
                if (record.realmGet$qrWifi() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrWifi().realmGet$ssid());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.PRODUCT) {
                record.realmSet$type("QR_PRODUCT");
                record.realmSet$qrProduct(parseProduct(rawResult));
                if (record.realmGet$qrProduct() == null) {
                    record = null;
                } else {
                    // The title is the product id as read, not the normalized id.
                    record.realmSet$title(record.realmGet$qrProduct().realmGet$product_id());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.CALENDAR) {
                record.realmSet$type("QR_EVENT");
                record.realmSet$qrEvent(parseCalendar(rawResult));
                if (record.realmGet$qrEvent() == null) {
                    record = null;
                } else {
                    // The title is the event summary, which parseCalendar stores in the event's
                    // title field, or an empty string.
                    record.realmSet$title(record.realmGet$qrEvent().realmGet$title());
                }
            } else {
                // Any type not matched above is stored as QR_TEXT. That covers plain text and
                // every parsed type this method has no branch for.
                record.realmSet$type("QR_TEXT");
                record.realmSet$qrText(parseText(rawResult));
                if (record.realmGet$qrText() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrText().realmGet$text());
                }
            }
        }

        // Null when the type-specific parse failed; otherwise it carries the created time, type,
        // title and one sub-object.
        return record;
    }

    /**
     * Applies the same classification as buildRecord to a camera scan result. The branches, titles
     * and null rules match buildRecord, so a change to one normally needs the same change in the
     * other. Unlike decodeFile, nothing is caught here.
     */
    public QREntity decodeResult(final BarcodeResult barcodeResults) {
        // The wrapped ZXing Result is what ResultParser and every type-specific parser below read.
        Result rawResult = barcodeResults.getResult();

        QREntity record = new QREntity();
        record.realmSet$created(System.currentTimeMillis());

        // A match here has already filled record completely, so all the type branches below are
        // skipped.
        if (!parseTelPrefix(rawResult, record)) {
            if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.URI) {
                record.realmSet$type("QR_URL");
                record.realmSet$qrUrl(parseUrl(rawResult));
                if (record.realmGet$qrUrl() == null) {
                    // Dropped for the same reason as in buildRecord: the type-specific parser
                    // returned null.
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrUrl().realmGet$uri());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.EMAIL_ADDRESS) {
                record.realmSet$type("QR_EMAIL");
                record.realmSet$qrEmail(parseEmail(rawResult));
                if (record.realmGet$qrEmail() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrEmail().realmGet$tos());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.TEL) {
                record.realmSet$type("QR_TELEPHONE");
                record.realmSet$qrTelephone(parseTelephone(rawResult));
                if (record.realmGet$qrTelephone() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrTelephone().realmGet$number());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.ADDRESSBOOK) {
                record.realmSet$type("QR_CONTACT");
                record.realmSet$qrContact(parseContact(rawResult));
                if (record.realmGet$qrContact() == null) {
                    record = null;
                } else {
                    String title = record.realmGet$qrContact().realmGet$first_name() + " " + record.realmGet$qrContact().realmGet$last_name();
                    record.realmSet$title(title.trim());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.SMS) {
                record.realmSet$type("QR_MESSAGE");
                record.realmSet$qrMessage(parseSms(rawResult));
                if (record.realmGet$qrMessage() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrMessage().realmGet$numbers());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.GEO) {
                record.realmSet$type("QR_LOCATION");
                record.realmSet$qrLocation(parseGeo(rawResult));
                if (record.realmGet$qrLocation() == null) {
                    record = null;
                } else {
                    String title = record.realmGet$qrLocation().realmGet$latitude() + "," + record.realmGet$qrLocation().realmGet$longitude();
                    record.realmSet$title(title);
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.WIFI) {
                record.realmSet$type("QR_WIFI");
                record.realmSet$qrWifi(parseWifi(rawResult));
                if (record.realmGet$qrWifi() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrWifi().realmGet$ssid());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.PRODUCT) {
                record.realmSet$type("QR_PRODUCT");
                record.realmSet$qrProduct(parseProduct(rawResult));
                if (record.realmGet$qrProduct() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrProduct().realmGet$product_id());
                }
            } else if (ResultParser.parseResult(rawResult).getType() == ParsedResultType.CALENDAR) {
                record.realmSet$type("QR_EVENT");
                record.realmSet$qrEvent(parseCalendar(rawResult));
                if (record.realmGet$qrEvent() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrEvent().realmGet$title());
                }
            } else {
                record.realmSet$type("QR_TEXT");
                record.realmSet$qrText(parseText(rawResult));
                if (record.realmGet$qrText() == null) {
                    record = null;
                } else {
                    record.realmSet$title(record.realmGet$qrText().realmGet$text());
                }
            }
        }

        return record;
    }

    /**
     * Reads Wi-Fi network content with ZXing's WifiResultParser, and keeps the raw text in
     * raw_data before parsing. A missing SSID, password or encryption becomes an empty string, so
     * addWifiDetails can test isEmpty without null checks. If the parser returns null, the method
     * returns null.
     */
    private QRWifi parseWifi(Result rawResult) {
        QRWifi wifi = new QRWifi();
        wifi.realmSet$raw_data(rawResult.getText());

        WifiResultParser wifiResultParser = new WifiResultParser();
        WifiParsedResult wifiParsedResult = wifiResultParser.parse(rawResult);
        if (wifiParsedResult != null) {
            wifi.realmSet$ssid(wifiParsedResult.getSsid() == null ? "" : wifiParsedResult.getSsid());
            wifi.realmSet$password(wifiParsedResult.getPassword() == null ? "" : wifiParsedResult.getPassword());
            wifi.realmSet$networkEncryption(wifiParsedResult.getNetworkEncryption() == null ? "" : wifiParsedResult.getNetworkEncryption());
            // The hidden flag is a primitive boolean, so it needs no null default.
            wifi.realmSet$isHidden(wifiParsedResult.isHidden());
        } else {
            wifi = null;
        }

        return wifi;
    }

    /**
     * Chooses a parser by prefix, because each ZXing parser reads one syntax: MEBKM: bookmarks,
     * URLTO links, or plain URIs. The checks are case-sensitive, so MEBKM: matches only in upper
     * case and urlto only in the two spellings listed; any other casing goes to URIResultParser. A
     * missing URI or title becomes an empty string, and a null parse makes the whole result null.
     */
    private QRUrl parseUrl(Result rawResult) {
        QRUrl url = new QRUrl();
        url.realmSet$raw_data(rawResult.getText());

        URIParsedResult uriParsedResult;

        String rawText = rawResult.getText();
        if (rawText.startsWith("MEBKM:")) {
            uriParsedResult = new BookmarkDoCoMoResultParser().parse(rawResult);
        } else if (rawText.startsWith("urlto:") || rawText.startsWith("URLTO:")) {
            uriParsedResult = new URLTOResultParser().parse(rawResult);
        } else {
            uriParsedResult = new URIResultParser().parse(rawResult);
        }

        if (uriParsedResult != null) {
            url.realmSet$uri(uriParsedResult.getURI() == null ? "" : uriParsedResult.getURI());
            url.realmSet$title(uriParsedResult.getTitle() == null ? "" : uriParsedResult.getTitle());
        } else {
            url = null;
        }

        return url;
    }

    private QREmail parseEmail(Result rawResult) {
        QREmail email = new QREmail();
        email.realmSet$raw_data(rawResult.getText());

        EmailAddressParsedResult emailParsedResult;

        if (rawResult.getText().startsWith("MATMSG:")) {
            emailParsedResult = new EmailDoCoMoResultParser().parse(rawResult);
        } else {
            emailParsedResult = new EmailAddressResultParser().parse(rawResult);
        }

        if (emailParsedResult != null) {
            email.realmSet$tos(joinWithSemicolons(emailParsedResult.getTos()));
            email.realmSet$ccs(joinWithSemicolons(emailParsedResult.getCCs()));
            email.realmSet$bccs(joinWithSemicolons(emailParsedResult.getBCCs()));
            email.realmSet$subject(emailParsedResult.getSubject() == null ? "" : emailParsedResult.getSubject());
            email.realmSet$body(emailParsedResult.getBody() == null ? "" : emailParsedResult.getBody());
        } else {
            email = null;
        }

        return email;
    }

    /**
     * Handles content that ResultParser classed as TEL, such as tel:+15550100. The number, tel URI
     * and title each default to an empty string when missing, and a null parse returns null.
     */
    private QRTelephone parseTelephone(Result rawResult) {
        QRTelephone telephone = new QRTelephone();
        telephone.realmSet$raw_data(rawResult.getText());

        TelResultParser telResultParser = new TelResultParser();
        TelParsedResult telParsedResult = telResultParser.parse(rawResult);

        if (telParsedResult != null) {
            telephone.realmSet$number(telParsedResult.getNumber() == null ? "" : telParsedResult.getNumber());
            telephone.realmSet$telURI(telParsedResult.getTelURI() == null ? "" : telParsedResult.getTelURI());
            telephone.realmSet$title(telParsedResult.getTitle() == null ? "" : telParsedResult.getTitle());
        } else {
            telephone = null;
        }

        return telephone;
    }

    /**
     * Picks one of four address-book parsers, and the order of the tests matters. The MECARD: test
     * ignores case and runs first. Next comes text that contains both MEMORY and a CRLF pair, then
     * an upper-case BIZCARD: prefix, and anything else is treated as a vCard. So MECARD text that
     * also contains MEMORY and CRLF still goes to the DoCoMo parser.
     */
    private QRContact parseContact(Result rawResult) {
        QRContact contact = new QRContact();
        contact.realmSet$raw_data(rawResult.getText());
        AddressBookParsedResult addressBookParsedResult;

        String rawText = rawResult.getText();
        if (rawResult.getText().toUpperCase().startsWith("MECARD:")) {
            addressBookParsedResult = new AddressBookDoCoMoResultParser().parse(rawResult);
        } else if (rawText.contains("MEMORY") && rawText.contains("\r\n")) {
            addressBookParsedResult = new AddressBookAUResultParser().parse(rawResult);
        } else if (rawText.startsWith("BIZCARD:")) {
            addressBookParsedResult = new BizcardResultParser().parse(rawResult);
        } else {
            addressBookParsedResult = new VCardResultParser().parse(rawResult);
        }

        if (addressBookParsedResult != null) {
            String[] names = addressBookParsedResult.getNames();
            String[] nicknames = addressBookParsedResult.getNicknames();
            String[] addresses = addressBookParsedResult.getAddresses();
            String[] phoneNumbers = addressBookParsedResult.getPhoneNumbers();
            String[] emails = addressBookParsedResult.getEmails();

            // Names take precedence over nicknames. Either list is joined with single spaces into
            // first_name, so Jane and Doe give Jane Doe.
            if (names != null && names.length > 0) {
                contact.realmSet$first_name(joinWithSpaces(names));
            } else if (nicknames != null && nicknames.length > 0) {
                contact.realmSet$first_name(joinWithSpaces(nicknames));
            }

            if (addresses != null && addresses.length > 0) {
                // Only the first address, phone number and email are kept and the rest are
                // discarded; a null first entry is stored as an empty string.
                contact.realmSet$address(addresses[0] == null ? "" : addresses[0]);
            }

            if (phoneNumbers != null && phoneNumbers.length > 0) {
                contact.realmSet$phone(phoneNumbers[0] == null ? "" : phoneNumbers[0]);
            }

            if (emails != null && emails.length > 0) {
                contact.realmSet$email(emails[0] == null ? "" : emails[0]);
            }

            // The organization is stored in the job field. Job and birthday are written only when
            // the parser supplies them.
            if (addressBookParsedResult.getOrg() != null) {
                contact.realmSet$job(addressBookParsedResult.getOrg());
            }

            if (addressBookParsedResult.getBirthday() != null) {
                contact.realmSet$birthday(addressBookParsedResult.getBirthday());
            }
        } else {
            contact = null;
        }

        return contact;
    }

    /**
     * Appends each value followed by a space and then trims the whole string, so Jane and Doe give
     * Jane Doe with no trailing space. A null or empty array gives an empty string. The trim also
     * strips leading spaces of the first value and trailing spaces of the last.
     */
    public String joinWithSpaces(String[] str) {
        String result = "";
        if (str != null && str.length > 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (String value : str) {
                strBuilder.append(value).append(" ");
            }
            result = strBuilder.toString().trim();
        }
        return result;
    }

    /**
     * The smsto:, SMSTO:, mmsto: and MMSTO: prefixes go to SMSTOMMSTOResultParser, and any other
     * text to SMSMMSResultParser; mixed casings such as SmsTo: take the second path. The recipient
     * numbers are joined with semicolons, so 5550100 and 5550101 give 5550100;5550101. Subject and
     * body default to empty strings.
     */
    private QRMessage parseSms(Result rawResult) {
        QRMessage message = new QRMessage();
        message.realmSet$raw_data(rawResult.getText());

        SMSParsedResult smsParsedResult;

        String rawText = rawResult.getText();
        if (rawText.startsWith("smsto:") || rawText.startsWith("SMSTO:") || rawText.startsWith("mmsto:") || rawText.startsWith("MMSTO:")) {
            smsParsedResult = new SMSTOMMSTOResultParser().parse(rawResult);
        } else {
            smsParsedResult = new SMSMMSResultParser().parse(rawResult);
        }

        if (smsParsedResult != null) {
            message.realmSet$numbers(joinWithSemicolons(smsParsedResult.getNumbers()));
            message.realmSet$subject(smsParsedResult.getSubject() == null ? "" : smsParsedResult.getSubject());
            message.realmSet$body(smsParsedResult.getBody() == null ? "" : smsParsedResult.getBody());
        } else {
            message = null;
        }

        return message;
    }

    /**
     * Copies latitude, longitude and altitude as doubles from GeoResultParser, and addGeoDetails
     * treats an altitude of 0 as absent. The query part defaults to an empty string and is later
     * shown with every q= removed.
     */
    private QRLocation parseGeo(Result rawResult) {
        QRLocation location = new QRLocation();
        location.realmSet$raw_data(rawResult.getText());

        GeoResultParser geoResultParser = new GeoResultParser();
        GeoParsedResult geoParsedResult = geoResultParser.parse(rawResult);

        if (geoParsedResult != null) {
            location.realmSet$latitude(geoParsedResult.getLatitude());
            location.realmSet$longitude(geoParsedResult.getLongitude());
            location.realmSet$altitude(geoParsedResult.getAltitude());
            location.realmSet$query(geoParsedResult.getQuery() == null ? "" : geoParsedResult.getQuery());
        } else {
            location = null;
        }

        return location;
    }

    /**
     * Runs both product parsers and prefers the expanded one. Expanded data fills the id plus the
     * SSCC, lot, date, weight and price fields, and sets isExpandedProduct to true. A plain
     * product code fills the id and the normalized id, and sets the flag to false. The flag later
     * decides whether addProductDetails shows the extended rows. If neither parser returns a
     * result, the method returns null.
     */
    private QRProduct parseProduct(Result rawResult) {
        QRProduct product = new QRProduct();
        product.realmSet$raw_data(rawResult.getText());

        ExpandedProductParsedResult expandedProductParsedResult = new ExpandedProductResultParser().parse(rawResult);
        ProductParsedResult productParsedResult = new ProductResultParser().parse(rawResult);

        // When both parsers accept the text, only the expanded fields are stored and
        // normalized_product_id is left unset.
        if (expandedProductParsedResult != null) {
            product.realmSet$product_id(expandedProductParsedResult.getProductID() == null ? "" : expandedProductParsedResult.getProductID());
            product.realmSet$isExpandedProduct(true);
            product.realmSet$sscc(expandedProductParsedResult.getSscc() == null ? "" : expandedProductParsedResult.getSscc());
            product.realmSet$lotNumber(expandedProductParsedResult.getLotNumber() == null ? "" : expandedProductParsedResult.getLotNumber());
            product.realmSet$productionDate(expandedProductParsedResult.getProductionDate() == null ? "" : expandedProductParsedResult.getProductionDate());
            product.realmSet$packagingDate(expandedProductParsedResult.getPackagingDate() == null ? "" : expandedProductParsedResult.getPackagingDate());
            product.realmSet$bestBeforeDate(expandedProductParsedResult.getBestBeforeDate() == null ? "" : expandedProductParsedResult.getBestBeforeDate());
            product.realmSet$expirationDate(expandedProductParsedResult.getExpirationDate() == null ? "" : expandedProductParsedResult.getExpirationDate());
            product.realmSet$weight(expandedProductParsedResult.getWeight() == null ? "" : expandedProductParsedResult.getWeight());
            product.realmSet$weightType(expandedProductParsedResult.getWeightType() == null ? "" : expandedProductParsedResult.getWeightType());
            product.realmSet$weightIncrement(expandedProductParsedResult.getWeightIncrement() == null ? "" : expandedProductParsedResult.getWeightIncrement());
            product.realmSet$price(expandedProductParsedResult.getPrice() == null ? "" : expandedProductParsedResult.getPrice());
            product.realmSet$priceIncrement(expandedProductParsedResult.getPriceIncrement() == null ? "" : expandedProductParsedResult.getPriceIncrement());
            product.realmSet$priceCurrency(expandedProductParsedResult.getPriceCurrency() == null ? "" : expandedProductParsedResult.getPriceCurrency());
        } else if (productParsedResult != null) {
            product.realmSet$product_id(productParsedResult.getProductID() == null ? "" : productParsedResult.getProductID());
            product.realmSet$isExpandedProduct(false);
            product.realmSet$normalized_product_id(productParsedResult.getNormalizedProductID() == null ? "" : productParsedResult.getNormalizedProductID());
        } else {
            product = null;
        }

        return product;
    }

    /**
     * The organizer is stored in the url field, which addCalendarDetails shows under the URL
     * label, and in organizer, which addCalendarEvent sends. A missing start or end becomes 0,
     * which addCalendarDetails treats as absent.
     */
    private QREvent parseCalendar(Result rawResult) {
        QREvent event = new QREvent();
        event.realmSet$raw_data(rawResult.getText());

        VEventResultParser vEventResultParser = new VEventResultParser();
        CalendarParsedResult calendarParsedResult = vEventResultParser.parse(rawResult);

        // Each text field defaults to an empty string, which is what addCalendarDetails tests to
        // skip a row.
        if (calendarParsedResult != null) {
            event.realmSet$title(calendarParsedResult.getSummary() == null ? "" : calendarParsedResult.getSummary());
            event.realmSet$location(calendarParsedResult.getLocation() == null ? "" : calendarParsedResult.getLocation());
            event.realmSet$url(calendarParsedResult.getOrganizer() == null ? "" : calendarParsedResult.getOrganizer());
            event.realmSet$organizer(event.realmGet$url());
            event.realmSet$description(calendarParsedResult.getDescription() == null ? "" : calendarParsedResult.getDescription());
            // Start and end are stored as epoch milliseconds from Date.getTime; a Date one second
            // after the epoch gives 1000.
            event.realmSet$start(calendarParsedResult.getStart() == null ? 0 : calendarParsedResult.getStart().getTime());
            event.realmSet$end(calendarParsedResult.getEnd() == null ? 0 : calendarParsedResult.getEnd().getTime());
            // Only the start's all-day flag is kept.
            event.realmSet$startAllDay(calendarParsedResult.isStartAllDay());
        } else {
            event = null;
        }

        return event;
    }

    /**
     * Wraps the raw text unchanged with no language. So text equals the decoded content, and
     * language is always an empty string.
     */
    private QRText parseText(Result rawResult) {
        QRText text = new QRText();
        text.realmSet$raw_data(rawResult.getText());

        TextParsedResult textParsedResult = new TextParsedResult(rawResult.getText(), null);

        if (textParsedResult != null) {
            text.realmSet$text(textParsedResult.getText() == null ? "" : textParsedResult.getText());
            text.realmSet$language(textParsedResult.getLanguage() == null ? "" : textParsedResult.getLanguage());
        } else {
            text = null;
        }

        return text;
    }

    // Treats mixed-case "Tel:" prefixes as telephone numbers.
    private boolean parseTelPrefix(Result result, QREntity entity) {
        try {
            // The byte order mark is removed before the prefix test, so content that starts with
            // one still matches.
            String contact = getTextWithoutBom(result);

            // Only these five casings are matched here. tel: and TEL: are not, so they are left to
            // ResultParser. Leading and trailing whitespace is ignored for the test.
            if (contact.trim().startsWith("Tel:") || contact.trim().startsWith("TEl:") || contact.trim().startsWith("teL:") || contact.trim().startsWith("tEL:") || contact.trim().startsWith("tEl:")) {
                // Drops the four-character prefix from the trimmed text, so " Tel:5550100 " gives
                // 5550100.
                String telPhone = contact.trim().substring(4);
                // A bare prefix leaves an empty number. The method then returns false without
                // touching the entity, and the normal parsers get the text.
                if (telPhone != null && !telPhone.isEmpty()) {
                    QRTelephone telephone = new QRTelephone();
                    // raw_data and telURI come from the untrimmed text. telURI is lower-cased, so
                    // Tel:5550100 becomes tel:5550100.
                    telephone.realmSet$raw_data(contact);
                    telephone.realmSet$number(telPhone);
                    telephone.realmSet$telURI(contact.toLowerCase());

                    entity.realmSet$type("QR_TELEPHONE");
                    entity.realmSet$qrTelephone(telephone);
                    entity.realmSet$title(telephone.realmGet$number());

                    // Returning true tells the caller that the entity is complete and
                    // classification stops.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and counts as no match.
            DebugLog.loge(e);
        }

        return false;
    }

    // Strips a leading byte order mark.
    protected static String getTextWithoutBom(Result result) {
        String contact = result.getText();
        // Only one leading U+FEFF is removed; a mark anywhere else in the text stays.
        return contact.startsWith("\uFEFF") ? contact.substring(1) : contact;
    }

    /**
     * Puts ; between the elements, never after the last one, with no spaces, and then trims the
     * result. So a, b and c give a;b;c, a single element gives that element, and an empty or null
     * array gives an empty string.
     */
    private String joinWithSemicolons(String[] str) {
        String result = "";
        if (str != null) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < str.length; i++) {
                strBuilder.append(str[i]);
                if (i != str.length - 1) {
                    strBuilder.append(";");
                }
            }
            result = strBuilder.toString().trim();
        }

        return result;
    }

    /**
     * Builds the label and value rows for a saved entity by matching its exact, case-sensitive
     * type string. An unknown type gives an empty list. The type must be non-null, and the
     * sub-object for that type must be present, because each helper reads it directly. The rows
     * come out in the order each helper adds them.
     */
    public ArrayList<DetailItem> buildDetails(Context context, QREntity item) {
        ArrayList<DetailItem> details = new ArrayList<>();

        if (item.realmGet$type().equals("QR_CONTACT")) {
            addContactDetails(context, details, item.realmGet$qrContact());
        } else if (item.realmGet$type().equals("QR_EMAIL")) {
            addEmailDetails(context, details, item.realmGet$qrEmail());
        } else if (item.realmGet$type().equals("QR_EVENT")) {
            addCalendarDetails(context, details, item.realmGet$qrEvent());
        } else if (item.realmGet$type().equals("QR_LOCATION")) {
            addGeoDetails(context, details, item.realmGet$qrLocation());
        } else if (item.realmGet$type().equals("QR_MESSAGE")) {
            addSmsDetails(context, details, item.realmGet$qrMessage());
        } else if (item.realmGet$type().equals("QR_PRODUCT")) {
            addProductDetails(context, details, item.realmGet$qrProduct());
        } else if (item.realmGet$type().equals("QR_TELEPHONE")) {
            addTelephoneDetails(context, details, item.realmGet$qrTelephone());
        } else if (item.realmGet$type().equals("QR_TEXT")) {
            addTextDetails(context, details, item.realmGet$qrText());
        } else if (item.realmGet$type().equals("QR_URL")) {
            addUrlDetails(context, details, item.realmGet$qrUrl());
        } else if (item.realmGet$type().equals("QR_WIFI")) {
            addWifiDetails(context, details, item.realmGet$qrWifi());
        }

        return details;
    }

    /**
     * The name and telephone rows are always added, even when empty; the email and address rows
     * only when non-empty.
     */
    private void addContactDetails(Context context, ArrayList<DetailItem> details, QRContact contact) {
        details.add(new DetailItem(context.getString(R.string.lbl_name), (contact.realmGet$first_name() + " " + contact.realmGet$last_name()).trim()));
        details.add(new DetailItem(context.getString(R.string.lbl_telephone), contact.realmGet$phone()));
        if (!contact.realmGet$email().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_email), contact.realmGet$email()));
        if (!contact.realmGet$address().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_address), contact.realmGet$address()));
    }

    /**
     * Only To, subject and body are shown, each only when non-empty. CC and BCC are stored but not
     * listed.
     */
    private void addEmailDetails(Context context, ArrayList<DetailItem> details, QREmail email) {
        if (!email.realmGet$tos().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_to), email.realmGet$tos()));
        if (!email.realmGet$subject().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_subject), email.realmGet$subject()));
        if (!email.realmGet$body().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_message), email.realmGet$body()));
    }

    /**
     * Text rows are skipped when empty, and time rows when the stored value is 0 or less, which
     * matches the 0 that parseCalendar stores for a missing time. The times are formatted with a
     * month-name, 12-hour pattern.
     */
    private void addCalendarDetails(Context context, ArrayList<DetailItem> details, QREvent event) {
        if (!event.realmGet$title().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_title), event.realmGet$title()));
        if (!event.realmGet$description().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_description), event.realmGet$description()));
        if (!event.realmGet$location().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_location), event.realmGet$location()));
        if (!event.realmGet$url().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_url), event.realmGet$url()));
        if (event.realmGet$start() > 0)
            details.add(new DetailItem(context.getString(R.string.lbl_begin_time), UtilsLib.getDateTime(event.realmGet$start(), "MMMM dd, yyyy, hh:mm:ss a")));
        if (event.realmGet$end() > 0)
            details.add(new DetailItem(context.getString(R.string.lbl_end_time), UtilsLib.getDateTime(event.realmGet$end(), "MMMM dd, yyyy, hh:mm:ss a")));
    }

    /**
     * Latitude and longitude rows are always added. Any altitude of exactly 0 is hidden, since 0
     * is the value for an absent altitude.
     */
    private void addGeoDetails(Context context, ArrayList<DetailItem> details, QRLocation location) {
        details.add(new DetailItem(context.getString(R.string.lbl_latitude), String.valueOf(location.realmGet$latitude())));
        details.add(new DetailItem(context.getString(R.string.lbl_longitude), String.valueOf(location.realmGet$longitude())));
        if (location.realmGet$altitude() != 0)
            details.add(new DetailItem(context.getString(R.string.lbl_altitude), String.valueOf(location.realmGet$altitude())));
        // replaceAll takes a regular expression, and q\\= matches the literal text q=, so every q=
        // is removed: q=coffee becomes coffee.
        if (!location.realmGet$query().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_query), String.valueOf(location.realmGet$query().replaceAll("q\\=",""))));
    }

    /**
     * The subject is stored by parseSms but not shown. The numbers and body rows appear only when
     * non-empty.
     */
    private void addSmsDetails(Context context, ArrayList<DetailItem> details, QRMessage sms) {
        if (!sms.realmGet$numbers().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_number), String.valueOf(sms.realmGet$numbers())));
        if (!sms.realmGet$body().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_body), String.valueOf(sms.realmGet$body())));
    }

    /**
     * The id and description rows apply to both product kinds. The date, weight and price rows
     * appear only when isExpandedProduct is set.
     */
    private void addProductDetails(Context context, ArrayList<DetailItem> details, QRProduct product) {
        if (!product.realmGet$product_id().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_id), String.valueOf(product.realmGet$product_id())));
        if (!product.realmGet$content().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_description), String.valueOf(product.realmGet$content())));
        if (product.realmGet$isExpandedProduct()) {
            if (!product.realmGet$productionDate().isEmpty())
                details.add(new DetailItem(context.getString(R.string.lbl_product_date), String.valueOf(product.realmGet$productionDate())));
            if (!product.realmGet$packagingDate().isEmpty())
                details.add(new DetailItem(context.getString(R.string.lbl_packaging_date), String.valueOf(product.realmGet$packagingDate())));
            if (!product.realmGet$bestBeforeDate().isEmpty())
                details.add(new DetailItem(context.getString(R.string.lbl_best_before_date), String.valueOf(product.realmGet$bestBeforeDate())));
            if (!product.realmGet$expirationDate().isEmpty())
                details.add(new DetailItem(context.getString(R.string.lbl_expiration_date), String.valueOf(product.realmGet$expirationDate())));
            // Weight and price are shown with their unit or currency after a space, so 12 and KG
            // give 12 KG. An empty unit leaves a trailing space.
            if (!product.realmGet$weight().isEmpty())
                details.add(new DetailItem(context.getString(R.string.lbl_weight), product.realmGet$weight() + " " + product.realmGet$weightType()));
            if (!product.realmGet$price().isEmpty())
                details.add(new DetailItem(context.getString(R.string.lbl_price), product.realmGet$price() + " " + product.realmGet$priceCurrency()));
        }
    }

    /**
     * A single row, added only when the number is non-empty.
     */
    private void addTelephoneDetails(Context context, ArrayList<DetailItem> details, QRTelephone telephone) {
        if (!telephone.realmGet$number().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_telephone), String.valueOf(telephone.realmGet$number())));
    }

    /**
     * A single row with the full decoded text, added only when non-empty.
     */
    private void addTextDetails(Context context, ArrayList<DetailItem> details, QRText text) {
        if (!text.realmGet$text().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_text), String.valueOf(text.realmGet$text())));
    }

    /**
     * A single row with the URI, added only when non-empty; the bookmark title is not shown.
     */
    private void addUrlDetails(Context context, ArrayList<DetailItem> details, QRUrl url) {
        if (!url.realmGet$uri().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_url), String.valueOf(url.realmGet$uri())));
    }

    /**
     * The SSID, password and encryption rows appear only when non-empty. The hidden row is always
     * added, as a localized yes or no.
     */
    private void addWifiDetails(Context context, ArrayList<DetailItem> details, QRWifi wifi) {
        if (!wifi.realmGet$ssid().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_ssid), String.valueOf(wifi.realmGet$ssid())));
        if (!wifi.realmGet$password().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_password), String.valueOf(wifi.realmGet$password())));
        if (!wifi.realmGet$networkEncryption().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_network_encryption), String.valueOf(wifi.realmGet$networkEncryption())));
        details.add(new DetailItem(context.getString(R.string.lbl_hidden), wifi.realmGet$isHidden() ? context.getString(R.string.lbl_yes) : context.getString(R.string.lbl_no)));
    }

    /**
     * Builds rows for a SearchProduct record. Unlike the QR helpers, each field is checked for
     * null as well as empty, so missing values are skipped rather than failing. The rows follow a
     * fixed order from id and name down to description, and the image row carries the stored image
     * string as its value.
     */
    public ArrayList<DetailItem> buildProductDetails(Context context, SearchProduct product) {
        ArrayList<DetailItem> details = new ArrayList<>();

        if (product.realmGet$barcode() != null && !product.realmGet$barcode().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_id), product.realmGet$barcode()));
        if (product.realmGet$name() != null && !product.realmGet$name().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_name), product.realmGet$name()));
        if (product.realmGet$model() != null && !product.realmGet$model().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_model), product.realmGet$model()));
        if (product.realmGet$manufacturer() != null && !product.realmGet$manufacturer().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_manufacturer), product.realmGet$manufacturer()));
        if (product.realmGet$image() != null && !product.realmGet$image().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_image), product.realmGet$image()));
        if (product.realmGet$avg_price() != null && !product.realmGet$avg_price().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_avg_price), product.realmGet$avg_price()));
        if (product.realmGet$spec() != null && !product.realmGet$spec().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_spec), product.realmGet$spec()));
        if (product.realmGet$feature() != null && !product.realmGet$feature().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_feature), product.realmGet$feature()));
        if (product.realmGet$description() != null && !product.realmGet$description().isEmpty())
            details.add(new DetailItem(context.getString(R.string.lbl_product_description), product.realmGet$description()));

        return details;
    }

    /**
     * Maps a type string to a row drawable by exact match. Unknown types and QR_TEXT both get the
     * note drawable.
     */
    public int getRowDrawable(String type) {
        int header = R.drawable.laha_row_note;
        if (type.equals("QR_CONTACT"))
            header = R.drawable.laha_row_contact;
        else if (type.equals("QR_WIFI"))
            header = R.drawable.laha_row_wifi;
        else if (type.equals("QR_TELEPHONE"))
            header = R.drawable.laha_row_call;
        else if (type.equals("QR_URL"))
            header = R.drawable.laha_row_link;
        else if (type.equals("QR_TEXT"))
            header = R.drawable.laha_row_note;
        else if (type.equals("QR_PRODUCT"))
            header = R.drawable.laha_row_product;
        else if (type.equals("QR_MESSAGE"))
            header = R.drawable.laha_row_sms;
        else if (type.equals("QR_LOCATION"))
            header = R.drawable.laha_row_location;
        else if (type.equals("QR_EMAIL"))
            header = R.drawable.laha_row_mail;
        else if (type.equals("QR_EVENT"))
            header = R.drawable.laha_row_event;

        return header;
    }

    /**
     * Maps a type string to an icon by exact match, falling back to the text icon for unknown
     * types. QR_PRODUCT uses the search icon.
     */
    public int getIconDrawable(String type) {
        int icon = R.drawable.laha_ic_text;
        if (type.equals("QR_CONTACT"))
            icon = R.drawable.laha_ic_btn_contact_detail;
        else if (type.equals("QR_WIFI"))
            icon = R.drawable.laha_ic_btn_wifi_detail;
        else if (type.equals("QR_TELEPHONE"))
            icon = R.drawable.laha_ic_telephone;
        else if (type.equals("QR_URL"))
            icon = R.drawable.laha_ic_url;
        else if (type.equals("QR_TEXT"))
            icon = R.drawable.laha_ic_text;
        else if (type.equals("QR_PRODUCT"))
            icon = R.drawable.laha_ic_search_white;
        else if (type.equals("QR_MESSAGE"))
            icon = R.drawable.laha_ic_btn_message_text_detail;
        else if (type.equals("QR_LOCATION"))
            icon = R.drawable.laha_ic_btn_location_detail;
        else if (type.equals("QR_EMAIL"))
            icon = R.drawable.laha_ic_mail;
        else if (type.equals("QR_EVENT"))
            icon = R.drawable.laha_ic_event;

        return icon;
    }

    /**
     * Every listed type and the default give the same drawable, so any type string, known or not,
     * returns it.
     */
    public int getButtonBackground(String type) {
        int background = R.drawable.laha_bg_button_blue;
        if (type.equals("QR_CONTACT"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_WIFI"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_TELEPHONE"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_URL"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_TEXT"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_PRODUCT"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_MESSAGE"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_LOCATION"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_EMAIL"))
            background = R.drawable.laha_bg_button_blue;
        else if (type.equals("QR_EVENT"))
            background = R.drawable.laha_bg_button_blue;

        return background;
    }

    /**
     * Returns the localized type name, or an empty string for an unknown type. QR_TELEPHONE uses
     * the same call label as getActionLabel.
     */
    public String getTypeLabel(Context context, String type) {
        if (type.equals("QR_CONTACT"))
            return context.getString(R.string.lbl_contact);
        else if (type.equals("QR_WIFI"))
            return context.getString(R.string.lbl_wifi);
        else if (type.equals("QR_TELEPHONE"))
            return context.getString(R.string.lbl_call);
        else if (type.equals("QR_URL"))
            return context.getString(R.string.lbl_url);
        else if (type.equals("QR_TEXT"))
            return context.getString(R.string.lbl_text);
        else if (type.equals("QR_PRODUCT"))
            return context.getString(R.string.lbl_product);
        else if (type.equals("QR_MESSAGE"))
            return context.getString(R.string.lbl_message);
        else if (type.equals("QR_LOCATION"))
            return context.getString(R.string.lbl_location);
        else if (type.equals("QR_EMAIL"))
            return context.getString(R.string.lbl_email);
        else if (type.equals("QR_EVENT"))
            return context.getString(R.string.lbl_event);

        return "";
    }

    /**
     * Gives a one-line summary per type, read straight from the sub-object, which must be non-null
     * for the stored type. It differs from the title set by buildRecord in two places: messages
     * show the body instead of the numbers, and coordinates are joined with a comma and a space,
     * as in 40.5, -73.25. An unknown type gives an empty string.
     */
    public String getContentSummary(QREntity result) {
        String type = result.realmGet$type();
        if (type.equals("QR_CONTACT"))
            return (result.realmGet$qrContact().realmGet$first_name() + " " + result.realmGet$qrContact().realmGet$last_name()).trim();
        else if (type.equals("QR_WIFI"))
            return result.realmGet$qrWifi().realmGet$ssid();
        else if (type.equals("QR_TELEPHONE"))
            return result.realmGet$qrTelephone().realmGet$number();
        else if (type.equals("QR_URL"))
            return result.realmGet$qrUrl().realmGet$uri();
        else if (type.equals("QR_TEXT"))
            return result.realmGet$qrText().realmGet$text();
        else if (type.equals("QR_PRODUCT"))
            return result.realmGet$qrProduct().realmGet$product_id();
        else if (type.equals("QR_MESSAGE"))
            return result.realmGet$qrMessage().realmGet$body();
        else if (type.equals("QR_LOCATION"))
            return result.realmGet$qrLocation().realmGet$latitude() + ", " + result.realmGet$qrLocation().realmGet$longitude();
        else if (type.equals("QR_EMAIL"))
            return result.realmGet$qrEmail().realmGet$tos();
        else if (type.equals("QR_EVENT"))
            return result.realmGet$qrEvent().realmGet$title();

        return "";
    }

    /**
     * Returns the label for the main action button. Text and message both use the message label,
     * telephone uses the call label, and an unknown type gives an empty string.
     */
    public String getActionLabel(Context context, String type) {
        if (type.equals("QR_CONTACT"))
            return context.getString(R.string.lbl_add_contact);
        else if (type.equals("QR_WIFI"))
            return context.getString(R.string.lbl_open_in_settings);
        else if (type.equals("QR_TELEPHONE"))
            return context.getString(R.string.lbl_call);
        else if (type.equals("QR_URL"))
            return context.getString(R.string.lbl_open_in_browser);
        else if (type.equals("QR_TEXT"))
            return context.getString(R.string.lbl_message);
        else if (type.equals("QR_PRODUCT"))
            return context.getString(R.string.lbl_look_up);
        else if (type.equals("QR_MESSAGE"))
            return context.getString(R.string.lbl_message);
        else if (type.equals("QR_LOCATION"))
            return context.getString(R.string.lbl_open_in_map);
        else if (type.equals("QR_EMAIL"))
            return context.getString(R.string.lbl_email);
        else if (type.equals("QR_EVENT"))
            return context.getString(R.string.lbl_open_in_calendar);

        return "";
    }
}
