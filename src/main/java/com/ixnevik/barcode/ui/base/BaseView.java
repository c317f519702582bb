/*
 * Marker interface with no members, shared by BaseActivity and BaseFragment.
 */
package com.ixnevik.barcode.ui.base;

public interface BaseView extends MvpView {

}
