/*
 * Marker interface with no members, implemented by BaseFrameLayout.
 */
package com.ixnevik.barcode.ui.base;

public interface LayoutView extends BaseView {

}
