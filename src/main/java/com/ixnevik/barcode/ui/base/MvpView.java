package com.ixnevik.barcode.ui.base;

/**
 * 其他接口继承此接口
 */
public interface MvpView {

}
