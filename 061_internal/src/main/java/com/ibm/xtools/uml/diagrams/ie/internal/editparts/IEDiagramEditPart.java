/*
 * Diagram edit part that checks dropped objects before the inherited command logic handles a drop.
 * For drop requests that carry viz objects, each recognised element is checked; if any of them
 * cannot be adapted, no command is produced. Otherwise the request goes on to the superclass like
 * any other request.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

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

public class IEDiagramEditPart
    extends UMLDiagramEditPart {

    /**
     * Constructor
     * @param view
     */
    public IEDiagramEditPart(IDiagramView view) {
        super(view);
    }

    /**
     * Only DropVizObjectsRequest is intercepted, using the objects it carries; every other request
     * goes straight to the superclass.
     */
    public Command getCommand(Request request) {
        if (request instanceof DropVizObjectsRequest) {
            return getDropCommand(request, ((DropVizObjectsRequest) request)
                .getObjects());
        }
        return super.getCommand(request);
    }

    /**
     * Handle drag with different element types...
     * 
     * @param request
     * @param elements
     * @return the drop command, or null if an element cannot be adapted
     */
    protected Command getDropCommand(Request request, List elements) {
        // Each element is checked according to its kind: an EObject directly, a viewer element
        // through the element it wraps, a file through the database element built from it, and an
        // array entry by entry. Elements of any other kind pass unchecked, and an empty list
        // reaches the superclass at once.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof EObject){
                // The value returned by adapt is not kept; the check below tests the original
                // EObject.
                UMLDataVizProvider.getInstance().adapt(elements.get(i), null);
                if (!canAdapt(((EObject)elements.get(i)))) {
                    return null;
                }
            }else
                if (elements.get(i) instanceof IBaseViewerElement) {
                    if (!canAdapt(((IBaseViewerElement) elements.get(i))
                        .getElement())) {
                        return null;
                    }
                }else
//                  Now possible to directly drag DB elements
                    if (elements.get(i) instanceof IFile) {
                        // The file passes only if the element created from it is a table, a column
                        // or a diagram.
                        if (!canAdapt(RBDFactory
                            .createRDBElement((IFile) elements.get(i)))) {
                            return null;
                        }
                    }else
                        if (elements.get(i) instanceof Object[]) {
                            Object[] objects = (Object[]) elements.get(i);
                            for (int j = 0; j < objects.length; j++) {
                                if (!canAdapt(objects[j]))
                                    return null;

                            }
                        }
        }

        // Reached only when every checked element passed; the request is then handled by the
        // superclass like any plain request.
        return super.getCommand(request);
    }

    protected boolean isValidElement(EObject element) {
        if (element == null)
            return false;

        // Compares the element's metaclass with the UML2 Class metaclass, so only elements whose
        // metaclass is exactly Class are valid; null is rejected above.
        if (element.eClass().equals(UML2Package.eINSTANCE.getClass_())) {
            return true;
        }
        return false;
    }

    /**
     * tests if passed object should be adapted in usual way
     * @param obj 
     * @return true if the object is an RDB table, an RDB column or a diagram
     */
    public static boolean canAdapt(Object obj) {
        // A null object fails every instanceof test here and so gives false.
        if (obj instanceof RDBTable || obj instanceof RDBColumn
            || obj instanceof Diagram) {
            return true;
        }
        return false;
    }

}
