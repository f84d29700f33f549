/*
 * Validates text typed into the app's form fields and shows the result on the paired input layout.
 * Each validate method reads its field's text and runs its checks in a fixed order, so the first
 * failing check picks the message. It returns true only when every check passes. A pass clears the
 * layout's error; a failure sets one through showError or focusWithError, and several methods also
 * swap the field's start drawable for a red icon or for the caller's icon. The regex and length
 * constants at the top are shared across methods, and each message comes from the field's own
 * resources, with the limits passed as format arguments.
 */
package tr.com.cylatix.validation

import android.text.TextUtils
import android.util.Patterns
import java.util.regex.Pattern
import tr.com.cylatix.data.model.response.PersonIdType
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

/**
 * This sooper-dooper class provides simple functions to validate the inputs.
 */
object InputValidator {

    private val ONLY_NUMBER_REGEX = "^[0-9]{1,}$\n"
    /**
     * Accepts ASCII letters, the extra letters listed as Unicode escapes, and whitespace, so a
     * two-word name passes; {1,} requires at least one character.
     */
    private val ONLY_LETTERS_REGEX = "^[a-zA-Z\\u00E7\\u00C7\\u0131\\u0130\\u011F\\u011E\\u00F6\\u00D6\\u015F\\u015E\\u00FC\\u00DC\\s]{1,}$"
    /**
     * Exactly ten digits with the first being 5: 5123456789 matches, while the same number written
     * with a leading 0 has eleven characters and fails.
     */
    private val PHONE_REGEX = "^(5)[0-9]{9}$"
    /**
     * Both bounds are inclusive, because validatePassword rejects only text shorter than 6 or
     * longer than 12, so lengths 6 and 12 both pass.
     */
    private val MIN_PASSWORD_LENGTH = 6
    private val MAX_PASSWORD_LENGTH = 12

    /**
     * The * would allow an empty match, but validatePassword rejects empty text before this runs;
     * matches() needs the whole text to be ASCII letters and digits, so one space or symbol fails.
     */
    private val PASSWORD_REGEX = "[a-zA-Z0-9]*"
    /**
     * Used with isShorterThan, so an account id of exactly 5 characters passes and 4 fails.
     */
    private val MIN_ACCOUNT_ID_LENGTH = 5
    /**
     * Shared by name, surname and corporate name checks; the corporate name check uses only the
     * minimum.
     */
    private val MIN_NAME_LENGTH = 2
    private val MAX_NAME_LENGTH = 50

    /**
     * clear the error message on the input layout
     * @param inputLayout TextInputLayout
     */
    fun clearError(inputLayout: CKTextInputLayout) {
        inputLayout.error = null
    }

    /**
     * Display error message on the TextInputLayout
     */
    fun showError(inputLayout: CKTextInputLayout, errorMessage: String) {
        inputLayout.error = errorMessage
    }

    /**
     * set and focus editfield with error message
     * @param inputLayout
     * @param editText
     * @param errorMessage
     */
    fun focusWithError(inputLayout: CKTextInputLayout, editText: CKTextInputEditText, errorMessage: String) {
        // Unlike showError, this also moves focus, so when several fields are validated in a row,
        // focus ends on the last one that failed.
        editText.requestFocus()
        inputLayout.requestFocus()
        inputLayout.error = errorMessage
    }

    fun isOnlyLetters(text: String): Boolean {
        // The pattern is compiled on every call, and matches() tests the whole string rather than
        // searching inside it.
        return Pattern.compile(ONLY_LETTERS_REGEX).matcher(text).matches()
    }

    fun isLongerThan(text: String, length: Int): Boolean {
        // Strictly greater, so text exactly at the limit passes; a 50-character name is accepted
        // by validateName and a 51-character one is not.
        return text.length > length
    }

    /**
     * Checks run in order: empty, letters only, then minimum length. Each failure shows a message
     * and moves focus. No maximum length is checked, unlike validateName.
     */
    fun validateCorporateName(corporateNameEditText: CKTextInputEditText, corportaNameInputLayout: CKTextInputLayout): Boolean {
        // Trimmed text is checked, so whitespace-only input counts as empty and outer spaces do
        // not count toward the minimum length.
        val name: String = corporateNameEditText.getTextTrimmed()
        val res = corporateNameEditText.resources
        val errorMsg: String
        if (TextUtils.isEmpty(name)) {
            errorMsg = res.getString(R.string.warn_corporate_name_empty)
        } else if (!isOnlyLetters(name)) {
            errorMsg = res.getString(R.string.warn_corporate_name_only_letters)
        } else if (isShorterThan(name, MIN_NAME_LENGTH)) {
            // The minimum is passed as a format argument so the message shows the same number the
            // check uses.
            errorMsg = res.getString(R.string.warn_corporate_name_min_lentgh, MIN_NAME_LENGTH)
        } else {
            clearError(corportaNameInputLayout)
            return true
        }
        focusWithError(corportaNameInputLayout, corporateNameEditText, errorMsg)
        return false
    }

    /**
     * Validates the account id
     * @param accountIdEditText
     * @param accountIdInputLayout
     * @param iconInt
     * @return
     */
    fun validateAccountId(accountIdEditText: CKTextInputEditText, accountIdInputLayout: CKTextInputLayout, iconInt: Int?): Boolean {
        // Unlike the name and email checks, this reads through getTextAsString instead of
        // getTextTrimmed.
        val text = accountIdEditText.getTextAsString()
        val resources = accountIdEditText.resources
        val errorMessage: String

        if (TextUtils.isEmpty(text)) {
            errorMessage = resources.getString(R.string.warn_account_id_empty)

        } else if (isShorterThan(text, MIN_ACCOUNT_ID_LENGTH)) {
            errorMessage = resources.getString(R.string.warn_account_id_lentgh, MIN_ACCOUNT_ID_LENGTH)

        } else {
            //if all ok clear error
            clearError(accountIdInputLayout)
            // On success the start drawable becomes the caller's icon, or is removed when iconInt
            // is null. Index 2 of compoundDrawables is the end drawable, passed back so a trailing
            // icon survives.
            accountIdEditText.setCompoundDrawablesWithIntrinsicBounds(if (iconInt == null) null else resources.getDrawable(iconInt), null, accountIdEditText.compoundDrawables[2], null)
            return true
        }
        showError(accountIdInputLayout, errorMessage)

        // The red icon replaces the start drawable only when one is shown, so a field without a
        // leading icon does not gain one on failure.
        if (accountIdEditText.compoundDrawables[0] != null) {
            accountIdEditText.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_flash_red), null, accountIdEditText.compoundDrawables[2], null)
        }
        return false
    }

    /**
     * Validates a person ID. IT can be either VKN or TCKN
     * @param personIdNumberEditText
     * @param personIdInputLayout
     * @param iconInt
     * @param type
     * @return
     */
    fun validatePersonId(personIdNumberEditText: CKTextInputEditText, personIdInputLayout: CKTextInputLayout, iconInt: Int?, type: PersonIdType): Boolean {
        val text = personIdNumberEditText.getTextAsString()
        val resources = personIdNumberEditText.resources
        // Any text of 10 or more characters passes: 9 fails, while 10 and 11 both pass. The type
        // argument only chooses which red icon is shown.
        if (text.length < 10) {
            val errorMessage = resources.getString(R.string.home_warn_tckn_vkn)
            showError(personIdInputLayout, errorMessage)

            if (personIdNumberEditText.compoundDrawables[0] != null) {
                personIdNumberEditText.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(if (type == PersonIdType.VKN) R.drawable.ic_company_red else R.drawable.ic_user_red), null, personIdNumberEditText.compoundDrawables[2], null)
            }
            return false
        } else {
            //if all ok clear error
            clearError(personIdInputLayout)
            personIdNumberEditText.setCompoundDrawablesWithIntrinsicBounds(if (iconInt == null) null else resources.getDrawable(iconInt), null, personIdNumberEditText.compoundDrawables[2], null)
            return true
        }
    }

    /**
     * With strict set to false the character-set check is ignored, leaving only the empty and
     * length checks. Since iconInt defaults to null, a success removes the start icon.
     */
    fun validatePassword(passwordEditText: CKTextInputEditText, passwordInputLayout: CKTextInputLayout, strict: Boolean = true, iconInt: Int? = null): Boolean {
        val text = passwordEditText.getTextAsString()
        val resources = passwordEditText.resources
        val errorMessage: String

        if (TextUtils.isEmpty(text)) {
            errorMessage = resources.getString(R.string.warn_password_empty)

        } else if (!Pattern.compile(PASSWORD_REGEX).matcher(text).matches() && strict) {
            errorMessage = resources.getString(R.string.warn_password_format)

        } else if (isShorterThan(text, MIN_PASSWORD_LENGTH) || isLongerThan(text, MAX_PASSWORD_LENGTH)) {
            errorMessage = resources.getString(R.string.warn_password_lentgh, MIN_PASSWORD_LENGTH, MAX_PASSWORD_LENGTH)

        } else {
            //if all ok clear error
            clearError(passwordInputLayout)
            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(if (iconInt == null) null else resources.getDrawable(iconInt), null, passwordEditText.compoundDrawables[2], null)
            return true
        }
        showError(passwordInputLayout, errorMessage)
        if (passwordEditText.compoundDrawables[0] != null) {
            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_lock_red), null, passwordEditText.compoundDrawables[2], null)
        }
        return false
    }


    fun isValidEmail(email: String): Boolean {
        // Android's built-in email pattern, applied to the whole string with matches().
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isShorterThan(text: String, length: Int): Boolean {
        // Strictly less, so text of exactly the given length passes.
        return text.length < length
    }

    /**
     * Validate email
     * @param emailEditText
     * @param emailInputLayout
     * @return
     */
    fun validateEmail(emailEditText: CKTextInputEditText, emailInputLayout: CKTextInputLayout): Boolean {
        // Trimmed first, so surrounding spaces do not make an otherwise valid address fail the
        // pattern.
        val email: String = emailEditText.getTextTrimmed()
        val res = emailEditText.resources
        val errorMsg: String
        if (TextUtils.isEmpty(email)) {
            errorMsg = res.getString(R.string.warn_email_empty)
        } else if (!isValidEmail(email)) {
            errorMsg = res.getString(R.string.warn_email_format)
        } else {
            clearError(emailInputLayout)
            return true
        }
        focusWithError(emailInputLayout, emailEditText, errorMsg)
        return false
    }

    /**
     * Validate person id
     * @param personIdNumberEditText
     * @param personIdInputLayout
     * @param iconInt
     * @return
     */
    fun validatePersonIdNumber(personIdNumberEditText: CKTextInputEditText, personIdInputLayout: CKTextInputLayout, iconInt: Int? = null): Boolean {
        val personIdNumber = personIdNumberEditText.getTextAsString()
        val resources = personIdNumberEditText.resources
        // The length test runs first, so an empty string never reaches personIdNumber[0].
        // "12345678901" passes and "01234567890" fails. Characters are not checked to be digits
        // here.
        if (personIdNumber.length != 11 || personIdNumber[0] == '0') {
            val errorMessage = resources.getString(R.string.warn_invalid_person_id_number)
            showError(personIdInputLayout, errorMessage)
            if (personIdNumberEditText.compoundDrawables[0] != null)
                personIdNumberEditText.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_person_red), null, personIdNumberEditText.compoundDrawables[2], null)
            return false
        } else {
            //if all ok clear error
            clearError(personIdInputLayout)
            personIdNumberEditText.setCompoundDrawablesWithIntrinsicBounds(if (iconInt == null) null else resources.getDrawable(iconInt), null, personIdNumberEditText.compoundDrawables[2], null)
            return true
        }

    }

    /**
     * Validate a name
     * @param nameEditText
     * @param nameInputLayout
     * @return
     */
    fun validateName(nameEditText: CKTextInputEditText, nameInputLayout: CKTextInputLayout): Boolean {
        val name: String = nameEditText.getTextTrimmed()
        val res = nameEditText.resources
        val errorMsg: String
        if (TextUtils.isEmpty(name)) {
            errorMsg = res.getString(R.string.warn_name_empty)
        } else if (!isOnlyLetters(name)) {
            errorMsg = res.getString(R.string.warn_name_only_letters_empty)
        } else if (isShorterThan(name, MIN_NAME_LENGTH)) {
            errorMsg = res.getString(R.string.warn_name_min_lentgh, MIN_NAME_LENGTH)
        } else if (isLongerThan(name, MAX_NAME_LENGTH)) {
            errorMsg = res.getString(R.string.warn_name_max_lentgh, MAX_NAME_LENGTH)
        } else {
            clearError(nameInputLayout)
            return true
        }
        focusWithError(nameInputLayout, nameEditText, errorMsg)
        return false
    }

    /**
     * Validates the tax number
     * @param taxNumberEditText
     * @param taxInputLayout
     * @param iconInt
     * @return
     */
    fun validateTaxNumber(taxNumberEditText: CKTextInputEditText, taxInputLayout: CKTextInputLayout, iconInt: Int? = null): Boolean {
        val text = taxNumberEditText.getTextAsString()
        val resources = taxNumberEditText.resources
        // The required length comes from an integer resource, so it can differ by configuration.
        // Text at or above it passes, and longer text is not rejected.
        if (text.length < resources.getInteger(R.integer.tax_number_length)) {
            val errorMessage = resources.getString(R.string.warn_invalid_tax_number)
            showError(taxInputLayout, errorMessage)

            if (taxNumberEditText.compoundDrawables[0] != null) {
                taxNumberEditText.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_company_red), null, taxNumberEditText.compoundDrawables[2], null)
            }
            return false
        } else {
            clearError(taxInputLayout)
            taxNumberEditText.setCompoundDrawablesWithIntrinsicBounds(if (iconInt == null) null else resources.getDrawable(iconInt), null, taxNumberEditText.compoundDrawables[2], null)
            return true
        }
    }

    /**
     * Validates a phone number for mobile mobile phones
     * @param phoneEditText
     * @param phoneInputLayout
     * @return
     */
    fun validatePhone(phoneEditText: CKTextInputEditText, phoneInputLayout: CKTextInputLayout): Boolean {
        val phone: String = phoneEditText.getTextTrimmed()
        val res = phoneEditText.resources
        val errorMsg: String

        // There is no separate empty check: empty text fails the pattern and gets the format
        // message. Unlike most checks here, a failure does not move focus or change icons.
        if (!Pattern.compile(PHONE_REGEX).matcher(phone).matches()) {
            errorMsg = res.getString(R.string.warn_phone_format)
            showError(phoneInputLayout, errorMsg)
            return false
        } else {
            clearError(phoneInputLayout)
            return true
        }
    }

    /**
     * validates the surname
     * @param surnameEditText
     * @param surnameInputLayout
     * @return
     */
    fun validateSurname(surnameEditText: CKTextInputEditText, surnameInputLayout: CKTextInputLayout): Boolean {
        val surname: String = surnameEditText.getTextTrimmed()
        val res = surnameEditText.resources
        val errorMsg: String
        if (TextUtils.isEmpty(surname)) {
            errorMsg = res.getString(R.string.warn_surname_empty)
        } else if (!isOnlyLetters(surname)) {
            errorMsg = res.getString(R.string.warn_surname_only_letters_empty)
        } else if (isShorterThan(surname, MIN_NAME_LENGTH)) {
            errorMsg = res.getString(R.string.warn_surname_min_lentgh, MIN_NAME_LENGTH)
        } else if (isLongerThan(surname, MAX_NAME_LENGTH)) {
            errorMsg = res.getString(R.string.warn_surname_max_lentgh, MAX_NAME_LENGTH)
        } else {
            clearError(surnameInputLayout)
            return true
        }
        // Failure uses showError, so unlike validateName this does not move focus to the surname
        // field.
        showError(surnameInputLayout, errorMsg)
        return false
    }


}
