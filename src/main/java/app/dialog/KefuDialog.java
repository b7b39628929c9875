/*
 * Shows one ad image, by default App.instance.pauseAd, or App.instance.playAd when built with
 * useFirstAd false. The system UI is hidden once the window is attached, and Picasso fetches the
 * image in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.tv.playback.R;

public class KefuDialog extends Dialog {
    public ImageView adImage;
    /**
     * Read only in onCreate, so it must be set before the first show to choose which ad loads.
     */
    public boolean   useFirstAd = true; // 默认使用第一个广告

    public KefuDialog(Context context) {
        super(context, R.style.kefu_dialog);
    }

    public KefuDialog(Context context, boolean useFirstAd) {
        super(context, R.style.kefu_dialog);
        this.useFirstAd = useFirstAd;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps hideSystemUi from receiving a null window.
        if (getWindow() != null) {
            BaseActivity.hideSystemUi(getWindow());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_dialog_layout);
        adImage = (ImageView) findViewById(R.id.ke_fu);
        // Each branch loads only when its chosen ad exists and has a non-empty URL. Otherwise
        // adImage stays as the layout sets it, with no fallback to the other ad.
        if(useFirstAd){
            if (App.instance.pauseAd != null && !TextUtils.isEmpty(App.instance.pauseAd.getAd_url())) {
                String originalUrl = App.instance.pauseAd.getAd_url();
                RequestCreator imageRequest = Picasso.get().load(originalUrl);
                // The ad name is Picasso's cache key; the default shape shows while loading and if
                // the load fails.
                imageRequest.stableKey(App.instance.pauseAd.getName());
                imageRequest.placeholder(R.drawable.bg_shape_default);
                imageRequest.error(R.drawable.bg_shape_default);
                imageRequest.into(adImage, null);
            }
        }else {
            if (App.instance.playAd != null && !TextUtils.isEmpty(App.instance.playAd.getAd_url())) {
                RequestCreator imageRequest = Picasso.get().load(App.instance.playAd.getAd_url());
                imageRequest.stableKey(App.instance.playAd.getName());
                imageRequest.placeholder(R.drawable.bg_shape_default);
                imageRequest.error(R.drawable.bg_shape_default);
                imageRequest.into(adImage, null);
            }
        }
    }
}
