/*
 * Lets the user pick either the app display language or the speech language, depending on the
 * "language_type" intent extra (0 for the app, any other value for speech). onCreate builds a
 * fixed list of locales for that type and wraps each in a Language item with a display name and a
 * selected flag. It shows them in a focusable grid scrolled to the current choice. A click moves
 * the selected flag to the clicked item and saves the choice. App languages go to SpUtils and
 * LocaleHelper and, when they differ from initialLocale, are sent on EventBus through
 * applyLanguageTask; speech languages go straight to PrefUtils.
 */
package com.ixnolin.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.screen.SpUtils;
import app.params.LocaleParams;
import app.language.LocaleHelper;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.presenter.ViewSettingContentPresenter;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Language;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSelectActivity extends BaseActivity {

    @BindView(R.id.gridview_language)
    public VerticalGridView mGridViewLanguage;

    @BindView(R.id.language_select_title)
    public TextView mTvTitle;

    /**
     * Read in onCreate from LocaleHelper for the app type or from PrefUtils for speech; clicks
     * compare the chosen item's language and country against it.
     */
    public Locale initialLocale;
    /**
     * The item whose selected flag is set. onCreate falls back to the first item when nothing
     * matched, so it is set once the list is built, and a click clears its flag before marking the
     * new one.
     */
    public Language selectedLanguage;
    /**
     * Order matters: for the app type, index 0 holds the system locale and is shown as the
     * follow-system entry.
     */
    public List<Locale> localeList = new ArrayList<>();
    public ArrayObjectAdapter languageAdapter;

    /**
     * Adapter position of the last clicked item, -1 until the first click; for the app type,
     * position 0 is stored as follow_system true.
     */
    public int selectedPosition = -1;
    /**
     * 0 - App language
     * 1 - Speech language
     */
    public int languageType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_select;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base class's
        // onCreate runs.
        useBackground = false;
        super.onCreate(savedInstanceState);
        // On non-TV devices a plain vertical LinearLayoutManager replaces the grid's own layout.
        if (!ScreenUtil.isTvDevice(LanguageSelectActivity.this)) {
            mGridViewLanguage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        languageAdapter = new ArrayObjectAdapter(new ViewSettingContentPresenter());
        MyItemBridgeAdapter languageBridgeAdapter = new MyItemBridgeAdapter(languageAdapter) {

            @Override
            public ItemClickListener getItemClickListener() {
                return new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                        if (item instanceof Language) {
                            selectedPosition = position;
                            Language l = (Language) item;
                            // Items are put back with replace so the adapter rebinds them and the
                            // presenter redraws the changed flag; the old item's position is not
                            // stored, so indexOf finds it.
                            if (selectedLanguage != null) {
                                selectedLanguage.setSelected(false);
                                languageAdapter.replace(languageAdapter.indexOf(selectedLanguage), selectedLanguage);
                            }
                            l.setSelected(true);
                            selectedLanguage = l;
                            languageAdapter.replace(position, selectedLanguage);
                            if (languageType == 0) {
                                // follow_system is true only for position 0, the system-locale
                                // entry; language and country are still saved then, so the stored
                                // pair is the system locale's.
                                SpUtils.getDefault().sharedPreferences.edit().putBoolean("follow_system", selectedPosition == 0).apply();
                                SpUtils.getDefault().putString("language", selectedLanguage.getLanguage());
                                SpUtils.getDefault().putString("country", selectedLanguage.getCountry());
                                LocaleHelper.getInstance().applyLocale();
                                // The title is reloaded through getLocalizedResources after
                                // applyLocale, so it shows the newly picked language at once.
                                mTvTitle.setText(getLocalizedResources().getString(R.string.app_language));
                                // Entry 0 is renamed and replaced so its follow-system label is
                                // redrawn from the string resource.
                                Language firstLanguage = (Language) languageAdapter.get(0);
                                firstLanguage.setName(getResources().getString(R.string.follow_the_system));
                                languageAdapter.replace(0, firstLanguage);
                                boolean isLanguageChanged = false;
                                // The comparison is against the last locale sent from this screen,
                                // so picking a language and then returning to the original one
                                // sends an event again.
                                if (!TextUtils.equals(initialLocale.getLanguage(), selectedLanguage.getLanguage())
                                        || !TextUtils.equals(initialLocale.getCountry(), selectedLanguage.getCountry())) {
                                    isLanguageChanged = true;
                                }
                                if (isLanguageChanged) {
                                    if (languageType == 0) {
                                        // Updating initialLocale first means a second click on the
                                        // same language finds no change and posts nothing.
                                        initialLocale = new Locale(selectedLanguage.getLanguage(), selectedLanguage.getCountry());
                                        // Removing any pending task before posting with zero delay
                                        // keeps at most one broadcast queued; it runs after this
                                        // click handler returns and reads selectedLanguage at that
                                        // moment.
                                        handler4.removeCallbacks(applyLanguageTask);
                                        handler4.postDelayed(applyLanguageTask, 0);
                                    } else {
                                        PrefUtils.setSpeechLocale(new Locale(selectedLanguage.getLanguage(), selectedLanguage.getCountry()));
                                    }
                                }
                            } else {
                                // Speech languages are saved on every click, even when the same
                                // entry is clicked again.
                                PrefUtils.setSpeechLocale(new Locale(selectedLanguage.getLanguage(), selectedLanguage.getCountry()));
                            }
                        }
                    }
                };
            }
        };
        mGridViewLanguage.setAdapter(languageBridgeAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(languageBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, or without an intent, languageType keeps its default of 0, the
            // app-language screen.
            languageType = intent.getIntExtra("language_type", 0);
        }
        if (languageType == 0) {
            initialLocale = LocaleHelper.getInstance().getLocale();
            mTvTitle.setText(getResources().getString(R.string.app_language));
        } else {
            initialLocale = PrefUtils.getSpeechLocale();
            mTvTitle.setText(getResources().getString(R.string.speech_language));
        }
        if (languageType == 0) {
            // Its own display name is replaced by the follow-system label in the loop below.
            localeList.add(LocaleHelper.getSystemLocale());
            localeList.add(Locale.SIMPLIFIED_CHINESE);
            localeList.add(new Locale("zh", "HK"));
            localeList.add(Locale.US);
            localeList.add(new Locale("id", "ID"));
            localeList.add(new Locale("ms", "MY"));
            localeList.add(new Locale("vi", "VN"));
            localeList.add(Locale.KOREA);
            localeList.add(Locale.JAPAN);
            localeList.add(new Locale("fil", "PH"));
        } else {
            localeList.add(Locale.US);
            localeList.add(Locale.CHINA);
            // Cantonese is listed as zh-HK up to API 29 and as yue-HK on newer releases; the
            // country is HK in both cases, which the naming loop checks.
            if (android.os.Build.VERSION.SDK_INT <= 29) {
                localeList.add(new Locale("zh", "HK"));
            } else {
                localeList.add(new Locale("yue", "HK"));
            }
        }
        List<Language> languageList = new ArrayList<>();
        int initialSelection = 0;
        for (int i = 0; i < localeList.size(); i++) {
            Locale locale = localeList.get(i);
            Language language = new Language();
            String name;
            // For the app type, when LocaleHelper reports following the system, only this first
            // item is selected, because the matching below is skipped for every other item.
            if (i == 0 && languageType == 0) {
                language.setName(getResources().getString(R.string.follow_the_system));
                language.setSelected(LocaleHelper.getInstance().isFollowSystem());
            } else {
                // Speech HK entries show the Cantonese name in its own locale. Any CN entry gets
                // the fixed simplified label, and app HK entries get the fixed traditional label,
                // whatever language code the locale carries.
                if (TextUtils.equals(locale.getCountry().toLowerCase(), "hk") && languageType == 1) {
                    Locale mYue = new Locale("yue");
                    name = mYue.getDisplayName(mYue);
                    language.setName(name);
                } else if (TextUtils.equals(locale.getCountry(), Locale.SIMPLIFIED_CHINESE.getCountry())) {
                    name = "中文简体";
                    language.setName(name);
                } else if (TextUtils.equals(locale.getCountry().toLowerCase(), "hk")) {
                    name = "中文繁體";
                    language.setName(name);
                } else {
                    name = locale.getDisplayName(locale);
                    language.setName(name);
                }
                if (languageType == 0) {
                    if (!LocaleHelper.getInstance().isFollowSystem()) {
                        // A match needs both language and country; with initialLocale en_US only
                        // Locale.US at index 3 is selected and initialSelection becomes 3.
                        language.setSelected(TextUtils.equals(initialLocale.getLanguage(), locale.getLanguage())
                                && TextUtils.equals(initialLocale.getCountry(), locale.getCountry()));
                    }
                } else {
                    language.setSelected(TextUtils.equals(initialLocale.getLanguage(), locale.getLanguage())
                            && TextUtils.equals(initialLocale.getCountry(), locale.getCountry()));
                }
            }
            language.setLanguage(locale.getLanguage());
            language.setCountry(locale.getCountry());
            if (language.isSelected()) {
                selectedLanguage = language;
                initialSelection = i;
            }
            // On the last pass, if nothing matched, the first item is marked instead. The last
            // item is checked above, so a match there still wins. languageList does not yet hold
            // the last item here, which works because each list has at least three entries.
            if (i == localeList.size() - 1 && selectedLanguage == null) {
                languageList.get(0).setSelected(true);
                selectedLanguage = languageList.get(0);
            }
            languageList.add(language);
        }
        // initialSelection is the last matching index, or 0 after the fallback; scrolling and
        // selecting it puts focus on the current choice.
        languageAdapter.addAll(0, languageList);
        mGridViewLanguage.scrollToPosition(initialSelection);
        mGridViewLanguage.setSelectedPosition(initialSelection);
    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, the main thread, so
     * applyLanguageTask runs there.
     */
    public Handler handler4 = new Handler();
    // Posts the newly chosen app locale to the subscribers
    public Runnable applyLanguageTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new LocaleParams(new Locale(selectedLanguage.getLanguage(), selectedLanguage.getCountry())));
        }
    };
}
