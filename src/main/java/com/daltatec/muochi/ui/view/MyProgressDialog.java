package com.daltatec.muochi.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/** The "loading" dialog shown while a request runs; a touch outside does not close it. */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }
}
