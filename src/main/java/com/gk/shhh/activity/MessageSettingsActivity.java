/*
 * Edits a message text, a show-location option and an on/off toggle, all read from and written to
 * AppPreferences. onCreate starts loading a banner and an interstitial ad, fills the fields from
 * stored settings and wires the save button and toggle. Saving stores the text and checkbox state
 * and shows a toast. It then either shows the interstitial, whose dismissal or show failure
 * finishes the activity, or finishes at once when no ad is held. The toggle is stored on each
 * change, apart from the save button. A nested EditText subclass draws a rule under each text
 * line.
 */
package com.gk.shhh.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;

import com.gk.shhh.R;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import unnamed.AppLogger;
import unnamed.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public class MessageSettingsActivity extends AppCompatActivity {

	/**
	 * Holds the text put into the field at start-up and, after a save, the text just stored.
	 */
	private String savedMessage;

	private AppPreferences settings;

	/**
	 * Null until loading succeeds, and null again once the ad is shown or fails. showAdThenFinish
	 * uses the null check to decide whether to finish directly.
	 */
	private InterstitialAd interstitialAd;

	private EditText messageInput;
	private CheckBox showLocationCheckBox;

	private static final String logTag = MessageSettingsActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstance) {

		super.onCreate(savedInstance);

		setContentView(R.layout.message_settings);

		AdView mAdViewNew = findViewById(R.id.ad_view);
		// The same request object is reused for the interstitial load below.
		AdRequest adRequestNew = new AdRequest.Builder().build();
		mAdViewNew.loadAd(adRequestNew);

		// Loading is asynchronous, so a save pressed before onAdLoaded runs finds interstitialAd
		// null and finishes without an ad.
		InterstitialAd.load(this, getString(R.string.SaveMessage_InterstitialAd), adRequestNew,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						MessageSettingsActivity.this.interstitialAd = interstitialAd;
						AppLogger.info(logTag, "onAdLoaded");
						MessageSettingsActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								MessageSettingsActivity.this.interstitialAd = null;
								AppLogger.debug(logTag, "The ad was dismissed.");
								// Finishing here is what closes the screen after a save led to the
								// ad being shown.
								finish();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								MessageSettingsActivity.this.interstitialAd = null;
								AppLogger.debug(logTag, "The ad failed to show. " + adError.getMessage() );
								finish();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Clearing the reference once the ad is shown keeps it from being
								// shown again; the activity closes later, in the dismiss callback.
								MessageSettingsActivity.this.interstitialAd = null;
								AppLogger.debug(logTag, "The ad was shown.");
							}
						});

					}
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						AppLogger.info(logTag, loadAdError.getMessage());
						MessageSettingsActivity.this.interstitialAd = null;
					}
				});

		settings = new AppPreferences(this);

		ToggleButton enableMessage = findViewById(R.id.btnMsgOnOff);

		messageInput = findViewById(R.id.etMessage);

		savedMessage = settings.getMessage();

		Button saveButton = findViewById(R.id.imButtonSave);

		showLocationCheckBox = findViewById(R.id.chkShowLocation);

		// An empty stored message is replaced by default text in the field only. It is not written
		// to settings until the user saves.
		if (savedMessage.equals("")) {
			savedMessage = "Call me later. I am in silent zone area.";
		}

		messageInput.setText(savedMessage);

		showLocationCheckBox.setChecked(settings.isShowLocation());

		saveButton.setOnClickListener(v -> saveMessage(v));

		enableMessage.setChecked(settings.isMessageEnabled());

		// The listener is attached after setChecked, so restoring the stored state does not
		// trigger a write.
		enableMessage.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(buttonView, isChecked));
	}

	private void saveMessage(View v) {

		this.savedMessage = messageInput.getText().toString();

		settings.saveMessage(this.savedMessage, showLocationCheckBox.isChecked());

		Toast message = Toast.makeText(getBaseContext(), "Your message has been saved successfully",
				Toast.LENGTH_LONG);
		message.show();

		showAdThenFinish();
	}

	private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {

		settings.setMessageEnabled(isChecked);

	}

	/**
	 * Multi-line input that draws a horizontal rule under every text line before the text itself.
	 */
	public static class LinedEditText extends AppCompatEditText {

		private final Rect bounds = new Rect();
		private final Paint linePaint = new Paint();

		public LinedEditText(Context context, AttributeSet attrs) {

			super(context, attrs);

			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setColor(0xFFFFFF);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			int count = getLineCount();

			// Reuses one Rect field rather than allocating on each draw. getLineBounds fills it
			// and returns the line's baseline y, so a baseline of 40 gives a rule at y 41.
			Rect r = bounds;
			int baseline;

			// Draw a line just below each text line's baseline
			for (int i = 0; i < count; i++) {
				baseline = getLineBounds(i, r);
				canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, linePaint);
			}

			// The text is drawn after the rules so that it sits on top of them.
			super.onDraw(canvas);
		}
	}

	/**
	 * When an ad is held, finishing is left to the ad's dismiss or show-failure callback instead
	 * of happening here.
	 */
	public void showAdThenFinish() {

		if (interstitialAd != null)  {
			interstitialAd.show(MessageSettingsActivity.this);
		} else {
			finish();
		}
	}

}
