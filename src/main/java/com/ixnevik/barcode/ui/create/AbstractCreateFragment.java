/*
 * Abstract base fragment for the create screens, holding a private initialized flag that starts
 * false.
 */
package com.ixnevik.barcode.ui.create;

import com.ixnevik.barcode.ui.base.BaseFragment;

public abstract class AbstractCreateFragment extends BaseFragment {
    private boolean initialized = false;
}
