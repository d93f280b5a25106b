package com.velnelor.winworksshared.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Utility class providing common form validation methods for TextInputLayout fields.
 * All validation methods automatically set error messages on the TextInputLayout and
 * return a boolean indicating whether validation passed.
 * 
 * <p>Usage example:</p>
 * <pre>
 * if (FormValidator.validateEmail(emailInputLayout) &&
 *     FormValidator.validatePassword(passwordInputLayout)) {
 *     // Form is valid, proceed
 * }
 * </pre>
 */
public class FormValidator {

    /**
     * Validates that a password field meets minimum length requirement.
     * Sets appropriate error message based on validation result.
     *
     * @param passwordLayout TextInputLayout containing the password field
     * @param minLength Minimum required password length
     * @return true if password meets requirements, false otherwise
     */
    public static boolean validatePassword(TextInputLayout passwordLayout, int minLength) {
        // A missing EditText reads as empty text, so the field reports as required. The value is
        // not trimmed: spaces count toward the length, and a spaces-only password passes the empty
        // check.
        String password = passwordLayout.getEditText() != null ? passwordLayout.getEditText().getText().toString() : "";
        
        // Every branch sets both the message and the enabled flag so they stay in step. Failures
        // set the text and then enable; success clears the text and then disables.
        if (TextUtils.isEmpty(password)) {
            passwordLayout.setError("Password is required");
            passwordLayout.setErrorEnabled(true);
            return false;
        } else if (password.length() < minLength) {
            passwordLayout.setError("Password must be at least " + minLength + " characters");
            passwordLayout.setErrorEnabled(true);
            return false;
        } else {
            passwordLayout.setError(null);
            passwordLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validates password with default minimum length of 8 characters.
     * 
     * @param passwordLayout TextInputLayout containing the password field
     * @return true if password is at least 8 characters, false otherwise
     */
    public static boolean validatePassword(TextInputLayout passwordLayout) {
        return validatePassword(passwordLayout, 8);
    }

    /**
     * Validates that a field is not empty.
     * Sets error message if field is empty.
     *
     * @param inputLayout TextInputLayout containing the field
     * @param errorMessage Error message to display if validation fails
     * @return true if field is not empty, false otherwise
     */
    public static boolean validateRequired(TextInputLayout inputLayout, String errorMessage) {
        // The text is trimmed, so a whitespace-only entry counts as empty.
        String text = inputLayout.getEditText() != null ? inputLayout.getEditText().getText().toString().trim() : "";
        
        if (TextUtils.isEmpty(text)) {
            // A null message falls back to the default text, so an error is still shown.
            inputLayout.setError(errorMessage != null ? errorMessage : "This field is required");
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validates that a field is not empty using default error message.
     * 
     * @param inputLayout TextInputLayout containing the field
     * @return true if field is not empty, false otherwise
     */
    public static boolean validateRequired(TextInputLayout inputLayout) {
        return validateRequired(inputLayout, "This field is required");
    }

    /**
     * Clears any error message and error state from a TextInputLayout.
     *
     * @param inputLayout TextInputLayout to clear
     */
    public static void clearError(TextInputLayout inputLayout) {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    /**
     * Sets a custom error message on a TextInputLayout.
     *
     * @param inputLayout TextInputLayout to set error on
     * @param errorMessage Error message to display
     */
    public static void setError(TextInputLayout inputLayout, String errorMessage) {
        inputLayout.setError(errorMessage);
        inputLayout.setErrorEnabled(true);
    }

    /**
     * Validates that an email field contains a valid email format.
     * 
     * @param emailLayout TextInputLayout containing the email field
     * @return true if email is valid, false otherwise
     */
    public static boolean validateEmail(TextInputLayout emailLayout) {
        String email = emailLayout.getEditText() != null ? emailLayout.getEditText().getText().toString().trim() : "";
        
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError("Email is required");
            emailLayout.setErrorEnabled(true);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.setError("Please enter a valid email address");
            emailLayout.setErrorEnabled(true);
            return false;
        } else {
            emailLayout.setError(null);
            emailLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validates that the text length does not exceed a maximum limit.
     * 
     * @param inputLayout TextInputLayout containing the field
     * @param maxLength Maximum allowed length
     * @param fieldName Name of the field for error message
     * @return true if text length is within limit, false otherwise
     */
    public static boolean validateMaxLength(TextInputLayout inputLayout, int maxLength, String fieldName) {
        // The text is not trimmed, so spaces count. The limit is inclusive: with maxLength 10, ten
        // characters pass and eleven fail. An empty field always passes.
        String text = inputLayout.getEditText() != null ? inputLayout.getEditText().getText().toString() : "";
        
        if (text.length() > maxLength) {
            inputLayout.setError(fieldName + " must be less than " + maxLength + " characters");
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validates that the text length meets a minimum requirement.
     * 
     * @param inputLayout TextInputLayout containing the field
     * @param minLength Minimum required length
     * @param fieldName Name of the field for error message
     * @return true if text length meets minimum, false otherwise
     */
    public static boolean validateMinLength(TextInputLayout inputLayout, int minLength, String fieldName) {
        // An empty field fails whenever minLength is above 0, and it gets the length message
        // rather than a required message.
        String text = inputLayout.getEditText() != null ? inputLayout.getEditText().getText().toString() : "";
        
        if (text.length() < minLength) {
            inputLayout.setError(fieldName + " must be at least " + minLength + " characters");
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validates that a field contains a numeric value.
     * 
     * @param inputLayout TextInputLayout containing the field
     * @return true if field is a valid number, false otherwise
     */
    public static boolean validateNumeric(TextInputLayout inputLayout) {
        String text = inputLayout.getEditText() != null ? inputLayout.getEditText().getText().toString().trim() : "";
        
        if (TextUtils.isEmpty(text)) {
            inputLayout.setError("This field is required");
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            try {
                // Anything Double.parseDouble accepts counts as numeric, including "1e3", "-0.5",
                // "NaN", "Infinity" and a trailing type suffix such as "2f".
                Double.parseDouble(text);
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
                return true;
            } catch (NumberFormatException e) {
                inputLayout.setError("Please enter a valid number");
                inputLayout.setErrorEnabled(true);
                return false;
            }
        }
    }

    /**
     * Validates that a numeric field is within a specified range.
     * 
     * @param inputLayout TextInputLayout containing the field
     * @param min Minimum value (inclusive)
     * @param max Maximum value (inclusive)
     * @return true if value is within range, false otherwise
     */
    public static boolean validateNumericRange(TextInputLayout inputLayout, double min, double max) {
        // This uses the same trimming as validateNumeric, so the parse below sees the text that
        // already passed.
        String text = inputLayout.getEditText() != null ? inputLayout.getEditText().getText().toString().trim() : "";
        
        // validateNumeric sets its own required or not-a-number error before this returns.
        if (!validateNumeric(inputLayout)) {
            return false;
        }
        
        try {
            double value = Double.parseDouble(text);
            // Both bounds are inclusive: with min 0 and max 100, "100" passes and "100.5" fails.
            // The message prints the doubles, for example "between 0.0 and 100.0".
            if (Double.isNaN(value) || value < min || value > max) {
                inputLayout.setError("Value must be between " + min + " and " + max);
                inputLayout.setErrorEnabled(true);
                return false;
            } else {
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (NumberFormatException e) {
            // This catch is only a guard, since the same text already parsed in validateNumeric.
            // No error message is set here.
            return false;
        }
    }

    /**
     * Validates that two password fields match.
     * 
     * @param passwordLayout TextInputLayout containing the password field
     * @param confirmPasswordLayout TextInputLayout containing the confirm password field
     * @return true if passwords match, false otherwise
     */
    public static boolean validatePasswordsMatch(TextInputLayout passwordLayout, TextInputLayout confirmPasswordLayout) {
        // The values are compared untrimmed and case-sensitive, so two empty fields match. Only
        // the confirm field gets the error; the password field's error state is left untouched.
        String password = passwordLayout.getEditText() != null ? passwordLayout.getEditText().getText().toString() : "";
        String confirmPassword = confirmPasswordLayout.getEditText() != null ? confirmPasswordLayout.getEditText().getText().toString() : "";
        
        if (!password.equals(confirmPassword)) {
            confirmPasswordLayout.setError("Passwords do not match");
            confirmPasswordLayout.setErrorEnabled(true);
            return false;
        } else {
            confirmPasswordLayout.setError(null);
            confirmPasswordLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validates that a phone number field contains a valid phone format.
     * 
     * @param phoneLayout TextInputLayout containing the phone field
     * @return true if phone number is valid, false otherwise
     */
    public static boolean validatePhone(TextInputLayout phoneLayout) {
        String phone = phoneLayout.getEditText() != null ? phoneLayout.getEditText().getText().toString().trim() : "";
        
        if (TextUtils.isEmpty(phone)) {
            phoneLayout.setError("Phone number is required");
            phoneLayout.setErrorEnabled(true);
            return false;
        } else if (phone.replaceAll("[\\s\\-\\(\\)\\.]", "").length() < 10) {
            phoneLayout.setError("Phone number must be at least 10 digits");
            phoneLayout.setErrorEnabled(true);
            return false;
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            phoneLayout.setError("Please enter a valid phone number");
            phoneLayout.setErrorEnabled(true);
            return false;
        } else {
            phoneLayout.setError(null);
            phoneLayout.setErrorEnabled(false);
            return true;
        }
    }
}
