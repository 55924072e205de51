/*
 * Maps JDT Java elements onto diagram concerns. It decides where a new diagram for an element goes
 * by default, which elements a dropped object adds to a diagram, and which UML2 metaclass an
 * element is shown as. The last two answers depend on the diagram kind as well as the element's
 * JDT kind, with sequence diagrams checked first and handled apart. A JavaModelException from a
 * JDT query is traced and turns into a null result instead of being thrown. The methods share no
 * state, and the single instance is created lazily.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.UML2Package;

/**
 * JDT {@link IJavaElement}s supported
 * 
 *
 */
public class J2SEVizUIHandler
        implements IVizUIHandler {
    /**
     * Null until getInstance first runs; after that, every caller receives this one instance.
     */
    private static J2SEVizUIHandler INSTANCE = null;

    private J2SEVizUIHandler() {
    }

    public static J2SEVizUIHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new J2SEVizUIHandler();
        }
        return INSTANCE;
    }

    /**
     * getAncestor returns the element itself when it is already a package fragment, otherwise the
     * enclosing one. Its resource's full path is used. If the fragment has no resource, the Java
     * project's path is used instead. Non-Java objects, or elements with no fragment, give null.
     */
    public IPath getDefaultDiagramPath(Object psmObject,
            UMLDiagramKind diagramKindType) {
        IPath diagramPath = null;
        if (psmObject instanceof IJavaElement) {
            IJavaElement javaElement = ((IJavaElement) psmObject)
                    .getAncestor(IJavaElement.PACKAGE_FRAGMENT);
            if (javaElement != null) {
                IResource resource = javaElement.getResource();
                if (resource == null) {
                    IJavaProject javaProj = javaElement.getJavaProject();
                    if (javaProj != null) {
                        diagramPath = javaProj.getPath();
                    }
                } else {
                    diagramPath = resource.getFullPath();
                }
            }
        }
        return diagramPath;
    }

    public List extractPSMElements(Object droppedObject,
            UMLDiagramKind diagramKind) {

        // Sequence rules come first: a compilation unit gives only its primary type, or an empty
        // list if it has none, and a type or method gives itself. Any other object falls through
        // to the general rules below.
        if (diagramKind == UMLDiagramKind.SEQUENCE_LITERAL) {
            if (droppedObject instanceof ICompilationUnit) {
                IType primary = ((ICompilationUnit) droppedObject)
                        .findPrimaryType();
                return primary == null
                        ? Collections.EMPTY_LIST
                        : Collections.singletonList(primary);
            } else if (droppedObject instanceof IType
                    || droppedObject instanceof IMethod) {
                return Collections.singletonList(droppedObject);
            }
        }

        // A type gives itself plus all of its member types, parents before children. For example,
        // type A holding member B, which holds member C, gives [A, B, C]. The capacity of 4 is
        // only a starting size.
        if (droppedObject instanceof IType) {
            try {
                List list = new ArrayList(4);
                addTypeWithSubtypes((IType) droppedObject, list);
                return list;
            } catch (JavaModelException e) {
                Trace.catching(UMLJDTUIPlugin.getDefault(),
                        UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                        "extractPSMElements", e); //$NON-NLS-1$
            }
        } else if (droppedObject instanceof IPackageFragment
                || droppedObject instanceof IMethod) {
            return Collections.singletonList(droppedObject);
        } else if (droppedObject instanceof ICompilationUnit) {
            ICompilationUnit compUnit = (ICompilationUnit) droppedObject;
            try {
                // Outside sequence diagrams, a compilation unit gives every type it declares,
                // nested ones included. So a file with two top-level types gives at least two
                // entries here, but only one on a sequence diagram.
                return Arrays.asList(compUnit.getAllTypes());
            } catch (JavaModelException e) {
                Trace.catching(UMLJDTUIPlugin.getDefault(),
                        UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                        "extractPSMElements", e); //$NON-NLS-1$
            }
        } else if (droppedObject instanceof IClassFile) {
            IClassFile classFile = (IClassFile) droppedObject;
            // A class file maps to the one type it holds; this call is made outside any try block.
            return Collections.singletonList(classFile.getType());
        }
        // Null covers both an unsupported object and a failed JDT query. A sequence-diagram
        // compilation unit without a primary type gives an empty list instead.
        return null;
    }

    /**
     * getTypes returns only direct member types, so the recursion is what reaches deeper nesting.
     * Its call depth equals the nesting depth of the type.
     */
    private void addTypeWithSubtypes(final IType type, Collection collection)
            throws JavaModelException {
        collection.add(type);
        final IType[] subtypes = type.getTypes();
        for (int i = 0; i < subtypes.length; i++) {
            addTypeWithSubtypes(subtypes[i], collection);
        }
    }

    /**
     * Picks the UML2 metaclass for an element. On class, freeform, component, use case and
     * deployment diagrams, a type is tested for class before interface, then package fragments,
     * then methods. A null kind, any other kind, or an IType that is neither class nor interface
     * gives null.
     */
    public EClass getTargetEClass(Object psmObject, UMLDiagramKind type) {
        if (type != null) {
            if (type == UMLDiagramKind.CLASS_LITERAL
                    || type == UMLDiagramKind.FREEFORM_LITERAL
                    || type == UMLDiagramKind.COMPONENT_LITERAL
                    || type == UMLDiagramKind.USECASE_LITERAL
                    || type == UMLDiagramKind.DEPLOYMENT_LITERAL) {
                try {
                    if (psmObject instanceof IType
                            && ((IType) psmObject).isClass()) {
                        return UML2Package.eINSTANCE.getClass_();
                    } else if (psmObject instanceof IType
                            && ((IType) psmObject).isInterface()) {
                        return UML2Package.eINSTANCE.getInterface();
                    } else if (psmObject instanceof IPackageFragment) {
                        return UML2Package.eINSTANCE.getPackage();
                    } else if (psmObject instanceof IMethod) {
                        return UML2Package.eINSTANCE.getOperation();
                    }
                } catch (JavaModelException e) {
                    Trace.catching(UMLJDTUIPlugin.getDefault(),
                            UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
                            getClass(), "getTargetElementKind", e); //$NON-NLS-1$
                }
            } else if (type == UMLDiagramKind.SEQUENCE_LITERAL) {
                // On sequence diagrams a method is tested first, and package fragments are not
                // mapped, so they give null.
                try {
                    if (psmObject instanceof IMethod) {
                        return UML2Package.eINSTANCE.getOperation();
                    } else if (psmObject instanceof IType
                            && ((IType) psmObject).isClass()) {
                        return UML2Package.eINSTANCE.getClass_();
                    } else if (psmObject instanceof IType
                            && ((IType) psmObject).isInterface()) {
                        return UML2Package.eINSTANCE.getInterface();
                    }
                } catch (JavaModelException e) {
                    Trace.catching(UMLJDTUIPlugin.getDefault(),
                            UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
                            getClass(), "getTargetElementKind", e); //$NON-NLS-1$
                }
            }
        }
        return null;
    }

}
