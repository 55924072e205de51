/*
 * Builds the first wizard page. A two-column group binds the facade name, package and source
 * folder to SBFCreationDataModel properties, and below it sits a single-selection list of the
 * model's value objects. Each change in the list is mirrored into every value object's IS_SELECTED
 * property, so the model, not the widget, records which entity is chosen. exit reads lstViewer
 * without a null check, so it needs createCMPsList to have run first.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejb.sbf.ui.util.SBFUIMessage;
import com.ibm.etools.ejb.sdo.annotations.gen.CommonSelectableDataModel;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateSBFWizardMainPage extends WTPWizardPage {

	private Text txtFacadeNameField;
	private Text txtFacadePackageField;

	private Text txtFacadeSourceFolderField;
	/**
	 * Holds the first name from the model's SBF name list and is passed to synchCombo as the
	 * initial text; it stays null when that list is empty on the first fill.
	 */
	private String facadeNameComboText;
	private Combo facadeNameCombo;

	private ListViewer lstViewer;
	/**
	 * Created lazily by getRefreshModelList; any model found in it when the page exits is removed
	 * from it and marked for refresh.
	 */
	private List refreshModelList;

	/**
	 * Width hint in pixels for the text fields; the name combo adds 5, giving 205.
	 */
	private static final int SIZING_TEXT_FIELD_WIDTH = 200;

	
	public CreateSBFWizardMainPage(WTPOperationDataModel model, final String pageName) {
		super(model, pageName, SBFUIMessage.getResourceString(SBFUIMessage.SBF_MAIN_PAGE_TITLE), null);
		setDescription(SBFUIMessage.getResourceString(SBFUIMessage.SBF_MAIN_PAGE_DESC));
	}

	/**
	 * Users can override this to specify which fields should be validated for enabling the Finish button.
	 * These fields should affect the <code>isPageComplete()</code> state of the page.
	 */
	protected String[] getValidationPropertyNames() {
		// Each string must match a property key defined by the data models exactly. IS_SELECTED is
		// included so that choosing an entity in the list can change whether the page is complete.
		return new String[] {
			"SBFCreationDataModel.SDO_MODELS", //$NON-NLS-1$
			"SBFCreationDataModel.EXTENDS", //$NON-NLS-1$
			"SBFCreationDataModel.HOME_LOCAL_CLASS", //$NON-NLS-1$
			"SBFCreationDataModel.HOME_REMOTE_CLASS", //$NON-NLS-1$
			"SBFCreationDataModel.INTERFACE_LOCAL_CLASS", //$NON-NLS-1$
			"SBFCreationDataModel.INTERFACE_REMOTE_CLASS", //$NON-NLS-1$
			"SBFCreationDataModel.JNDI_NAME", //$NON-NLS-1$
			"SBFCreationDataModel.LOCAL_JNDI_NAME", //$NON-NLS-1$
			"SBFCreationDataModel.SBF_NAME", //$NON-NLS-1$
			"SBFCreationDataModel.SBF_PACKAGE", //$NON-NLS-1$
			"SBFCreationDataModel.SBF_GEN_SOURCE_FOLDER", //$NON-NLS-1$
			"SBFCreationDataModel.TRANSACTION", //$NON-NLS-1$
			"SBFCreationDataModel.TRANSACTION_TYPE", //$NON-NLS-1$
			"SBFCreationDataModel.VIEW_TYPE", //$NON-NLS-1$
			"CommonSelectableDataModel.IS_SELECTED" //$NON-NLS-1$
		};
	}
 
	protected Composite createTopLevelComposite(Composite parent) {
		Composite topComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		topComposite.setLayout(layout);
		topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The facade fields are created first so they sit above the entity list in the one-column
		// layout.
		createSessionFacadeGroup(topComposite);
		createCMPsList(topComposite);
		// Ties the workbench help context to the whole page composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(topComposite, "com.ibm.etools.ejb.sbf.ui.SBF_WIZARD_P1");	//$NON-NLS-1$
		return topComposite;
	}

	private void createSessionFacadeGroup(Composite composite) {

		Composite facadeGroup = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		facadeGroup.setLayout(layout);
		facadeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createFacadeNameCombo(facadeGroup);
		createFacadePackage(facadeGroup);
		createFacadeSourceFolder(facadeGroup);
	}

	protected void createFacadeNameCombo(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(SBFUIMessage.getResourceString(SBFUIMessage.FACADE_NAME_LABEL));
		facadeNameCombo = new Combo(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH + 5;
		facadeNameCombo.setLayoutData(data);
		// Filling must come before synchCombo because it sets facadeNameComboText, which
		// synchCombo receives as the combo's initial text.
		fillFacadeNameCombo(facadeNameCombo);
		synchHelper.synchCombo(facadeNameCombo, "SBFCreationDataModel.SBF_NAME", facadeNameComboText, new Control[] { label }); //$NON-NLS-1$
	}

	private void fillFacadeNameCombo(Combo combo) {
		// Clears the existing items so a repeated fill does not list names twice.
		combo.removeAll();
		List sbfModelNameList = ((SBFCreationDataModel) model).getSBFModelNameList();
		for (Iterator it = sbfModelNameList.iterator(); it.hasNext();) {
			combo.add((String) it.next());
		}
		// Only a non-empty list sets a default. With no names, facadeNameComboText keeps its
		// previous value, which is null on the first call.
		if (sbfModelNameList.size() > 0) {
			facadeNameComboText = (String) sbfModelNameList.get(0);
		}
	}

	/**
	 * Binds a plain text field to the same SBF_NAME property that the combo uses.
	 */
	private void createFacadeName(Composite group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(SBFUIMessage.getResourceString(SBFUIMessage.FACADE_NAME_LABEL));
		txtFacadeNameField = new Text(group, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		txtFacadeNameField.setEditable(true);
		txtFacadeNameField.setLayoutData(data);
		synchHelper.synchText(txtFacadeNameField, "SBFCreationDataModel.SBF_NAME", new Control[] { label }); //$NON-NLS-1$
		txtFacadeNameField.selectAll();
	}

	private void createFacadePackage(Composite group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(SBFUIMessage.getResourceString(SBFUIMessage.FACADE_PACKAGE_NAME_LABEL));
		txtFacadePackageField = new Text(group, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		txtFacadePackageField.setEditable(true);
		txtFacadePackageField.setLayoutData(data);
		// The field ends up read-only; the package comes from the model and the user cannot type
		// into it.
		txtFacadePackageField.setEditable(false);
		synchHelper.synchText(txtFacadePackageField, "SBFCreationDataModel.SBF_PACKAGE", new Control[] { label }); //$NON-NLS-1$
		txtFacadePackageField.selectAll();
	}

	private void createFacadeSourceFolder(Composite group) {
		Label label = new Label(group, SWT.NONE);
		label.setText(SBFUIMessage.getResourceString(SBFUIMessage.FACADE_SOURCE_FOLDER_LABEL));
		txtFacadeSourceFolderField = new Text(group, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		txtFacadeSourceFolderField.setEditable(true);
		txtFacadeSourceFolderField.setLayoutData(data);
		// Like the package field, the source folder is shown from the model but cannot be edited.
		txtFacadeSourceFolderField.setEditable(false);
		synchHelper.synchText(txtFacadeSourceFolderField, "SBFCreationDataModel.SBF_GEN_SOURCE_FOLDER", new Control[] { label }); //$NON-NLS-1$
		txtFacadeSourceFolderField.selectAll();
	}

    private void createCMPsList(Composite composite) {
        Label label = new Label(composite, SWT.NONE);
        label.setText(SBFUIMessage.getResourceString(SBFUIMessage.AVAILABLE_CMP_BEANS_LABEL));       
        
    	// SWT.SINGLE allows at most one selected row, so the listener below sets IS_SELECTED to
    	// true on at most one model.
    	lstViewer = new ListViewer(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        GridData data = new GridData(GridData.FILL_BOTH);     
        lstViewer.getList().setLayoutData(data);
        
        // One provider acts as both the label provider and the content provider. It turns the
        // input list into elements and labels each one by its entity.
        SDODataModelProvider provider = new SDODataModelProvider();
        lstViewer.setLabelProvider(provider);
        lstViewer.setContentProvider(provider);
        
        // The input is the model's value object list. Every element must be an
        // EJBSDOCreationDataModel, because both the loop below and the provider cast to that type.
        List availableCMPs = getAvailableCMPs();
        lstViewer.setInput(availableCMPs);
        
        // Collects the models already flagged as selected so the list opens on the model's current
        // choice. For example, if the second of three models has IS_SELECTED true, that row is
        // selected and revealed.
        List list = new ArrayList();
        for (int i = 0; i < availableCMPs.size(); i++) {
        	EJBSDOCreationDataModel model = (EJBSDOCreationDataModel) availableCMPs.get(i);
        	if (model.isSelected()) {
        		list.add(model);
        	} 
        }
        StructuredSelection sel = new StructuredSelection(list);
        lstViewer.setSelection(sel, true);
        // The listener is added after the initial setSelection, so restoring the selection does
        // not reach it and rewrite the flags.
        lstViewer.addSelectionChangedListener(createSelectionChangeListener());   
    }
     
    /**
     * The returned listener first clears IS_SELECTED on every value object and then sets it on
     * each selected one. Clearing first makes a deselected entity lose its flag, and an empty
     * selection leaves every flag false.
     */
    private ISelectionChangedListener createSelectionChangeListener() {
    	return new ISelectionChangedListener() {
    		public void selectionChanged(SelectionChangedEvent event) {
    			setAllSelectionFalse();
    			for (Iterator iterator = ((StructuredSelection) event.getSelection()).iterator(); iterator.hasNext();) {
    				EJBSDOCreationDataModel model = (EJBSDOCreationDataModel) iterator.next();
    				model.setBooleanProperty("CommonSelectableDataModel.IS_SELECTED", true); //$NON-NLS-1$
    			}
    		}
    	};
    }

    /**
     * Fetches the list from the model on every call rather than caching it.
     */
    private List getAvailableCMPs() { 
    	return ((SBFCreationDataModel) model).getValueObjects();
    }
    
    private void setAllSelectionFalse() {
    	for (Iterator iterator = getAvailableCMPs().iterator(); iterator.hasNext();) {
			EJBSDOCreationDataModel model = (EJBSDOCreationDataModel) iterator.next();
			model.setBooleanProperty("CommonSelectableDataModel.IS_SELECTED", false); //$NON-NLS-1$
		}    	
    }

    /**
     * Selects and reveals the given element, but only once the list exists. The element must be a
     * CommonSelectableDataModel or the cast throws.
     */
    private void setListSelection(Object element) {
        CommonSelectableDataModel model = (CommonSelectableDataModel) element;
        if(lstViewer!=null){
        	List list = new ArrayList();
        	list.add(element);
            StructuredSelection sel = new StructuredSelection(list);
            lstViewer.setSelection(sel,true);            
        }
    }
    
    /**
     * For each element of the viewer input that is in the refresh list, removes it from that list
     * and sets its model refresh flag. Elements not in the list are left as they are.
     */
    protected void exit(){
    	List input = (List) lstViewer.getInput();
    	for (int i = 0; i < input.size(); i++) {
    		CommonSelectableDataModel model = (CommonSelectableDataModel) input.get(i);
    		if(getRefreshModelList().contains(model)){
    			getRefreshModelList().remove(model);
    			model.setModelRefresh(true);
    		}
    	}
    }
    
    /**
     * Creates the list on first use so that callers never receive null.
     */
    private List getRefreshModelList(){
    	if(refreshModelList == null){
    		refreshModelList = new ArrayList();
    	}
    	return refreshModelList;
    }
    
	protected boolean showValidationErrorsOnEnter() {
		return true;
	}
}
