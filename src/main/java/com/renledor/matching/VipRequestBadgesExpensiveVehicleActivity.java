/*
 * Collects photos in three slots and submits them as a "고급수입차" badge request. A pick starts
 * through photoPicker.pickImageWithCode with a 1-based slot number. The picker is built with
 * onCroped, and activity results are forwarded to it; onCroped stores paths in photos and shows
 * them in imageViews, filling photos from index 0 with no gaps. On apply, after a confirm dialog,
 * each photo is compressed and the bytes are uploaded. The returned path is then sent with the
 * badge type, and a successful reply is saved to prefs as the profile JSON before the activity
 * finishes.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.SettingsBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.LoadingDialog;
import com.renledor.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class VipRequestBadgesExpensiveVehicleActivity extends BaseClickActivity {

    private SettingsBinding bind;
    private ImagePicker photoPicker;
    /**
     * The three image views in slot order, filled in init; index i shows photos.get(i).
     */
    public ArrayList<ImageView> imageViews;
    /**
     * Paths of the chosen images, kept contiguous from index 0 by onCroped; its size is the number
     * of filled slots.
     */
    public ArrayList<String> photos;

    /**
     * Index of the slot most recently targeted or filled; set in click before a pick and set again
     * in onCroped.
     */
    public int selectedImage;

    private ImagePicker.CropListener onCroped = new ImagePicker.CropListener() {
        @Override
        public void onCroped(String file) {

        }

        // num is the 1-based slot code given to pickImageWithCode. An empty list always takes slot
        // 0, whatever num is. A num at or below the size replaces index num-1, and a num above the
        // size appends at the next free index. With one photo, picking slot 3 fills imageViews
        // index 1, not 2.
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

            // The photo check runs inside the dialog's OK handler, so the confirm dialog shows
            // even when no photo is chosen.
            case R.id.btn_apply:
                VipRequestBadgeDialog.with(context).setOK(new ClickListener() {
                    @Override
                    public void onClick() {
                        if(photos.size() == 0) {
                            AppGlobals.toaster.showToast("인증 사진을 등록해주세요.");
                            return;
                        }
                        final LoadingDialog progressDialog = new LoadingDialog();
                        progressDialog.showProgressDialog(VipRequestBadgesExpensiveVehicleActivity.this, true, false);
                        // compressImageFile returns a list, and only a two-element result counts,
                        // with just its first element uploaded. Photos that don't yield such a
                        // list are skipped, so bytes can be shorter than photos.
                        final ArrayList<byte[]> bytes = new ArrayList<>();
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
                                    Log.d("========", "사진업로드 성공 : " + response.toString());
                                    // Ties the uploaded path to the badge type;
                                    // VipRequestBadgesActivity compares this same string in layout
                                    // and deleteBadges.
                                    AppGlobals.api.updateVipBadges("고급수입차", response.getPath(), new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                        @Override
                                        public void onResult(boolean success, VipLoginResponseDTO response) {
                                            if(success) {
                                                AppGlobals.toaster.showToast("신청됐습니다.");
                                                String json = new GsonBuilder().create()
                                                        .toJson(response);
                                                // Keeps the stored profile in step with the server
                                                // reply, which VipRequestBadgesActivity.layout
                                                // reads.
                                                AppGlobals.prefs.setVipMyProfile(json);
                                                finish();
                                            } else {
                                                AppGlobals.toaster.showToast("신청 실패! 다시 시도해주세요.");
                                            }
                                            // Runs on both outcomes, so the progress dialog is
                                            // dismissed whether or not the badge update succeeds.
                                            progressDialog.showProgressDialog(VipRequestBadgesExpensiveVehicleActivity.this, false, false);
                                        }
                                    });
                                } else {
                                    Log.d("=======", "사진업로드 실패 : " + response.desc + ", " + response.responseMsgCode);
                                    // An upload failure ends the chain; updateVipBadges is not
                                    // called.
                                    progressDialog.showProgressDialog(VipRequestBadgesExpensiveVehicleActivity.this, false, false);
                                    AppGlobals.toaster.showToast(response.desc);
                                }
                            }
                        });

                    }
                }).show();
                break;

            // Setting selectedImage here lasts only until onCroped runs, which sets it again from
            // the list size and num.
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
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_request_badges_expensive_vehicle);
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
        Log.d("========", "requestCode : " + requestCode + ", resultCode : " + resultCode);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }
}
