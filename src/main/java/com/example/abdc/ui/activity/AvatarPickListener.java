/*
 * Handles the two items of the avatar dialog by starting either the camera or the gallery for a
 * result. MyinforActivity tells the two results apart by request code. The camera writes into a
 * fixed file instead of returning the image, so the path built here and the path that is read back
 * must stay the same.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.abdc.util.ToastUtils;
import com.mylhyl.superdialog.SuperDialog;

import java.io.File;

/**
 * 头像选择：0 拍照（请求码 2），1 从相册选择（请求码 1），结果在 MyinforActivity.onActivityResult 里裁剪
 */
class AvatarPickListener implements SuperDialog.OnItemClickListener {
    final MyinforActivity activity;

    AvatarPickListener(MyinforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                // Without mounted external storage there is nowhere to write the photo, so a toast
                // is shown and the camera is not started.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.showToastWithLength("Check if sd exist");
                    break;
                }
                // The photo goes to the file that the camera case of onActivityResult crops.
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/pipa/pic");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera save the full image at this path. The same file is
                // reused for every shot.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "tmemberAvatar.jpg")));
                activity.startActivityForResult(camera, 2);
                break;
            case 1:
                // ACTION_PICK over the external images content URI lets the user choose an
                // existing picture; the result's data carries its Uri.
                Intent pick = new Intent(Intent.ACTION_PICK, null);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(pick, 1);
                break;
            // Any other position does nothing.
            default:
                break;
        }
    }
}
