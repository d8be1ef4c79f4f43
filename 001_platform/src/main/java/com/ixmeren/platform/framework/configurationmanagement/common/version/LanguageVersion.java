package com.ixmeren.platform.framework.configurationmanagement.common.version;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * <p/>
 * This is a model class that represents a language specific jar
 * and the version number.
 *
 */

public class LanguageVersion implements Serializable {

    private String languageCode = null;
    private String countryCode = null;
    private String displayLanguage = null;
    private String displayCountry = null;
    private String versionNumber = null;


    /**
     * Constructor
     *
     */
    public LanguageVersion(String languageCode, String countryCode, String versionNumber) {

        this.languageCode = languageCode;
        this.countryCode = countryCode;
        this.versionNumber = versionNumber;

        // Display names are computed once here, in the JVM's default locale at construction time.
        // Later default-locale changes do not update them.
        Locale locale = new Locale(
                languageCode,
                countryCode);

        displayLanguage = locale.getDisplayLanguage();
        displayCountry = locale.getDisplayCountry();

    }

    /**
     * Returns the language code in lowercase from ISO-639.
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Returns a name for the locale's language that is appropriate for
     * display to the user.
     */
    public String getDisplayLanguage() {
        return displayLanguage;

    }

    /**
     * Returns the country code, uppercase from ISO-3166 2-letter code,
     * or 3-digit UN M.49 area code.
     */
    public String getCountryCode() {
        // A country code of a single space is returned as is, without the
        // "_" prefix.
        if (!countryCode.equals(" "))
            return "_" + countryCode;
        else
            return countryCode;
    }

    /**
     * Returns a name for the locale's country that is appropriate
     * for display to the user.
     */
    public String getDisplayCountry() {
        return displayCountry;
    }

    /**
     * Returns an value for the language jars version number
     * appropriate for display to the user.
     */
    public String getVersionNumber() {
        return versionNumber;
    }


    /**
     * @see Object#toString()
     * @return String
     */
    public String toString() {

        StringBuffer buffer = new StringBuffer();

        buffer.append("LanguageVersion: " + "languageCode=" + languageCode);
        buffer.append(", displayLanguage=" + displayLanguage);
        buffer.append(", countryCode=" + countryCode);
        buffer.append(", displayCountry=" + displayCountry);
        buffer.append(", versionNumber=" + versionNumber);


        return buffer.toString();
    }


    /**
     * @see Object#equals()
     * @return boolean
     */
    public boolean equals(LanguageVersion that) {

        if (this.languageCode.equals(that.getLanguageCode()) &&
                this.countryCode.equals(that.countryCode) &&
                this.versionNumber.equals(that.getVersionNumber()))

            return true;

        return false;
    }

    /**
     * @see Object#equals(Object)
     * @return boolean
     */
    public boolean equals(Object that) {
        // A null or non-LanguageVersion argument returns false. The typed overload above is
        // reached only for LanguageVersion arguments.
        return that instanceof LanguageVersion && equals((LanguageVersion) that);
    }

    /**
     * @see Object#hashCode()
     * @return int
     */
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects have equal hashes.
        // Display names are left out because they derive from the codes.
        return Arrays.hashCode(new Object[] {languageCode, countryCode, versionNumber});
    }

}
