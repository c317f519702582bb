/*
 * Holds one title and content pair for a details row.
 */
package com.ixnevik.barcode.ui.details.model;

public class DetailItem {
    public String title = "";
    public String content = "";

    public DetailItem(String title, String content){
        this.title = title;
        this.content = content;
    }

}
