/*
 * Shows Video, History, Favorites and PreviewProgram items as leanback image cards.
 * onBindViewHolder takes a title, a second line and a poster URL from whichever of these types the
 * item is, and passes them to bindCard, which sets the texts, a MENU key listener and a Picasso
 * image load. onCreateViewHolder stores the parent's context and creates the shared TextToSpeech
 * on its first call. bindCard reads both of these, so a holder must be created before any card is
 * bound. Pressing MENU on a focused card speaks its title.
 */
package com.ixnolin.video.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import androidx.tvprovider.media.tv.PreviewProgram;

import app.screen.DensityUtils;
import common.util.Md5Utils;
import app.ui.util.RoundedCornerTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.bean.Video;
import com.tv.playback.R;

import java.util.Locale;

/**
 * 视频、历史、收藏和节目共用的图片卡片
 */
public class ImgCardPresenter extends Presenter {
    /**
     * These sizes go unchanged to setMainImageDimensions, but bindCard passes them through
     * DensityUtils.dpToPx to get the Picasso target size.
     */
    public int cardWidth = 313;
    public int cardHeight = 176;

    /**
     * Overwritten by every onCreateViewHolder call; bindCard needs it for the dp-to-pixel
     * conversion.
     */
    public Context context;
    /**
     * Created on the first onCreateViewHolder and shared by every card this presenter creates.
     */
    public TextToSpeech tts;

    /**
     * Any other item type only gets the image dimensions, so its text, image and key listener stay
     * as the recycled view left them.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((ImageCardView) viewHolder.view).setMainImageDimensions(cardWidth, cardHeight);
        if (item instanceof Video) {
            Video video = (Video) item;
            bindCard(viewHolder, video.getVod_name(), video.getVod_name_en(), video.getVod_big());
        } else if (item instanceof History) {
            History history = (History) item;
            bindCard(viewHolder, history.getTitle(), history.getETitle(), history.getPic());
        } else if (item instanceof Favorites) {
            Favorites favorites = (Favorites) item;
            bindCard(viewHolder, favorites.getTitle(), favorites.getETitle(), favorites.getPic());
        } else if (item instanceof PreviewProgram) {
            PreviewProgram previewProgram = (PreviewProgram) item;
            bindCard(viewHolder, previewProgram.getTitle(), previewProgram.getDescription(), "http:" + previewProgram.getPosterArtUri().getSchemeSpecificPart());
        }
    }

    public final void bindCard(ViewHolder viewHolder, String title, String eTitle, String picUrl) {
        ImageCardView cardView = (ImageCardView) (viewHolder.view);
        cardView.setTitleText(title);
        cardView.setContentText(eTitle);
        // Each bind attaches a new listener, so MENU speaks the title of the item now bound;
        // returning false lets the key event go on to other handlers.
        cardView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    tts.speak(title, TextToSpeech.QUEUE_FLUSH, null);
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(picUrl)) {
            RequestCreator request = Picasso.get().load(picUrl);
            // The transform is built from an MD5 of a fixed prefix joined to the URL, so each URL
            // gives a different value.
            RoundedCornerTransform transform = new RoundedCornerTransform(Md5Utils.md5("0/0/0/0" + picUrl));
            transform.centerVertically = true;
            // The card size is converted from dp to pixels so the transform's target matches the
            // card's size on screen.
            int cardWidthInt = DensityUtils.dpToPx(context, cardWidth);
            int cardHeightInt = DensityUtils.dpToPx(context, cardHeight);
            transform.targetWidth = cardWidthInt;
            transform.targetHeight = cardHeightInt;
            request.transform(transform);
            // The default shape shows while the image loads and again if the load fails.
            request.placeholder(R.drawable.bg_shape_default);
            request.error(R.drawable.bg_shape_default);
            request.into(cardView.getMainImageView(), null);
        } else {
            // A null or empty URL shows the default shape at once, replacing any poster left over
            // from the view's previous item.
            cardView.getMainImageView().setImageResource(R.drawable.bg_shape_default);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();

        // Only the first holder creates the engine; SpeechInitListener sets the language later,
        // when initialisation completes.
        if (tts == null) {
            tts = new TextToSpeech(context, new SpeechInitListener());
        }

        // On every selection change, info_field is repainted with the same color before leanback
        // applies its own selected state.
        ImageCardView cardView = new ImageCardView(context) {
            @Override
            public void setSelected(boolean selected) {
                findViewById(R.id.info_field).setBackgroundColor(
                        context.getResources().getColor(R.color.white_8_percent));
                super.setSelected(selected);
            }
        };
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        ViewHolder viewHolder = new ViewHolder(cardView);
        // The title and content text views follow the card's focus through their selected state.
        cardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                view.findViewById(R.id.title_text).setSelected(focus);
                view.findViewById(R.id.content_text).setSelected(focus);
            }
        });

        return viewHolder;
    }

    /**
     * Clearing the badge and the main image keeps a recycled card from showing the previous item's
     * pictures.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) (viewHolder.view);
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }

    /**
     * The language is set to Simplified Chinese only when initialisation succeeds; on failure the
     * engine's language is left unset.
     */
    public class SpeechInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int i) {
            if (i == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
            }
        }
    }
}
