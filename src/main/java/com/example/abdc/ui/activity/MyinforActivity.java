/*
 * Shows and edits the signed-in user's profile. Each onResume reads the stored token and id and
 * posts them to the profile endpoint, or opens LoginActivity when either is empty. Changing the
 * avatar runs as a chain of activity results: a picker choice leads to request code 1 or 2, both
 * go through cropImage, and the crop result under code 3 is written to picPath by saveBitmap and
 * then sent by uploadHead as a multipart POST. userId and token are kept in fields so updateInfo
 * and logout can reuse them. Server responses go to callback objects that receive this activity.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.MyInformationBean;
import com.example.abdc.util.SpUtils;
import com.example.abdc.util.StatusBarUtils;
import com.example.abdc.util.ToastUtils;
import com.example.shop.widget.InputDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MyinforActivity extends BaseActivity{
    InputDialog dialog;
    private ImageView backView;
    ImageView avatarView;
    TextView idView;
    TextView nameView;
    Bitmap avatarBitmap;
    private LinearLayout avatarLayout;
    private LinearLayout idLayout;
    private LinearLayout nameLayout;
    private LinearLayout addressLayout;
    private Button logoutButton;
    String placeholderText = "";
    String placeholderHint = "";
    MyInformationBean informationBean;
    String userId;
    String token;
    String headUrl;

    /**
     * Set only by saveBitmap, and only when external storage is mounted; uploadHead reads it, so
     * it stays null until a save has been attempted.
     */
    private String picPath;
    /**
     * Matches the PNG format that saveBitmap writes, because uploadHead sends that same file.
     */
    private static final MediaType imageMediaType = MediaType.parse("image/png");// 上传的图片格式
    private static String headFolder = "/sdcard/myHead/";// 存放我的头像的目录
    String avatarState;
    String nameState;


    /**
     * 保存方法
     */
    private void saveBitmap(Bitmap bm) {
        // When external storage is not mounted the method only shows a toast, so it writes nothing
        // and leaves picPath unchanged.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Check if sd exist", Toast.LENGTH_SHORT)
                    .show();
        } else {
            File dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/pipa/pic");
            // Creates the pic folder and any missing parent folders on first use.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // picPath is assigned before the null check on bm, so a null bitmap still sets the
            // path but creates no file.
            picPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/pipa/pictouxiang.png";
            FileOutputStream out = null;
            try {

                if (bm != null) {
                    try {
                        // The stream is opened only for a non-null bitmap; otherwise out stays
                        // null and the finally block skips the close.
                        out = new FileOutputStream(picPath);
                        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                        System.out.println("save ok");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } finally {
                try {
                    if (out != null) {
                        // flush and close run in finally so the file handle is released even when
                        // compress throws; a failure here is only printed.
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A single client instance used only by uploadHead; the other requests go through OkGo.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * 加载用户个人信息
     */
    final void loadUserInfo(){
        // Both values default to an empty string, and the check below treats an empty token or id
        // as signed out.
        token= (String) SpUtils.getValue(getApplicationContext(),"token","");
        userId= (String) SpUtils.getValue(getApplicationContext(),"id","");
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userId)){
            // The request is tagged with this activity and skips the cache, so each call reaches
            // the server; MyInfoCallback handles the response.
            OkGo.<String>post(ApiUrls.MY_INFORMATION_URL)
                    .tag(this)
                    .cacheKey("findMyInformation")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("userId",userId)
                    .params("token",token)
                    .execute(new MyInfoCallback(this));
        }else {
            // A missing value opens LoginActivity without finishing this screen, and onResume
            // requests the profile again when the user comes back.
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }

    }

    /**
     * 修改个人信息
     * */
    final void updateInfo(){
        // Sends whatever headUrl currently holds, together with the userId and token stored by
        // loadUserInfo, so it depends on that method having run.
        OkGo.<String>post(ApiUrls.UPDATE_MY_INFORMATION_URL)
                .tag(this)
                .cacheKey("updatemyinfor")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId",userId)
                .params("token",token)
                .params("head",headUrl)
                .execute(new AvatarUpdateCallback(this));
    }

    /**
     * 上传本地头像图片文件到服务器
     */
    private void uploadHead() {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // picPath must already be set by saveBitmap. onActivityResult calls saveBitmap right
        // before this, and any exception thrown while the request is built is caught there and
        // shown as an upload-failure toast.
        File file = new File(picPath);
        RequestBody body = RequestBody.create(imageMediaType, file);
        builder.addFormDataPart("file", file.getName(), body);

        // The upload URL is a path appended to ApiUrls.BASE_URL, and the image goes as form part
        // "file" under the file's own name.
        String url = ApiUrls.BASE_URL + "/imgUploadify/imgUploadifyAction";

        RequestBody mBody = builder.build();

        final Request mRequest = new Request.Builder()
                .url(url)
                .post(mBody)
                .build();

        // enqueue runs the call asynchronously, so this method returns before the upload finishes
        // and AvatarUploadCallback gets the outcome.
        httpClient.newCall(mRequest)
                .enqueue(new AvatarUploadCallback(this));

    }




    /**
     * 调用系统裁剪图片
     */
    public void cropImage(Uri uri) {
        // The crop result comes back to onActivityResult under request code 3, where case 3 reads
        // the returned Bitmap from the extra named data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 是否可裁剪
        intent.putExtra("crop", "true");
        // X方向上的比例
        intent.putExtra("aspectX", 1);
        // Y方向上的比例
        intent.putExtra("aspectY", 1);
        // 裁剪区的宽高
        intent.putExtra("outputX", 70);
        intent.putExtra("outputY", 70);
        // 是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myinfor);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        avatarLayout=findViewById(R.id.Li_tx);
        idLayout=findViewById(R.id.Li_id);
        nameLayout=findViewById(R.id.Li_name);
        addressLayout=findViewById(R.id.Li_address);
        avatarView=findViewById(R.id.infor_touxiang);
        backView=findViewById(R.id.infor_back);
        idView=findViewById(R.id.infor_id);
        nameView=findViewById(R.id.infor_name);
        logoutButton=findViewById(R.id.logout);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // All six views share this activity's onClick, which tells them apart by view id; the id
        // row has no case there, so tapping it does nothing.
        avatarLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }


    /**
     * 弹出昵称输入框
     */
    public void showNicknameDialog() {
        // A new dialog is built on every call and stored in the dialog field, replacing the
        // previous reference; both button listeners receive this activity.
        dialog = new InputDialog(this);
        dialog.setInputHint("请勿以手机号/真实姓名为昵称");
        dialog.setDescription("昵称只能修改一次哦~");
        dialog.setTitle("请取一个您喜欢的昵称");
        dialog.setNegativeButton("取消", new MyinforCancelListener(this));
        dialog.setPositiveButton("确定", new NicknameSaveListener(this));
        dialog.show();
    }

    /**
     * Uses the userId and token fields filled by loadUserInfo; LogoutCallback handles the
     * response.
     */
    public void logout(){
        //退出接口
        OkGo.<String>post(ApiUrls.SIGN_OUT_URL)
                .tag(this)
                .cacheKey("exit")
                .cacheMode(CacheMode.NO_CACHE)
                .params("userId",userId)
                .params("token",token)
                .execute(new LogoutCallback(this));

    }


    /**
     * 选图、拍照、裁剪结束后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED enters the switch, and each case then checks its
        // own condition; super is called either way.
        if (resultCode != RESULT_CANCELED)
            switch (requestCode) {
                case 1:// 当选择的图片不为空的话，在获取到图片的途径
                    if (resultCode == RESULT_OK) {
                        // Case 1 takes the Uri chosen in the picker and passes it to the crop
                        // step.
                        Uri uri = data.getData();
                        cropImage(uri);
                    }
                    break;
                case 2:// 相机
                    if (resultCode == RESULT_OK) {
                        // Case 2 crops a fixed file, tmemberAvatar.jpg in pipa/pic on external
                        // storage, so the camera image must already be at that path.
                        cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/pipa/pic" + "/tmemberAvatar.jpg")));
                    }
                    break;
                case 3:// 取得裁剪后的图片

                    if (null != data) {
                        // 非空判断：放弃裁剪时返回的数据为空
                        avatarBitmap = data.getExtras().getParcelable("data");

                        try {
                            if (avatarBitmap != null) {
                                /**
                                 * 上传服务器代码
                                 */

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                // Order matters: saveBitmap writes the cropped bitmap and sets
                                // picPath, which uploadHead then reads.
                                saveBitmap(avatarBitmap);
                                uploadHead();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToastWithLength("图片上传失败");
                        }

                    }

                    break;
                default:
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Li_tx:
                // The avatar row acts on the string code in avatarState. "1001" opens a two-item
                // chooser handled by AvatarPickListener, "1002" shows a toast, and any other
                // value, including null, does nothing.
                if ("1001".equals(avatarState)) {
                    String[] items = {"拍照", "从相册选择"};
                    List<String> list = new ArrayList<>();
                    list.add("拍照");
                    list.add("从相册选择");
                    new com.mylhyl.superdialog.SuperDialog.Builder(this)
                            .setCancelable(false)
                            .setItems(list, new AvatarPickListener(this))
                            .setNegativeButton("取消", null)
                            .build();
                } else if ("1002".equals(avatarState)) {
                    ToastUtils.showToastWithLength("头像只能修改一次");
                }
                break;
            case R.id.Li_name:
                // The name row follows the same codes using nameState, and opens the nickname
                // dialog for "1001".
                if ("1001".equals(nameState)) {
                    showNicknameDialog();
                } else if ("1002".equals(nameState)) {
                    ToastUtils.showToastWithLength("昵称只能修改一次");
                }
                break;
            case R.id.infor_back:
                finish();
                break;
            case R.id.Li_address:
                // Opens the address list, which loads its addresses in its own onStart.
                startActivity(new Intent(getApplicationContext(),PathActivity.class));
                break;
            case R.id.logout:
                logout();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the profile is requested again after login,
        // after the address screen or after the avatar flow.
        loadUserInfo();
        super.onResume();
    }
}
