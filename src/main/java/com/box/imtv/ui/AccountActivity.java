/*
 * Builds the account screen: a header with account, device tag and version, and a vertical grid of
 * TVSetting rows. The rows live in an ArrayObjectAdapter drawn by SettingPresenter. The grid is
 * given an AccountSettingsAdapter that wraps it and handles clicks, and focus zoom is set on that
 * wrapper. A granted write-storage permission with REQUEST_STORAGE leads to onStorageReady(true)
 * and so to checkUpgrade.
 */
package com.box.imtv.ui;

import android.Manifest;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.ui.handlers.AccountSettingsAdapter;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.TVSetting;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Account settings: the account and device this app runs as, and a list of eight settings
 * (start on boot, app language, speech language, feedback, customer service, upgrade, device
 * migration, logout) whose clicks {@link AccountSettingsAdapter} handles.
 */
public class AccountActivity extends BaseActivity {
    /** Request code of BaseActivity.requestStoragePermission. */
    public static final int REQUEST_STORAGE = 1;

    public TextView mTvTitle;
    public TextView mTvAccount;
    public TextView mTvVersion;
    public VerticalGridView mGridSetting;

    /**
     * The same adapter is handed to AccountSettingsAdapter, so both work on one list of rows, for
     * example when the boot-start row is swapped after a click.
     */
    public ArrayObjectAdapter settingsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    public void initData() {
        mTvTitle = findViewById(R.id.tv_setting_title);
        mTvAccount = findViewById(R.id.tv_setting_account);
        mTvVersion = findViewById(R.id.tv_setting_version);
        mGridSetting = findViewById(R.id.gridview_setting);

        mTvTitle.setText(R.string.settings);
        // An empty account or device tag is shown as "-", so neither field of the format is ever
        // blank.
        mTvAccount.setText(getString(R.string.account_info_format,
                TextUtils.isEmpty(App.account) ? "-" : App.account,
                TextUtils.isEmpty(App.deviceTag) ? "-" : App.deviceTag));
        mTvVersion.setText(getResources().getString(R.string.version_format) + "1.0.17");

        // The grid gets the wrapper before the rows are added, and setSelectedPosition(0) runs
        // only after addAll, so position 0 already exists when it is selected.
        settingsAdapter = new ArrayObjectAdapter(new SettingPresenter());
        AccountSettingsAdapter bridgeAdapter = new AccountSettingsAdapter(this, settingsAdapter);
        mGridSetting.setAdapter(bridgeAdapter);
        // The zoom is registered on the wrapper the grid actually uses, with the small factor and
        // no dimming (false).
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        settingsAdapter.addAll(0, createSettings());
        mGridSetting.setSelectedPosition(0);
    }

    /**
     * The eight settings in their list order; the index of each is its position, and the boot-start
     * entry carries its current value as the object.
     */
    public List<TVSetting> createSettings() {
        // Read from Hawk under device_boot_start and false when nothing was stored, so a fresh
        // install shows the arrow rather than the tick on this row.
        boolean bootStart = Hawk.get("device_boot_start", false);
        List<TVSetting> settings = new ArrayList<>();
        // Only this row carries an object, the stored boolean, which SettingPresenter reads to
        // choose between tick and arrow.
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_BOOT_START, 0, getString(R.string.account_boot_start), true, bootStart));
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_LANGUAGE, 1, getString(R.string.app_language), true, null));
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_SPEECH, 2, getString(R.string.speech_language), true, null));
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_FEEDBACK, 3, getString(R.string.button_feedback), true, null));
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_CUSTOMER_SERVICE, 4, getString(R.string.customer_service), true, null));
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_UPGRADE, 5, getString(R.string.account_check_upgrade), true, null));
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_MIGRATION, 6, getString(R.string.device_migration), true, null));
        // Logout is the only row with showMore false, so SettingPresenter hides its end image.
        settings.add(new TVSetting(TVSetting.SETTING_TYPE_LOGOUT, 7, getString(R.string.account_logout), false, null));
        return settings;
    }

    /**
     * Storage can be written, so an update can be downloaded: asks the server for one. When asked
     * by the user, the server's message is shown if there is none.
     */
    public void onStorageReady(boolean byUser) {
        checkUpgrade(byUser);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the base class call above.
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // Walks both arrays together and stops at the shorter one, so unequal lengths cannot index
        // out of range. Each granted WRITE_EXTERNAL_STORAGE entry starts one user-initiated
        // upgrade check.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                onStorageReady(true);
            }
        }
    }

    /**
     * Presents one {@link TVSetting}: its title, and at the end an arrow; the boot-start entry
     * shows a tick instead while it is on (AccountSettingsAdapter swaps the two on click).
     */
    public static class SettingPresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_setting_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            if (!(item instanceof TVSetting)) {
                return;
            }
            TVSetting setting = (TVSetting) item;
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.title.setText(setting.getTitle());
            // The instanceof test also covers a boot-start row whose object is null, which then
            // falls to the showMore branch. Example: an object of true shows the yes image, false
            // the right arrow.
            if (setting.getType() == TVSetting.SETTING_TYPE_BOOT_START && setting.getObject() instanceof Boolean) {
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setImageResource((Boolean) setting.getObject() ? R.mipmap.yes : R.mipmap.right);
            } else if (setting.isShowMore()) {
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setImageResource(R.mipmap.right);
            } else {
                // GONE for rows such as logout, so the row keeps no space for the image.
                holder.more.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }

        /** Holds the title and the arrow of one setting row. */
        public static class ViewHolder extends Presenter.ViewHolder {
            public final TextView title;
            public final ImageView more;

            public ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.setting_title);
                more = view.findViewById(R.id.setting_more);
            }
        }
    }
}
