/*
 * Collects up to three proof photos for a salary badge request and submits them. The add buttons
 * start the image picker with request codes 1 to 3, and the picker's crop callback, reached
 * through onActivityResult, places each path in photos and in the matching ImageView. Confirming
 * the apply dialog compresses and uploads the photos, then calls updateVipBadges with the "연봉"
 * label and the uploaded path. A successful update saves the returned profile JSON to prefs and
 * ends the activity, and a failed upload shows the server's description to the user.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.SalaryBadgesBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.LoadingDialog;
import com.renledor.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class VipRequestBadgesSalaryActivity extends BaseClickActivity {

    private SalaryBadgesBinding bind;
    private ImagePicker imagePicker;

    /**
     * Views for the three slots; the position in this list matches the position in photos.
     */
    public ArrayList<ImageView> imageViews;
    /**
     * Slot index 0 to 2, updated by taps on filled slots and by every accepted crop.
     */
    public int selectedImage;
    /**
     * Picked paths kept contiguous from index 0, never more than three, because entries are only
     * appended at the end or overwritten.
     */
    public ArrayList<String> photos;


    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_add1:
                // The size is tested before get(0), so a tap on an empty list does not throw.
                if (photos != null && photos.size() != 0) {
                    if (!photos.get(0).equals("")) {
                        selectedImage = 0;
                    }
                }
                // The code 1, 2 or 3 identifies the button, and onCroped receives it with the
                // result.
                imagePicker.pickImageWithCode(1);
                break;
            case R.id.btn_add2:
                if (photos != null && photos.size() > 1) {
                    if (!photos.get(1).equals("")) {
                        selectedImage = 1;
                    }
                }
                imagePicker.pickImageWithCode(2);
                break;
            case R.id.btn_add3:
                if (photos != null && photos.size() > 2) {
                    if (!photos.get(2).equals("")) {
                        selectedImage = 2;
                    }
                }
                imagePicker.pickImageWithCode(3);
                break;
            case R.id.btn_apply:
                // The photo check and the upload are deferred until the user presses OK in the
                // confirmation dialog.
                VipRequestBadgeDialog.with(context).setOK(new ClickListener() {
                    @Override
                    public void onClick() {
                        // Refusing an empty request here, before the progress dialog appears,
                        // avoids leaving that dialog on screen.
                        if (photos.size() == 0) {
                            ViewUtils.showToast("인증 사진을 등록해주세요.");
                            return;
                        }

                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.showProgressDialog(VipRequestBadgesSalaryActivity.this,true,false);

                        ArrayList<byte[]> imgBytes = new ArrayList<>();
                        for (int i=0;i<photos.size();i++) {
                            String pic = photos.get(i);
                            List<byte[]> buffList = imagePicker.compressImageFile(pic);
                            // A photo counts only when compression yields exactly two buffers, and
                            // only the first of them is uploaded; other results are dropped
                            // quietly, so fewer images than photos may be sent.
                            if (buffList != null && buffList.size() == 2) {
                                imgBytes.add(buffList.get(0));
                            }
                        }

                        AppGlobals.api.uploadVipImages(imgBytes, new ApiClient.ResultCallback<VipProfileImageUploadResponseDTO>() {
                            @Override
                            public void onResult(boolean success, VipProfileImageUploadResponseDTO response) {
                                if(success) {
                                    // The second call depends on the first, since the uploaded
                                    // file path is what gets attached to the badge request.
                                    AppGlobals.api.updateVipBadges("연봉", response.getPath(), new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                        @Override
                                        public void onResult(boolean success, VipLoginResponseDTO response) {
                                            if(success) {
                                                ViewUtils.showToast("신청됐습니다.");
                                                // The profile returned by the update is converted to
                                                // JSON with Gson before it is stored.
                                                String userInfo = new GsonBuilder().create().toJson(response);
                                                AppGlobals.prefs.setVipMyProfile(userInfo);
                                                finish();
                                            } else {
                                                ViewUtils.showToast("신청 실패! 다시 시도해주세요.");
                                            }
                                            // The progress dialog is closed whether the update
                                            // succeeded or failed.
                                            loadingDialog.showProgressDialog(VipRequestBadgesSalaryActivity.this,false,false);
                                        }
                                    });
                                } else {
                                    Log.d("=======", "사진업로드 실패 : " + response.desc + ", " + response.responseMsgCode);
                                    loadingDialog.showProgressDialog(VipRequestBadgesSalaryActivity.this,false,false);
                                    // Unlike a failed badge update, a failed upload shows the
                                    // description text taken from the response.
                                    ViewUtils.showToast(response.desc);
                                }
                            }
                        });
                    }
                }).show();
                break;
        }
    }

    @Override
    public void init() {
        // init sets up photos, imageViews and imagePicker, so it has to run before any click or
        // picker result arrives.
        this.bind = androidx.databinding.DataBindingUtil.setContentView(this, (int) R.layout.activity_vip_request_badges_salary);
        bind.setActivity(this);

        // The crop listener is a field initializer, so it is ready before this constructor call.
        imagePicker = new ImagePicker(this, onCroped);

        imageViews = new ArrayList<>();
        imageViews.add(0, bind.ivPhoto1);
        imageViews.add(1, bind.ivPhoto2);
        imageViews.add(2, bind.ivPhoto3);

        selectedImage = 0;
        photos = new ArrayList<>();
    }

    @Override
    public void layout() {

    }

    private ImagePicker.CropListener onCroped = new ImagePicker.CropListener() {
        @Override
        public void onCroped(String path) {

        }

        @Override
        public void onCroped(String path, int requestCode) {
            Log.d("=======", "photos size : " + photos.size() + ", num : " + requestCode);

            // An empty list always takes the first slot, so tapping the second button first still
            // fills the first view.
            if (photos.size() == 0) {
                ViewUtils.loadImage(imageViews.get(0), path);
                photos.add(path);
                selectedImage = 0;
            } else if (photos.size() == requestCode) {
                ViewUtils.loadImage(imageViews.get(requestCode-1), path);
                selectedImage = requestCode-1;
                photos.set(requestCode-1, path);
            } else if (photos.size() < requestCode) {
                ViewUtils.loadImage(imageViews.get(photos.size()), path);
                selectedImage = photos.size();
                photos.add(photos.size(), path);
            } else if (photos.size() > requestCode) {
                ViewUtils.loadImage(imageViews.get(requestCode-1), path);
                selectedImage = requestCode-1;
                photos.set(requestCode-1, path);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker needs this forwarded result to crop the image and call onCroped.
        imagePicker.onActivityResult(requestCode,resultCode,data);
    }
}
