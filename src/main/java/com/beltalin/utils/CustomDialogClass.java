package com.beltalin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.beltalin.sixtysecond.MainMenu;
import com.beltalin.sixtysecond.R;

/**
 * The login offer shown by the menu on a first run. Yes starts the login as the menu's login
 * button does; no only closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    private Activity activity;

    public CustomDialogClass(Activity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        findViewById(R.id.custom_dialog_yes).setOnClickListener(this);
        findViewById(R.id.custom_dialog_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.custom_dialog_yes) ((MainMenu) activity).login(v);
        dismiss();
    }
}
