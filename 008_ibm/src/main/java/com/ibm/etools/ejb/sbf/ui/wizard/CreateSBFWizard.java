/*
 * Drives the session facade creation wizard. It supplies an SBFCreationDataModel when no model is
 * passed in, takes the operation to run from that model, and adds two pages that share the same
 * model. The window title and banner image are set before the pages are added.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejb.sbf.ui.EJBSBFUIPlugin;
import com.ibm.etools.ejb.sbf.ui.util.SBFUIMessage;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.ExtendableWizard;

/**
 * This class is the entry point for creating a Session facade.
 * 
 * 
 */
public class CreateSBFWizard extends ExtendableWizard {

    /**
     * Page names passed to the page constructors so each page has its own identifier within the
     * wizard.
     */
    private static final String MAIN_PAGE = "MainPage"; //$NON-NLS-1$
    private static final String SDO_SELECTION_PAGE = "SDOSelectionPage"; //$NON-NLS-1$
    private static final String SDO_NAME_BINDING_PAGE = "SDONameBindingPage"; //$NON-NLS-1$
    private static final String DATA_GRAPH_CREATION_PAGE = "SBFWizardDataGraphCreationPage"; //$NON-NLS-1$
    
	public CreateSBFWizard() {
		super();
	}

	/**
	 * @param model
	 */
	public CreateSBFWizard(WTPOperationDataModel model) {
		super(model);
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new SBFCreationDataModel();
	}

	/**
	 * The cast assumes the model is an SBFCreationDataModel, which holds when createDefaultModel
	 * supplied it.
	 */
	protected WTPOperation createBaseOperation() {
		return ((SBFCreationDataModel) model).getDefaultOperation();
	}

	/**
	 * Pages appear in the order added: the main page first, then the data graph creation page.
	 */
	public void doAddPages() {
        setWindowTitle(SBFUIMessage.getResourceString(SBFUIMessage.CREATE_SESSION_BEAN_FACADE_TITLE));
        setDefaultPageImageDescriptor(EJBSBFUIPlugin.getDefault().getImageDescriptor("icons/wizban/session_facade_creation_wiz")); //$NON-NLS-1$
        addPage(new CreateSBFWizardMainPage(model, MAIN_PAGE));
        addPage(new CreateSBFWizardDataGraphCreationPage(model, DATA_GRAPH_CREATION_PAGE));
	}

	public String getWizardID() {
		return "com.ibm.etools.ejb.sbf.ui.wizard.CreateSBFWizard"; //$NON-NLS-1$
	}

}
