package com.ibm.xtools.modeler.internal.ui.refactoring;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.uml2.msl.internal.util.UML2Util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Transition;

/**
 * The class contains helper and util methods to access operations related to
 * the refactoring.
 */
public final class RefactoringHelper {

    /**
     * The OK (no fatal) refactoring status.
     */
    public static final RefactoringStatus OK_STATUS = new RefactoringStatus();

    /**
     * The 'touch' property list for touching/updating the model element.
     */
    private static final List TOUCH = Arrays.asList(new String[] {
        "touch"
    });

    /**
     * Returns a set of project nature identifiers of the given model elements.
     * 
     * @param eObjects
     *            the given model elements
     * @return a set of project nature identifiers of the given model elements
     * @throws CoreException
     *             if the nature information cannot be accessed
     */
    public static Set getProjectNatures(EObject[] eObjects) throws CoreException {
        // Get the project nature ids
        Set set = new HashSet();
        IFile file = null;
        // A null array throws; elements with no workspace file add nothing, so an empty or
        // all-unresolved input yields an empty set.
        for (int i = 0; i < eObjects.length; i++) {
            file = EObjectResourceUtil.getFile(eObjects[i]);
            if (file != null) {
                String[] natureIds = file.getProject().getDescription().getNatureIds();
                for (int j = 0; j < natureIds.length; j++) {
                    // The set removes duplicate nature ids when several elements live in the same
                    // project.
                    set.add(natureIds[j]);
                }
            }
        }
        return set;
    }

    /**
     * Returns a set of project nature identifiers of the owning projects of the
     * given resources.
     * 
     * @param resources
     *            the given resources
     * @return a set of project nature identifiers of the owning projects of the
     *         given resources
     * @throws CoreException
     *             if the nature information cannot be accessed
     */
    public static Set getProjectNatures(IResource[] resources) throws CoreException {
        // Get the project nature ids
        Set set = new HashSet();
        IResource resource = null;
        // Null entries are skipped, but a non-null resource whose project is closed or missing
        // makes getDescription throw CoreException.
        for (int i = 0; i < resources.length; i++) {
            resource = resources[i];
            if (resource != null) {
                String[] natureIds = resource.getProject().getDescription().getNatureIds();
                for (int j = 0; j < natureIds.length; j++) {
                    set.add(natureIds[j]);
                }
            }
        }
        return set;
    }

    /**
     * Touches/Updates the given EMF resources
     * 
     * @param eResouces
     *            the given EMF resources
     */
    public static void touchResouce(Set eResouces) {
        Iterator it = eResouces.iterator();
        while (it.hasNext()) {
            /*
             * Touch/Update the root element so the changes are saved.
             */
            EObject eObject = ResourceUtil.getFirstRoot((Resource)it.next());
            // Only a root that is an EModelElement can be touched; an empty resource or a
            // different root type is skipped silently.
            if (eObject instanceof EModelElement) {
                EModelElement eModelElement = (EModelElement)eObject;
                // Setting a non-empty constraint list and then clearing it leaves the element
                // unchanged but marks the resource as modified, so it is saved.
                EcoreUtil.setConstraints(eModelElement, TOUCH);
                // This must run after the first call, or the "touch" constraint would stay on the
                // root element.
                EcoreUtil.setConstraints(eModelElement, Collections.EMPTY_LIST);
            }
        }
    }

    /**
     * Gets the reparentable relationships for the given elements.
     * 
     * @param eObjects
     *            the given elements
     * @return the reparentable relationships for the given elements
     */
    public static Set getReparentableRelationships(EObject[] eObjects) {
        // A HashSet keeps each relationship once, even when two given elements or nested package
        // members share it.
        Set set = new HashSet();
        for (int i = 0; i < eObjects.length; i++) {
            if (eObjects[i] instanceof Element) {
                getReparentableRelationships((Element)eObjects[i], set);
            }
        }
        return set;
    }

    /**
     * Collects the reparentable relationships of the given element, and of the
     * owned members if it is a package, into the given set.
     * 
     * @param element
     *            the given element
     * @param set
     *            the set receiving the relationships
     */
    private static void getReparentableRelationships(Element element, Set set) {
        Collection relationships = UML2Util.getRelationships(element);
        for (Iterator i = relationships.iterator(); i.hasNext();) {
            EObject relationship = (EObject)i.next();
            if (relationship instanceof Element) {
                // Check whether the relationship is reparentable or not.
                if ((!(relationship instanceof Transition) || element == ((Transition)relationship)
                    .getSource()) && (!(relationship instanceof ActivityEdge) || element == ((ActivityEdge)relationship).getSource())) {
                    set.add(relationship);
                }
            }
        }
        // Recursion stops at non-package elements, so only package members are walked, to any
        // depth.
        if (element instanceof org.eclipse.uml2.Package) {
            // Go through the package member elements.
            Object[] members = ((org.eclipse.uml2.Package)element).getOwnedMembers().toArray();
            for (int i = 0; i < members.length; i++) {
                EObject child = (EObject)members[i];
                if (child instanceof Element) {
                    getReparentableRelationships((Element)child, set);
                }
            }

        }
    }
}
