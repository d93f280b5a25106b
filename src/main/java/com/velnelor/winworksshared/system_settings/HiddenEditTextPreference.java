package com.velnelor.winworksshared.system_settings;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/* Same thing as a normal edit text preferences except that its value is stored encoded.*/
public class HiddenEditTextPreference extends EditTextPreference {
	public HiddenEditTextPreference(Context context) {
		super(context);
	}

	public HiddenEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HiddenEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/*
	Takes text from Shared Preference and restores it from its encoded value.
	 */
	public static String getPlainText(String rawText) {
		try {
			if (rawText == null || rawText.length() == 0)
				return rawText;
			else {
				byte[] enc = Base64.decode(rawText, Base64.DEFAULT);

				// Use a key with patter and salt for password based encryption to use later:
				PBEKeySpec pbeKeySpec = new PBEKeySpec(TESTING);
				SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
				SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

				// Use a fixed value as the extra salt (PBEWithMD5AndDES takes 8 bytes of it)
				final byte[] pbeSalt = Arrays.copyOf("android_id".getBytes(StandardCharsets.UTF_8), 8);
				final int iterations = 15;
				PBEParameterSpec pbeParamSpec = new PBEParameterSpec(pbeSalt, iterations);

				Cipher hidderCiph = Cipher.getInstance("PBEWithMD5AndDES");
				hidderCiph.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
				return new String(hidderCiph.doFinal(enc), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}				
	}
	private static final char[] TESTING = {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
	private static final String UTF8 = "utf-8";

	/*
	Used to encode password for storing in local shared preferences
	 */
	private String hide(String rawText) {
		try {
			if (rawText == null || rawText.length() == 0)
				return rawText;
			else {
				byte[] input = rawText.getBytes(StandardCharsets.UTF_8);

				// Use a key with patter and salt for password based encryption to use later:
				PBEKeySpec pbeKeySpec = new PBEKeySpec(TESTING);
				SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
				SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

				// Use a fixed value as the extra salt (PBEWithMD5AndDES takes 8 bytes of it)
				final byte[] pbeSalt = Arrays.copyOf("android_id".getBytes(StandardCharsets.UTF_8), 8);
				final int iterations = 15;
				PBEParameterSpec pbeParamSpec = new PBEParameterSpec(pbeSalt, iterations);

				Cipher hidderCiph = Cipher.getInstance("PBEWithMD5AndDES");
				hidderCiph.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
				return new String(Base64.encode(hidderCiph.doFinal(input), Base64.NO_WRAP), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/* Override getText to return a value that has been decoded from its
	   secure counterpart. */
	@Override
	public String getText() {
		return getPlainText(super.getText());
	}

	/* (non-Javadoc)
	 * The persisted value is already encoded, so it goes straight to the base class
	 * without being encoded again.
	 * @see android.preference.Preference#onSetInitialValue(boolean, java.lang.Object)
	 */
	@Override
	public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		super.setText(restorePersistedValue ? getPersistedString(null) : (String)defaultValue);
	}

	/* Translate a plain text value into an encoded one. */
	@Override
	public void setText(String text) {
		if (text == null || text.length() == 0) {
			super.setText(null);
		} else {
			super.setText(hide(text));
		}
	}
}
