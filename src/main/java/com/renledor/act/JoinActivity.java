/*
 * Sign-up screen that collects gender, nickname, age, subject and an optional profile picture.
 * btnJoin validates the input and calls verifyUser, which authenticates. saveProfile then creates
 * the profile and caches the values in prefs. Next comes uploadProfileImage when a picture was
 * cropped, and finally updateLocation. updateLocation stores and sends the coordinates, then
 * replaces this screen with LoginActivity. selectedAgeIndex, ageLabels and profileImagePath are
 * shared between the click handlers and these asynchronous callbacks.
 */
package com.renledor.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient.ResultCallback;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.JoinBinding;
import com.renledor.dialog.InputSubjectDialog;
import com.renledor.dialog.SaveProfileDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.SessionInfo;
import com.renledor.listener.ClickListener;
import com.renledor.listener.LocationListener2;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.ImagePicker.CropListener;
import com.renledor.util.WordMasker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JoinActivity extends BaseClickActivity {
	private JoinBinding binding;
	/**
	 * Stays empty until layout fills it, so an age dialog opened before then would list nothing.
	 */
	private String[] ageLabels = new String[0];
	private ArrayList<String> subjectList;
	/**
	 * -1 means no age has been chosen yet, and btnJoin refuses to continue until the age dialog
	 * sets it.
	 */
	private int selectedAgeIndex = -1;
	private ImagePicker imagePicker;
	/**
	 * Index 0 holds the full compressed image and index 1 the thumbnail, as checked in
	 * uploadProfileImage.
	 */
	private List<byte[]> imageParts;

	@Override
	public void click(int vid) {
		switch (vid){
			case R.id.btnJoin:
				// Checks run in order: nickname, then age, then subject. The first missing value
				// shows its toast and stops.
				if(binding.editNickname.getText().toString().trim().length() == 0) {
					AppGlobals.toaster.showToast(getString(R.string.input_nickname));
					return;
				}

				if(selectedAgeIndex == -1) {
					AppGlobals.toaster.showToast(getString(R.string.input_age));
					return;
				}

				if(binding.txtSubject.getText().toString().trim().length() == 0) {
					AppGlobals.toaster.showToast(getString(R.string.input_subject));
					return;
				}
				verifyUser();
				break;
			case R.id.txtAge:
				AppGlobals.toaster.hideKeyboard(binding.editNickname);
				// The dialog index maps straight onto ageLabels, so which = 0 means age 20.
				AppGlobals.toaster.showListDialog(context, ageLabels, getString(R.string.select_age), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						binding.txtAge.setText(ageLabels[which]);
						selectedAgeIndex = which;
					}
				});
				break;
			case R.id.imgProfile:
				imagePicker.pickImage();
				break;
			case R.id.txtSubject:
				AppGlobals.toaster.hideKeyboard(binding.editNickname);
				AppGlobals.toaster.showListDialog(context, subjectList.toArray(new String[subjectList.size()]), getString(R.string.select_subject), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Position 0 of subjectList opens free-text input instead of selecting an
						// item. That path only sets the text view, and saveProfile later stores
						// whatever txtSubject holds.
						if(which == 0)
							showSubjectInput("");
						else {
							binding.txtSubject.setText(subjectList.get(which));
							AppGlobals.prefs.setTitle(subjectList.get(which));
						}
					}
				});
				break;
		}
	}


	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(JoinActivity.this, R.layout.activity_join);
		binding.setActivity(JoinActivity.this);

		// Order matters here: the first entry is the one that opens free-text input in the subject
		// dialog.
		subjectList = new ArrayList<>();
		subjectList.add(getString(R.string.arrSubject_0));
		subjectList.add(getString(R.string.arrSubject_1));
		subjectList.add(getString(R.string.arrSubject_2));
		subjectList.add(getString(R.string.arrSubject_3));
		subjectList.add(getString(R.string.arrSubject_4));
		subjectList.add(getString(R.string.arrSubject_5));
		subjectList.add(getString(R.string.arrSubject_6));
		subjectList.add(getString(R.string.arrSubject_7));
		subjectList.add(getString(R.string.arrSubject_8));
		subjectList.add(getString(R.string.arrSubject_9));
		subjectList.add(getString(R.string.arrSubject_10));
		subjectList.add(getString(R.string.arrSubject_11));
		subjectList.add(getString(R.string.arrSubject_12));
		subjectList.add(getString(R.string.arrSubject_13));
		subjectList.add(getString(R.string.arrSubject_14));
		subjectList.add(getString(R.string.arrSubject_15));

        // pickerListener is a field initializer, so it is already assigned when init runs.
        imagePicker = new ImagePicker(JoinActivity.this, pickerListener);
	}

	@Override
	public void layout() {
		// Builds 82 labels for ages 20 through 101, with label i - 20 reading i followed by the
		// age suffix. For example, index 5 is the label for 25.
		ageLabels = new String[102 - 20];
		for(int i=20; i<102; i++)
			ageLabels[i-20] = i + "세";
		// Any typed or pasted chunk that is not made entirely of allowed characters is dropped.
		binding.editNickname.setFilters(new InputFilter[]{textFilter});
	}


	private void verifyUser() {
		AppGlobals.api.authenticate(new ResultCallback<SessionInfo>() {
			@Override
			public void onResult(boolean result, SessionInfo session) {
				// A blocked profile, or a failure with code 406, stops with a penalty toast. Any
				// other outcome, including failures with other codes, goes on to saveProfile. The
				// token is written afterwards, and only when the session carries one.
				if(result) {
					if(session.userProfile.isBlock) {
						AppGlobals.toaster.showToast(getString(R.string.penalty_basic));
						return;
					}
				}
				else {
					if (session != null && session.responseMsgCode == 406) {
						AppGlobals.toaster.showToast(getString(R.string.penalty_basic));
						return;
					}
				}

				saveProfile();
				if(session != null && session.token != null)
					AppGlobals.prefs.setServerToken(session.token);

			}
		});
	}

	private void updateLocation() {
	    AppGlobals.session.requestLocation(new LocationListener2() {
            @Override
            public void onLocation(boolean isOk, Location location) {
                // The coordinates are cached in prefs before being sent. LoginActivity replaces
                // this screen whatever the server answers.
                AppGlobals.prefs.setLati(location.getLatitude());
                AppGlobals.prefs.setLongi(location.getLongitude());
				AppGlobals.api.updateLocation(location.getLatitude(), location.getLongitude(), new ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(boolean result, BaseResponse data) {
						AppGlobals.navigator.finishAndStart(pAct, LoginActivity.class);
                    }
                });
            }
        });
    }

	private void saveProfile() {
		// Male maps to 0 and any other choice to 1.
		int tempsex = binding.radioMale.isChecked() ? 0 : 1;
		// Bad words are masked before the length check, so the 8-character limit applies to the
		// masked text. A longer name aborts before any request is sent.
		String tempnickname = WordMasker.maskBadWords(binding.editNickname.getText().toString());
		if(tempnickname.length() > 8) {
			AppGlobals.toaster.showToast(R.string.megaphone_regist_maxlimit);
			return;
		}
		// The age number is recovered by stripping the suffix, for example the label for 25 gives
		// 25. The index cannot be -1 here because btnJoin already checked it.
		int tempage = Integer.valueOf(ageLabels[selectedAgeIndex].replaceAll("세", ""));

		String tempsubject = binding.txtSubject.getText().toString();

		AppGlobals.api.createUserProfile(tempsex, tempnickname, tempage, tempsubject, new ResultCallback<BaseResponse>(context) {
			@Override
			public void onResult(boolean isOK, BaseResponse data) {
				if(isOK) {
					AppGlobals.prefs.setNickname(tempnickname);
					AppGlobals.prefs.setTitle(tempsubject);
					AppGlobals.prefs.setGender(tempsex);
					AppGlobals.prefs.setAge(tempage);

					// With a cropped picture, the flow continues through uploadProfileImage.
					// Without one, it shows success and moves straight to the location update. The
					// join flag is set in both cases as soon as either step has started.
					if(AppGlobals.isNotEmpty(profileImagePath))
						uploadProfileImage();
					else {
						AppGlobals.toaster.showToast(getString(R.string.profile_save_success));
						updateLocation();
					}
					AppGlobals.prefs.setJoin(true);

				}else {
					// Code 409 gets its own gender-change message, and every other failure gets
					// the general one.
					if(data != null && data.responseMsgCode == 409)
						AppGlobals.toaster.showToast(getString(R.string.gender_change_fail));
					else
						AppGlobals.toaster.showToast(getString(R.string.profile_save_fail));
				}
			}
		});
	}

	private void showSubjectInput(String subject) {
		InputSubjectDialog.create(context, subject).setInputListener(new StringClickListener() {
			@Override
			public void onClick(String subject) {
				binding.txtSubject.setText(subject);
			}
		}).show();
	}

    /**
     * Asks for confirmation in a dialog. Once confirmed, each branch ends in updateLocation, even
     * when compression or the upload fails, so sign-up still reaches LoginActivity.
     */
    private void uploadProfileImage() {
        SaveProfileDialog.create(context).setOkListener(new ClickListener() {
            @Override
            public void onClick() {
                imageParts = imagePicker.compressImageFile(profileImagePath);
                if(imageParts == null || imageParts.size() != 2) {
                    AppGlobals.toaster.showToast(getString(R.string.profile_image_fail));
                    updateLocation();
                } else {
                    AppGlobals.api.uploadProfileImage(imageParts.get(0), new ResultCallback<BaseResponse>(context) {
						@Override
						public void onResult(boolean result, BaseResponse data) {
								if (result) {
									AppGlobals.toaster.showToast(getString(R.string.profile_save_success));
									AppGlobals.prefs.setExistImage(true);

									// The thumbnail is sent only after the full image succeeds,
									// and no callback watches its outcome.
									AppGlobals.api.uploadProfileThumbnail(imageParts.get(1), null);
								}
								else {
									// Code 606 means the server rejected the picture itself.
									if(data != null && data.responseMsgCode == 606) {
										AppGlobals.toaster.showToast(getString(R.string.unallowed_image));
									}
									else
										AppGlobals.toaster.showToast(getString(R.string.profile_save_fail));
								}

							updateLocation();
                        }
                    });
                }
            }
        }).show();
    }

    private CropListener pickerListener = new CropListener(){
        @Override
        public void onCroped(String url) {
            AppGlobals.toaster.loadCircleImage(binding.imgProfile, url);
			// This callback is the only place that sets the path, so an empty or null path means
			// no picture was chosen.
			profileImagePath = url;
        }

        @Override
        public void onCroped(String url, int id) {

        }

    };
	
    private String profileImagePath;
	//	입력값 제한 (한글과 일부 기호만 허용)
	public InputFilter textFilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The pattern is compiled on each call and must match the whole source sequence.
			// Allowed characters are Hangul jamo and syllables, ? . , ~ !, space and the listed
			// code points. Returning "" discards the insertion, while null keeps it unchanged.
			Pattern ps = Pattern.compile("^[\\?\\.\\,\\~\\!ㄱ-ㅎ가-힣ㅏ-ㅣ\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55\\ ]+$");

			if (!ps.matcher(source).matches()) {
				return "";
			}
			return null;
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Forwards the results so imagePicker can complete its pick flow and report back through
        // pickerListener.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

}
