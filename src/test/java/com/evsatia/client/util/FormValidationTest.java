/*
 * Unit tests for the sign-up form's validation functions. Each function returns a string resource
 * id for an error, or null when the input passes. The functions are called directly, without a
 * runner or an Android runtime.
 */
package com.evsatia.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsatia.client.R;

import org.junit.Test;

/** The sign-up form's rules: a password of at least 8 characters, typed twice alike. */
public class FormValidationTest {

    @Test
    public void passwordNeedsEightCharacters() {
        assertEquals(Integer.valueOf(R.string.missing_password), FormValidationKtKt.passwordStrengthError(""));
        // Seven characters is one short. Eight characters pass, so the minimum length of 8 is
        // inclusive.
        assertEquals(Integer.valueOf(R.string.password_too_short), FormValidationKtKt.passwordStrengthError("abc1234"));
        assertNull(FormValidationKtKt.passwordStrengthError("abc12345"));
    }

    @Test
    public void confirmationMustMatchAndNotBeEmpty() {
        assertNull(FormValidationKtKt.confirmPasswordError("abc12345", "abc12345"));
        assertEquals(Integer.valueOf(R.string.password_not_match), FormValidationKtKt.confirmPasswordError("abc12345", "abc12346"));
        // Two empty passwords match each other but still get the no-match error, not a separate
        // error for being empty.
        assertEquals(Integer.valueOf(R.string.password_not_match), FormValidationKtKt.confirmPasswordError("", ""));
    }

    @Test
    public void anyNonEmptyTextIsValid() {
        // A single space is non-empty and so counts as valid; the text is not trimmed.
        assertTrue(FormValidationKtKt.isValid(" "));
        assertFalse(FormValidationKtKt.isValid(""));
    }
}
