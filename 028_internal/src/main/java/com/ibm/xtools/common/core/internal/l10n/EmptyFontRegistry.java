package com.ibm.xtools.common.core.internal.l10n;

import org.eclipse.jface.resource.FontRegistry;

/**
 * The font registry used when a fonts bundle is missing: it holds no font
 * definition, so every look-up gives the default font.
 */
public class EmptyFontRegistry extends FontRegistry {

	/** The name of the fonts bundle that is missing. */
	private final String name;

	/**
	 * Creates an empty registry.
	 *
	 * @param name the name of the fonts bundle that is missing
	 */
	public EmptyFontRegistry(String name) {
		super();
		this.name = name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The name of the missing bundle is kept only for this text, so logs show which bundle
		// fell back.
		return "EmptyFontRegistry(" + name + ')'; //$NON-NLS-1$
	}
}
