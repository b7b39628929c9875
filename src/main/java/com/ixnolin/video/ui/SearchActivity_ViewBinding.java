/*
 * Binds the search screen's views into the fields of a SearchActivity and later clears them. The
 * constructor looks up each view by resource id under the given root view and casts it to the
 * field's type. unbind then drops the activity reference and nulls every field the constructor
 * set. The constructor runs on the UI thread once the layout exists. unbind can succeed only once,
 * because a second call finds the target already null and throws.
 */
package com.ixnolin.video.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.imtv.widgets.DYLoadingView;
import com.box.imtv.widgets.SearchVerticalGridView;
import com.box.imtv.widgets.keyboard.SkbContainer;
import com.tv.playback.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value here means the bindings have
   * already been released.
   */
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Every lookup is required, so each listed id must exist in source with a matching view type.
    // The quoted text names the field in the error raised when a lookup fails.
    target.mBtnKeyboardInner = Utils.findRequiredViewAsType(source, R.id.btn_keyboard_inner, "field 'mBtnKeyboardInner'", Button.class);
    target.mBtnKeyboardScan = Utils.findRequiredViewAsType(source, R.id.btn_keyboard_scan, "field 'mBtnKeyboardScan'", Button.class);
    target.mBtnKeyboardSystem = Utils.findRequiredViewAsType(source, R.id.btn_keyboard_system, "field 'mBtnKeyboardSystem'", Button.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mIvClear'", ImageView.class);
    target.mClCandidate = Utils.findRequiredViewAsType(source, R.id.cl_candidate, "field 'mClCandidate'", ConstraintLayout.class);
    target.mTvZhuyinInput = Utils.findRequiredViewAsType(source, R.id.tv_zhuyin_input, "field 'mTvZhuyinInput'", TextView.class);
    target.mGridViewCandidate = Utils.findRequiredViewAsType(source, R.id.gridview_candidate, "field 'mGridViewCandidate'", HorizontalGridView.class);
    target.mSkbContainer = Utils.findRequiredViewAsType(source, R.id.skb_keyboard, "field 'mSkbContainer'", SkbContainer.class);
    // This is the only view bound as a plain View with no cast, so the QR code frame may use any
    // view class.
    target.mFlQrcode = Utils.findRequiredView(source, R.id.fl_qrcode, "field 'mFlQrcode'");
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvQrcodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_tip, "field 'mTvQrcodeTip'", TextView.class);
    target.mBtnAosp = Utils.findRequiredViewAsType(source, R.id.btn_aosp, "field 'mBtnAosp'", Button.class);
    target.mBtnFullKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_inner_full_keyboard, "field 'mBtnFullKeyboard'", Button.class);
    target.mBtnPhoneticNotation = Utils.findRequiredViewAsType(source, R.id.btn_inner_phonetic_notation, "field 'mBtnPhoneticNotation'", Button.class);
    target.mTvPageInfo = Utils.findRequiredViewAsType(source, R.id.tv_page_info, "field 'mTvPageInfo'", TextView.class);
    target.mGridViewResult = Utils.findRequiredViewAsType(source, R.id.gridview_result, "field 'mGridViewResult'", SearchVerticalGridView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingview_dy, "field 'mLoadingView'", DYLoadingView.class);
    target.mTvNoDataHint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'mTvNoDataHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local and the field is nulled first. The field resets below
    // still reach the activity, while the binding itself no longer holds it.
    SearchActivity target = this.target;
    // A second unbind stops here with an exception instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each field the constructor assigned, in the same order, so the activity keeps no view
    // references after this call.
    target.mBtnKeyboardInner = null;
    target.mBtnKeyboardScan = null;
    target.mBtnKeyboardSystem = null;
    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mIvClear = null;
    target.mClCandidate = null;
    target.mTvZhuyinInput = null;
    target.mGridViewCandidate = null;
    target.mSkbContainer = null;
    target.mFlQrcode = null;
    target.mIvQrcode = null;
    target.mTvQrcodeTip = null;
    target.mBtnAosp = null;
    target.mBtnFullKeyboard = null;
    target.mBtnPhoneticNotation = null;
    target.mTvPageInfo = null;
    target.mGridViewResult = null;
    target.mLoadingView = null;
    target.mTvNoDataHint = null;
  }
}
