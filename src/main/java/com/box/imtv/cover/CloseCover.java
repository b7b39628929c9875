package com.box.imtv.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.l.a.a.h.b_2;

import com.tv.playback.R;

public class CloseCover extends b_2 {
    @BindView(R.id.iv_close)
    public ImageView mCloseIcon;

    public Unbinder unbinder;

    protected CloseCover() {
        super(null);
    }

    @Override
    public void a(int dataKey, Bundle bundle) {

    }

    @Override
    public void b(int dataKey, Bundle bundle) {

    }

    @Override
    public void c(int dataKey, Bundle bundle) {

    }

    /**
     * Binds mCloseIcon and the close click handler; the returned Unbinder is kept in unbinder for
     * releasing them.
     */
    @Override
    public void d() {
        unbinder = ButterKnife.bind(this, g);
    }

    @Override
    public int n() {
        return 42;
    }

    @Override
    public View q(Context context) {
        return View.inflate(context, R.layout.layout_close_cover, null);
    }

    /**
     * Reached through the debounced listener set up in CloseCover_ViewBinding.
     */
    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        l(-101, null);
    }
}
