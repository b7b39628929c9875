/*
 * Handles item actions for the phone history and favorites rows. A click on a History or Favorites
 * entry opens VideoDetailActivity with the entry's id as "video_id". A long press asks for
 * confirmation through ConfirmDialog. On confirm, the entry is deleted from the database and
 * removed from its adapter. The item's type decides both the table and the adapter.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.presenter.HistoryVideoItmePresenter;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.ixnolin.video.ui.fragment.HistoryMobieFragment;
import com.tv.playback.R;

import app.dialog.ConfirmDialog;
import app.storage.DatabaseManager;

public class MobileHistoryItemListener implements HistoryVideoItmePresenter.ItemActionListener {
    public final HistoryMobieFragment fragment;

    public MobileHistoryItemListener(HistoryMobieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClick2(View itemView, Object item) {
        // The two branches differ only in which bean type the id is read from; items of any other
        // type do nothing.
        if (item instanceof History) {
            History history = (History) item;
            Intent intent = new Intent(fragment.getContext(), VideoDetailActivity.class);
            intent.putExtra("video_id", history.getId());
            fragment.startActivity(intent);
        } else if (item instanceof Favorites) {
            Favorites favorite = (Favorites) item;
            Intent intent = new Intent(fragment.getContext(), VideoDetailActivity.class);
            intent.putExtra("video_id", favorite.getId());
            fragment.startActivity(intent);
        }
        // Returns false in every case, including after the activity has been started.
        return false;
    }

    @Override
    public boolean onLongClick2(View view, Object item) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
        // The message is applied once the dialog is showing, and is skipped if its messageText
        // view is null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                String s = fragment.getResources().getString(R.string.delete_confirm_hint);
                TextView messageView = dialog.messageText;
                if (messageView != null) {
                    messageView.setText(s);
                }
            }
        });
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Remove the entry from the database and from the shown row
                if (item instanceof History) {
                    History history = (History) item;
                    if (history != null) {
                        DatabaseManager.getInstance().deleteHistory(history.getId());
                    }
                    fragment.historyAdapter.remove(item);
                } else if (item instanceof Favorites) {
                    Favorites favorite = (Favorites) item;
                    if (favorite != null) {
                        DatabaseManager.getInstance().deleteFavorite(favorite.getId());
                    }
                    fragment.favoritesAdapter.remove(item);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.show();
        // A long press always returns true and leaves the outcome to the dialog callbacks.
        return true;
    }

    @Override
    public boolean onFocusChanged(View view, Object item, boolean hasFocus) {
        return false;
    }
}
