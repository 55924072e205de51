/*
 * Lets the user pick a rule template from a tree and creates the rule the wizard edits. The
 * selection listener tracks currentTemplate, updates the title and description label and refreshes
 * the wizard buttons. The page is complete only while the tree holds a selected template. getRule
 * builds a rule from the current template and caches it, replacing it only when the template
 * differs from the one it came from, so RuleWizard gets the same rule across repeated Next
 * presses.
 */
package com.ibm.r2a.internal.engine.view.wizards;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.common.TemplateSelection;
import com.ibm.r2a.internal.util.ui.LayoutUtils;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 *	Page for selecting a rule template to create a rule with. The rule template
 *	is shared among the entire wizard via this page.
 */

public class SelectRuleTemplatePage
	extends WizardPage
{
	private IRule rule;
	private TemplateSelection selection;
	private IRuleTemplate currentTemplate;
	/**
	 * The template that built the cached rule; getRule compares it by identity.
	 */
	private IRuleTemplate prevTemplate;
	private IRuleEngine engine;
	private Label templateDescription;
	
	public SelectRuleTemplatePage( IRuleEngine engine )
	{
		super( "SelectRuleTemplatePage" );
		setTitle( R2ARuleEnginePlugin.getDefault().getString( SelectRuleTemplatePage.class, "SELECT_TITLE" ) );
		setImageDescriptor( R2ARuleEnginePlugin.getDefault().getImageDescriptor( "wizban/rule_wiz.gif" ) );
		this.engine = engine;
	}
	
	public void createControl( Composite parent )
	{
		Composite panel = new Composite( parent, SWT.NULL );

		selection = new TemplateSelection( panel, engine );
		templateDescription = new Label( panel, SWT.WRAP );

		LayoutUtils.stretchedBorderLayout( panel, selection.getTreeViewer().getControl(), templateDescription, 300, 75 );
		
		setControl( panel );

		selection.getTreeViewer().addSelectionChangedListener(
			new ISelectionChangedListener()
			{
				public void selectionChanged( SelectionChangedEvent event )
				{
					// May be null, in which case the title and description reset.
					currentTemplate = selection.getSelectedTemplate();
					if ( currentTemplate != null )
					{
						setTitle( R2ARuleEnginePlugin.getDefault().getString( SelectRuleTemplatePage.class, "TEMPLATE_TITLE", new Object[]{currentTemplate.getName()} ) );
						templateDescription.setText( currentTemplate.getDescription() );
					}
					else
					{
						setTitle( R2ARuleEnginePlugin.getDefault().getString( SelectRuleTemplatePage.class, "SELECT_TITLE" ) );
						templateDescription.setText( "" );
					}
					// Lets Next enable or disable to match the new selection.
					getWizard().getContainer().updateButtons();
				}
			} );
	}

	public boolean isPageComplete()
	{
		// Reads the tree directly rather than the cached currentTemplate.
		return selection.getSelectedTemplate() != null;
	}
	
	public boolean canFlipToNextPage()
	{
		return isPageComplete();
	}
	
	public IRuleTemplate getCurrentTemplate()
	{
		return currentTemplate;
	}
	
	public IRule getRule()
	{
		// instantiate a new rule if it is unset or if the template is changed.
		if ( rule == null || prevTemplate == null || currentTemplate != prevTemplate )
		{
			prevTemplate = currentTemplate;
			if ( currentTemplate != null )
				rule = currentTemplate.createRule();
		}
		return rule;
	}
}
