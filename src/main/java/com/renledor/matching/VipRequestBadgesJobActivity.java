/*
 * Collects photos in three slots and submits them as a "직업" badge request. Tapping a slot button
 * asks photoPicker for an image with that slot's 1-based code; activity results are forwarded to
 * the picker, which was built with onCroped, and onCroped fills photos and imageViews in step from
 * index 0. Apply shows a confirm dialog, then compresses and uploads the photos and sends the
 * returned path with the badge type. A successful reply is saved to prefs as the profile JSON, and
 * the activity finishes.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipRequestBadgesJobBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.LoadingDialog;
import com.renledor.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class VipRequestBadgesJobActivity extends BaseClickActivity {

    private ActivityVipRequestBadgesJobBinding bind;
    private ImagePicker photoPicker;
    /** 추가한 이미지 뷰 객체들 */
    public ArrayList<ImageView> imageViews;
    /** 이미지 뷰에 추가한 이미지 경로들 */
    public ArrayList<String> photos;

    /** 현재 선택한 이미지 */
    public int selectedImage;

    /**
     * Receives crop results from photoPicker; only the two-argument form does any work.
     */
    private ImagePicker.CropListener onCroped = new ImagePicker.CropListener() {
        @Override
        public void onCroped(String file) {

        }

        // With photos empty, any num lands in slot 0. With two photos, num 2 replaces index 1, num
        // 1 replaces index 0, and num 3 appends at index 2. Appending only at the current size
        // keeps photos gap-free and aligned with imageViews index for index.
        @Override
        public void onCroped(String file, int num) {
            Log.d("=======", "photos size : " + photos.size() + ", num : " + num);
            if(photos.size() == 0) { //1번 할당
                AppGlobals.toaster.loadImage(imageViews.get(0), file);
                photos.add(file);
                selectedImage = 0;
            } else if(photos.size() == num) {
                AppGlobals.toaster.loadImage(imageViews.get(num-1), file);
                selectedImage = num - 1;
                photos.set((num-1), file);
            } else if(photos.size() < num) {
                AppGlobals.toaster.loadImage(imageViews.get(photos.size()), file);
                selectedImage = photos.size();
                photos.add(photos.size(), file);
            } else if(photos.size() > num) {
                AppGlobals.toaster.loadImage(imageViews.get(num-1), file);
                selectedImage = num - 1;
                photos.set((num-1), file);
            }
        }
    };

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;

            // The confirm dialog opens first; the empty-photo check only runs once its OK is
            // tapped.
            case R.id.btn_apply:
                VipRequestBadgeDialog.with(context).setOK(new ClickListener() {
                    @Override
                    public void onClick() {
                        if(photos.size() == 0) {
                            AppGlobals.toaster.showToast("인증 사진을 등록해주세요.");
                            return;
                        }
                        final LoadingDialog progressDialog = new LoadingDialog();
                        progressDialog.showProgressDialog(VipRequestBadgesJobActivity.this, true, false);
                        final ArrayList<byte[]> bytes = new ArrayList<>();
                        // Only a two-element result from compressImageFile adds its first element.
                        // Any other result is skipped without notice, so fewer byte arrays than
                        // photos may be uploaded.
                        for (int i = 0; i < photos.size(); i++) {
                            List<byte[]> list = photoPicker.compressImageFile(photos.get(i));
                            if (list != null && list.size() == 2) {
                                bytes.add(list.get(0));
                            }
                        }

                        AppGlobals.api.uploadVipImages(bytes, new ApiClient.ResultCallback<VipProfileImageUploadResponseDTO>() {

                            @Override
                            public void onResult(boolean success, final VipProfileImageUploadResponseDTO response) {
                                if (success) {
                                    // The badge type string must match the one
                                    // VipRequestBadgesActivity compares in layout and passes to
                                    // deleteBadges.
                                    AppGlobals.api.updateVipBadges("직업", response.getPath(), new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                        @Override
                                        public void onResult(boolean success, VipLoginResponseDTO response) {
                                            if(success) {
                                                AppGlobals.toaster.showToast("신청됐습니다.");
                                                String json = new GsonBuilder().create()
                                                        .toJson(response);
                                                // The saved profile is what
                                                // VipRequestBadgesActivity.layout reads for its
                                                // badge pass.
                                                AppGlobals.prefs.setVipMyProfile(json);
                                                finish();
                                            } else {
                                                AppGlobals.toaster.showToast("신청 실패! 다시 시도해주세요.");
                                            }
                                            // Dismisses the progress dialog on both success and
                                            // failure of the badge update.
                                            progressDialog.showProgressDialog(VipRequestBadgesJobActivity.this, false, false);
                                        }
                                    });
                                } else {
                                    // A failed upload stops here without calling updateVipBadges,
                                    // and the server's desc is shown.
                                    Log.d("=======", "사진업로드 실패 : " + response.desc + ", " + response.responseMsgCode);
                                    progressDialog.showProgressDialog(VipRequestBadgesJobActivity.this, false, false);
                                    AppGlobals.toaster.showToast(response.desc);
                                }
                            }
                        });
                    }
                }).show();
                break;

            // onCroped resets selectedImage from the list size and num, so this value lasts only
            // until the pick returns.
            case R.id.btn_add1:
                if(photos != null && photos.size() != 0 && !photos.get(0).equals("")) {
                    selectedImage = 0;
                }
                photoPicker.pickImageWithCode(1);
                break;

            case R.id.btn_add2:
                if(photos != null && photos.size() > 1 && !photos.get(1).equals("")) {
                    selectedImage = 1;
                }
                photoPicker.pickImageWithCode(2);
                break;

            case R.id.btn_add3:
                if(photos != null && photos.size() > 2 && !photos.get(2).equals("")) {
                    selectedImage = 2;
                }
                photoPicker.pickImageWithCode(3);
                break;
        }
    }

    /**
     * Builds the three-slot view list and an empty photo list; the picker is created with onCroped
     * so crop results reach it.
     */
    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_request_badges_job);
        bind.setActivity(this);

        photoPicker = new ImagePicker(this, onCroped);
        imageViews = new ArrayList<>();
        imageViews.add(0, bind.photoImage1);
        imageViews.add(1, bind.photoImage2);
        imageViews.add(2, bind.photoImage3);
        selectedImage = 0;
        photos = new ArrayList<>();
    }

    @Override
    public void layout() {

    }

    /**
     * Forwarding to photoPicker is needed for its pick results to be handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }
}
