/*
 * Diagram edit part that checks drops of visualized objects before accepting them and leaves every
 * other request to its superclass. getCommand sends a DropVizObjectsRequest to getDropCommand,
 * which tests each dropped item through canAdapt and returns null to refuse the whole drop at the
 * first item that fails. Only RDB tables, RDB columns and notation diagrams pass canAdapt.
 * isValidElement accepts only elements whose EClass is exactly the UML2 Class.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLDiagramEditPart;
import com.ibm.xtools.viz.datamodel.internal.factory.UMLDataVizProvider;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.UML2Package;

/**
 * Edit part for an IDEF1X diagram.
 */
public class IDEF1XDiagramEditPart extends UMLDiagramEditPart {

	/**
	 * Construct with a view.
	 * 
	 * @param view
	 *            presentation view object to attach this edit part to
	 */
	public IDEF1XDiagramEditPart(IDiagramView view) {
		super(view);
	}

	/**
	 * @see org.eclipse.gef.EditPart#getCommand(Request).
	 */
	public Command getCommand(Request request) {
		// A drop request is checked before the normal command lookup; a null result from
		// getDropCommand means the drop is refused.
		if (request instanceof DropVizObjectsRequest) {
			return getDropCommand(request,
					((DropVizObjectsRequest) request).getObjects());
		}
		return super.getCommand(request);
	}

	protected Command getDropCommand(Request sourceRequest, List objects) {

		// An empty list passes straight to the superclass command. An item that is neither an
		// EObject, an IBaseViewerElement, an IFile nor an Object[] is not checked at all.
		for (int i = 0; i < objects.size(); i++) {
			if (objects.get(i) instanceof EObject) {

				// The result of adapt is ignored; canAdapt below is still tested on the original
				// EObject.
				UMLDataVizProvider.getInstance().adapt(objects.get(i), null);

				if (!canAdapt((EObject) objects.get(i)))
					return null;
			}

			if (objects.get(i) instanceof IBaseViewerElement) {
				if (!canAdapt(((IBaseViewerElement) objects.get(i)).getElement()))
					return null;
			} else if (objects.get(i) instanceof IFile) {
				if (!canAdapt(RBDFactory
						.createRDBElement((IFile) objects.get(i))))
					return null;
			} else if (objects.get(i) instanceof Object[]) {
				// Each entry of a nested array is checked; an empty array passes.
				Object[] otherObjects = (Object[]) objects.get(i);

				for (int j = 0; j < otherObjects.length; j++) {
					if (!canAdapt(otherObjects[j]))
						return null;
				}
			}
		}
		// Reached only when no item failed; the original request is then resolved by the
		// superclass.
		return super.getCommand(sourceRequest);
	}

	/**
	 * @see com.ibm.xtools.uml.diagram.internal.editparts.UMLDiagramEditPart#isValidElement(EObject
	 *      element)
	 * @param element
	 *            element to check validity
	 * @return true if the element is a UML Class
	 */
	protected boolean isValidElement(EObject element) {

		if (element == null)
			return false;

		// This is an exact EClass match, so an element whose EClass is a subtype of Class returns
		// false.
		if (element.eClass().equals(UML2Package.eINSTANCE.getClass_()))
			return true;
		return false;
	}

	/**
	 * A null element fails every instanceof test and returns false.
	 */
	public static boolean canAdapt(Object element) {
		if (!((element instanceof RDBTable)
				|| (element instanceof RDBColumn) || (element instanceof Diagram)))
			return false;
		return true;
	}
}
