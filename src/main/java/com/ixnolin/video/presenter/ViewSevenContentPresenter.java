/*
 * Binds Vod items into a row where the first item bound is a large poster card and the rest are
 * small cards, with a zoom on focus and a focus event that carries the poster URL.
 * onCreateViewHolder creates one shared ZoomFocusController when none exists and keeps the first
 * parent's Context. onBindViewHolder uses boundCount and largeItem to choose the large or small
 * branch, resizes the card, loads the poster with Glide, sets titles and badges, and installs a
 * focus listener. When the card gains focus, the listener animates it, shows the second title and
 * posts a StringHolder with the chosen URL to the default EventBus.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import app.params.StringHolder;
import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import c.c.a.overlay.animation.ZoomFocusController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.tv.playback.R;
import org.greenrobot.eventbus.EventBus;

public class ViewSevenContentPresenter extends Presenter {

  /**
   * One controller, built with (1, false), is shared by every holder this presenter creates. It is
   * made only if none was assigned before.
   */
  public ZoomFocusController focusListener;
  /**
   * Taken from the first parent and reused by all binds and focus callbacks.
   */
  public Context context;
  /**
   * Counts binds across the presenter's whole life and is never reset. The item of the very first
   * bind is remembered so it keeps the large layout whenever it is bound again.
   */
  public int boundCount =0;
  private Object largeItem;

  @Override public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    if (focusListener == null) {
      focusListener = new ZoomFocusController(1, false);
    }
    if (context == null) context = parent.getContext();
    View view =
        LayoutInflater.from(context).inflate(R.layout.item_view_seven_layout, parent, false);
    return new ViewSevenContentPresenter.ViewHolder(view);
  }

  @Override public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    if (item instanceof Vod) {
      ViewHolder vh = (ViewHolder) viewHolder;
      if (!ScreenUtil.isTvDevice(context)) {
        vh.view.setFocusableInTouchMode(false);
      }

      Vod videoContent = (Vod) item;
      String url = "" ;
      // The first bind of the presenter's life always takes the large branch and records its item.
      // Later binds take it only when their item equals that record under Vod's equals.
      if (boundCount==0 || item.equals(largeItem)){
        largeItem = item;
        // The poster's layout params object is resized here and then assigned to the container.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vh.poster.getLayoutParams();
        // On TV the large card uses the fixed px780 by px499 dimens.
        if (ScreenUtil.isTvDevice(context)){
          layoutParams.width = context.getResources()
              .getDimensionPixelSize(R.dimen.px780);
          layoutParams.height = context.getResources()
              .getDimensionPixelSize(R.dimen.px499);
        }else {

          // Quarter of the usable width, as in the small branch.
          int realWidth =
              (ScreenUtil.getMaxScreenSize(context) - context.getResources()
                  .getDimensionPixelOffset(R.dimen.home_gridview_padding_hori) * 2
                  - context.getResources()
                  .getDimensionPixelOffset(R.dimen.home_item_hori_margin) * 3) / 4;
          // Spans two small cards plus one gap. For example, realWidth 445 and margin 20 give 20 +
          // 890 = 910 wide and 20 + (445 * 240 / 464) * 2 = 20 + 230 * 2 = 480 high.
          layoutParams.width = context.getResources()
              .getDimensionPixelOffset(R.dimen.home_item_hori_margin) + realWidth * 2;
          layoutParams.height = context.getResources()
              .getDimensionPixelOffset(R.dimen.home_item_hori_margin) + realWidth * 240 / 464 * 2;
        }

        //我这里设置的是想要的大小
        vh.container.setLayoutParams(layoutParams);

        //图片加载
        if (!TextUtils.isEmpty(videoContent.getVod_cover())) {
          url = videoContent.getVod_cover();
        } else if (!TextUtils.isEmpty(videoContent.getVod_bak())) {
          url = videoContent.getVod_bak();
        } else if (!TextUtils.isEmpty(videoContent.getVod_nor())) {
          url = videoContent.getVod_nor();
        } else {
          url = videoContent.getVod_big();
        }
        if (!TextUtils.isEmpty(url)) {
          // Decoded at the px780 by px499 dimens, fitted with CenterInside and rounded. The
          // default shape shows while loading and on error.
          Glide.with(context).load(url)
              .override(context.getResources().getDimensionPixelSize(R.dimen.px780)
                  , context.getResources().getDimensionPixelSize(R.dimen.px499))
              .transform(new CenterInside(), new RoundedCorners(vh.poster.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
              .placeholder(R.drawable.bg_shape_default)
              .error(R.drawable.bg_shape_default)
          .into(vh.poster);
        } else {
          vh.poster.setImageResource(R.drawable.bg_shape_default);
        }
      }else {
        // The small branch uses the px464 by px240 dimens on TV, and otherwise a quarter of the
        // usable width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vh.poster.getLayoutParams();
        if (ScreenUtil.isTvDevice(context)){
          layoutParams.width = context.getResources()
              .getDimensionPixelSize(R.dimen.px464);
          layoutParams.height = context.getResources()
              .getDimensionPixelSize(R.dimen.px240);
        }else {
          int realWidth =
              (ScreenUtil.getMaxScreenSize(context) - context.getResources()
                  .getDimensionPixelOffset(R.dimen.home_gridview_padding_hori) * 2
                  - context.getResources()
                  .getDimensionPixelOffset(R.dimen.home_item_hori_margin) * 3) / 4;
          layoutParams.width = realWidth;
          // Integer ratio of 240:464, so 445 wide gives 445 * 240 / 464 = 230 high.
          layoutParams.height = realWidth * 240 / 464;
        }

        //我这里设置的是想要的大小
        vh.container.setLayoutParams(layoutParams);

        //图片加载
        if (!TextUtils.isEmpty(videoContent.getVod_bak())) {
          url = videoContent.getVod_bak();
        } else if (!TextUtils.isEmpty(videoContent.getVod_nor())) {
          url = videoContent.getVod_nor();
        } else {
          url = videoContent.getVod_big();
        }

        if (!TextUtils.isEmpty(url)) {
          // Decoded at the px464 by px240 dimens with CenterInside and rounded corners. Only a
          // placeholder drawable is set in these options.
          Glide.with(context)
              .load(url).
              apply(
                new RequestOptions()
                      .override(context.getResources().getDimensionPixelSize(R.dimen.px464) , context.getResources().getDimensionPixelSize(R.dimen.px240))
                      .transform(new CenterInside(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
                      .placeholder(R.drawable.bg_shape_default))
              .into(vh.poster);
        } else {
          vh.poster.setImageResource(R.drawable.bg_shape_default);
        }
      }
      // Incremented after the branch is chosen, so only the very first bind sees zero.
      boundCount++;

      if (!TextUtils.isEmpty(videoContent.getName())) {
        // A non-empty name is the condition, but the text shown is the name in a Chinese locale
        // and the title otherwise, which may itself be empty.
        vh.titleName.setText(PrefUtils.isChineseLocale() ? videoContent.getName() : videoContent.getTitle());
      } else {
        vh.titleName.setText("");
      }

      if (!TextUtils.isEmpty(videoContent.getTitle())) {
        vh.titleEname.setText(videoContent.getTitle());
      } else {
        vh.titleEname.setText("");
      }

      vh.subtitle.setVisibility(videoContent.isVod_captions() ? View.VISIBLE : View.GONE);
      vh.audio.setVisibility(videoContent.isVod_multitrack() ? View.VISIBLE : View.GONE);
      if (!TextUtils.isEmpty(videoContent.getVod_type())) {
        String label = DefinitionLabelUtil.applyDefinitionLabel(vh.definition, videoContent.getVod_type());
        vh.definition.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        vh.definition.setText(label);
      } else {
        vh.definition.setVisibility(View.GONE);
      }

      // url was reassigned above, so an effectively final copy is needed for the anonymous
      // listener to capture it.
      String finalUrl = url;
      // Replaced on every bind, so focus always reports the item the holder currently shows.
      vh.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View v, boolean hasFocus) {
          // Looked up from the focused view, which is the container that holds these titles.
          TextView vtitleName = v.findViewById(R.id.title_name);
          TextView titleEName = v.findViewById(R.id.title_ename);

          // The selected state of both titles follows focus.
          vh.titleName.setSelected(hasFocus);
          vh.titleEname.setSelected(hasFocus);
          // With focus, the second title is shown and the first shows the name. Without focus, the
          // second is hidden and the first goes back to the locale-dependent text set at bind
          // time.
          if (hasFocus) {
            titleEName.setVisibility(View.VISIBLE);
            vtitleName.setText(videoContent.getName());
          } else {
            titleEName.setVisibility(View.GONE);
            vtitleName.setText(PrefUtils.isChineseLocale() ? videoContent.getName() : videoContent.getTitle());
          }

          if (focusListener != null) {
            focusListener.animateFocus(v, hasFocus);
          }
          if (hasFocus) {
            // Posted only on focus gain. The URL is empty when the item had no image source.
            EventBus.getDefault().post(new StringHolder(finalUrl));
          }
          // The container's own focus handling runs after the zoom animation and event.
          vh.container.onFocusChange(v, hasFocus);
        }
      });

        // Logs the name and title on every bind.
        PrefUtils.logChunked("ViewSevenContentPresent", "[Rowan_Debug] onBindViewHolder getName: " + ((Vod) item).getName(), false);
        PrefUtils.logChunked("ViewSevenContentPresent", "[Rowan_Debug] onBindViewHolder getTitle: " + videoContent.getTitle(), false);
    }
  }

  /**
   * Left empty: nothing is released on unbind, and boundCount and largeItem are kept.
   */
  @Override
  public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

  }

  /**
   * Caches the container, poster, titles and badges, looked up once per created holder.
   */
  public static class ViewHolder extends Presenter.ViewHolder {
    public final ImgConstraintLayout container;
    public final ImageView poster;
    public final TextView titleName;
    public final TextView titleEname;
    public final TextView subtitle;
    public final TextView audio;
    public final TextView definition;

    public ViewHolder(View view) {
      super(view);
      poster = (ImageView) view.findViewById(R.id.iv_type_seven_poster);
      container = (ImgConstraintLayout) view.findViewById(R.id.cl_type_seven);
      titleName = view.findViewById(R.id.title_name);
      titleEname = view.findViewById(R.id.title_ename);
      subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
      audio = (TextView) view.findViewById(R.id.tv_audio);
      definition = (TextView) view.findViewById(R.id.tv_definition);
    }
  }
}
