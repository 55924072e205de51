/*
 * Drives view refactoring over a map from old semantic elements to their replacements, passing
 * each pair to the inherited helper. Every pair is checked against the map first. A property whose
 * association owns other ends but not this one, and which is not itself a map key, has that
 * association refactored toward the new element first. Diagrams owned by an old namespace are
 * renamed relative to the nearest package and added to that package's diagrams. An old enumeration
 * compartment supplies the features for a new interface's attribute compartment.
 */
package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.diagram.internal.util.UML2ViewRefactorHelper;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Property;

public class UML2VizViewRefactorHelper
    extends UML2ViewRefactorHelper {

    /**
     * Keys are old elements and values are their replacements; each key's value is the only
     * element accepted for it by refactor(old, new).
     */
    private Map elementMap;

    public UML2VizViewRefactorHelper(Map elementMap) {
        this.elementMap = elementMap;
    }

    public final void refactor() {
        for (Iterator i = elementMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            refactor((EObject) entry.getKey(), (EObject) entry.getValue());
        }
    }

    public final void refactor(EObject oldElement, EObject newElement) {
        // The comparison is by identity, so the new element must be the very object mapped to the
        // old one.
        if (elementMap.get(oldElement) == newElement) {
            doRefactor(oldElement, newElement);
        } else {
            throw new IllegalArgumentException(
                "Either the old or the new element is not in the element map"); //$NON-NLS-1$
        }
    }

    protected void doRefactor(EObject oldElement, EObject newElement) {
        // The association step runs before the inherited refactoring of the element itself.
        refactorAssociation(oldElement, newElement);
        super.refactor(oldElement, newElement);
    }
    
    protected void refactorAssociation(EObject oldElement, EObject newElement){
        // Also refactor the association of a property end that the association does not own
        if (!(oldElement instanceof Property) || !(newElement instanceof Property)) {
            return;
        }

        Association association = ((Property) oldElement).getAssociation();
        // An association that is a map key gets its own pass from refactor(), so it is skipped
        // here.
        if (association == null || elementMap.containsKey(association)) {
            return;
        }

        List ends = association.getOwnedEnds();
        // Continues only when the association owns at least one end and this property is not among
        // them.
        if (ends.isEmpty() || ends.contains(oldElement)) {
            return;
        }

        // Calls doRefactor directly, so the pair is not checked against the map.
        doRefactor(association, newElement);
    }

    protected void refactorOwnedUMLDiagrams(EObject oldElement, EObject newElement) {
        if (!(oldElement instanceof Namespace)) {
            return;
        }

        Namespace oldNameSpace = (Namespace) oldElement;
        org.eclipse.uml2.Package nearestPackage = oldNameSpace.getNearestPackage();
        if (nearestPackage == null) {
            return;
        }
        // Iterates a snapshot, so adding diagrams to the package's list cannot disturb the loop.
        List diagrams = new ArrayList(NamespaceOperations.getOwnedDiagrams(oldNameSpace, false));
        for (Iterator i = diagrams.iterator(); i.hasNext();) {
            Diagram diagram = (Diagram) i.next();
            String name = new StringBuffer(String.valueOf(oldNameSpace.qualifiedName()))
                .append("::").append(diagram.getName()).toString(); //$NON-NLS-1$
            String path = nearestPackage.qualifiedName();
            // For namespace "P::A", diagram "D" and nearest package "P", the name "P::A::D" loses
            // "P::" to give "A::D", and the next line turns it into "A|D".
            String newName = name.replaceFirst(new StringBuffer(String.valueOf(path)).append("::") //$NON-NLS-1$
                .toString(), ""); //$NON-NLS-1$
            newName = newName.replaceAll("::", "|"); //$NON-NLS-1$ //$NON-NLS-2$
            UMLElementNameUtil.setUniqueName(diagram, newName);
            List nearestPackageDiagrams = NamespaceOperations.getOwnedDiagrams(
                nearestPackage, true);
            nearestPackageDiagrams.add(diagram);
        }
    }

    protected void copyViewFeatures(View oldView, View newView) {
        View sourceView = oldView;
        // When an Enumeration is refactored into an Interface, the features of the new
        // attribute compartment are copied from the old enumeration compartment.
        if (sourceView.getElement() instanceof Enumeration
            && newView.getElement() instanceof Interface
            && newView.getType().equals("AttributeCompartment")) { //$NON-NLS-1$
            // The sibling compartment is looked up by semantic hint in the old view's container.
            sourceView = (Node) getChildBySemanticHint((View) sourceView.eContainer(),
                "EnumerationCompartment"); //$NON-NLS-1$
        }
        super.copyViewFeatures(sourceView, newView);
    }
}
