package com.beltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.beltalin.sixtysecond.MainMenu;
import com.beltalin.sixtysecond.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTest {

    @Test
    public void launcherShowsMenuWithLoginOffer() throws Exception {
        Activity menu = launch();
        assertTrue(menu instanceof MainMenu);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(offer.findViewById(R.id.custom_dialog_yes).isShown());
        assertEquals("60 sekund", ((TextView) menu.findViewById(R.id.activity_mainmenu_60stext)).getText().toString());
    }
}
