package com.ibm.xtools.common.core.internal.services.parser;

/**
 * Options of the strings asked from a parser, kept as bits of an <code>int</code> that is
 * passed to the providers. A new instance has no option set; the constants
 * stand for one option each and are not to be changed.
 */
public final class ParserOptions {

	/** No option. */
	public static final ParserOptions NONE = new ParserOptions(0);

	/** Show the element's type. */
	public static final ParserOptions SHOW_TYPE = new ParserOptions(1);

	/** Show an operation's signature. */
	public static final ParserOptions SHOW_SIGNATURE = new ParserOptions(2);

	/** Show the name of the element's parent. */
	public static final ParserOptions SHOW_PARENT_NAME = new ParserOptions(4);

	/** Show the alias instead of the name. */
	public static final ParserOptions SHOW_ALIAS = new ParserOptions(8);

	/** Show whether the element is derived. */
	public static final ParserOptions SHOW_DERIVED = new ParserOptions(16);

	/** Show a message's sequence number. */
	public static final ParserOptions SHOW_SEQUENCE_NUMBER = new ParserOptions(32);

	/** Show the visibility as text. */
	public static final ParserOptions VISIBILITY_STYLE_TEXT = new ParserOptions(64);

	/** Show the stereotypes as text. */
	public static final ParserOptions STEREOTYPE_STYLE_TEXT = new ParserOptions(128);

	/** The options set, as bits. */
	private int value;

	/**
	 * Creates options with none set.
	 */
	public ParserOptions() {
		this(0);
	}

	private ParserOptions(int value) {
		this.value = value;
	}

	/**
	 * Sets the options of another instance (a constant) in this one.
	 *
	 * @param option the options to set
	 */
	public void set(ParserOptions option) {
		// Each constant is one distinct bit (1 up to 128), so options combine by OR without
		// clashing. Setting one twice leaves the value as it was.
		value |= option.value;
	}

	/**
	 * Clears the options of another instance (a constant) in this one.
	 *
	 * @param option the options to clear
	 */
	public void unSet(ParserOptions option) {
		// Only the given bits are cleared and the rest stay. For value 9 (SHOW_TYPE|SHOW_ALIAS),
		// clearing SHOW_ALIAS leaves 1.
		value &= ~option.value;
	}

	/**
	 * Answers whether the options of another instance are all set in this one.
	 *
	 * @param option the options
	 * @return <code>true</code> if they are set
	 */
	public boolean isSet(ParserOptions option) {
		return isSet(value, option);
	}

	/**
	 * Answers whether options are set in bits passed to a provider.
	 *
	 * @param flags the bits
	 * @param option the options
	 * @return <code>true</code> if they are set
	 */
	public static boolean isSet(int flags, ParserOptions option) {
		// True only when all the option's bits are set. For flags 9 (SHOW_TYPE|SHOW_ALIAS),
		// SHOW_ALIAS gives 9&8=8, true, and SHOW_SIGNATURE gives 9&2=0, false. NONE is 0 and is
		// always true.
		return (flags & option.value) == option.value;
	}

	/**
	 * Answers the options as bits.
	 *
	 * @return the bits
	 */
	public int intValue() {
		return value;
	}
}
