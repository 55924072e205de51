/*
 * Service provider that tells the visualization framework which requests it serves for Java
 * elements and returns the shared handlers for them. The provides method only restricts the
 * UI-handler operation: the object must pass the adapters' support checks and be a JDT kind
 * allowed for a class, freeform or sequence diagram. Show-elements and browse-diagram operations
 * are accepted for any input, and all other operations are refused. The getters ignore their
 * arguments and return the same single instances on every call.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.j2se.internal.adapters.ClassAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter;
import com.ibm.xtools.viz.ui.internal.services.GetVizBrowseDiagramHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.GetVizShowElementsHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.GetVizUIHandlerOperation;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIProvider;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

public class J2SEVizUIProvider
        extends AbstractProvider implements IVizUIProvider {

    /**
     * Both arguments are ignored; the single UI handler is returned for any object and diagram
     * kind.
     */
    public IVizUIHandler getVizUIHandler(Object handler, UMLDiagramKind type) {
        return J2SEVizUIHandler.getInstance();
    }

    public boolean provides(IOperation operation) {
        if (operation instanceof GetVizUIHandlerOperation) {
            Object psmObj = ((GetVizUIHandlerOperation) operation)
                    .getUIObject();

            // The adapter checks run before the diagram kind is examined, so an unsupported type
            // or method is refused for every kind. A null object fails every instanceof test and
            // ends at false.
            if (psmObj instanceof IType
                    && !ClassAdapter.isTypeSupported((IType) psmObj)) {
                return false;
            }
            if (psmObj instanceof IMethod
                    && !MethodAdapter.isMethodSupported((IMethod) psmObj)) {
                return false;
            }

            UMLDiagramKind diagramType = ((GetVizUIHandlerOperation) operation)
                    .getDiagramKindType();

            // Class and freeform diagrams accept packages, compilation units, class files and
            // types, but not methods. Sequence diagrams accept methods but not packages. For
            // example, a supported IMethod gives false on a class diagram and true on a sequence
            // diagram.
            if (diagramType == UMLDiagramKind.CLASS_LITERAL
                    || diagramType == UMLDiagramKind.FREEFORM_LITERAL) {
                if (psmObj instanceof IPackageFragment
                        || psmObj instanceof ICompilationUnit
                        || psmObj instanceof IClassFile
                        || psmObj instanceof IType) {
                    return true;
                }
            } else if (diagramType == UMLDiagramKind.SEQUENCE_LITERAL) {
                if (psmObj instanceof ICompilationUnit
                        || psmObj instanceof IClassFile
                        || psmObj instanceof IMethod
                        || psmObj instanceof IType) {
                    return true;
                }
            }
            return false;
        }
        // Accepted without looking at the operation's contents.
        if (operation instanceof GetVizShowElementsHandlerOperation) {
            // Accept all
            return true;
        }
        if (operation instanceof GetVizBrowseDiagramHandlerOperation) {
            // Accept all
            return true;
        }
        return false;
    }

    /**
     * This getter and the two below ignore their argument and return the same shared handler every
     * time.
     */
    public IVizShowElementsHandler getVizShowElementsHandler(
            String structuralFeatureService) {
        return J2SEVizShowRelatedElementsHandler.getInstance();
    }

    public IVizRefOpenHandler getVizRefOpenHandler(String structuralFeature) {
        return J2SEOpenVizRefHandler.getInstance();
    }

    public IVizMakeBrowseDiagramHandler getVizBrowseDiagramHandler(
            String structuralFeature) {
        return J2SEVizMakeBrowseDiagramHandler.getInstance();
    }
}
