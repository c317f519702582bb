/*
 * View contract for the main screen, adding nothing to BaseView; MainActivity implements it.
 */
package com.ixnevik.barcode.ui.main;

import com.ixnevik.barcode.ui.base.BaseView;

public interface MainView extends BaseView {}
