/*
 * Lets the user pick, replace and remove up to six profile photos held in a VipSignupDTO and
 * returns them to the caller. init reads the DTO from the "data" extra and shows its photos in six
 * thumbnails and a large main image. Each slot button opens ImagePicker with a 1-based slot code,
 * and onCroped receives the path and code to place the photo. The finish button writes the list
 * back into the DTO and returns it with RESULT_OK.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityProfilePhotoBinding;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;

import java.util.ArrayList;

public class VipAddProfilePhotoActivity extends BaseClickActivity {

    private ActivityProfilePhotoBinding bind;

    /**
     * Photo paths in slot order: index i is shown in imageViews at i, and the list is written back
     * to the profile on finish.
     */
    public ArrayList<String> photos;
    public String firstPhoto, secondPhoto, thirdPhoto, fourthPhoto, fifthPhoto, sixthPhoto = "";
    public ArrayList<ImageView> imageViews;
    VipSignupDTO signupDTO;
    /**
     * Zero-based index of the photo shown in the main image; btn_edit and btn_remove act on it.
     */
    public int selectedImage;

    private ImagePicker imageCropper;

    @Override
    public void layout() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to imageCropper, whose listener is onCroped.
        imageCropper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void click(int id) {

        switch (id) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btn_add_finish:
                for (int i = 0; i < photos.size(); i++) {
                    Log.d("======", i + "번째 : " + photos.get(i));
                }

                // Puts the edited list on the profile before the DTO is placed in the result
                // intent.
                signupDTO.getProfile().setPhotos(photos);


                Intent intent = new Intent();
                intent.putExtra("result", "add_ok");
                intent.putExtra("data", signupDTO);
                setResult(RESULT_OK, intent);
                finish();
                break;

            // Each slot button previews its photo if that slot holds a non-empty path, then always
            // opens the picker with the slot's 1-based code, which comes back to onCroped as num.
            case R.id.btn_add1:
                if (photos != null && photos.size() != 0 && !photos.get(0).equals("")) {
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(0));
                    selectedImage = 0;
                }
                imageCropper.pickImageWithCode(1);
                break;
            case R.id.btn_add2:
                if (photos != null && photos.size() > 1 && !photos.get(1).equals("")) {
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(1));
                    selectedImage = 1;
                }
                imageCropper.pickImageWithCode(2);
                break;
            case R.id.btn_add3:
                if (photos != null && photos.size() > 2 && !photos.get(2).equals("")) {
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(2));
                    selectedImage = 2;
                }
                imageCropper.pickImageWithCode(3);
                break;
            case R.id.btn_add4:
                if (photos != null && photos.size() > 3 && !photos.get(3).equals("")) {
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(3));
                    selectedImage = 3;
                }
                imageCropper.pickImageWithCode(4);
                break;
            case R.id.btn_add5:
                if (photos != null && photos.size() > 4 && !photos.get(4).equals("")) {
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(4));
                    selectedImage = 4;
                }
                imageCropper.pickImageWithCode(5);
                break;
            case R.id.btn_add6:
                if (photos != null && photos.size() > 5 && !photos.get(5).equals("")) {
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(5));
                    selectedImage = 5;
                }
                imageCropper.pickImageWithCode(6);
                break;
            case R.id.btn_edit:
                Log.d("======", "선택 된 이미지 : " + selectedImage);
                // Converts the 0-based selection to the 1-based slot code, so selection 2 reopens
                // the picker for slot 3.
                imageCropper.pickImageWithCode(selectedImage + 1);
                break;
            case R.id.btn_remove:

                Log.d("======", "선택 된 이미지 : " + selectedImage);
                if (photos.size() == 0)
                    AppGlobals.toaster.loadImage(bind.mainImage, "");
                else {
                    // Later photos shift left after removal, so all six thumbnails are cleared and
                    // redrawn; for [a, b, c] with selection 1, b goes, slots 1 and 2 show a and c,
                    // and slot 3 is blank.
                    photos.remove(selectedImage);
                    for (int i = 0; i < imageViews.size(); i++) {
                        AppGlobals.toaster.loadImage(imageViews.get(i), "");
                    }

                    for (int i = 0; i < photos.size(); i++) {
                        AppGlobals.toaster.loadImage(imageViews.get(i), photos.get(i));

                        if (i == 0)
                            AppGlobals.toaster.loadImage(bind.mainImage, photos.get(i));
                    }
                    // The selection returns to the first photo, which the main image now shows
                    // when any photos remain.
                    selectedImage = 0;
                }

                break;
        }
    }

    @Override
    public void init() {

        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_add_profile_photo);
        bind.setClickListener(this);
        // This order defines slot order: index 0 is image1 and index 5 is image6.
        imageViews = new ArrayList<>();
        imageViews.add(0, bind.image1);
        imageViews.add(1, bind.image2);
        imageViews.add(2, bind.image3);
        imageViews.add(3, bind.image4);
        imageViews.add(4, bind.image5);
        imageViews.add(5, bind.image6);

        signupDTO = (VipSignupDTO) getIntent().getSerializableExtra("data");

        imageCropper = new ImagePicker(this, onCroped);

        // The profile's photo list must be a non-null ArrayList of at most six paths, because it
        // is cast, sized and mapped onto the six thumbnails here.
        photos = (ArrayList<String>) signupDTO.getProfile().getPhotos();

        if (photos.size() != 0) {

            selectedImage = 0;
            for (int i = 0; i < photos.size(); i++) {
                AppGlobals.toaster.loadImage(imageViews.get(i), photos.get(i));
                if (i == 0)
                    AppGlobals.toaster.loadImage(bind.mainImage, photos.get(i));
            }
        }
    }

    private ImagePicker.CropListener onCroped = new ImagePicker.CropListener() {


        @Override
        public void onCroped(String path) {

        }

        @Override
        public void onCroped(String path, int num) {

            Log.d("=======", "photos size : " + photos.size() + ", num : " + num);

            AppGlobals.toaster.loadImage(bind.mainImage, path);


            // With no photos, the image becomes the first one whatever slot was tapped, so tapping
            // slot 4 first fills slot 1.
            if (photos.size() == 0) {
                AppGlobals.toaster.loadImage(imageViews.get(0), path);
                photos.add(path);
                selectedImage = 0;
            } else if (photos.size() == num) {
                AppGlobals.toaster.loadImage(imageViews.get(num - 1), path);
                selectedImage = num - 1;
                photos.set(num - 1, path);
            } else if (photos.size() < num) {
                AppGlobals.toaster.loadImage(imageViews.get(photos.size()), path);
                selectedImage = photos.size();
                photos.add(photos.size(), path);
            } else if (photos.size() > num) {
                AppGlobals.toaster.loadImage(imageViews.get(num -1), path);
                selectedImage = num -1;
                photos.set(num - 1, path);
            }

        }
    };


}
