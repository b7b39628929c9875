/*
 * Bridge adapter for the type-seven rows. Clicking a Vod item starts VideoDetailActivity with the
 * item's vod id under the video_id extra. Long clicks get a listener that overrides nothing.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.presenter.TypeSevenPresenter;
import com.ixnolin.video.ui.VideoDetailActivity;

public class TypeSevenBridgeAdapter extends MyItemBridgeAdapter {

    /**
     * ViewHolder passed in at construction; the listeners here do not read it.
     */
    public final TypeSevenPresenter.ViewHolder holder;

    public TypeSevenBridgeAdapter(TypeSevenPresenter.ViewHolder holder, ObjectAdapter adapter) {
        super(adapter);
        this.holder = holder;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                // Items of any other type are ignored on click.
                if (item instanceof Vod) {
                    Vod vod = (Vod) item;
                    // The clicked item's own view context builds and starts the intent, so no
                    // stored context is needed.
                    Intent intent = new Intent(itemViewHolder.view.getContext(), VideoDetailActivity.class);
                    intent.putExtra("video_id", vod.getVod_id());
                    itemViewHolder.view.getContext().startActivity(intent);
                }
            }
        };
    }

    @Override
    public ItemLongClickListener getItemLongClickListener() {
        return new ItemLongClickListener() {

        };
    }
}
