/*
 * Shows one picture full screen on black, its address taken from the "IMAGE_URL" extra that
 * ImageDisplayUtils puts in. A tap anywhere closes the screen.
 */
package com.bj.fashion.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bj.fashion.R;
import com.bumptech.glide.Glide;

public class ImageDisplayActivity extends AppCompatActivity {

    private static final String IMAGE_URL = "IMAGE_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_display);
        ImageView imageView = findViewById(R.id.image_display);
        String imageUrl = getIntent().getStringExtra(IMAGE_URL);
        if (imageUrl != null && imageUrl.length() > 0) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
