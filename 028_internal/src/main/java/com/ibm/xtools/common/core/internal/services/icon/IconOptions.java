package com.ibm.xtools.common.core.internal.services.icon;

/**
 * Options of the icon asked from the icon service, kept as bits of an <code>int</code> that is
 * passed to the providers. A new instance has no option set; the constants
 * stand for one option each and are not to be changed.
 */
public final class IconOptions {

	/** No option. */
	public static final IconOptions NONE = new IconOptions(0);

	/** Give the image of the element's stereotype. */
	public static final IconOptions GET_STEREOTYPE_IMAGE_FOR_ELEMENT = new IconOptions(1);

	/** Give no image when the stereotype has none of its own. */
	public static final IconOptions NO_DEFAULT_STEREOTYPE_IMAGE = new IconOptions(2);

	/** Give the image standing for the stereotype itself. */
	public static final IconOptions GET_IMAGE_REPRESENTING_STEREOTYPE = new IconOptions(4);

	/** The options set, as bits. */
	private int value;

	/**
	 * Creates options with none set.
	 */
	public IconOptions() {
		this(0);
	}

	private IconOptions(int value) {
		this.value = value;
	}

	/**
	 * Sets the options of another instance (a constant) in this one.
	 *
	 * @param option the options to set
	 */
	public void set(IconOptions option) {
		// OR-ing adds the given bits and keeps those already set, so setting the same option twice
		// leaves the value as it was.
		value |= option.value;
	}

	/**
	 * Clears the options of another instance (a constant) in this one.
	 *
	 * @param option the options to clear
	 */
	public void unSet(IconOptions option) {
		// Only the given bits are cleared and the others stay. Clearing an option that was never
		// set changes nothing.
		value &= ~option.value;
	}

	/**
	 * Answers whether the options of another instance are all set in this one.
	 *
	 * @param option the options
	 * @return <code>true</code> if they are set
	 */
	public boolean isSet(IconOptions option) {
		return isSet(value, option);
	}

	/**
	 * Answers whether options are set in bits passed to a provider.
	 *
	 * @param flags the bits
	 * @param option the options
	 * @return <code>true</code> if they are set
	 */
	public static boolean isSet(int flags, IconOptions option) {
		// True only when every bit of the option is set. For flags 5 (1|4),
		// GET_IMAGE_REPRESENTING_STEREOTYPE (4) gives 5&4=4, true, and NO_DEFAULT_STEREOTYPE_IMAGE
		// (2) gives 0, false. NONE is 0 and is always set.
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
