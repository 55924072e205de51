/*
 * Supplies edit part classes only for Name text compartments, picking one class for classifier
 * elements and another for template bindings, and returns null for every other text compartment
 * type. Both classes are loaded by name on first use and cached in static fields shared by all
 * instances.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

public class ClassEditPartProvider2
    extends AbstractEditPartProvider
{

    /**
     * Null until the first classifier Name lookup loads it; later calls reuse it.
     */
    static Class classifierNameEditPartClass;

    static Class bindingNameEditPartClass;

    protected Class getTextCompartmentEditPartClass(final ITextCompartmentView view)
    {
        String type = view.getSemanticType();
        // Reference comparison on the semantic type; a Name view whose element is neither a
        // Classifier kind nor exactly a TemplateBinding also gets null.
        if ("Name" == type) { //$NON-NLS-1$
            EClass eClass = getReferencedElementEClass(view);
            if (EObjectContainmentUtil.isKindAnySubtypeOfKind(eClass, UML2Package.eINSTANCE
                .getClassifier()))
            {
                final Class result = classifierNameEditPartClass;
                return result == null
                    ? (classifierNameEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierNameCompartmentEditPart")) : result; //$NON-NLS-1$
            }
            if (UML2Package.eINSTANCE.getTemplateBinding() == eClass)
            {
                final Class result = bindingNameEditPartClass;
                return result == null
                    ? (bindingNameEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.BindingNameCompartmentEditPart")) : result; //$NON-NLS-1$
            }
            return null;
        }
        return null;
    }

    /**
     * Loads the named class, turning a missing class into a NoClassDefFoundError.
     */
    private static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the exception message is passed on, not the exception as cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
