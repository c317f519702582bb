/*
 * Builds the text payloads that get encoded into codes: links, Wi-Fi records, MATMSG mail, tel and
 * smsto links, MECARD contacts, geo URIs, plain text and VEVENT blocks. Each static method appends
 * its fields to a StringBuilder in a fixed order and trims the whole result, so outer spaces of
 * the first or last field are dropped. The methods share no state.
 */
package com.ixnevik.barcode.decode;

import com.ixnevik.barcode.util.CommonUtils;

import java.util.List;
import java.util.TimeZone;

public class ContentFormatter {

    public static String formatUrl(String link, String title) {
        StringBuilder sb = new StringBuilder();
        if (!link.trim().startsWith("http://") && !link.trim().startsWith("https://"))
            sb.append("http://");
        sb.append(link);
        return sb.toString().trim();
    }

    /**
     * For ssid Home, security WPA and password pw this gives WIFI:S:"Home";T:WPA;P:pw;; where the
     * extra ";" ends the record. A \, ;, ,, : or " in the ssid or password is escaped with a \.
     */
    public static String formatWifi(String security, String ssid, String password) {
        StringBuilder sb = new StringBuilder();
        //S:ssid;T:wpa/wep/nopass;P:password;
        sb.append("WIFI:");
        sb.append("S:\"").append(escapeWifi(ssid)).append("\"").append(";");
        sb.append("T:").append(security).append(";");
        sb.append("P:").append(escapeWifi(password)).append(";");
        sb.append(";");
        return sb.toString().trim();
    }

    private static String escapeWifi(String value) {
        // The group captures one special character and the replacement puts a backslash before it,
        // so a;b becomes a\;b.
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    public static String formatEmail(List<String> recipient, String subject, String message) {//MATMSG:TO:{};SUB:{};BODY:{};
        StringBuilder sb = new StringBuilder();
        sb.append("MATMSG:");
        StringBuilder strRecipient = new StringBuilder();
        for (int i = 0; i < recipient.size(); i++) {
            // A separator goes in only once the builder holds non-blank text, so [a, b] gives
            // TO:a;b; and an empty list gives TO:; with nothing between.
            if (!strRecipient.toString().trim().isEmpty())
                strRecipient.append(";");
            strRecipient.append(recipient.get(i));
        }
        sb.append("TO:").append(strRecipient.toString().trim()).append(";");
        sb.append("SUB:").append(subject).append(";");
        // BODY is left out for a null or empty message, while SUB is always written, as SUB:null
        // for a null subject.
        if (message != null && !message.isEmpty())
            sb.append("BODY:").append(message).append(";");

        return sb.toString().trim();
    }

    public static String formatTel(String number, String title) {
        return ("tel:" + number).trim();
    }

    public static String formatContact(String name, String phone, String email, String address) {//MECARD:N:{};TEL:{};EMAIL:{};ADR:{};
        // N and TEL are always written and EMAIL and ADR only when non-empty, so name Ann and
        // phone 5 alone give MECARD:N:Ann;TEL:5;.
        StringBuilder sb = new StringBuilder();
        sb.append("MECARD:");
        //name
        sb.append("N:").append(name).append(";");
        //phone
        sb.append("TEL:").append(phone).append(";");
        //email
        if (email != null && !email.isEmpty())
            sb.append("EMAIL:").append(email).append(";");
        //address
        if (address != null && !address.isEmpty())
            sb.append("ADR:").append(address).append(";");

        return sb.toString().trim();
    }

    public static String formatSms(String number, String title, String msg) {
        StringBuilder sb = new StringBuilder();
        //smsto:sender:message
        sb.append("smsto:").append(number).append(":");
        sb.append(msg);
        return sb.toString().trim();
    }

    public static String formatGeo(double latitude, double longitude, double altitude, String title) {
        StringBuilder builder = new StringBuilder();
        // Coordinates go through Double.toString, so 1 and 2 give geo:1.0,2.0, and a non-empty
        // title adds ?q= and the title as is.
        builder.append("geo:").append(latitude).append(",");
        builder.append(longitude);
        if (title != null && !title.isEmpty())
            builder.append("?q=").append(title);

        return builder.toString().trim();
    }

    public static String formatText(String text) {
        return text.trim();
    }

    public static String formatEvent(
            String title,
            String location,
            long startTime,
            long endTime,
            String duration,
            String description) {
        // Both times use the device's default time zone and carry no zone suffix.
        final String dtStartTime = CommonUtils.formatDate(startTime, TimeZone.getDefault().getID(), "yyyyMMdd'T'HHmmss");
        final String dtEndTime = CommonUtils.formatDate(endTime, TimeZone.getDefault().getID(), "yyyyMMdd'T'HHmmss");
        // Talk and 1h give Talk - 1h, a null description gives 1h, and an empty one gives " - 1h".
        if (duration != null && !duration.isEmpty())
            description = (description == null ? "" : description + " - ") + duration;
        StringBuilder builder = new StringBuilder();
        builder.append("BEGIN:VEVENT");
        builder.append("\n").append("SUMMARY:").append(title);
        builder.append("\n").append("DTSTART:").append(dtStartTime);
        builder.append("\n").append("DTEND:").append(dtEndTime);
        if (location != null && !location.isEmpty())
            builder.append("\n").append("LOCATION:").append(location);
        if (description != null && !description.isEmpty())
            builder.append("\n").append("DESCRIPTION:").append(description);
        builder.append("\n").append("END:VEVENT");
        return builder.toString().trim();
    }
}
