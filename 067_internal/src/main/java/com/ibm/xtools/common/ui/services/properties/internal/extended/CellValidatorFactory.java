package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validators of the text typed in cell editors for values of the Java
 * primitive types: a validator answers <code>null</code> for a valid text,
 * else the error message.
 */
public final class CellValidatorFactory {

	/**
	 * {0} is the text typed and {1} the type name, for example "abc" is not a valid int.
	 */
	private static final String INVALID = "\"{0}\" is not a valid {1}."; //$NON-NLS-1$

	private CellValidatorFactory() {
		// static members only
	}

	/**
	 * A validator of numbers of a type.
	 */
	private abstract static class NumberValidator implements ICellEditorValidator {

		private final String typeName;

		NumberValidator(String typeName) {
			this.typeName = typeName;
		}

		public String isValid(Object value) {
			// Null counts as empty text, which every number parser rejects; surrounding spaces are
			// trimmed first, so " 12 " is a valid int.
			String text = value == null ? "" : value.toString().trim(); //$NON-NLS-1$
			try {
				parse(text);
				return null;
			} catch (NumberFormatException e) {
				// Out-of-range text fails as well, so "300" is not a valid byte.
				return MessageFormat.format(INVALID, new Object[] {text, typeName});
			}
		}

		/**
		 * Must throw NumberFormatException for text that is not valid.
		 */
		abstract void parse(String text);
	}

	/**
	 * @return a validator of single characters
	 */
	public static ICellEditorValidator getCharValidator() {
		return new ICellEditorValidator() {

			public String isValid(Object value) {
				// Not trimmed: " " is a valid char, while " a" and "" are not.
				String text = value == null ? "" : value.toString(); //$NON-NLS-1$
				return text.length() == 1 ? null : MessageFormat.format(INVALID, new Object[] {text, "char"}); //$NON-NLS-1$
			}
		};
	}

	/**
	 * @return a validator of doubles
	 */
	public static ICellEditorValidator getRealValidator() {
		return new NumberValidator("double") { //$NON-NLS-1$

			void parse(String text) {
				// Also accepts forms such as "1e3" and "NaN".
				Double.parseDouble(text);
			}
		};
	}

	/**
	 * @return a validator of floats
	 */
	public static ICellEditorValidator getFloatValidator() {
		return new NumberValidator("float") { //$NON-NLS-1$

			void parse(String text) {
				Float.parseFloat(text);
			}
		};
	}

	/**
	 * @return a validator of bytes
	 */
	public static ICellEditorValidator getByteValidator() {
		return new NumberValidator("byte") { //$NON-NLS-1$

			void parse(String text) {
				Byte.parseByte(text);
			}
		};
	}

	/**
	 * @return a validator of shorts
	 */
	public static ICellEditorValidator getShortValidator() {
		return new NumberValidator("short") { //$NON-NLS-1$

			void parse(String text) {
				Short.parseShort(text);
			}
		};
	}

	/**
	 * @return a validator of ints
	 */
	public static ICellEditorValidator getIntegerValidator() {
		return new NumberValidator("int") { //$NON-NLS-1$

			void parse(String text) {
				Integer.parseInt(text);
			}
		};
	}

	/**
	 * @return a validator of longs
	 */
	public static ICellEditorValidator getLongValidator() {
		return new NumberValidator("long") { //$NON-NLS-1$

			void parse(String text) {
				Long.parseLong(text);
			}
		};
	}
}
