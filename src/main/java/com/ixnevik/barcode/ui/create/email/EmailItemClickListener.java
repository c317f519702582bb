/*
 * Callback for a tap on an email row, with the tapped view and its position.
 */
package com.ixnevik.barcode.ui.create.email;

import android.view.View;

public interface EmailItemClickListener {

    void onItemClick(View view, int position);
}
