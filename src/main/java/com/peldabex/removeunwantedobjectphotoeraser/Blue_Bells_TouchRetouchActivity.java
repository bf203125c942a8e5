package com.peldabex.removeunwantedobjectphotoeraser;

import android.support.v7.app.AppCompatActivity;

public class Blue_Bells_TouchRetouchActivity extends AppCompatActivity {
}
