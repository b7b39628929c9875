/*
 * Binds search results into poster cards and passes clicks to the search screen according to the
 * item's kind. A click listener is installed only after setOnClickListener has supplied one. It is
 * then cast to SearchPresenterListener to reach its SearchActivity: a Vod opens its detail, and a
 * LiveChannelItem opens that channel. Only Vod items get text, badges, rating and a poster loaded
 * with Glide. A Vod whose name equals the localized "more" string gets a fixed background and no
 * badges instead.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.handlers.SearchPresenterListener;
import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.box.imtv.ui.SearchActivity;
import com.ixnolin.video.bean.Vod;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;

import java.text.DecimalFormat;

public class ViewSearchVideoPresenter extends Presenter {

  /**
   * Taken from the first parent in onCreateViewHolder and reused by every bind.
   */
  public Context context;
  /**
   * The click handler casts this to SearchPresenterListener, so the object passed in must be one.
   */
  public ItemClickListener clickListener;

  @Override public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    if (context == null) context = parent.getContext();

    View view =
        LayoutInflater.from(context).inflate(R.layout.item_view_six_layout, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

    // While no listener has been set, binds install no click handler.
    if (clickListener != null) {
      viewHolder.view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          //点播与直播频道分别交给搜索页处理
          SearchPresenterListener listener = (SearchPresenterListener) clickListener;
          // Vod items go through the static openVodDetail, and live channels through the activity
          // instance, with true passed as its second argument.
          if (item instanceof Vod) {
            SearchActivity.openVodDetail(listener.activity, (Vod) item);
          } else if (item instanceof LiveChannelItem) {
            SearchActivity activity = listener.activity;
            activity.openLiveChannel((LiveChannelItem) item, true);
          }
        }
      });
    }

    // Items that are not Vod, such as live channels, get their click handler above but no text or
    // image here.
    if (item instanceof Vod) {
      ViewHolder vh = (ViewHolder) viewHolder;
      Vod videoContent = (Vod) item;
      // Empty titles are cleared so a recycled holder does not keep earlier text.
      if (!TextUtils.isEmpty(videoContent.getTitle())) {
        vh.descEn.setText(videoContent.getTitle());
      } else {
        vh.descEn.setText("");
      }
      if (!TextUtils.isEmpty(videoContent.getName())) {
        vh.desc.setText(videoContent.getName());
      } else {
        vh.desc.setText("");
      }
      // The "more" tile shows a fixed mipmap and hides the definition, subtitle and audio badges.
      if (TextUtils.equals(videoContent.getName(),
          context.getResources().getString(R.string.more))) {
        vh.poster.setImageResource(R.mipmap.more_bg);
        vh.definition.setVisibility(View.GONE);
        vh.subtitle.setVisibility(View.GONE);
        vh.audio.setVisibility(View.GONE);
      } else {
        // Badges are toggled on every bind so recycled holders reflect the current item.
        vh.subtitle.setVisibility(videoContent.isVod_captions() ? View.VISIBLE : View.GONE);
        vh.audio.setVisibility(videoContent.isVod_multitrack() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(videoContent.getVod_type())) {
          String label =
              DefinitionLabelUtil.applyDefinitionLabel(vh.definition, videoContent.getVod_type());
          vh.definition.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
          vh.definition.setText(label);
        } else {
          vh.definition.setVisibility(View.GONE);
        }
        vh.isEnd.setVisibility(videoContent.isVod_end() ? View.VISIBLE : View.GONE);
        // Ratings show only when non-empty, not "0" and a number.
        if (!TextUtils.isEmpty(videoContent.getVod_rating()) && !TextUtils.equals(
            videoContent.getVod_rating(), "0")) {
          vh.rating.setVisibility(View.VISIBLE);
          try {
            vh.rating.setText(
                new DecimalFormat("#.0").format(Float.parseFloat(videoContent.getVod_rating())));
          } catch (NumberFormatException e) {
            vh.rating.setVisibility(View.GONE);
          }
        } else {
          vh.rating.setVisibility(View.GONE);
        }
        // The poster source is chosen in order cdn_big, vod_big, vod_nor, then vod_bak. The last
        // is taken even if empty, and the check below handles that.
        String input = "";
        if (!TextUtils.isEmpty(videoContent.getCdn_big())) {
          input = videoContent.getCdn_big();
        } else if (!TextUtils.isEmpty(videoContent.getVod_big())) {
          input = videoContent.getVod_big();
        } else if (!TextUtils.isEmpty(videoContent.getVod_nor())) {
          input = videoContent.getVod_nor();
        } else {
          input = videoContent.getVod_bak();
        }
        if (!TextUtils.isEmpty(input)) {
          // Glide decodes at the px260 by px430 dimens, center-crops, then rounds the corners with
          // the item-radius dimen. The default shape shows while loading and on error.
          Glide.with(context)
              .load(input)
              .override(context.getResources().getDimensionPixelSize(R.dimen.px260)
                  , context.getResources().getDimensionPixelSize(R.dimen.px430))
              .transform(new CenterCrop(), new RoundedCorners(
                  vh.poster.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
              .placeholder(R.drawable.bg_shape_default)
              .error(R.drawable.bg_shape_default)
              .into(vh.poster);
        } else {
          // Without a url, the default shape replaces any image left from a recycled holder.
          vh.poster.setImageResource(R.drawable.bg_shape_default);
        }

        PrefUtils.logChunked("ViewSixContentPresenter",
            "[Rowan_Debug] onBindViewHolder getName: " + ((Vod) item).getName(), false);
        PrefUtils.logChunked("ViewSixContentPresenter",
            "[Rowan_Debug] onBindViewHolder getTitle: " + videoContent.getTitle(), false);
      }
    }
  }

  /**
   * Must be called before rows bind, because binds read the field at bind time.
   */
  public void setOnClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener;
  }


  /**
   * Left empty: nothing is released on unbind.
   */
  @Override
  public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

  }

  /**
   * Caches the child views, looked up by id once per created holder.
   */
  public static class ViewHolder extends Presenter.ViewHolder {
    public final ImageView poster;
    public final TextView descEn;
    public final TextView desc;
    public final TextView rating;
    public final TextView isEnd;
    public final TextView subtitle;
    public final TextView audio;
    public final TextView definition;

    public ViewHolder(View view) {
      super(view);
      desc = (TextView) view.findViewById(R.id.tv_desc);
      descEn = (TextView) view.findViewById(R.id.tv_desc_en);
      poster = (ImageView) view.findViewById(R.id.iv_poster);
      rating = (TextView) view.findViewById(R.id.rating);
      isEnd = (TextView) view.findViewById(R.id.is_end);
      subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
      audio = (TextView) view.findViewById(R.id.tv_audio);
      definition = (TextView) view.findViewById(R.id.tv_definition);
    }
  }

  /**
   * Declares no methods. An implementation needs only to also be a SearchPresenterListener for the
   * cast in onClick to succeed.
   */
  public interface ItemClickListener {
  }
}
