/*
 * Shows the user's profile and sends each row to its editor. Nickname, introduction and password
 * open UserInfoSettingActivity with show_type 1, 2 or 3. Gender uses a two-item ListDialog, and
 * the avatar goes through a picker, the system crop action and an upload. Results from the three
 * editors come back through onActivityResult, which forces a reload of the user info through
 * UserManager. The avatar flow uses headImagePath as a shared file: crops started from
 * onActivityResult write to it, and uploadHead sends it.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.minecraft.ui.widget.dialog.ListDialog;
import com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.tiantiankupao.R;

import java.io.File;

public class UserSettingActivity extends BaseActivity {

    /**
     * Both paths are computed once, when the class loads, from DirectoryManager's "/cache/img"
     * path.
     */
    public static final String imageCacheDir = DirectoryManager.getInstance().getPath("/cache/img");
    /**
     * One fixed file for the avatar, so each crop replaces the previous image.
     */
    public static final String headImagePath = imageCacheDir + "/head.jpg";

    public static int resultCodeUpdate = 30000;
    /**
     * Set as the result when leaving with system back. UserInfoSettingActivity also compares it
     * with the request code in its own onActivityResult.
     */
    public static int resultCodeBack = 30001;

    private ImageView avatarImage;
    private TextView usernameText;
    private TextView nicknameText;
    private TextView genderText;
    private TextView introText;
    /**
     * While null, the name and introduction intents carry no uid or current text, and showUserInfo
     * must not run.
     */
    UserInfoBean userInfo;

    ListDialog sexDialog;
    ConfirmDialog logoutDialog;

    // 重新登录后要重发的修改：1、2 性别，3 头像
    int pendingUpdate = -1;

    /**
     * Created with the activity and attached again each time the gender dialog opens.
     */
    View.OnClickListener sexClickListener = new SexSelectListener(this);

    /**
     * Static, so any Activity can open the same picker. HeadPickListener receives both the
     * activity and the dialog.
     */
    public static void showHeadPicker(Activity context) {
        ListDialog dialog = new ListDialog(context);
        dialog.setButtonListener(new HeadPickListener(context, dialog));
        dialog.showWithAnimation();
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 500 by 500, written to realUri when
     * given and otherwise over the source uri. return-data false keeps the bitmap out of the
     * result, which comes back under request code 20151111.
     */
    public static void startCrop(Uri uri, Activity activity, Uri realUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        if (realUri != null) {
            intent.putExtra("output", realUri);
        } else {
            intent.putExtra("output", uri);
        }
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, 20151111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        initViews();
        // The first load is not forced. Edits made later reload with isForce true.
        loadUserInfo(false);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.titleTxt)).setText(getString(R.string.user_setting));
        avatarImage = (ImageView) findViewById(R.id.userAvatar);
        usernameText = (TextView) findViewById(R.id.userName);
        nicknameText = (TextView) findViewById(R.id.userNickName);
        genderText = (TextView) findViewById(R.id.userGender);
        introText = (TextView) findViewById(R.id.userIntro);
    }

    public void onUserInfoClick(View v) {
        ClickStatistics statistics = ClickStatistics.getInstance();
        switch (v.getId()) {
            case R.id.setting_head:
                showHeadPicker(this);
                statistics.trackClick("home_person_avatar");
                break;

            case R.id.setting_name:
                statistics.trackClick("home_person_nickname");
                // Request codes 20151112 to 20151114 all lead to a forced reload on return,
                // whatever the result code.
                Intent intent = new Intent(this, UserInfoSettingActivity.class);
                intent.putExtra("show_type", 1);
                if (userInfo != null) {
                    intent.putExtra("uid", userInfo.getUid());
                    intent.putExtra("username", userInfo.getNickname());
                }
                startActivityForResult(intent, 20151112);
                break;

            case R.id.setting_sex:
                statistics.trackClick("home_person_sex");
                showSexDialog();
                break;

            case R.id.setting_introduction:
                statistics.trackClick("home_person_desc");
                Intent i2 = new Intent(this, UserInfoSettingActivity.class);
                i2.putExtra("show_type", 2);
                if (userInfo != null) {
                    i2.putExtra("uid", userInfo.getUid());
                    i2.putExtra("introduction", userInfo.getDesc());
                }
                startActivityForResult(i2, 20151113);
                break;

            case R.id.setting_pwd:
                statistics.trackClick("home_person_pwd");
                Intent i3 = new Intent(this, UserInfoSettingActivity.class);
                i3.putExtra("show_type", 3);
                // The password editor gets no uid. It reads the account number from preferences
                // itself.
                startActivityForResult(i3, 20151114);
                break;

            case R.id.exit_login:
                statistics.trackClick("home_person_quit");
                showLogoutDialog(getString(R.string.reg_prompt), getString(R.string.exit_prompt), getString(R.string
                        .cancel), getString(R.string.dialog_btn_commit));
                break;

            default:
                break;
        }
    }

    /**
     * 加载用户信息
     */
    void loadUserInfo(boolean isForce) {
        UserManager.getInstance().fetchUserInfo(isForce, new LoadUserInfoCallback(this));
    }

    /**
     * 上传头像
     *
     * @param path
     */
    final void uploadHead(String path) {
        // Only a null path is refused. The upload itself always sends headImagePath.
        if (path != null) {
            // A new dialog is made for each upload and handed to UploadHeadCallback.
            LoadingDialog loadingDialog = new LoadingDialog(this, getString(R.string.head_uploading));
            loadingDialog.show();
            UserManager.getInstance().uploadAvatar(headImagePath, new UploadHeadCallback(this, loadingDialog));
        }
    }

    /**
     * 显示用户信息
     */
    final void showUserInfo() {
        // Loads the big picture with round options built from 144, reporting to an
        // AvatarLoadListener that holds this activity.
        ImageLoaderHelper.display(userInfo.getBigPic(), avatarImage, ImageLoaderHelper.createBigRoundOptions
                (144), new AvatarLoadListener(this));
        usernameText.setText("" + userInfo.getUsername());
        nicknameText.setText("" + userInfo.getNickname());
        genderText.setText(UserManager.getInstance().getGenderText(userInfo.getGender()));
        // A null or empty introduction shows the intro_no text instead.
        if (TextUtils.isEmpty(userInfo.getDesc())) {
            introText.setText(getString(R.string.intro_no));
        } else {
            introText.setText(userInfo.getDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The picked image's URI is cropped into headImagePath.
            case 20151109:
                if (resultCode == RESULT_OK) {
                    File headPath = new File(headImagePath);
                    startCrop(data.getData(), this, Uri.fromFile(headPath));
                }
                break;

            case 20151110:
                if (resultCode == RESULT_OK) {
                    // The image already sits at headImagePath, so a null realUri makes the crop
                    // write back over the same file.
                    startCrop(Uri.fromFile(new File(headImagePath)), this, null);
                }
                break;

            case 20151111:
                if (resultCode == RESULT_OK) {
                    // After the crop, the upload starts only if the file exists, and pendingUpdate
                    // is set to 3 first.
                    if (fileExists(headImagePath)) {
                        pendingUpdate = 3;
                        uploadHead(headImagePath);
                    }
                }
                break;

            case 20151112:
            case 20151113:
            case 20151114:
                loadUserInfo(true);
                break;

            default:
                break;
        }
    }

    public boolean fileExists(String path) {
        return new File(path).exists();
    }

    ////////////////////////////////////////设置性别(start)/////////////////////////
    public void showSexDialog() {
        // Built once. The listener and the two titles, man then woman, are set again on each show.
        if (sexDialog == null) {
            sexDialog = new ListDialog(this.context);
        }
        sexDialog.setButtonListener(sexClickListener);
        sexDialog.setTitles(getString(R.string.sex_man), getString(R.string.sex_woman));
        sexDialog.showWithAnimation();
    }

    /**
     * 更新性别
     *
     * @param gender
     */
    void updateGender(int gender) {
        UserManager.getInstance().updateGender(gender, new UpdateGenderCallback(this));
    }
    ////////////////////////////////////////设置性别(end)/////////////////////////

    /**
     * 更新信息回来
     */
    void refreshUserInfo(boolean isForce) {
        // Runs autoLogin again with a RefreshUserInfoCallback that receives isForce.
        UserManager.getInstance().autoLogin(new RefreshUserInfoCallback(this, isForce));
    }

    @Override
    public void onBackPressed() {
        // Reports resultCodeBack to the caller before the activity finishes.
        setResult(resultCodeBack);
        super.onBackPressed();
    }
    //////////////////////////////////////////退出登录dialog//////////////

    /**
     * 显示退出登录的dialog框
     */
    private void showLogoutDialog(String title, String content, String cancel, String confirm) {
        // Title, content and button texts are set only when the dialog is first built, so later
        // calls with other texts keep the first ones.
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog(this.context, new LogoutConfirmListener(this));
            logoutDialog.setTitleAndContent(title, content);
            logoutDialog.setButtonTexts(cancel, confirm);
        }
        logoutDialog.showWithAnimation();
    }
}
