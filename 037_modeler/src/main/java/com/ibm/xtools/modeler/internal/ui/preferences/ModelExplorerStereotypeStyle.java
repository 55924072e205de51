/*
 * A three-value enumerated type: NONE, TEXT and DECORATION. getPreferenceSetting maps the stored
 * integer to one of these. An int of 0 gives NONE, 1 gives TEXT and 2 gives DECORATION.
 */
package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class ModelExplorerStereotypeStyle extends EnumeratedType {

	/**
	 * Convenience method which maps the setting in the preference store to a style.
	 */

	public static ModelExplorerStereotypeStyle getPreferenceSetting() {
		// Any value other than 0, 1 or 2 falls past the switch and fails the assertion.
		int setting = ModelerPlugin.getInstance().getPreferenceStore().getInt("modelexplorerstereotype"); //$NON-NLS-1$
		switch (setting) {
			case 0 : {
				return NONE;
			}
			case 1 : {
				return TEXT;
			}
			case 2 : {
				return DECORATION;
			}
		}
		Assert.isTrue(false);
		return null;
	}

	/**
	 * Read and incremented by the private constructor; since static initializers run in textual
	 * order, NONE, TEXT and DECORATION get ordinals 0, 1 and 2, matching the switch cases.
	 */
	private static int nextOrdinal = 0;

	public static final ModelExplorerStereotypeStyle NONE = new ModelExplorerStereotypeStyle("None"); //$NON-NLS-1$

	public static final ModelExplorerStereotypeStyle TEXT = new ModelExplorerStereotypeStyle("Text"); //$NON-NLS-1$

	public static final ModelExplorerStereotypeStyle DECORATION = new ModelExplorerStereotypeStyle("Decoration"); //$NON-NLS-1$

	private static final ModelExplorerStereotypeStyle[] VALUES = new ModelExplorerStereotypeStyle[] {NONE, TEXT, DECORATION,};

	protected ModelExplorerStereotypeStyle(String name, int ordinal) {
		super(name, ordinal);
	}

	private ModelExplorerStereotypeStyle(String name) {
		this(name, nextOrdinal++);
	}

	protected List getValues() {
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}

}
