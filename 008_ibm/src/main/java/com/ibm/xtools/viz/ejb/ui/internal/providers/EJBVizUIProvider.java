/*
 * Plugs the EJB visualization support into the service framework as a provider that answers which
 * operations it can serve. Each getter hands out its shared handler singleton, whatever object,
 * diagram kind or type string it is given. The filtering by object kind happens only in provides.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.etools.application.Application;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.services.GetVizShowElementsHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.GetVizUIHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIProvider;

public class EJBVizUIProvider extends AbstractProvider implements IVizUIProvider {

	/**
	 * Ignores both arguments, because provides has already limited which objects reach this
	 * provider.
	 */
	public IVizUIHandler getVizUIHandler(Object UIObject, UMLDiagramKind diagKind) {
		return EJBVizUIHandler.getInstance();
	}

	public boolean provides(IOperation operation) {

		// Requests for a UI handler are accepted only for the nine object kinds that
		// EJBVizUIHandler.extractPSMElements also accepts; the two lists must stay in step.
		if (operation instanceof GetVizUIHandlerOperation) {
			Object UIObject = ((GetVizUIHandlerOperation) operation).getUIObject();
			if ((UIObject instanceof EnterpriseBean) || (UIObject instanceof J2EEJavaClassProviderHelper)
					|| (UIObject instanceof EJBJar) || (UIObject instanceof Application)
					|| (UIObject instanceof SecurityRole) || (UIObject instanceof SecurityRoleRef)
					|| (UIObject instanceof MethodPermission) || (UIObject instanceof Service)
					|| (UIObject instanceof AbstractMethodsContentProvider.EJBMethodItem))
				return true;
			else
				return false;
		}

		// Show-elements requests are accepted without looking at the object or type.
		if (operation instanceof GetVizShowElementsHandlerOperation) {
			return true;
		}

		// Every other operation, including requests for the ref-open and browse-diagram handlers,
		// is declined here.
		return false;
	}

	public IVizShowElementsHandler getVizShowElementsHandler(String type) {
		return EJBVizShowRelatedElementsHandler.getInstance();
	}

	/**
	 * Both this getter and the browse-diagram getter ignore the type string and return a shared
	 * instance.
	 */
	public IVizRefOpenHandler getVizRefOpenHandler(String type) {
		return EJBOpenVizRefHandler.getInstance();
	}

	public IVizMakeBrowseDiagramHandler getVizBrowseDiagramHandler(String type) {
		return EJBVizMakeBrowseDiagramHandler.getInstance();
	}
}
