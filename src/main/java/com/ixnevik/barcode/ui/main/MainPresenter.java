/*
 * Presenter for the main screen with no behaviour of its own; MainActivity creates it and attaches
 * itself as the view.
 */
package com.ixnevik.barcode.ui.main;

import com.ixnevik.barcode.ui.base.Presenter;

public class MainPresenter extends Presenter<MainView> {

}
