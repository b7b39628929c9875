/*
 * Dispatches clicks on account settings rows by the numeric type of each TVSetting item. Type 0
 * flips a stored boot-start flag in place, and types 1 to 3 and 6 open other screens. Type 4 shows
 * a dialog, type 5 checks storage permission, and type 7 posts an unbind request whose reply goes
 * to UnbindAccountCallback. A toggled row is refreshed through the owning activity's
 * settingsAdapter, so that adapter must exist before clicks arrive. Items that are not TVSetting,
 * and types outside 0 to 7, are ignored.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.box.imtv.bean.TVSetting;
import com.box.imtv.ui.AccountActivity;
import com.box.imtv.ui.BindingDeviceActivity;
import com.box.imtv.ui.FeedbackActivity;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixnolin.video.ui.LanguageSelectActivity;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;

import app.dialog.KefuDialog;
import app.ui.util.ApiUrls;

public class AccountSettingsAdapter extends MyItemBridgeAdapter {
    /**
     * The owning screen, used as the Context for intents and dialogs and as the holder of
     * settingsAdapter for row refreshes.
     */
    public final AccountActivity activity;

    public AccountSettingsAdapter(AccountActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    /**
     * Builds a new listener on each call, and that listener keeps no state apart from this
     * adapter's activity.
     */
    @Override public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override public void onItemClick(View itemView, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                if (!(item instanceof TVSetting)) {
                    return;
                }

                TVSetting setting = (TVSetting)item;
                switch (setting.getType()) {
                    case 0: {
                        // toggles start on boot
                        ImageView moreView = (ImageView) itemViewHolder.view.findViewById(R.id.setting_more);
                        // Skips the toggle when the row lacks the indicator view or its payload is
                        // not a Boolean, so the cast below cannot fail.
                        if (moreView == null || setting.getObject() == null || !(setting.getObject() instanceof Boolean)) {
                            break;
                        }
                        // Inverts the stored value (true becomes false) and saves it under
                        // device_boot_start. It then writes the value back into the item and
                        // replaces the item at the same position, so the row rebinds showing the
                        // new state.
                        boolean bootStart = !(Boolean) setting.getObject();
                        Hawk.put("device_boot_start", bootStart);
                        setting.setObject(bootStart);
                        activity.settingsAdapter.replace(position, setting);
                        // Shows the yes icon when boot start is now enabled and the right arrow
                        // when it is disabled.
                        moreView.setImageResource(bootStart ? R.mipmap.yes : R.mipmap.right);
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent();
                        // Cases 1 and 2 open the same screen and differ only in language_type,
                        // which is 0 here and 1 below.
                        intent.putExtra("language_type", 0);
                        intent.setClass(activity, LanguageSelectActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent();
                        intent.putExtra("language_type", 1);
                        intent.setClass(activity, LanguageSelectActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(activity, FeedbackActivity.class);
                        intent.putExtra("feedback_type", 0);
                        activity.startActivity(intent);
                        break;
                    }
                    case 4:
                        new KefuDialog(activity).show();
                        break;
                    case 5:
                        // When the permission is already held the activity is told at once.
                        // Otherwise only a request is made, and onStorageReady is not called from
                        // this branch.
                        if (BaseActivity.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            activity.onStorageReady(true);
                            break;
                        }
                        BaseActivity.requestStoragePermission(activity);
                        break;
                    case 6:
                        activity.startActivity(new Intent(activity, BindingDeviceActivity.class));
                        break;
                    case 7: {
                        // The unbind tag is shared with UnbindClickListener and
                        // CountDownUtils.unbindDevice. Starting any of them cancels a pending
                        // request from the others, so repeated clicks do not stack requests.
                        OkGo.getInstance().cancelTag("unbind");

                        PostRequest<Header> request = new PostRequest<>(ApiUrls.baseUrl + "/unbind");
                        request.tag("unbind");
                        request.execute(new UnbindAccountCallback(activity));
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }
}
