/*
 * Contributes the diagram selection page to an extensible wizard only when the requested id is
 * that page's PAGE_ID, the plugin preference "EJB_OPEN_IN_DIAGRAM" is on and the deployment
 * descriptor editor is not active; in every other case it returns an empty page array. When it
 * does contribute, it first attaches a nested model seeded from the preference to the root model.
 */
package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;
import com.ibm.wtp.common.ui.wizard.extensions.WizardExtensionFactory;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.operation.AddToSelectedClassDiagramOperationDataModel;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import org.eclipse.jface.preference.IPreferenceStore;

public class EJBClassDiagramWizardPageFactory extends WizardExtensionFactory {

	public IExtendedWizardPage[] createPageGroup(
		WTPOperationDataModel rootModel, String pageID) {
		IPreferenceStore store = UMLEjbUIPlugin.getDefault()
				.getPreferenceStore();


		if (EJBClassDiagramSelectionPage.PAGE_ID.equals(pageID) && store.getBoolean("EJB_OPEN_IN_DIAGRAM") && !EJBUIUtil.isDeploymentDesciptorEditorActive()) { //$NON-NLS-1$
			IExtendedWizardPage [] pages = new IExtendedWizardPage[1];
			// A new nested model is made for each call and attached under a fixed key, so the
			// page, which is built on the root model, can reach it there.
			AddToSelectedClassDiagramOperationDataModel model = new AddToSelectedClassDiagramOperationDataModel();
			// The condition above already required this preference to be true, so
			// "Open_in_diagram" starts out true.
			model.setBooleanProperty(
				"Open_in_diagram", //$NON-NLS-1$
				store
						.getBoolean("EJB_OPEN_IN_DIAGRAM")); //$NON-NLS-1$
			rootModel
					.addNestedModel(
							"AddToSelectedClassDiagramOperationDataModel", //$NON-NLS-1$
							model);
			
			pages[0] = new EJBClassDiagramSelectionPage(rootModel);

			return pages;
		}
		return new IExtendedWizardPage[0];
	}

}
