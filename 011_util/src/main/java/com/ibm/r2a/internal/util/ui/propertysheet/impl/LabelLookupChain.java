package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;

/*******************************************************************************
 *	Label Lookup Impl
 ******************************************************************************/

public class LabelLookupChain extends BasicLabelLookup {
  private ILabelLookup parent;

public LabelLookupChain(AbstractR2APlugin plugIn,ILabelLookup parent) {
	super(plugIn);
	this.parent = parent;
}
/**
 * Retrieves the label from this lookup.
 * If the result is just the property name, the parent in the chain is asked instead.
 */

public String getLabel(IPropertyDescriptor pd) {
	String sLabel = super.getLabel(pd);
	// A label equal to the bare property name is treated as "no label found" here, so the parent
	// is asked. Whatever the parent returns is used, even if it is also just the name.
	if (pd.getName().equals(sLabel)) {
		// The parent must not be null once a lookup falls through to it, or this throws
		// NullPointerException.
		sLabel = parent.getLabel(pd);
	}
	return sLabel;
}
}
