/*
 * Wraps a single AD object, exposed both as a public field and through a getter and setter.
 */
package com.ixnolin.video.bean;

import com.box.imtv.bean.AD;

public class TypeScrollText {
    public AD mAD;

    public AD getAD() {
        return mAD;
    }

    public void setAD(AD AD) {
        mAD = AD;
    }
}
