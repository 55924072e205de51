/*
 * Removes the selected CMP attributes, shown as list items in a diagram compartment, from their
 * entity bean's key. calculateEnabled goes through the selection, resolving each edit part's
 * semantic element through VizRefManager to the EJB model object, and enables the action only if
 * every item passes. doRun repeats the resolution and wraps each resolved object in a
 * PSMElementInfo. It then runs a single RemoveCMPAttributesFromKeyCommand over the whole list
 * inside an EtoolsProxyCommand. Because doRun casts without checking, it depends on
 * calculateEnabled having accepted the selection.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.codegen.helpers.EnterpriseBeanHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.RemoveCMPAttributesFromKeyCommand;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class RemoveCMPAttributeFromKeyAction extends PresentationAction {

	public RemoveCMPAttributeFromKeyAction(IWorkbenchPage page) {
		super(page);
	}

	public void init() {
		super.init();
		setText(EJBResourceManager.getI18NString("RemoveCMPAttributeFromKey.Text")); //$NON-NLS-1$
		setId("removeCMPFieldFromKey"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("RemoveCMPAttributeFromKey.Tooltip")); //$NON-NLS-1$
		ImageDescriptor img = EJBResourceManager.getInstance().getImageDescriptor(
					"attributeKey_obj.gif"); //$NON-NLS-1$
		setImageDescriptor(img);
	}

	/*
	 * Enabled only when every selected item is a non-CMR key attribute
	 * whose bean allows the key to be changed.
	 */
	protected boolean calculateEnabled() {
		final List objects = getSelectedObjects();
		int size = objects.size();
		// With an empty selection the loop would never run and the result would stay true, so this
		// case is rejected explicitly.
		if (size == 0)
			return false;
		// One-element verdict array. The loop condition stops at the first rejected item, so later
		// items are not resolved.
		final boolean[] allowed = new boolean[1];
		allowed[0] = true;
		for (int i = 0; i < size && allowed[0]; i++) {		
			if (objects.get(i) instanceof DecoratedListItemCompartmentEditPart) {
				DecoratedListItemCompartmentEditPart a = (DecoratedListItemCompartmentEditPart) (objects.get(i));
				IView view = (IView) a.getModel();
				EObject semantic = view.getSemanticElement();
				if (semantic != null
					&& semantic instanceof IVizElement
					&& ((IVizElement) semantic).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
					// Only a CMPAttribute can pass. Any other resolved object, including null,
					// disables the action.
					Object psm = VizRefManager.resolveToPSMElement(((IVizElement)semantic)
						.getVizRef());
					if (psm instanceof CMPAttribute) {
						CMPAttribute attribute = (CMPAttribute) psm;
						// The attribute must already be part of the key and must not be a CMR
						// field, which is the opposite test to the add-to-key action.
						if (!attribute.isCMRField() && attribute.isKey()) {
							ContainerManagedEntity bean = (ContainerManagedEntity)attribute.eContainer();
							// The attribute passes if the bean has a primary key field or
							// EnterpriseBeanHelper allows the key to change, and the empty branch
							// means it passes. Unlike adding to the key, no development-role check
							// is made here.
							if((bean.getPrimKeyField() != null) ||
									(EnterpriseBeanHelper.canModifyKey(bean))) {
									
							} else {
								allowed[0] = false;							
							}							
						} else {
							allowed[0] = false;
						}
					} else {
						allowed[0] = false;
					}
				} else {
					allowed[0] = false;
				}
			} else {
				allowed[0] = false;
			}
		}
		return allowed[0];
	}

	/**
	 * No GEF request is built; the work is done by the command created in doRun.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/*
	 * Returns <code>true</code>
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	// See superclass for doc.
	protected void doRun(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG, "RemoveCMPAttributeFromKeyAction"); //$NON-NLS-1$
		List objects = getSelectedObjects();
		int size = objects.size();
		List attrList = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			Object object = objects.get(i);
			// Cast to IGraphicalEditPart, although calculateEnabled only accepts
			// DecoratedListItemCompartmentEditPart items.
			IGraphicalEditPart currentEditPart = (IGraphicalEditPart) object;
			IView view = (IView) currentEditPart.getModel();
			IVizElement sem = (IVizElement)view.getSemanticElement();
			Object psm = VizRefManager.resolveToPSMElement(sem.getVizRef());
			PSMElementInfo info = new PSMElementInfo();
			info.setPsmElement(psm);
			attrList.add(info);
		}

		// All attributes go into one command, so the whole selection leaves the key in a single
		// execution.
		execute(new EtoolsProxyCommand(new RemoveCMPAttributesFromKeyCommand(attrList)), monitor);
	}
}
