/*
 * Shows an ad row with a looping preview video and an image banner. onCreateViewHolder configures
 * each holder's BannerViewPager with an AdBannerAdapter. onBindViewHolder, given an AdBundle,
 * plays bundle.ad's URL and fills the banner with bundle.ads, saving the holder's video view and
 * banner in presenter fields. pauseAd, resumeAd and openCurrentAd all act on those fields, so they
 * control the most recently set-up holder. A click on the picture area opens the banner's current
 * ad either as a video detail screen or in a browser, depending on its type.
 */
package com.ixnolin.video.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ad.AdBundle;
import app.ad.AdClickListener;
import com.box.imtv.bean.AD;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

public class TypeAdPresenter extends Presenter {

    /**
     * Taken from the first parent only; used for resources, Glide and starting activities.
     */
    public Context context;
    /**
     * The preview video of the holder set up last; pause and resume act on it, and bind compares
     * it to detect a different holder.
     */
    public BaseVideoView videoView;
    /**
     * The banner of the holder set up last; openCurrentAd reads its data and current page.
     */
    public BannerViewPager<AD> bannerPager;
    /**
     * Replaced only when a bundle carries a video ad; a bundle without one leaves the previous
     * value.
     */
    public AD currentAd;
    /**
     * Only the first bind of a holder sets up media; later binds of that holder just resume, so new
     * AdBundle data is ignored.
     */
    public boolean adBound = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        AdViewHolder adViewHolder = new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type_ad, parent, false));
        // Pages scroll in 600 ms, two off-screen pages are kept, and the banner auto-advances
        // every 5000 ms.
        adViewHolder.bannerView.setScrollDuration(600);
        adViewHolder.bannerView.setOffScreenPageLimit(2);
        adViewHolder.bannerView.setIndicatorStyle(0);
        adViewHolder.bannerView.setIndicatorSlideMode(3);
        adViewHolder.bannerView.setInterval(5000);
        adViewHolder.bannerView.setRoundCorner(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
        adViewHolder.bannerView.setRoundRect(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
        adViewHolder.bannerView.setIndicatorGravity(0);
        adViewHolder.bannerView.setIndicatorSliderRadius(context.getResources().getDimensionPixelSize(R.dimen.px6));
        adViewHolder.bannerView.disallowParentInterceptDownEvent(false);
        adViewHolder.bannerView.setIndicatorSliderColor(context.getResources().getColor(R.color.success), context.getResources().getColor(R.color.danger));
        // create() is called last, once all settings and the adapter are in place.
        adViewHolder.bannerView.setAdapter(new AdBannerAdapter()).create();
        return adViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        PrefUtils.logChunked("TypeAdPresenter", "[Ciel_Debug] onBindViewHolder: ", false);
        if (item instanceof AdBundle) {
            // The first bind sets up media; rebinding the same holder finds adBound true and a
            // matching video view, so it only resumes. For example, after binding holder A,
            // binding holder B sets up again because B's previewVideo differs from the saved one.
            if (!adBound || videoView != ((AdViewHolder) viewHolder).previewVideo) {
                adBound = true;
                AdBundle adBundle = (AdBundle) item;
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                adViewHolder.versionText.setText("V: 1.0.17");
                videoView = adViewHolder.previewVideo;
                videoView.setLooping(true);
                bannerPager = adViewHolder.bannerView;

                // Without a video ad, the container becomes INVISIBLE, keeping its space, and the
                // video view gets no new source.
                if (adBundle.ad != null) {
                    adViewHolder.videoContainer.setVisibility(View.VISIBLE);
                    currentAd = adBundle.ad;

                    videoView.setRoundRectShape(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
                    if (currentAd != null) {
                        // The ad URL becomes the DataSource's data, and playback starts at once in
                        // a loop.
                        DataSource mediaSource = new DataSource();
                        mediaSource.setData(currentAd.getAd_url());
                        videoView.setLooping(true);
                        videoView.setDataSource(mediaSource);
                        videoView.start();
                    }
                } else {
                    adViewHolder.videoContainer.setVisibility(View.INVISIBLE);
                }

                // The banner is refreshed only for a non-empty list; otherwise its container is
                // hidden but keeps its old pages.
                if (adBundle.ads != null && adBundle.ads.size() > 0) {
                    adViewHolder.pictureContainer.setVisibility(View.VISIBLE);
                    //广告图片赋值
                    bannerPager.refreshData(adBundle.ads);
                } else {
                    adViewHolder.pictureContainer.setVisibility(View.INVISIBLE);
                }


                //轮播图监听
                adViewHolder.pictureContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCurrentAd(TypeAdPresenter.this);
                    }
                });
            } else {
                // The same holder was bound again, so only the banner loop and playback resume.
                resumeAd();
            }
        }
    }

    /**
     * Reads the page the banner shows now and acts only when that page exists and its ad has a
     * URL. Type 4 opens VideoDetailActivity; type 5 opens a browser; other types do nothing. Any
     * exception thrown while opening is caught and printed.
     */
    public static void openCurrentAd(TypeAdPresenter adPresenter) {
        //判断类型无误,并点击
        List<AD> ads = adPresenter.bannerPager.getData();
        if (ads != null && adPresenter.bannerPager.getCurrentItem() < ads.size()) {
            AD ad = ads.get(adPresenter.bannerPager.getCurrentItem());
            if (ad != null && !TextUtils.isEmpty(ad.getUrl())) {
                try {
                    if (ad.getType() == 4) {
                        Intent intent = new Intent(adPresenter.context, VideoDetailActivity.class);
                        // The URL is parsed as a numeric video id, so "12345" gives 12345L; a
                        // non-numeric URL throws NumberFormatException, which the catch below
                        // prints.
                        intent.putExtra("video_id", Long.valueOf(ad.getUrl()));
                        adPresenter.context.startActivity(intent);
                    } else if (ad.getType() == 5) {
                        openInBrowser(adPresenter.context, ad.getUrl());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and starts it through a chooser only if some
     * activity can handle it.
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            // resolveActivity is called a second time only to log the matched component's class
            // name.
            PrefUtils.logChunked("TypeAdPresenter", "[Ciel_Debug] openBrowser componentName: " + componentName.getClassName(), false);
            // A browser is available, let the user pick one
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            // No browser installed, ask the user to install one
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This pauses whatever the presenter fields hold, which is the holder set up last and not
     * necessarily the one being unbound.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        PrefUtils.logChunked("TypeAdPresenter", "[Ciel_Debug] onUnbindViewHolder: ", false);
        pauseAd();
    }

    /**
     * The banner loop always stops; the video is paused only when it is in a playback state, and a
     * null videoView, before any bind, skips the video.
     */
    public void pauseAd() {
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
        PrefUtils.logChunked("TypeAdPresenter", "[Ciel_Debug] pause: 1", false);
        if (videoView == null) {
            return;
        }
        PrefUtils.logChunked("TypeAdPresenter", "[Ciel_Debug] pause: 2", false);
        if (videoView.isInPlaybackState()) {
            PrefUtils.logChunked("TypeAdPresenter", "[Ciel_Debug] pause: 3", false);
            videoView.pause();
        }
    }

    /**
     * The reverse of pauseAd: the banner loop restarts, and the video resumes only when it is in a
     * playback state.
     */
    public void resumeAd() {
        if (bannerPager != null) {
            bannerPager.startLoop();
        }
        if (videoView == null) {
            return;
        }
        if (videoView.isInPlaybackState()) {
            videoView.resume();
        }
    }

    /**
     * Supplies the banner's pages; c gives each page's layout and a binds an AD into it.
     */
    public class AdBannerAdapter extends BaseBannerAdapter {
        /** The presenter that owns this adapter; a banner click opens its current ad. */
        public final TypeAdPresenter presenter = TypeAdPresenter.this;

        @Override
        public int c(int viewType) {
            // Every view type uses the same page layout.
            return R.layout.item_banner_view;
        }

        @Override
        public void a(BaseViewHolder holder, Object item, int position, int pageSize) {
            AD data = (AD) item;
            // cached lookup of the banner image view
            View view = (View) holder.a.get(R.id.iv_picture_ad);
            // On a cache miss, the view is found once and stored in holder.a under its id, so
            // later binds of this page skip findViewById.
            if (view == null) {
                view = holder.itemView.findViewById(R.id.iv_picture_ad);
                holder.a.put(R.id.iv_picture_ad, view);
            }
            ImageView imageView = (ImageView) view;
            // A null ad or empty ad_url leaves the image view as it was, so a recycled page keeps
            // its previous picture.
            if (data != null && !TextUtils.isEmpty(data.getAd_url())) {
                // DiskCacheStrategy.ALL sets the disk cache strategy and RoundedCorners rounds the
                // corners by the common radius; both placeholders use the default shape.
                Glide.with(TypeAdPresenter.this.context).load(data.getAd_url()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new RoundedCorners(TypeAdPresenter.this.context.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
                        .placeholder(R.drawable.bg_shape_default)
                        .error(R.drawable.bg_shape_default)
                        .into(imageView);
            }

            // Every bind attaches a new AdClickListener wrapping this adapter, replacing the
            // previous one.
            imageView.setOnClickListener(new AdClickListener(this));
        }
    }

    /**
     * Looks up the row's child views once, when the holder is constructed.
     */
    public static class AdViewHolder extends Presenter.ViewHolder {
        public ConstraintLayout videoContainer;
        public BaseVideoView previewVideo;
        public ConstraintLayout pictureContainer;
        public BannerViewPager<AD> bannerView;
        //版本号
        public TextView versionText;

        public AdViewHolder(View view) {
            super(view);
            videoContainer = view.findViewById(R.id.cl_videoview);
            previewVideo = view.findViewById(R.id.video_preview);
            pictureContainer = view.findViewById(R.id.cl_picture_ad);
            bannerView = view.findViewById(R.id.banner_view_picture_ad);
            versionText = view.findViewById(R.id.tv_apk_version);
        }
    }
}
