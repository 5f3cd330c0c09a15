// Stand-in for com.megvii.demo.activity.IDCardDetectActivity (Megvii ID-card demo module, no public
// artifact; there is no camera here). It "scans" the side chosen through b_2 (1 front, 2 back) and
// returns RESULT_OK with the extras the caller reads: "side" (0 front, 1 back), "idcardImg" and, for
// the front, "portraitImg" (small placeholder JPEGs).
package com.megvii.demo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.megvii.demo.b.b_2;

import java.io.ByteArrayOutputStream;

public class IDCardDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int cardType = getSharedPreferences(b_2.PREFS, Context.MODE_PRIVATE).getInt(b_2.KEY_CARD_TYPE, 1);
        int side = cardType == 2 ? 1 : 0;
        Intent data = new Intent();
        data.putExtra("side", side);
        data.putExtra("idcardImg", placeholderJpeg(86, 54));
        if (side == 0) {
            data.putExtra("portraitImg", placeholderJpeg(26, 32));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static byte[] placeholderJpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
