/*
 * Declares the single call through which RuleWizard hands a rule, its label lookup, extra excluded
 * property names and a flag to each of its pages.
 */
package com.ibm.r2a.internal.engine.view.wizards;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;

public interface IRulePage
{
	public void init( IRule rule, ILabelLookup lookup, String[] excluded, boolean bInitDefaultValues );
}
