package com.ixnevik.barcode.ui.base;

/**
 * 基类『控制器』
 * @param <V> the view type that this presenter operates on
 */
public class Presenter<V extends MvpView> {

  /**
   * Null before attachView and after detachView, so callers of getView must check.
   */
  private V view;

  public void attachView(V view) {
    this.view = view;
  }

  public void detachView() {
    this.view = null;
  }

  public V getView() {
    return view;
  }

}
