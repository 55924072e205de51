/*
 * Looks up localized message text by key through one private instance of the inherited Messages
 * class. The static getResourceString overloads hand each request to that instance's
 * doGetResourceString, and initializeBundle supplies the properties bundle behind those lookups.
 * The key constants below name those entries.
 */
package com.ibm.etools.ejb.sbf.util;

import com.ibm.wtp.common.Messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SBFMessage extends Messages {


	/**
	 * Private so that the static INSTANCE is the only object of this class.
	 */
	private SBFMessage() {
		super();
	}
	/**
	 * Every other key here ends in _ERROR_ or _WARNING_; this one is the bare number.
	 */
	public static final String NO_BEAN_SELECTED_ERROR = "0"; //$NON-NLS-1$
	public static final String INVALID_MATCH = "1_ERROR_"; //$NON-NLS-1$
	public static final String QUERY_BRACKETS_ERROR = "2_ERROR_"; //$NON-NLS-1$
	public static final String NO_ALIAS_IN_FRAGMENT_ERROR = "3_ERROR_"; //$NON-NLS-1$
	public static final String MISSING_SDO_IN_FRAGMENT_ERROR = "4_ERROR_"; //$NON-NLS-1$
	public static final String MISSING_NAME_MATCH_ERROR = "5_ERROR_"; //$NON-NLS-1$
	public static final String BOTH_NAME_MATCH_ERROR = "6_ERROR_"; //$NON-NLS-1$
	public static final String SBF_REQ_SDO_ERROR = "7_ERROR_"; //$NON-NLS-1$
	public static final String MISSING_VALUE_OBJECT__REF_ERROR = "8_ERROR_"; //$NON-NLS-1$
	public static final String MISSING_QUERY__REF_ERROR = "9_ERROR_"; //$NON-NLS-1$
	public static final String QUERY_SYNTAX_ERROR = "10_ERROR_"; //$NON-NLS-1$
	public static final String DUPLICATE_ALIAS_ERROR = "11_ERROR_"; //$NON-NLS-1$
	public static final String PARENT_ALIAS_ERROR = "12_ERROR_"; //$NON-NLS-1$
	public static final String QUERY_FRAGMENT_CMR_ERROR = "13_ERROR_"; //$NON-NLS-1$
	public static final String QUERY_NOT_REFERECED_WARN = "14_WARNING_"; //$NON-NLS-1$
	public static final String CROSS_FILE_REF_VALUE_OBJECT_ERROR = "15_ERROR_"; //$NON-NLS-1$
	public static final String CROSS_FILE_REF_QUERY_ERROR = "16_ERROR_"; //$NON-NLS-1$
	public static final String DUPLICATE_ASN_QUERY_ERROR = "17_ERROR_"; //$NON-NLS-1$
	public static final String INVALID_SBFNAME_SPECIFIED = "18_ERROR_"; //$NON-NLS-1$
	public static final String DUPLICATE_SBFNAME_SPECIFIED = "19_ERROR_"; //$NON-NLS-1$

	/**
	 * The singleton instance.
	 */
	private static SBFMessage INSTANCE = new SBFMessage();

	/**
	 * @see com.ibm.wtp.common.Messages#initializeBundle()
	 */
	protected void initializeBundle() {
		try {
			// If the bundle cannot be found, the exception is swallowed and resourceBundle is not
			// assigned here, so loading carries on without message text instead of failing.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sbf.properties.sbfmessage"); //$NON-NLS-1$
		} catch (MissingResourceException e) {}
	}

	/**
	 * @param key String key
	 * @return Resource String
	 */
	public static String getResourceString(String key) {
		// Single-key form with no substitution values.
		return INSTANCE.doGetResourceString(key);
	 }

	/**
	 * @param key String key
	 * @param values Message values
	 * @return Resource String
	 */
	public static String getResourceString(String key, Object[] values) {
		// The values array is passed along with the key to the inherited helper, which builds the
		// final text.
		return INSTANCE.doGetResourceString(key, values);
	}
}
