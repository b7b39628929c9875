/*
 * Binds Item rows, each with a name and a horizontal grid of Type choices. Binding first turns
 * each Type's multi-language list into a language-to-value map, then sets the row name, saves the
 * row's field, and fills the grid with an "All" entry followed by the item's Types. TitlePresenter
 * renders each choice. A click on a Type posts a MessageEvent with code 2002, the row's field and
 * the Type's name over the default EventBus.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.Presenter;

import app.core.common.push.MessageEvent;

import com.box.imtv.widgets.TvHorizontalGridView;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Item;
import com.ixnolin.video.bean.Type;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;

public class TypeEightPresenter extends Presenter {
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Taken from the first parent only and used for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.type_eight_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Item) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Item typeItem = (Item) item;
            //多语言处理
            for (int i = 0; i < typeItem.getItems().size(); i++) {
                if (((Type) typeItem.getItems().get(i)).getMulti_language().size() > 0){
                    HashMap<String,String> languageMap = new HashMap<>();
                    for (int j = 0; j < ((Type) typeItem.getItems().get(i)).getMulti_language().size(); j++) {
                        // The map is keyed by each entry's language, so a repeated language keeps
                        // the value that comes last.
                        languageMap.put(((Type.Language) ((Type) typeItem.getItems().get(i)).getMulti_language().get(j)).getLanguage(), ((Type.Language) ((Type) typeItem.getItems().get(i)).getMulti_language().get(j)).getValue());
                    }
                    ((Type) typeItem.getItems().get(i)).setLanguage(languageMap);
                    languageMap.clear();
                }
            }

            holder.typeNameText.setText(typeItem.getName());
            // The click listener reads this holder's fieldName, so the event carries the field of
            // the row this holder shows now.
            holder.fieldName = typeItem.getField();
            // "All" goes in first at position 0, and the item's Types are appended after it, since
            // size() is 1 at that point; for example, three Types give four entries.
            holder.itemAdapter.clear();
            holder.itemAdapter.add(new Type("全部", "All"));
            holder.itemAdapter.addAll(holder.itemAdapter.size(), typeItem.getItems());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * The inner grid, its adapter and its bridge are built once per view; each bind only replaces
     * the adapter's contents.
     */
    public class ViewHolder extends Presenter.ViewHolder {
        public TextView typeNameText;
        public TvHorizontalGridView itemGridView;
        public ArrayObjectAdapter itemAdapter;
        public String fieldName;
        public ViewHolder(View itemView) {
            super(itemView);
            typeNameText = (TextView) itemView.findViewById(R.id.type_name);
            itemGridView = (TvHorizontalGridView) itemView.findViewById(R.id.type_item_grid_view);
            //setup item grid view
            itemAdapter = new ArrayObjectAdapter(new TitlePresenter());
            MyItemBridgeAdapter itemBridgeAdapter = new MyItemBridgeAdapter(itemAdapter) {

                @Override
                public MyItemBridgeAdapter.ItemClickListener getItemClickListener() {
                    return new MyItemBridgeAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                            // Items that are not a Type are ignored; for a Type, each of its
                            // language keys is logged before the event is posted.
                            if (item instanceof Type) {
                                Type type = (Type) item;
                                for (String key : type.getLanguage().keySet()) {
                                    Log.i("SelectField", "----" +  Locale.getDefault() + "------" + key);
                                }
                                // 选择项  2002
                                EventBus.getDefault().post(new MessageEvent(2002, TypeEightPresenter.ViewHolder.this.fieldName, type.getName()));
                            }
                        }
                    };
                }
            };
            itemGridView.setAdapter(itemBridgeAdapter);
            // Grid items are zoomed on focus using zoom factor index 1, with no dimming.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, 1, false);
        }

    }
}
