/*
 * Lets the user take a photo or pick an image from the gallery, then passes the returned intent
 * back to this screen's own caller with result code 1 and closes. Any other click, such as cancel,
 * just closes the screen. If the camera or gallery is cancelled or returns no intent, this screen
 * stays open so the user can choose again.
 */
package com.sq.nlszhsq.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.sq.nlszhsq.R;

//选择头像：拍照或从相册选择，图片（Uri 或 "data" Bitmap）以结果码1带回
public class SelectPicActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pic);
		findViewById(R.id.select_pic_camera).setOnClickListener(this);
		findViewById(R.id.select_pic_album).setOnClickListener(this);
		findViewById(R.id.select_pic_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_pic_camera:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
			break;
		case R.id.select_pic_album:
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 2);
			break;
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			setResult(1, data);
			finish();
		}
	}
}
