/*
 * Runs a video search screen whose query can be typed on an on-screen soft keyboard (full QWERTY
 * or a phonetic layout with a candidate bar), typed with the system input method, or set from text
 * carried by a MessageEvent while a QR code is shown. Key presses and mode buttons change the
 * query text, the phonetic composing state (inputBuffer, pendingZhuyin) and the selected flags of
 * the mode buttons, and onKeyDown reads those flags to route D-pad focus. Every asynchronous step
 * goes through one main-looper SearchHandler: 1001 and 1002 post a paged search request, 1003
 * rebuilds the candidate list, and 1004 keeps polling the default input method. The request
 * callback reports back through the static showNoData and updateSearchResult, which fill the
 * result grid and keep currentPage, pageCount and isLoading up to date. onCreate must build the
 * handler before any listener can post to it, and onDestroy clears the handler and sets it to
 * null.
 */
package com.ixnolin.video.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.AutoText;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.flavor.Flavors;
import app.core.common.control.ControlCenter;
import app.params.StringHolder;
import app.keyboard.softkey.SoftKey;
import app.core.common.keyboard.softkey.suggest.CharMapping;
import app.keyboard.softkey.candidate.ComposingBuffer;
import app.keyboard.softkey.candidate.WordPredictor;
import app.core.common.keyboard.softkey.suggest.LocalDictionary;
import app.keyboard.softkey.candidate.CandidateProvider;
import app.core.common.push.MessageEvent;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import app.ui.util.WeakHandler;
import app.core.common.RequestParams;
import c.i.b.b.q0;
import app.detail.InputMethodPickerClickListener;
import app.detail.SearchKeyBridgeAdapter;
import app.detail.SearchClearListener;
import app.detail.SearchClearFocusListener;
import app.detail.DeleteClickListener;
import app.detail.SearchFocusListener2;
import app.detail.FullKeyboardClickListener;
import app.detail.InnerKeyboardClickListener;
import app.detail.SearchFocusListener;
import app.detail.SearchCallbackHolder;
import app.detail.PhoneticClickListener;
import app.detail.SearchBridgeAdapter;
import app.detail.ScanKeyboardClickListener;
import app.detail.SearchResultCallback;
import app.detail.SearchEditorActionListener;
import app.detail.SearchKeyListener;
import app.detail.SearchTextWatcher;
import app.detail.SystemKeyboardClickListener;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.widgets.DYLoadingView;
import com.box.imtv.widgets.SearchVerticalGridView;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.box.imtv.widgets.keyboard.SkbContainer;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.presenter.CandidatePresenter;
import com.ixnolin.video.presenter.VideoItmePresenter;
import com.lzy.okgo.request.PostRequest;
import com.tv.playback.R;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the result grid's load-more listener in onCreate, on both the TV and the
 * touch layout paths.
 */
public class SearchActivity extends BaseActivity implements SearchVerticalGridView.LoadMoreListener {

    public static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Set to true when message 1001 or 1002 is handled, and set back to false by dismissLoading,
     * by showNoData and by updateSearchResult when a non-empty page arrives.
     */
    public boolean isLoading;
    /**
     * Created in onCreate on the main looper and set to null in onDestroy, so
     * scheduleCandidateUpdate and the show*Keyboard methods, which post to it without a null
     * check, can only run between those two points.
     */
    public SearchHandler searchHandler;
    /**
     * Set to false when message 1001 starts a new search. In the handler, a true value only leads
     * to a non-null check of the flavor.
     */
    public boolean isFirstPage = false;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.loadingview_dy)
    public DYLoadingView mLoadingView;
    @BindView(R.id.gridview_result)
    public SearchVerticalGridView mGridViewResult;
    @BindView(R.id.tv_no_data_hint)
    public TextView mTvNoDataHint;
    /**
     * Holds the activity itself; the handler uses it to load resources and to show toasts.
     */
    public Context context;

    @BindView(R.id.btn_delete)
    public ImageView mIvDelete; //backspace button
    @BindView(R.id.btn_clear)
    public ImageView mIvClear; //clear button

    /**
     * Holds the raw phonetic key sequence. codePoints keeps one record per key and buffer keeps
     * the matching characters, and clearInput and deleteLastInput trim both together so the two
     * stay the same length.
     */
    public final ComposingBuffer inputBuffer = new ComposingBuffer();

    /**
     * Message 1003 rebuilds its suggestions list from inputBuffer, and candidateAdapter then shows
     * that list.
     */
    public CandidateProvider candidateManager;
    /**
     * Installed as candidateManager.fallbackPredictor, so it fills suggestions before the main
     * dictionary does in message 1003.
     */
    public LocalDictionary zhuyinInputManager;
    public ArrayObjectAdapter candidateAdapter;
    /**
     * Phonetic symbols typed and not yet committed. Message 1003 copies them into mTvZhuyinInput
     * and shows the candidate bar only while this is non-empty.
     */
    public StringBuilder pendingZhuyin = new StringBuilder();
    /**
     * Loaded from a string resource in onCreate; isSeparatorKey checks key characters against it.
     */
    public String zhuyinSeparators;
    public SoftKey selectedKey;
    /**
     * Read from the "isCR" intent extra. When true, searches go to baseUrl + "/getCrBySearch"
     * instead of the regular VOD search URL.
     */
    public boolean isCrMode = false;

    @BindView(R.id.tv_page_info)
    public TextView mTvPageInfo;

    @BindView(R.id.tv_zhuyin_input)
    public TextView mTvZhuyinInput;
    @BindView(R.id.gridview_candidate)
    public HorizontalGridView mGridViewCandidate;
    @BindView(R.id.skb_keyboard)
    public SkbContainer mSkbContainer;
    @BindView(R.id.btn_inner_full_keyboard)
    public Button mBtnFullKeyboard;
    @BindView(R.id.btn_inner_phonetic_notation)
    public Button mBtnPhoneticNotation;
    @BindView(R.id.btn_keyboard_scan)
    public Button mBtnKeyboardScan;
    @BindView(R.id.btn_keyboard_system)
    public Button mBtnKeyboardSystem;
    @BindView(R.id.btn_keyboard_inner)
    public Button mBtnKeyboardInner;
    @BindView(R.id.btn_aosp)
    public Button mBtnAosp;
    @BindView(R.id.cl_candidate)
    public ConstraintLayout mClCandidate;
    @BindView(R.id.iv_qrcode)
    public ImageView mIvQrcode;
    @BindView(R.id.tv_qrcode_tip)
    public TextView mTvQrcodeTip;
    @BindView(R.id.fl_qrcode)
    public View mFlQrcode;
    public ArrayObjectAdapter resultAdapter;
    public MyItemBridgeAdapter resultItemBridgeAdapter;

    /**
     * 1-based page of the last loaded results. updateSearchResult overwrites it from the server
     * response, and message 1002 advances it only while it is below pageCount.
     */
    public int currentPage;
    /**
     * Total number of pages reported by the last non-empty response.
     */
    public int pageCount;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PrefUtils.logChunked(TAG, "[Avery_Debug] :onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // Defaults to false when the extra is absent.
        isCrMode = getIntent().getBooleanExtra("isCR", false);
        // Must be built before any keyboard or text listener below can fire, because those paths
        // post messages through it.
        searchHandler = new SearchHandler(this, getMainLooper());
        // Subscribes onUpdateBackground and server to EventBus posts. onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);

        // On non-TV devices the leanback candidate grid gets a plain horizontal
        // LinearLayoutManager, so it lays out and scrolls as an ordinary RecyclerView under touch.
        if (!ScreenUtil.isTvDevice(this)) {
            mGridViewCandidate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        //candidataAdapter and candidateManager
        candidateAdapter = new ArrayObjectAdapter(new CandidatePresenter());
        SearchKeyBridgeAdapter candidateItemBridgeAdapter = new SearchKeyBridgeAdapter(this, candidateAdapter);
        mGridViewCandidate.setAdapter(candidateItemBridgeAdapter);
        // The main dictionary comes from the raw resource. With mode 0, message 1003 skips both
        // mode-2 checks and checks up to six suggestions for AutoText.
        candidateManager = new CandidateProvider(this, R.raw.main);
        candidateManager.mode = 0;

        zhuyinInputManager = new LocalDictionary(this);
        candidateManager.fallbackPredictor = zhuyinInputManager;
        zhuyinSeparators = getResources().getString(R.string.wrod_zhuyin_separators);

        // Throws NullPointerException if Flavors has no instance; the returned object is not kept.
        Objects.requireNonNull(Flavors.getInstance());
        // Chooses the starting layout: the phonetic layout plus its mode button when the two
        // package strings are equal, otherwise the full QWERTY layout.
        if (TextUtils.equals("com.tv.playback", "com.ixnolin.video.tw")) {
            mSkbContainer.setSkbLayout(R.xml.phonetic_notation_qwerty);
            showPhoneticKeyboard();
        } else {
            mSkbContainer.setSkbLayout(R.xml.full_qwerty);
        }

        // The key at row 0, column 0 starts selected. Selected keys are scaled to 1.1x, slide to a
        // new key over 200 ms and are drawn in front.
        mSkbContainer.setDefualtSelectKey(0, 0);
        mSkbContainer.setKeyScale(1.1f);
        mSkbContainer.setFocusable(true);
        mSkbContainer.setFocusableInTouchMode(true);
        selectedKey = null;
        mSkbContainer.setMoveSoftKey(true);
        // Padding around the selection highlight: px13 on the left and right and px12 on the top
        // and bottom, each cast to whole pixels before it goes into the RectF.
        RectF rf = new RectF((int) getResources().getDimension(R.dimen.px13), (int) getResources().getDimension(R.dimen.px12),
                (int) getResources().getDimension(R.dimen.px13),
                (int) getResources().getDimension(R.dimen.px12));
        mSkbContainer.setSoftKeySelectPadding(rf);
        mSkbContainer.setMoveDuration(200);
        mSkbContainer.setSelectSofkKeyFront(true);
        mSkbContainer.setSelectSofkKeyFront(true);
        // Soft-key presses go through SearchCallbackHolder, and focus changes on the keyboard
        // through SearchFocusListener.
        mSkbContainer.setOnSoftKeyBoardListener(new SearchCallbackHolder(this));
        mSkbContainer.setOnFocusChangeListener(new SearchFocusListener(this));
        // Initial D-pad focus sits on the soft keyboard.
        mSkbContainer.requestFocus();

        mEtSearch.addTextChangedListener(new SearchTextWatcher(this));
        mEtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        mEtSearch.setOnKeyListener(new SearchKeyListener(this));
        // Selected flags on the mode and layout buttons record the current input mode. onKeyDown,
        // isPhoneticInputActive and focusSelectedKeyboardKey read them instead of any separate
        // state.
        mBtnKeyboardInner.setSelected(true);
        Objects.requireNonNull(Flavors.getInstance());
        if (TextUtils.equals("com.tv.playback", "com.ixnolin.video.tw")) {
            mBtnFullKeyboard.setSelected(false);
            mBtnPhoneticNotation.setSelected(true);
        } else {
            mBtnFullKeyboard.setSelected(true);
            mBtnPhoneticNotation.setSelected(false);
        }
        // These views start unfocusable, so D-pad focus stays inside the keyboard. onKeyDown makes
        // them focusable again when up is pressed on a top-row key.
        mBtnKeyboardInner.setFocusable(false);
        mBtnKeyboardScan.setFocusable(false);
        mBtnKeyboardSystem.setFocusable(false);
        mIvDelete.setFocusable(false);
        mIvClear.setFocusable(false);

        mBtnFullKeyboard.setOnClickListener(new FullKeyboardClickListener(this));
        mBtnPhoneticNotation.setOnClickListener(new PhoneticClickListener(this));
        mBtnKeyboardInner.setOnClickListener(new InnerKeyboardClickListener(this));
        mBtnKeyboardScan.setOnClickListener(new ScanKeyboardClickListener(this));
        mBtnKeyboardSystem.setOnClickListener(new SystemKeyboardClickListener(this));
        mBtnAosp.setOnClickListener(new InputMethodPickerClickListener(this));

        mIvDelete.setOnClickListener(new DeleteClickListener(this));
        mIvDelete.setOnFocusChangeListener(new SearchFocusListener2(this));
        mIvClear.setOnClickListener(new SearchClearListener(this));
        mIvClear.setOnFocusChangeListener(new SearchClearFocusListener(this));

        // The inner keyboard is the starting mode, so the system IME is suppressed both for the
        // window and for the search box.
        setSoftInputShown(false);

        if (!ScreenUtil.isTvDevice(this)) {
            mBtnFullKeyboard.setFocusableInTouchMode(false);
            mBtnPhoneticNotation.setFocusableInTouchMode(false);
            // Touch devices get a 5-column GridLayoutManager. TV devices instead set 5 columns on
            // the grid itself, with spacing taken from dimension resources.
            mGridViewResult.setLayoutManager(new GridLayoutManager(this, 5));
            mGridViewResult.setOnLloadMore(this);
        } else {
            mGridViewResult.setColumnNumbers(5);
            mGridViewResult.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.search_gridview_spacing_hori));
            mGridViewResult.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.search_gridview_spacing_vertical));
            mGridViewResult.setOnLloadMore(this);
        }


        //setAdapter
        resultAdapter = new ArrayObjectAdapter(new VideoItmePresenter());
        resultItemBridgeAdapter = new SearchBridgeAdapter(this, resultAdapter);
        mGridViewResult.setAdapter(resultItemBridgeAdapter);
        // Focused result items zoom by the medium factor, and unfocused items are not dimmed.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(resultItemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        Intent intent = getIntent();
        // Leaves setup finished but skips the optional prefill when there is no intent.
        if (intent == null) return;
        String seachName = intent.getStringExtra("SeachName");
        // A non-empty "SeachName" extra prefills the search box. setText notifies the
        // SearchTextWatcher added above, just as typing would.
        if (!TextUtils.isEmpty(seachName)) {
            mEtSearch.setText(seachName);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (searchHandler != null) {
            // A null token removes every pending message, including queued 1003 rebuilds and the
            // self-reposting 1004 poll.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Left steps backward through the mode buttons (system to scan, scan to inner) and
            // from phonetic back to full. Each step switches the visible input mode as well as
            // moving focus.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mBtnKeyboardScan.isFocused()) {
                    showInnerKeyboard();
                    return true;
                } else if (mBtnKeyboardSystem.isFocused()) {
                    showScanKeyboard();
                    return true;
                } else if (mBtnPhoneticNotation.isFocused()) {
                    showFullKeyboard();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // System and phonetic are the rightmost buttons in their rows, so right is
                // swallowed there.
                if (mBtnKeyboardSystem.isFocused() || mBtnPhoneticNotation.isFocused()) {
                    return true;
                }
                if (mIvClear.isFocused()) {
                    // From the clear button, right is swallowed while the result grid has no
                    // items, so focus cannot move to an empty grid.
                    if (resultItemBridgeAdapter.getItemCount() == 0) {
                        return true;
                    }
                }
                // Right steps forward through the modes: inner to scan, scan to system, and full
                // to phonetic.
                if (mBtnKeyboardInner.isFocused()) {
                    showScanKeyboard();
                    return true;
                }
                if (mBtnKeyboardScan.isFocused()) {
                    showSystemKeyboard();
                    return true;
                }
                if (mBtnFullKeyboard.isFocused()) {
                    showPhoneticKeyboard();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                // From the edit row, up goes to whichever mode button is selected. The key is
                // consumed even when no mode button is selected.
                if (mIvDelete.isFocused() || mIvClear.isFocused() || mEtSearch.isFocused()) {
                    if (mBtnKeyboardInner.isSelected()) {
                        mBtnKeyboardInner.requestFocus();
                    } else if (mBtnKeyboardScan.isSelected()) {
                        mBtnKeyboardScan.requestFocus();
                    } else if (mBtnKeyboardSystem.isSelected()) {
                        mBtnKeyboardSystem.requestFocus();
                    }
                    return true;
                }
                SoftKey key = mSkbContainer.getSelectKey();
                // these keys let the focus leave the keyboard upwards
                boolean isTopRowKey = false;
                if (key != null) {
                    int code = key.keyCode;
                    isTopRowKey = (code >= 29 && code <= 34)
                            || code == 12549
                            || code == 714
                            || code == 711
                            || code == 715
                            || code == 729
                            || code == 12550;
                }
                // Other keys fall through to the soft keyboard, which moves its own selection.
                // While the phonetic button has focus, up returns focus to the keyboard instead.
                if (!isTopRowKey) {
                    if (mBtnPhoneticNotation.isFocused()) {
                        mSkbContainer.requestFocus();
                        return true;
                    }
                    break;
                }
                // For a top-row key, the edit row and mode buttons become focusable and false is
                // returned. This skips both the soft keyboard and super, leaving the move to the
                // framework's default focus search.
                mBtnKeyboardInner.setFocusable(true);
                mBtnKeyboardScan.setFocusable(true);
                mBtnKeyboardSystem.setFocusable(true);
                mIvDelete.setFocusable(true);
                mIvClear.setFocusable(true);
                mEtSearch.setFocusable(true);
                return false;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                // In scan mode nothing lies below the edit row, so down is swallowed there.
                if (mBtnKeyboardScan.isSelected() && (mEtSearch.isFocused() || mIvDelete.isFocused() || mIvClear.isFocused())) {
                    return true;
                }
                // In phonetic mode, down from the delete or clear button goes to the candidate
                // bar, but only when it holds candidates.
                if (isPhoneticInputActive() && (mIvDelete.isFocused() || mIvClear.isFocused()) && candidateAdapter.size() > 0) {
                    mGridViewCandidate.requestFocus();
                    return true;
                }

                SoftKey key1 = mSkbContainer.getSelectKey();

                // In the full layout the key with code 65 passes focus down to the selected layout
                // button. In the phonetic layout, codes 71 to 76 do the same.
                if (mBtnFullKeyboard.isSelected() && key1 != null && key1.keyCode == 65) {
                    focusSelectedKeyboardKey();
                    return true;
                }
                if (mBtnPhoneticNotation.isSelected() && key1 != null && key1.keyCode >= 71 && key1.keyCode <= 76) {
                    focusSelectedKeyboardKey();
                    return true;
                }

                if (key1 != null) {
                    int mCode = key1.keyCode;
                    // These codes also send focus down to the selected layout button, whichever
                    // layout is active.
                    if (mCode == 12578
                            || mCode == 12579
                            || mCode == 12580
                            || mCode == 12581
                            || mCode == 12582
                            || mCode == 12577) {
                        focusSelectedKeyboardKey();
                        return true;
                    }
                }

                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // While the inner keyboard is selected, Center or Enter on the search box is
                // consumed and does nothing.
                if (mBtnKeyboardInner.isSelected()) {
                    if (mEtSearch.isFocused()) {
                        return true;
                    }
                }
                break;
        }
        // Any key not already returned above is offered to the soft keyboard first, which may move
        // its selection or press a key, and only then to the base activity.
        if (mSkbContainer.onSoftKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up follows the same priority as key-down, so the keyboard sees the matching release
        // for presses it handled.
        boolean result = mSkbContainer.onSoftKeyUp(keyCode, event);
        if (result) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBackground(StringHolder ev) {
        String url = ev.name;
        // Ignores empty URLs, and posts that arrive while another activity is on top, so a
        // background meant for a different screen is never applied here.
        if (!TextUtils.isEmpty(url) && (App.instance.getTopActivity() instanceof SearchActivity)) {
            PrefUtils.logChunked(TAG, "[Avery_Debug] onUpdateBackground: " + url, false);
            applyPaletteBackground(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void server(MessageEvent ev) {
        // A null event throws NullPointerException. The cast also requires ev.data to be a String
        // (or null), otherwise it throws ClassCastException.
        Objects.requireNonNull(ev);
        String query = (String) ev.data;
        // Replacing the text goes through SearchTextWatcher, the same as typing.
        mEtSearch.setText(query);
    }


    @Override
    public void dismissLoading() {
        mLoadingView.setVisibility(View.GONE);
        SearchActivity.this.isLoading = false;
    }

    /**
     * Runs on the looper passed in (the main looper in onCreate), so every view change below
     * happens on the UI thread. Each case gets the activity from getTarget.
     */
    public static class SearchHandler extends WeakHandler<SearchActivity> {

        public SearchHandler(SearchActivity target, Looper mainLooper) {
            super(target, mainLooper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                // 1001 starts a new search and 1002 loads the next page. Both show the spinner,
                // hide the no-data hint and then post the request for the current search-box text.
                case 1002: {
                    SearchActivity activity = getTarget();
                    activity.isLoading = true;
                    activity.mLoadingView.setVisibility(View.VISIBLE);
                    activity.mTvNoDataHint.setVisibility(View.GONE);
                    //reset the Page variable to default value
                    if (msg.what == 1001) {
                        // For a new search, right from the keyboard stays on the keyboard until
                        // updateSearchResult points it at the grid once results arrive, and paging
                        // restarts at 1.
                        activity.mSkbContainer.setNextFocusRightId(R.id.skb_keyboard);
                        activity.currentPage = 1;
                        activity.isFirstPage = false;
                    } else if (msg.what == 1002) {
                        activity.mTvPageInfo.setText(activity.context.getResources().getString(R.string.loading));
                        // The next page is capped at pageCount. With currentPage 3 and pageCount
                        // 3, page 3 is requested again.
                        if (activity.currentPage < activity.pageCount) {
                            ++activity.currentPage;
                        }
                    }
                    // The raw keyword goes to the callback unchanged, while tmp may be expanded
                    // for the request.
                    final String keyword = activity.mEtSearch.getText().toString();
                    PrefUtils.logChunked(TAG, "[Avery_Debug] handleMessage1: " + keyword, false);
                    String tmp = keyword;
                    if (activity.isFirstPage) {
                        Objects.requireNonNull(Flavors.getInstance().flavor);
                    }
                    // When the query contains Chinese and its simplified and traditional forms
                    // differ, both converted forms are sent joined by "#", as in "S#T". When the
                    // two forms are equal, the text is sent unchanged.
                    if (PrefUtils.containsChinese(tmp)) {
                        String S2T = RequestParams.toSimplified(tmp);
                        String T2S = RequestParams.toTraditional(tmp);
                        if (!TextUtils.equals(S2T, T2S)) {
                            tmp = S2T + "#" + T2S;
                        }
                    }

                    PrefUtils.logChunked(TAG, "[Avery_Debug] handleMessage: " + tmp, false);
                    String searchVodUrl = !activity.isCrMode ? ApiUrls.getVodBySearchUrl()
                            : ApiUrls.baseUrl + "/getCrBySearch";
                    // Tagged with the activity, asking for 20 results per page of the computed
                    // page number.
                    PostRequest params = new PostRequest<>(searchVodUrl)
                        .tag(activity)
                        .params("search_key", tmp)
                        .params("page", activity.currentPage)
                        .params("number", 20);
                    // The callback receives the untouched keyword rather than tmp, so its
                    // empty-keyword check and display use what the user typed.
                    params.execute(new SearchResultCallback(activity, keyword));
                    break;
                }

                // Rebuilds the candidate bar from inputBuffer. scheduleCandidateUpdate posts this
                // message after a 100 ms delay.
                case 1003: {
                    SearchActivity activity = getTarget();
                    activity.mTvZhuyinInput.setText(activity.pendingZhuyin.toString());
                    if (activity.pendingZhuyin.length() > 0) {
                        activity.mClCandidate.setVisibility(View.VISIBLE);
                    } else {
                        activity.mClCandidate.setVisibility(View.GONE);
                    }
                    CandidateProvider manager = activity.candidateManager;
                    SkbContainer keyboard = activity.mSkbContainer;
                    ComposingBuffer inputBuffer = activity.inputBuffer;
                    // autoSuggest starts false on every rebuild, and only the steps below can turn
                    // it on.
                    manager.autoSuggest = false;
                    // Recycles old suggestions into the buffers pool, starting from the end, until
                    // the pool holds maxSuggest entries. Only StringBuilder entries are kept. For
                    // example, with 3 pooled, a maxSuggest of 5 and four StringBuilder
                    // suggestions, the last two move to the pool and the other two are dropped by
                    // clear().
                    int candidateLimit = manager.buffers.size();
                    int total = manager.suggestions.size();
                    while (candidateLimit < manager.maxSuggest.intValue() && total > 0) {
                        CharSequence suggestion = manager.suggestions.get(total - 1);
                        total--;
                        if (suggestion != null && suggestion instanceof StringBuilder) {
                            manager.buffers.add(suggestion);
                            candidateLimit++;
                        }
                    }
                    // The loop never grows the pool past maxSuggest, so this warning fires only
                    // when the pool already held maxSuggest + 1 entries before the loop ran.
                    if (candidateLimit == manager.maxSuggest.intValue() + 1) {
                        Log.w("Suggest", "String pool got too big: " + candidateLimit);
                    }
                    manager.suggestions.clear();

                    Arrays.fill(manager.candidateIndexes, 0);
                    // lastInput holds the typed text as a String, and the locale field receives
                    // its lowercase form, or "" when there is no text.
                    manager.lastInput = inputBuffer.getText();
                    CharSequence filteredKey;
                    if (manager.lastInput != null) {
                        manager.lastInput = manager.lastInput.toString();
                        filteredKey = manager.lastInput;
                        manager.locale = filteredKey.toString().toLowerCase();
                    } else {
                        manager.locale = "";
                    }
                    // Runs only when keys have been typed. The fallback predictor fills first and
                    // turns autoSuggest on if it produced suggestions and the typed word is a
                    // candidate. The main dictionary is then asked with the same buffer, and in
                    // mode 2 any suggestion turns autoSuggest on.
                    if (inputBuffer.size() > 0) {
                        WordPredictor userDictionary = manager.fallbackPredictor;
                        if (userDictionary != null) {
                            userDictionary.fillSuggestions(inputBuffer, manager);
                            if (manager.suggestions.size() > 0 && manager.isCandidate(manager.lastInput)) {
                                manager.autoSuggest = true;
                            }
                        }
                        manager.dictionary.fillSuggestions(inputBuffer, manager);
                        if (manager.mode == 2 && manager.suggestions.size() > 0) {
                            manager.autoSuggest = true;
                        }
                    }
                    // In mode 2 the second suggestion is compared with the typed word
                    // character by character, after folding each char through
                    // CharMapping.baseChars and lowercasing it.
                    if (manager.mode == 2 && manager.suggestions.size() > 1) {
                        String lowerOriginal = manager.locale;
                        CharSequence typedWord = manager.suggestions.get(1);
                        boolean allowed;
                        int allowedNum;
                        // Compares only the first min(length) characters. More than 4 compared
                        // needs more than half to match, 3 or 4 need at least 2, and 2 or fewer
                        // always pass. For example, "abcdef" against "abxdey" gives 4 matches out
                        // of 6, which is more than 3, so it is allowed. "abc" against "axy" gives
                        // 1 match, so autoSuggest is turned off.
                        int originalLength = Math.min(lowerOriginal.length(), typedWord.length());
                        if (originalLength > 2) {
                            int i = 0;
                            int matching = 0;
                            for (; i < originalLength; i++) {
                                char originalChar = lowerOriginal.charAt(i);
                                // Characters that fall inside the table are replaced by their
                                // baseChars entry before the case fold, and characters beyond it
                                // are compared as they are.
                                if (originalChar < CharMapping.baseChars.length) {
                                    originalChar = CharMapping.baseChars[originalChar];
                                }
                                char lowerOriginalChar = Character.toLowerCase(originalChar);
                                char typedChar = typedWord.charAt(i);
                                if (typedChar < CharMapping.baseChars.length) {
                                    typedChar = CharMapping.baseChars[typedChar];
                                }
                                char lowerTypedChar = Character.toLowerCase(typedChar);
                                if (lowerOriginalChar == lowerTypedChar) matching++;
                            }
                            allowed = originalLength > 4 ? matching > originalLength / 2 : matching >= 2;
                        } else {
                            allowed = true;
                        }
                        allowedNum = allowed ? 1 : 0;
                        if (allowedNum == 0) {
                            manager.autoSuggest = false;
                        }
                    }
                    // Up to 6 suggestions are checked for an AutoText replacement; mode
                    // 1 checks only the first.
                    int maxCandidate = 6;
                    if (manager.mode == 1) {
                        maxCandidate = 1;
                    }
                    // Each checked suggestion is lowercased and looked up in AutoText with the
                    // keyboard view as the view argument. A replacement that differs from the
                    // suggestion is inserted right after it, unless (outside mode 1) the next
                    // suggestion already equals it.
                    for (int i = 0; i < manager.suggestions.size() && i < maxCandidate; ++i) {
                        String originalLowerCase = manager.suggestions.get(i).toString().toLowerCase();
                        filteredKey = AutoText.get(originalLowerCase, 0, originalLowerCase.length(), keyboard);
                        boolean canActivate = filteredKey != null & !TextUtils.equals(filteredKey, manager.suggestions.get(i));
                        if (canActivate) {
                            if (i + 1 < manager.suggestions.size() && manager.mode != 1) {
                                boolean alreadyHasFilteredKey = TextUtils.equals(filteredKey, manager.suggestions.get(i + 1));
                                canActivate &= !alreadyHasFilteredKey;
                            }
                        }
                        if (canActivate) {
                            manager.autoSuggest = true;
                            // the inserted entry is skipped by the loop
                            i++;
                            // For example, [a, b] with a replacement A for a becomes [a, A, b],
                            // and i lands on A, so the next pass checks b. Because i indexes the
                            // grown list, inserted entries count toward maxCandidate.
                            manager.suggestions.add(i, filteredKey);
                        }
                    }
                    List<CharSequence> suggestions = activity.candidateManager.suggestions;
                    boolean completions = activity.candidateManager.autoSuggest;
                    final CharSequence typedWord = activity.inputBuffer.getText();
                    activity.candidateManager.isCandidate(typedWord);
                    // Replaces the bar contents with the final list. The grid is focusable only
                    // when it has items, so D-pad moves cannot land on an empty bar.
                    activity.candidateAdapter.clear();
                    activity.candidateAdapter.addAll(0, suggestions);
                    if (activity.candidateAdapter.size() > 0) {
                        activity.mGridViewCandidate.setFocusable(true);
                    } else {
                        activity.mGridViewCandidate.setFocusable(false);
                    }
                    break;
                }
                case 1004: {   //updateInputMethodIcon
                    // Each run reposts itself 500 ms later, so the loop continues until
                    // removeMessages(1004) in showScanKeyboard or showInnerKeyboard, or the
                    // removal in onDestroy.
                    SearchActivity activity = getTarget();
                    // Matches the default input method ID from secure settings against the
                    // installed list, then shows that app's label and a px46-square icon on the
                    // mBtnAosp button.
                    InputMethodManager imManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    List<InputMethodInfo> inputMethodInfoList = imManager.getInputMethodList();
                    String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                    /* 获取当前输入法包名 */
                    if (inputMethodInfoList != null) {
                        for (int i = 0; i < inputMethodInfoList.size(); i++) {
                            if (TextUtils.equals(inputMethodInfoList.get(i).getId(), id)) {
                                try {
                                    PackageManager pm = activity.getPackageManager();
                                    // 根据包名获取应用信息
                                    ApplicationInfo applicationInfo = pm.getApplicationInfo(inputMethodInfoList.get(i).getPackageName(), 0);
                                    // 获取应用名称
                                    String text = applicationInfo.loadLabel(pm).toString();
                                    // 获取应用图标
                                    Drawable drawable = applicationInfo.loadIcon(pm);
                                    // 调整其图标大小
                                    int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.px46);
                                    drawable.setBounds(0, 0, iconSize, iconSize);
                                    // 设置按钮的文字和图标
                                    activity.mBtnAosp.setText(text);
                                    activity.mBtnAosp.setCompoundDrawables(drawable, null, null, null);
                                } catch (PackageManager.NameNotFoundException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                    // 每 500ms 检查一次
                    sendEmptyMessageDelayed(1004, 500);
                    break;

                }
                default:
                    break;
            }

        }
    }

    /**
     * Shows the empty-result state: the spinner is hidden, the grid is emptied, the search_null
     * page text and the "NO data" hint are shown, and loading ends.
     */
    public static void showNoData(SearchActivity activity) {
        activity.mLoadingView.setVisibility(View.GONE);
        activity.mTvPageInfo.setText(activity.getResources().getString(R.string.search_null));
        activity.resultAdapter.clear();
        activity.mTvNoDataHint.setVisibility(View.VISIBLE);
        activity.mTvNoDataHint.setText("NO data");
        activity.isLoading = false;
    }

    public static void updateSearchResult(SearchActivity activity, Search data, String keyword) {
        // Treats null data, a null list and an empty list all as having no results.
        if (data != null && data.getVod_data() != null && data.getVod_data().size() > 0) {
            activity.mLoadingView.setVisibility(View.GONE);
            // Page 1 replaces the grid contents, while later pages are appended after the existing
            // items, which keeps the grid as one continuous scroll.
            if (activity.currentPage == 1) {
                activity.resultAdapter.clear();
                activity.resultAdapter.addAll(0, data.getVod_data());
            } else {
                activity.resultAdapter.addAll(activity.resultAdapter.size(), data.getVod_data());
            }
            // Paging state is taken from the response and overrides the page number message 1002
            // computed.
            activity.currentPage = data.getVod_page().getCurrentPage();
            activity.pageCount = data.getVod_page().getPageCount();

            // The page_header format gets, in order, the total count, the current page and the
            // page count.
            activity.mTvPageInfo.setText(String.format(activity.getResources().getString(R.string.page_header), data.getVod_page().getTotalCount(), activity.currentPage, activity.pageCount));
            // Now that results exist, right from the keyboard leads into the result grid.
            activity.mSkbContainer.setNextFocusRightId(R.id.gridview_result);
            activity.isLoading = false;
        } else {
            activity.mTvPageInfo.setText("");
            // With non-null but empty data, the grid is cleared and a toast appears when the
            // keyword is non-empty. With null data, the grid keeps its previous items.
            if (data != null) {
                activity.resultAdapter.clear();

                if (!TextUtils.isEmpty(keyword)) {
                    Toast.makeText(activity.context, activity.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Discards all pending phonetic input (pendingZhuyin and both halves of inputBuffer), then
     * schedules message 1003, which hides the candidate bar and rebuilds the candidates from the
     * now-empty buffer.
     */
    public final void clearInput() {
        // Reset состояние
        pendingZhuyin.setLength(0);
        inputBuffer.codePoints.clear();
        inputBuffer.buffer.setLength(0);

        scheduleCandidateUpdate();
    }

    public final boolean isSeparatorKey(int c) {
        // The key code is cast to a single char and looked up in the separator string, so the
        // result is true when that character appears in the resource.
        return zhuyinSeparators.contains(String.valueOf((char) c));
    }

    public final void scheduleCandidateUpdate() {
        // Debounces rebuilds. A pending 1003 is dropped and a new one is posted 100 ms later, so
        // keys pressed at 0, 50 and 120 ms cause one rebuild at about 220 ms.
        searchHandler.removeMessages(1003);
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(1003), 100);
    }

    public static void deleteLastInput(SearchActivity activity) {
        // In phonetic mode with pending input, removes one character from the zhuyin view, one
        // record and one character from inputBuffer and one from pendingZhuyin, then schedules a
        // candidate rebuild. Otherwise it trims the search text instead.
        boolean innerActive = activity.isPhoneticInputActive();
        boolean zhuYin = activity.hasZhuyinInput();
        if (innerActive && zhuYin) {
            if (activity.hasZhuyinInput()) {
                CharSequence current = activity.mTvZhuyinInput.getText();
                activity.mTvZhuyinInput.setText(current.subSequence(0, current.length() - 1));
            }
            ComposingBuffer inputBuffer = activity.inputBuffer;
            List<?> inputRecords = inputBuffer.codePoints;
            inputRecords.remove(inputRecords.size() - 1);
            StringBuilder codeBuilder = inputBuffer.buffer;
            codeBuilder.deleteCharAt(codeBuilder.length() - 1);
            int length = activity.pendingZhuyin.length();
            if (length > 0) {
                activity.pendingZhuyin.delete(length - 1, length);
            }
            activity.scheduleCandidateUpdate();
        } else {
            String text = activity.mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                activity.mEtSearch.setText(text.substring(0, text.length() - 1));
                // Keeps the caret at the end after the shortened text is set.
                activity.mEtSearch.setSelection(activity.mEtSearch.getText().length());
            }
        }
    }

    public final boolean isPhoneticInputActive() {
        // True only when the inner keyboard mode and the phonetic layout are both selected.
        return mBtnKeyboardInner.isSelected() && mBtnPhoneticNotation.isSelected();
    }

    public final boolean hasZhuyinInput() {
        // Pending input can show in either the zhuyin view or inputBuffer, so either one counts.
        return !TextUtils.isEmpty(mTvZhuyinInput.getText()) || inputBuffer.size() > 0;
    }

    public final void focusSelectedKeyboardKey() {
        // Used when down is pressed on a bottom-row key: focus goes to whichever layout button is
        // selected, and stays where it is if neither is selected.
        if (mBtnFullKeyboard.isSelected()) {
            mBtnFullKeyboard.requestFocus();
        } else if (mBtnPhoneticNotation.isSelected()) {
            mBtnPhoneticNotation.requestFocus();
        }
    }

    /**
     * Clears pending phonetic input before the layout changes, so stale candidates never match the
     * new keys. Focus ends on the full-keyboard button because it is requested last.
     */
    public final void showFullKeyboard() {
        clearInput();
        mSkbContainer.requestFocus();
        selectedKey = null;
        mSkbContainer.setSkbLayout(R.xml.full_qwerty);
        mBtnPhoneticNotation.setSelected(false);
        mClCandidate.setVisibility(View.GONE);

        mBtnFullKeyboard.requestFocus();
        mBtnFullKeyboard.setSelected(true);

        // Full layout: the keyboard sits directly below the search box with no margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSkbContainer.getLayoutParams();
        layoutParams.topToBottom = R.id.et_search;
        layoutParams.setMargins(0, 0, 0, 0);
        mSkbContainer.setLayoutParams(layoutParams);
    }

    /**
     * Follows the same steps as showFullKeyboard, but the candidate bar is left for message 1003
     * to show once phonetic input is pending.
     */
    public final void showPhoneticKeyboard() {
        clearInput();
        mSkbContainer.requestFocus();
        selectedKey = null;
        mSkbContainer.setSkbLayout(R.xml.phonetic_notation_qwerty);
        mBtnFullKeyboard.setSelected(false);

        mBtnPhoneticNotation.requestFocus();
        mBtnPhoneticNotation.setSelected(true);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSkbContainer.getLayoutParams();
        layoutParams.topToBottom = R.id.et_search;
        // Phonetic layout: the keyboard is placed below the search box with a px90 top margin.
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.px90), 0, 0);
        mSkbContainer.setLayoutParams(layoutParams);
    }

    public final void hideInnerKeyboard() {
        mBtnKeyboardInner.setSelected(false);
        // The keyboard becomes INVISIBLE (it keeps its layout space) while the layout buttons and
        // candidate bar are removed from layout with GONE.
        mSkbContainer.setVisibility(View.INVISIBLE);
        mBtnFullKeyboard.setVisibility(View.GONE);
        mBtnPhoneticNotation.setVisibility(View.GONE);
        mClCandidate.setVisibility(View.GONE);
    }

    /**
     * Switches to QR mode: the system IME and the inner keyboard are hidden, the input-method
     * polling stops, and the scan button is selected and focused.
     */
    public final void showScanKeyboard() {
        setSoftInputShown(false);
        hideInnerKeyboard();
        mBtnKeyboardSystem.setSelected(false);
        mBtnAosp.setVisibility(View.GONE);
        searchHandler.removeMessages(1004);

        mBtnKeyboardScan.setSelected(true);
        mBtnKeyboardScan.requestFocus();
        mFlQrcode.setVisibility(View.VISIBLE);
        mIvQrcode.setVisibility(View.VISIBLE);
        mTvQrcodeTip.setVisibility(View.VISIBLE);
        // The tip shows the scan text resource followed by the QR content on a second line. The
        // content is drawn into a 400 by 400 pixel bitmap.
        String content = ControlCenter.getInstance().server.getQrContent();
        String tip = getResources().getString(R.string.scan_qrcode_tip) + "\n" + content;
        mTvQrcodeTip.setText(tip);
        int size = 400;
        Bitmap qrcodeBitmap = q0.INSTANCE.createQrBitmap(content, size, size, null);
        mIvQrcode.setImageBitmap(qrcodeBitmap);
    }

    public final void hideScanKeyboard() {
        // Hides the QR frame with INVISIBLE but removes the image and tip from layout with GONE.
        mBtnKeyboardScan.setSelected(false);
        mFlQrcode.setVisibility(View.INVISIBLE);
        mIvQrcode.setVisibility(View.GONE);
        mTvQrcodeTip.setVisibility(View.GONE);
    }

    /**
     * Switches to the system input method. removeMessages before sendEmptyMessage ensures only one
     * 1004 polling loop runs, and that loop updates the mBtnAosp label and icon right away.
     */
    public final void showSystemKeyboard() {
        setSoftInputShown(true);
        hideInnerKeyboard();
        hideScanKeyboard();
        mBtnKeyboardSystem.setSelected(true);
        mBtnKeyboardSystem.requestFocus();
        mBtnAosp.setVisibility(View.VISIBLE);
        searchHandler.removeMessages(1004);
        searchHandler.sendEmptyMessage(1004);
    }

    public final void setSoftInputShown(boolean isShown) {
        Window window = getWindow();
        // Sets the window to always show or always hide the soft input.
        int mode = isShown ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE :
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        window.setSoftInputMode(mode);
        try {
            // Also sets, by reflection, whether the search box opens the soft keyboard on focus.
            // Any failure only prints a stack trace and leaves the window mode set above in place.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(mEtSearch, isShown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches back to the inner keyboard: the system IME is suppressed, QR mode and input-method
     * polling end, the inner button is selected and focused, the keyboard panel is shown again,
     * and pending phonetic input is discarded last.
     */
    public final void showInnerKeyboard() {
        setSoftInputShown(false);
        hideScanKeyboard();
        mBtnKeyboardSystem.setSelected(false);
        mBtnAosp.setVisibility(View.GONE);
        searchHandler.removeMessages(1004);

        mBtnKeyboardInner.setSelected(true);
        // changeSearchFocus
        mBtnKeyboardInner.requestFocus();

        // setInnerKeyboardVisiable
        mSkbContainer.setVisibility(View.VISIBLE);
        mBtnFullKeyboard.setVisibility(View.VISIBLE);
        mBtnPhoneticNotation.setVisibility(View.VISIBLE);

        clearInput();
    }

}
