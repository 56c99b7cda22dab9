/*
 * Click handler for the avatar source dialog. The first button picks an image from the gallery,
 * and the second takes a photo into head.jpg under UserSettingActivity.imageCacheDir. The activity
 * receives either result in onActivityResult under its own request code, and the dialog is
 * dismissed after any click.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.selvatix.video.minecraft.ui.widget.dialog.ListDialog;
import com.selvatix.video.tiantiankupao.R;

import java.io.File;

final class HeadPickListener implements View.OnClickListener {

    final Activity activity;
    final ListDialog dialog;

    HeadPickListener(Activity activity, ListDialog listDialog) {
        this.activity = activity;
        this.dialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userCenterBtn1://相册
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // 20151109 marks a gallery pick, and the result handler must check for this code.
                activity.startActivityForResult(intent, 20151109);
                break;
            case R.id.userCenterBtn2://相机
                File imageFile = new File(UserSettingActivity.imageCacheDir, "/head.jpg");
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                // The camera writes the full image to the file Uri instead of returning it, and
                // 20151110 marks this request.
                activity.startActivityForResult(cameraIntent, 20151110);
                break;
            default:
                break;
        }
        if (this.dialog != null) {
            this.dialog.dismissWithAnimation();
        }
    }
}
