/*
 * A wizard page that shows a checkbox tree for choosing value-object SDOs. The tree is built
 * inside a single-column grid composite. The page lazily creates one adapter factory, and the
 * label provider and content provider are both built on it, so they share it. Each time the page
 * is entered, it calls the tree-filling step after the superclass's own entry handling.
 */
package com.ibm.etools.ejb.sbf.ui.wizard.old;

import com.ibm.etools.ejb.sbf.ui.util.SBFUIMessage;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page for selecting the value-object SDOs managed by the facade.
 *
 */
public class CreateSBFWizardValueObjectDefaultPage extends WTPWizardPage
{
	/**
	 * Width and height hints, in pixels, for the tree control. The tree fills horizontally but
	 * asks for a height of 400.
	 */
	private static final int SIZING_TEXT_FIELD_WIDTH = 100;
	private static final int SIZING_TEXT_FIELD_HEIGHT = 400;
	private CheckboxTreeViewer treeViewerValueObjects;
	 
    private static final String VIEWER_ID = "com.ibm.etools.ejb.sbf.ui.wizard.SDODefaultPage.ValueObject"; //$NON-NLS-1$
    
	private ILabelProvider labelProvider;
	private AdapterFactory adaptorFactory;

	public CreateSBFWizardValueObjectDefaultPage(WTPOperationDataModel model, String pageName) 
	{
		super(model, pageName, "Select SDOs", null);
		setDescription("Select the value-object SDOs to be managed by the facade.");
	}

	protected String[] getValidationPropertyNames()
	{
		return null;
	}

	protected Composite createTopLevelComposite(Composite parent)
	{
		Composite topComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		topComposite.setLayout(layout);
		topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The tree must be created here because the viewer field is only set inside
		// createValueObjectTree.
		createValueObjectTree(topComposite);
		return topComposite;
	}

	private void createValueObjectTree(Composite composite)
	{
		Label treeSelectedFeatureLabel = new Label(composite, SWT.NONE);
		
		// The label text is looked up from the plugin's message bundle by key.
		treeSelectedFeatureLabel.setText(SBFUIMessage.getResourceString("4")); //$NON-NLS-1$
		
		treeViewerValueObjects = new CheckboxTreeViewer(composite);
		// getLabelProvider creates the adapter factory first if needed, so the content provider on
		// the next line reuses that same factory.
		treeViewerValueObjects.setLabelProvider(getLabelProvider());
		treeViewerValueObjects.setContentProvider(new ValueObjectContentProvider(getAdapterFactory()));
		

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		data.heightHint = SIZING_TEXT_FIELD_HEIGHT;
		treeViewerValueObjects.getTree().setLayoutData(data);
	}
	
	private void fillValueObjectTree()
	{

	}
	public List getVOPresentInSBFModel (List listSelectedVO)
	{
		return new ArrayList();
	}
	protected void enter() 
	{
		super.enter();
		fillValueObjectTree();
	}
	
	public AdapterFactory getAdapterFactory() {
		// The factory is created once with the page's viewer id. Later calls return the same
		// instance.
		if (adaptorFactory == null) 
		{
			adaptorFactory = new DynamicAdapterFactory(VIEWER_ID);
		}
		return adaptorFactory;
	}
	public ILabelProvider getLabelProvider() {
		if (labelProvider == null) 
		{
			// The label provider is cached and is built on this page's own adapter factory.
			labelProvider = new ValueObjectLabelProvider(this.getAdapterFactory());
		}
		return labelProvider;
	}
}
