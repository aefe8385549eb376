/*
 * Shows one bundled terms document as plain text, chosen by the string extra passed at launch.
 * init binds the layout and saves the extra as type, and layout then matches it against service,
 * privacy, location or ugc. Each match sets a Korean title and reads the matching asset file line
 * by line into the shared buffer before showing it. A key with none of these values leaves the
 * title and content as the layout defines them. Back finishes the screen, and any other click
 * greys the content view.
 */
package com.renledor.act;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityMoreInfoNewMoreBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TermsTextActivity extends BaseClickActivity {

	private ActivityMoreInfoNewMoreBinding binding;
	/**
	 * It is dereferenced in layout, so the activity has to be launched with a non-null extra.
	 */
	private String type;
	private StringBuilder text = new StringBuilder();

	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more8_info_new_more);
		binding.setActivity(this);
		type = getStringExtra();

	}

	@Override
	public void layout() {
		if (type.equals("service")) {
			binding.txtTitle.setText("서비스 이용약관");
			BufferedReader reader = null;
			try {
				// Each line is appended with a newline. If an IOException occurs, only the part
				// read so far is shown, and the reader is still closed in finally.
				reader = new BufferedReader(new InputStreamReader(getAssets().open("service.txt")));
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ignored) {
					}
				}
			}
			// Runs after the finally block, so the buffer is complete or partial but never empty
			// because of a close failure.
			binding.txtContent.setText(text);

		} else if (type.equals("privacy")) {
			binding.txtTitle.setText("개인정보 처리방침");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ignored) {
					}
				}
			}
			binding.txtContent.setText(text);

		} else if (type.equals("location")) {
			binding.txtTitle.setText("위치기반서비스 이용약관");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(getAssets().open("location.txt")));
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ignored) {
					}
				}
			}
			binding.txtContent.setText(text);
		} else if (type.equals("ugc")) {
			// The same read-and-show steps as the other branches, using the UGC policy asset and
			// its title.
			binding.txtTitle.setText("사용자 제작 컨텐츠(UGC) 정책");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(getAssets().open("ugc.txt")));
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ignored) {
					}
				}
			}
			binding.txtContent.setText(text);
		}
	}

	@Override
	public void click(int id) {
		if (R.id.btnBack == id) {
			finish();
		} else {
			// Any click other than back ends up here and sets the content background to light
			// grey.
			setBG(Color.parseColor("#eeeeee"), binding.txtContent);
		}

	}


}
