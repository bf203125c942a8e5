package com.peldabex.removeunwantedobjectphotoeraser;

import android.support.v7.app.AppCompatActivity;

public class Blue_Bells_Edit_Image extends AppCompatActivity {
    public void getSticker(int position) {
    }
}
