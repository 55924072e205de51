package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;

import org.eclipse.swt.widgets.Composite;

/**
 * Allows to provide details for the different results that
 * the engine can provide.
 */
public interface IDetailsProvider {
	
	public String getName();
	public String getDescription();
	/**
	 * Determines whether details can be provided for the given match
	 * @param rule
	 * @param match
	 */
	public boolean hasMatchDetails(IRule rule, IMatch match);
	/**
	 * Meant to be called when hasMatchDetails returns true for the same rule and match.
	 */
	public Composite createMatchDetails(Composite parent,IRule rule, IMatch match)throws Exception;
	/**
	 * Checked before createRuleDetails is used.
	 */
	public boolean hasRuleDetails(IRule rule);
	/**
	 * Allows to provide details for the given rule in the specified parent.
	 * @param parent
	 * @param rule
	 */
	
	public Composite createRuleDetails(Composite parent, IRule rule)throws Exception;
	
	/**
	 * Tells whether getPropertySheet has a sheet to offer.
	 */
	public boolean hasPropertySheet();
	public IPropertySheet getPropertySheet();
}
