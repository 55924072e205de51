/*
 * Turns an open request on a shape into a command that opens a diagram for the shape's semantic
 * element, under a localized label and wrapped in a proxy command.
 */
package com.ibm.xtools.modeler.ui.editors.internal.editpolicies;

import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy;
import com.ibm.xtools.uml.diagram.internal.commands.OpenDiagramCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Opening a package shape of a model opens the package's default diagram.
 */
public class OpenPackageEditPolicy
	extends OpenEditPolicy {

	protected Command getOpenCommand(Request request) {
		EditPart target = getTargetEditPart(request);
		// Only graphical parts have a view to resolve, so any other target yields no command.
		if (!(target instanceof IGraphicalEditPart)) {
			return null;
		}
		EObject element = ((IGraphicalEditPart) target).getView()
			.resolveSemanticElement();
		// A view whose semantic element does not resolve yields no command.
		if (element == null) {
			return null;
		}
		return new EtoolsProxyCommand(new OpenDiagramCommand(ResourceManager
			.getI18NString("OpenPackageEditPolicy.OpenPackage"), element)); //$NON-NLS-1$
	}
}
