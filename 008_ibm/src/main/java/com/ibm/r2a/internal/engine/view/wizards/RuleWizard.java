/*
 * Runs a create flow (template page, then properties page) or an edit flow (properties page only)
 * for a rule. addPages picks the flow by whether a rule was given. In the create flow, getNextPage
 * takes the rule from the template page when leaving it and pushes it into each IRulePage through
 * setRuleInfo. performFinish acts only for new rules: it adds the rule to its category, reports it
 * to the plugin and saves it through the template's plugin.
 */
package com.ibm.r2a.internal.engine.view.wizards;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

/**
 *	Wizard for editing properties of a rule.
 */

public class RuleWizard
	extends Wizard
{
	private boolean bNewRule = false;
	
	private IRuleEngine engine;
	private IRule rule;
	
	private SelectRuleTemplatePage templatePage;
	private RulePropertiesPage propertiesPage;
	
	public RuleWizard( IRuleEngine engine )
	{
		// Flag and title are set after delegating because the two-argument constructor sets them
		// for editing.
		this( engine, (IRule)null );
		setWindowTitle( R2ARuleEnginePlugin.getDefault().getString( getClass(), "NEW_CODE_REVIEW_RULE" ) );
		bNewRule = true;
	}
	
	public RuleWizard( IRuleEngine engine, IRule rule )
	{
		this.engine = engine;
		this.rule = rule;
		setWindowTitle( R2ARuleEnginePlugin.getDefault().getString( getClass(), "EDIT_CODE_REVIEW_RULE" ) );
		bNewRule = false;
	}
	
	public void addPages()
	{
		ILabelLookup lookup = null;
		propertiesPage = new RulePropertiesPage( engine );
		// A null rule means the create flow, which starts with the template page.
		if ( rule == null )
		{
			templatePage = new SelectRuleTemplatePage( engine );
			addPage( templatePage );
		}
		else
		{
			lookup = R2ARuleEnginePlugin.getDefault().getPlugin( rule ).getLabelLookup();
		}
		addPage( propertiesPage );
		
		// Edit flow: the properties page is filled at once, as not new, so no duplicate check
		// runs.
		if ( rule != null )
			setRuleInfo( rule, lookup, new String[]{}, false );
	}
	
	/**
	 * Left empty so pages build their controls on demand; RulePropertiesPage needs its rule before
	 * createControl.
	 */
	public void createPageControls( Composite parent )
	{
		// page controls are not created up front
	}
	
	public boolean performFinish()
	{
		if ( bNewRule )
		{
			// The rule is the one last set by setRuleInfo, placed in the category at the path the
			// user entered.
			EngineUtils.findCategoryByPath( engine, rule.getCategoryPath() ).getRules().add( rule );
			R2ARuleEnginePlugin.getDefault().newRuleCreated( rule, templatePage.getCurrentTemplate() );
			R2ARuleEnginePlugin.getDefault().getPlugin( templatePage.getCurrentTemplate() ).save( rule );
		}
		return true;
	}
	
	public IWizardPage getNextPage( IWizardPage page )
	{
		IWizardPage nextPage = null;
		if ( page == templatePage )
		{
			IRuleTemplate tmpl = templatePage.getCurrentTemplate();
			if ( tmpl.getSuggestedCategoryPath() != null )
				EngineUtils.createCategory( engine, tmpl.getSuggestedCategoryPath() );
			// getRule keeps the same rule unless the template changed, so going Back and Next
			// again keeps edits.
			setRuleInfo( templatePage.getRule(), R2ARuleEnginePlugin.getDefault().getPlugin( tmpl ).getLabelLookup(), tmpl.getExcludedPropertyNames(), bNewRule );
			nextPage = propertiesPage;
			propertiesPage.setTitle( R2ARuleEnginePlugin.getDefault().getString( RulePropertiesPage.class, "TITLE", new Object[]{tmpl.getName()} ) );
		}
		// Any page but the template page has no next page.
		return nextPage;
	}
	
	private void setRuleInfo( IRule rule, ILabelLookup lookup, String[] excluded, boolean bNewRule )
	{
		this.rule = rule;
		IWizardPage[] pages = getPages();
		for ( int i = 0; i < pages.length; i++ )
		{
			if ( pages[ i ] instanceof IRulePage )
				((IRulePage)pages[ i ]).init( rule, lookup, excluded, bNewRule );
		}
		getContainer().getShell().update();
	}
}
