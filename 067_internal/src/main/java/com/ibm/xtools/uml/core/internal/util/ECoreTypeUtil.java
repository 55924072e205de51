package com.ibm.xtools.uml.core.internal.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Converts the values of the Ecore types EDate, EBigDecimal and EBigInteger
 * from and to their text forms (as Ecore writes them), and validates the text
 * forms.
 */
public class ECoreTypeUtil {

	private ECoreTypeUtil() {
		super();
	}

	/**
	 * The text is trimmed first. Any RuntimeException from the conversion gives null, so null
	 * stands both for no text and for text that cannot be converted.
	 */
	private static Object fromString(EDataType type, String text) {
		try {
			return EcoreUtil.createFromString(type, text == null ? null : text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static ICellEditorValidator validator(final EDataType type) {
		return new ICellEditorValidator() {

			public String isValid(Object value) {
				// Null or empty input counts as valid, meaning no value. Any other text is valid
				// only if it converts to a non-null value.
				if (value == null || value.toString().length() == 0
					|| fromString(type, value.toString()) != null) {
					return null;
				}
				// The message is built from the type's name and is not translated.
				return "Not a value of " + type.getName() + ": " + value; //$NON-NLS-1$ //$NON-NLS-2$
			}
		};
	}

	/**
	 * @param date a date
	 * @return its text form
	 */
	public static String convertFromEDate(Date date) {
		return EcoreUtil.convertToString(EcorePackage.Literals.EDATE, date);
	}

	/**
	 * @param text a text form
	 * @return the date, or null if the text is none
	 */
	public static Date convertToEDate(String text) {
		return (Date) fromString(EcorePackage.Literals.EDATE, text);
	}

	/**
	 * @param text a text form
	 * @return the number, or null if the text is none
	 */
	public static BigDecimal convertToEBigDecimal(String text) {
		return (BigDecimal) fromString(EcorePackage.Literals.EBIG_DECIMAL, text);
	}

	/**
	 * @param text a text form
	 * @return the number, or null if the text is none
	 */
	public static BigInteger convertToEBigInteger(String text) {
		return (BigInteger) fromString(EcorePackage.Literals.EBIG_INTEGER, text);
	}

	/**
	 * @return a validator of text forms of dates
	 */
	public static ICellEditorValidator getEDateValidator() {
		return validator(EcorePackage.Literals.EDATE);
	}

	/**
	 * @return a validator of text forms of decimals
	 */
	public static ICellEditorValidator getEBigDecimalValidator() {
		return validator(EcorePackage.Literals.EBIG_DECIMAL);
	}

	/**
	 * @return a validator of text forms of integers
	 */
	public static ICellEditorValidator getEBigIntegerValidator() {
		return validator(EcorePackage.Literals.EBIG_INTEGER);
	}
}
