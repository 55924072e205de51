/*
 * Shows a rule's properties in a property sheet and keeps the wizard's Finish state in step with
 * edits. init stores the rule, lookup, excluded names and new-rule flag, and rebuilds the sheet if
 * a parent was already given. createControl removes any previous sheet and its listener before
 * building a new one. Each model change goes through modelListener. For new rules it checks the
 * engine for a rule with the same name, then applies parameters for parameterized rules and asks
 * the container to refresh its buttons, which reads isPageComplete again.
 */
package com.ibm.r2a.internal.engine.view.wizards;

import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.details.PropertyDetailsProvider;
import com.ibm.r2a.internal.engine.view.preferences.RulesPreferencePage;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 *	Page for editing the properties of a rule.
 */

public class RulePropertiesPage
	extends WizardPage
	implements IRulePage
{
	/**
	 * Only when true is the rule name checked against the engine for duplicates.
	 */
	private boolean bNewRule = true;
	
	/**
	 * Kept from createControl so that init can rebuild the sheet when a rule arrives after the
	 * control exists.
	 */
	private Composite parent;
	private ILabelLookup lookup;
	private IPropertySheet sheet;
	private IRule rule;
	private String[] excluded;
	/**
	 * Set by checkDuplicateRule; while true the page can't complete.
	 */
	private boolean bDuplicateRule = false;
	
	private IRuleEngine engine;
	
	public RulePropertiesPage( IRuleEngine engine )
	{
		super( "RulePropertiesPage" );
		setImageDescriptor( R2ARuleEnginePlugin.getDefault().getImageDescriptor( "wizban/rule_wiz.gif" ) );
		this.engine = engine;
	}
	
	public void init( IRule rule, ILabelLookup lookup, String[] excluded, boolean bNewRule )
	{
		this.rule = rule;
		this.lookup = lookup;
		this.excluded = excluded;
		this.bNewRule = bNewRule;
		// Without a parent yet, the sheet is built later when the wizard asks this page for its
		// control.
		if ( parent != null )
			createControl( parent );
	}
	
	public void createControl( Composite parent2 )
	{
		parent = parent2;
		try
		{
			// The old model loses its listener and the old widget is disposed first; otherwise
			// stale models would still drive this page and two sheets would share the parent.
			if ( sheet != null )
			{
				if ( sheet.getModel() != null )
					sheet.getModel().removePropertyChangeListener( modelListener );
				if ( sheet.getComponent() != null && !sheet.getComponent().isDisposed() )
					sheet.getComponent().dispose();
				sheet = null;
			}
			// Includes are the rule's own plus "categoryPath" for user-defined rules; excludes are
			// the rule's own plus those from init, e.g. {a} and {b} give {a, b}.
			sheet = PropertyDetailsProvider.createPropertySheet( parent, rule, (String[])ArrayUtils.append(
																PropertyDetailsProvider.getIncludes( rule ),
																rule.isUserDefined() ? new String[] {"categoryPath"} : new String[0], String.class ),
															(String[])ArrayUtils.append( PropertyDetailsProvider.getExcludes( rule ), excluded, String.class ),
															lookup );
			sheet.getModel().addPropertyChangeListener( modelListener );
			sheet.setListener( new IPropertyCellChangeListener()
			{
				public void error( IPropertyCell cell, Throwable t )
				{
					// The message comes from the "PROPERTY_ERROR_" key, filled with the failing
					// cell's label from the lookup.
					setErrorMessage( R2ARuleEnginePlugin.getDefault().getString( RulesPreferencePage.class, "PROPERTY_ERROR_", lookup.getLabel( cell.getPropertyDescriptor() ) ) );
				}
				
				public void errorFixed( IPropertyCell cell )
				{
					RulePropertiesPage.this.setErrorMessage( null );
				}
			} );
			setControl( sheet.getComponent() );
		}
		catch ( Exception e )
		{
			// A failure is shown on the page and logged through the plugin, not passed on to the
			// wizard.
			setErrorMessage( R2ARuleEnginePlugin.getDefault().getString( getClass(), "CREATING_CONTENT_ERROR_" ) );
			R2ARuleEnginePlugin.getDefault().error( e );
			e.printStackTrace();
		}
	}
	
	public boolean isPageComplete()
	{
		// Finish needs a built sheet that reports isFilled and no name clash.
		return sheet != null && sheet.isFilled() && !bDuplicateRule;
	}
	
	public boolean canFlipToNextPage()
	{
		// This is the last page, so Next never enables here.
		return false;
	}
	
	public void dispose()
	{
		// The sheet may never have been created if the control was never requested.
		if ( sheet != null && sheet.getModel() != null && modelListener != null )
			sheet.getModel().removePropertyChangeListener( modelListener );
		super.dispose();
	}
	
	private void checkDuplicateRule()
	{
		// Only a filled sheet is checked, so a half-entered rule is not flagged; any rule the
		// engine finds by this name counts as a duplicate.
		bDuplicateRule = sheet.isFilled() && engine.findRule( rule.getName() ) != null;
		if ( bDuplicateRule )
		{
			setErrorMessage( R2ARuleEnginePlugin.getDefault().getString( getClass(), "DUPLICATE_RULE_ERROR_" ) );
		}
		else
			setErrorMessage( null );
	}
	
	private void checkParameterizedTemplateRule()
	{
		if ( rule instanceof IParameterizedXMLProblem )
		{
			IParameterizedXMLProblem	tmplRule = (IParameterizedXMLProblem)rule;
			// Runs after every property change, so the rule follows the values just edited.
			tmplRule.applyParameters();
		}
	}
	
	private IPropertyChangeListener modelListener = new IPropertyChangeListener()
	{
		public void propertyChange( IPropertyDescriptor property, Object oldValue, Object newValue )
		{
			if ( bNewRule )
				checkDuplicateRule();
			checkParameterizedTemplateRule();
			// Makes the container ask isPageComplete again, turning Finish on or off.
			getWizard().getContainer().updateButtons();
		}
	};
}
