package com.ibm.xtools.common.ui.internal.views.categorizednavigator;

/**
 * An adapter marking an element that a categorized navigator shows at the
 * top level of its category when its layout is flat.
 */
public interface IFlatLayoutMember {
	// a marker adapter
}
