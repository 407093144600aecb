/*
 * Validates email input for an AutoCompleteTextView and also offers a standalone check of whether
 * a whole string is one email address.
 */
package com.melrolio.kingdom;

import android.text.util.Rfc822Tokenizer;
import android.widget.AutoCompleteTextView;

import android.util.Patterns;

import java.util.regex.Matcher;

public class EmailValidator implements AutoCompleteTextView.Validator {
	public static boolean matchesEmail(CharSequence URL) {
		// matches() needs the entire input to fit the pattern; containing an address somewhere is
		// not enough.
		final Matcher m = Patterns.EMAIL_ADDRESS.matcher(URL);
		return m.matches();
	}

	@Override
	public CharSequence fixText(CharSequence text) {
		// Text that fails isValid is replaced with an empty string.
		return "";
	}

	@Override
	public boolean isValid(CharSequence text) {
		return Rfc822Tokenizer.tokenize(text).length > 0;
	}

}
