/*
 * Lets a VIP member edit up to six profile photos. init reads the cached profile JSON from prefs,
 * fills the working list photos and the baseline originPhotos, and draws them into six thumbnails
 * and a main preview. Slot buttons and the edit button ask ImagePicker for an image with a 1-based
 * slot code, and the crop callback writes the cropped path into photos at the matching position.
 * On finish, changed entries without "http" are collected with their indices, compressed and
 * uploaded. The returned paths are written back into those indices, and the full list goes to
 * updateVipPhotos before the cached profile is replaced.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityProfilePhotoBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class VipMyProfilePhotoActivity extends BaseClickActivity {

    /**
     * View binding for the photo layout; init must run before any click or crop callback uses it.
     */
    private ActivityProfilePhotoBinding bind;

    /**
     * Profile parsed from the cached JSON in init; init and layout both dereference its pending
     * and profile parts, so they must be non-null.
     */
    private VipLoginResponseDTO loginResponseDTO;
    private ImagePicker photoHelper;

    /**
     * Thumbnail views in slot order; each redraw loads photos.get(i) into imageViews.get(i), so a
     * list longer than six entries would overrun this list.
     */
    public ArrayList<ImageView> imageViews;
    /**
     * 0-based index of the photo in the main preview; btn_remove deletes this index and btn_edit
     * re-picks it with code selectedImage + 1.
     */
    public int selectedImage;
    public String firstPhoto, secondPhoto, thirdPhoto, fourthPhoto, fifthPhoto, sixthPhoto = "";
    public ArrayList<String> originPhotos;  // 원본 사진
    public ArrayList<String> photos;        // 변경된 사진들 -  업로드할 사진은 이 array list의 객체 들이다.

    /**
     * Built on each finish tap: photosForUpload holds the paths to upload and indexArray their
     * positions in photos, so the j-th uploaded path later goes back to photos at
     * indexArray.get(j).
     */
    private ArrayList<String> photosForUpload;
    private ArrayList<Integer> indexArray;

    VipSignupDTO signupDTO;

    /**
     * Must run before click or onCroped, since it creates the lists and the thumbnail list that
     * both read.
     */
    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_add_profile_photo);
        bind.setActivity(this);

        imageViews = new ArrayList<>();
        imageViews.add(0, bind.imgPhoto1);
        imageViews.add(1, bind.imgPhoto2);
        imageViews.add(2, bind.imgPhoto3);
        imageViews.add(3, bind.imgPhoto4);
        imageViews.add(4, bind.imgPhoto5);
        imageViews.add(5, bind.imgPhoto6);

        String json = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(json, VipLoginResponseDTO.class);

        // onCroped treats its imageIndex as a 1-based slot, the same numbering as the codes passed
        // to pickImageWithCode.
        photoHelper = new ImagePicker(this, onCroped);


        photos = new ArrayList<>();
        originPhotos = new ArrayList<>();

        // A photo under review replaces the first profile photo
        if (loginResponseDTO.getPending().getPhotos() != null) {
            // Slot 0 takes the first pending photo, and later slots come from profile photos
            // starting at index 1, so profile photo 0 is left out; pending [P] and profile [A, B,
            // C] give [P, B, C]. originPhotos gets the same entries so finish can spot changes.
            photos.add((String) loginResponseDTO.getPending().getPhotos().get(0));
            originPhotos.add((String) loginResponseDTO.getPending().getPhotos().get(0));
            for (int i = 1; i < loginResponseDTO.getProfile().getPhotos().size(); i++) {
                photos.add((String) loginResponseDTO.getProfile().getPhotos().get(i));
                originPhotos.add((String) loginResponseDTO.getProfile().getPhotos().get(i));
            }
        } else {
            for (int i = 0; i < loginResponseDTO.getProfile().getPhotos().size(); i++) {
                photos.add((String) loginResponseDTO.getProfile().getPhotos().get(i));
                originPhotos.add((String) loginResponseDTO.getProfile().getPhotos().get(i));
            }
        }

        // The first photo also goes into the main preview; with no photos selectedImage keeps its
        // default 0.
        if (photos.size() != 0) {
            selectedImage = 0;
            for (int i = 0; i < photos.size(); i++) {
                AppGlobals.toaster.loadImage(imageViews.get(i), photos.get(i));
                if (i == 0) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(i));
                }
            }
        }
    }

    @Override
    public void click(int label) {
        switch (label) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btn_add1:
                // Tapping a filled slot first previews and selects it; the picker opens either way
                // with that slot's 1-based code, so the same tap both selects and replaces.
                if (photos != null && photos.size() != 0 && !photos.get(0).equals("")) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(0));
                    selectedImage = 0;
                }
                photoHelper.pickImageWithCode(1);
                break;
            case R.id.btn_add2:
                if (photos != null && photos.size() > 1 && !photos.get(1).equals("")) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(1));
                    selectedImage = 1;
                }
                photoHelper.pickImageWithCode(2);
                break;
            case R.id.btn_add3:
                if (photos != null && photos.size() > 2 && !photos.get(2).equals("")) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(2));
                    selectedImage = 2;
                }
                photoHelper.pickImageWithCode(3);
                break;
            case R.id.btn_add4:
                if (photos != null && photos.size() > 3 && !photos.get(3).equals("")) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(3));
                    selectedImage = 3;
                }
                photoHelper.pickImageWithCode(4);
                break;
            case R.id.btn_add5:
                if (photos != null && photos.size() > 4 && !photos.get(4).equals("")) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(4));
                    selectedImage = 4;
                }
                photoHelper.pickImageWithCode(5);
                break;
            case R.id.btn_add6:
                if (photos != null && photos.size() > 5 && !photos.get(5).equals("")) {
                    AppGlobals.toaster.loadImage(bind.imgMain, photos.get(5));
                    selectedImage = 5;
                }
                photoHelper.pickImageWithCode(6);
                break;

            case R.id.btn_remove:
                // With nothing to remove, only the preview is cleared.
                if (photos.size() == 0) {
                    AppGlobals.toaster.loadImage(bind.imgMain, "");
                    return;
                }

                // Deleting shifts later photos down by one, so all six thumbnails are blanked and
                // redrawn from the list and selection returns to slot 0; removing index 1 from [A,
                // B, C] leaves [A, C] in slots 0 and 1 with slot 2 blank.
                photos.remove(selectedImage);
                for (int i = 0; i < imageViews.size(); i++) {
                    AppGlobals.toaster.loadImage(imageViews.get(i), "");
                }

                for (int i = 0; i < photos.size(); i++) {
                    AppGlobals.toaster.loadImage(imageViews.get(i), photos.get(i));
                    if (i == 0) {
                        AppGlobals.toaster.loadImage(bind.imgMain, photos.get(i));
                    }
                }
                selectedImage = 0;
                break;

            case R.id.btn_edit:
                // The +1 turns the 0-based selection into the picker's 1-based slot code.
                photoHelper.pickImageWithCode(selectedImage + 1);
                break;

            case R.id.btn_add_finish:

                // Fewer than two photos stops the save before anything is compared or sent.
                if (photos.size() < 2) {
                    AppGlobals.toaster.showToast("사진은 최소 2장이 필요합니다.");
                    return;
                }

                indexArray = new ArrayList<>();
                photosForUpload = new ArrayList<>();

                // A position counts as changed when its path differs from the original and
                // contains no "http"; changed positions keep their order in indexArray so they
                // line up with the upload results.
                if (photos.size() > originPhotos.size()) {
                    for (int i = 0; i < originPhotos.size(); i++) {
                        if (!photos.get(i).equals(originPhotos.get(i)) && !photos.get(i).contains("http")) {
                            indexArray.add(i);
                            photosForUpload.add(photos.get(i));
                        }
                    }
                    // Photos beyond the original count are always new
                    for (int i = originPhotos.size(); i < photos.size(); i++) {
                        indexArray.add(i);
                        photosForUpload.add(photos.get(i));

                    }


                } else {
                    // Positions are compared one to one, so a removal shifts later entries onto
                    // different originals; originals [A, B, C] with B removed give [A, C], and C
                    // at index 1 differs from B but is skipped when it contains "http".
                    for (int i = 0; i < photos.size(); i++) {
                        Log.d("=======", "ori사진" + " : " + i + "번째" + originPhotos.get(i));
                        Log.d("=======", "사진" + " : " + i + "번째" + photos.get(i));
                        if (!photos.get(i).equals(originPhotos.get(i)) && !photos.get(i).contains("http")) {
                            indexArray.add(i);
                            photosForUpload.add(photos.get(i));
                        }
                    }

                }



                // Nothing is sent until the confirmation dialog's OK; the loading dialog opened
                // there is closed on every server result and on a compression failure.
                VipUpdatePhotosDialog.with(context).setOK(new ClickListener() {
                    @Override
                    public void onClick() {

                        LoadingDialog customProgress = new LoadingDialog();
                        customProgress.showProgressDialog(VipMyProfilePhotoActivity.this, true, false);

                        ArrayList<byte[]> imageArray = new ArrayList<>();

                        Log.d("======", "photosForUpload size : " + photosForUpload.size());

                        // With no new files only the path list is saved; on success the cached
                        // profile is replaced with the server's response and the screen stays
                        // open.
                        if (photosForUpload.size() == 0) {
                            AppGlobals.api.updateVipPhotos(photos, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                @Override
                                public void onResult(boolean success, VipLoginResponseDTO result) {
                                    if (success) {
                                        AppGlobals.toaster.showToast("수정됐습니다.");
                                        Gson gson = new GsonBuilder().create();
                                        String json = gson.toJson(result);
                                        AppGlobals.prefs.setVipMyProfile(json);

                                    } else {
                                        AppGlobals.toaster.showToast("사진변경 실패.");
                                    }
                                    customProgress.showProgressDialog(VipMyProfilePhotoActivity.this, false, false);
                                }
                            });

                        } else {


                            for (int i = 0; i < photosForUpload.size(); i++) {
                                // Only the first of the two returned arrays is uploaded. A result
                                // of any other shape stops the save.
                                List<byte[]> profileImageList = photoHelper.compressImageFile(photosForUpload.get(i));
                                if (profileImageList == null || profileImageList.size() != 2) {
                                    AppGlobals.toaster.showToast("사진변경 실패.");
                                    customProgress.showProgressDialog(VipMyProfilePhotoActivity.this, false, false);
                                    return;
                                }
                                imageArray.add(profileImageList.get(0));
                            }

                            // All compressed images go in one request, in photosForUpload order.
                            AppGlobals.api.uploadVipImages(imageArray, new ApiClient.ResultCallback<VipProfileImageUploadResponseDTO>() {
                                @Override
                                public void onResult(boolean success, VipProfileImageUploadResponseDTO result) {

                                    if (success) {
                                        // The j-th returned path replaces photos at
                                        // indexArray.get(j); indexArray [1, 3] with paths [X, Y]
                                        // sets photos[1] to X and photos[3] to Y before the whole
                                        // list is saved.
                                        for (int j = 0; j < result.getPath().size(); j++) {
                                            photos.set(indexArray.get(j), result.getPath().get(j));
                                        }


                                        AppGlobals.api.updateVipPhotos(photos, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                            @Override
                                            public void onResult(boolean success, VipLoginResponseDTO result) {
                                                if (success) {
                                                    AppGlobals.toaster.showToast("수정됐습니다.");
                                                    Gson gson = new GsonBuilder().create();
                                                    String json = gson.toJson(result);
                                                    AppGlobals.prefs.setVipMyProfile(json);

                                                    // Restarting with the same intent makes init reread
                                                    // the newly cached profile, so thumbnails and
                                                    // originPhotos match what was saved.
                                                    finish();
                                                    startActivity(getIntent());

                                                } else {
                                                    AppGlobals.toaster.showToast("사진변경 실패.");
                                                }
                                                customProgress.showProgressDialog(VipMyProfilePhotoActivity.this, false, false);
                                            }
                                        });
                                    } else {
                                        // On upload failure the server's description is shown and
                                        // photos keeps its local paths.
                                        Log.d("=======", "사진업로드 실패 : " + result.desc + ", " + result.responseMsgCode);
                                        customProgress.showProgressDialog(VipMyProfilePhotoActivity.this, false, false);
                                        AppGlobals.toaster.showToast(result.desc);
                                    }
                                }
                            });

                        }
                    }
                }).show();

                break;
        }
    }

    /**
     * While pending photos exist the finish button shows an under-review label and is disabled, so
     * no new change can be sent until that review ends.
     */
    @Override
    public void layout() {
        if (loginResponseDTO.getPending().getPhotos() != null) {
            bind.btnAddFinish.setText("심사 중");
            bind.btnAddFinish.setClickable(false);
            bind.btnAddFinish.setEnabled(false);
        }
    }

    private ImagePicker.CropListener onCroped = new ImagePicker.CropListener() {
        @Override
        public void onCroped(String path) {
        }

        // The crop is previewed, then placed by comparing the 1-based imageIndex with the list
        // size: an empty list takes it at index 0 whatever slot was tapped; a slot past the end
        // appends at the next free index, so gaps never form; any other slot replaces index
        // imageIndex - 1. With two photos, slot 5 appends at index 2 and slot 2 replaces index 1.
        // The placed index becomes selectedImage.
        @Override
        public void onCroped(String path, int imageIndex) {
            AppGlobals.toaster.loadImage(bind.imgMain, path);

            if (photos.size() == 0) {
                AppGlobals.toaster.loadImage(imageViews.get(0), path);
                photos.add(path);
                selectedImage = 0;
            } else if (photos.size() == imageIndex) {
                AppGlobals.toaster.loadImage(imageViews.get(imageIndex - 1), path);
                selectedImage = imageIndex - 1;
                photos.set(imageIndex - 1, path);
            } else if (photos.size() < imageIndex) {
                AppGlobals.toaster.loadImage(imageViews.get(photos.size()), path);
                selectedImage = photos.size();
                photos.add(photos.size(), path);
            } else if (photos.size() > imageIndex) {
                AppGlobals.toaster.loadImage(imageViews.get(imageIndex - 1), path);
                selectedImage = imageIndex - 1;
                photos.set(imageIndex - 1, path);
            }


        }

    };


    /**
     * Each activity result goes to the base class first and then to photoHelper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }

}
