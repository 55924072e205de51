package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.cpp.internal.core.IsUMLElementCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.isTransformElementCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * CPPCodeTransform is a CPP base transform which generates the header and body files for CPP
 * classes, interfaces, and namespaces
 * 
 */
public class CPPCodeTransform
    extends CPPBaseTransform {

    /**
     * Creates an instance of this transform
     * 
     * @param id
     *            The Id for the transform.
     */
    public CPPCodeTransform(
            String id) {
        super(id);
    }

    // classifier transform shared by the interface and class extractors, created on first use
    CPPClassifierTransform theClassifierTransform = null;

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getInterfaceExtractor()
     */
    protected AbstractContentExtractor getInterfaceExtractor() {

        // set up extractor for interfaces
        if (interfaceExtractor == null) {

            // Created on first call and cached in the field, so repeated calls return the same
            // extractor.
            interfaceExtractor = new UMLSubtypeOfKindExtractor("com.ibm.xtools.transform.uml2.cpp.CPPCodeInterfaceExtractor", //$NON-NLS-1$
                this, UML2Package.eINSTANCE.getInterface());
            interfaceExtractor.setAcceptCondition(new IsUML2ElementCondition());

            // The classifier transform is shared with the class extractor; whichever getter runs
            // first creates it, and the other reuses it.
            if (theClassifierTransform == null) {
                theClassifierTransform = new CPPClassifierTransform(getEnumerationExtractor());
            }
            // Interfaces go through the same classifier transform as classes, so they get the same
            // sub-rules.
            interfaceExtractor.setTransform(theClassifierTransform);
        }
        return interfaceExtractor;
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getClassExtractor()
     */
    protected AbstractContentExtractor getClassExtractor() {

        // set up extractor for classes
        if (classExtractor == null) {

            classExtractor = new UMLSubtypeOfKindExtractor("com.ibm.xtools.transform.uml2.cpp.CPPNestedClassExtractor", //$NON-NLS-1$
                this, UML2Package.eINSTANCE.getClass_());
            classExtractor.setAcceptCondition(new IsUMLElementCondition());

            if (theClassifierTransform == null) {
                // The enumeration extractor passed here is the cached one, so nested enumerations
                // in classes and top-level ones in packages share one extractor.
                theClassifierTransform = new CPPClassifierTransform(getEnumerationExtractor());
            }
            classExtractor.setTransform(theClassifierTransform);
        }
        return classExtractor;
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getPackageExtractor()
     */
    protected AbstractContentExtractor getPackageExtractor() {

        // Set up the extractor which will extract packages (recursively)
        if (packageExtractor == null) {

            // The package transform adds this same extractor to itself, which makes nested
            // packages recurse without limit of depth.
            packageExtractor = new UMLSubtypeOfKindExtractor("com.ibm.xtools.transform.uml2.cpp.CPPPackageExtractor", this, //$NON-NLS-1$
                UML2Package.eINSTANCE.getPackage());
            packageExtractor.setAcceptCondition(new IsUMLElementCondition());

            // don't process transform elements
            packageExtractor.setFilterCondition(new isTransformElementCondition());

            // set up transform to deal with the package
            Transform packageTransform = new Transform("com.ibm.xtools.transform.uml2.cpp.CPPPackageTransform"); //$NON-NLS-1$
            // The package transform accepts only Package sources, even though it is reached
            // through the package extractor.
            packageTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
                .getPackage()));
            packageExtractor.setTransform(packageTransform);

            // add a rule to create the CPP package
            packageTransform.add(new CPPPackageRule());

            // add extractor for nested interfaces
            packageTransform.add(getInterfaceExtractor());

            // add extractor for nested classes
            packageTransform.add(getClassExtractor());

            // add extractor for nested enumerations
            packageTransform.add(getEnumerationExtractor());

            // The finish rule is added after the nested interfaces, classes and enumerations but
            // before nested packages, so it runs once this package's own contents are done.
            packageTransform.add(new CPPContainerFinishRule());

            // add extractor for nested packages
            packageTransform.add(packageExtractor);

        }
        return packageExtractor;

    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getEnumerationExtractor()
     */
    protected AbstractContentExtractor getEnumerationExtractor() {

        if (enumExtractor == null) {

            enumExtractor = new UMLSubtypeOfKindExtractor("com.ibm.xtools.transform.uml2.cpp.CPPNestedEnumExtractor", //$NON-NLS-1$
                this, UML2Package.eINSTANCE.getEnumeration());
            enumExtractor.setAcceptCondition(new IsUMLElementCondition());

            // set up transform for nested enumerations
            Transform enumTransform = new CPPEnumerationTransform();
            enumExtractor.setTransform(enumTransform);
        }
        return enumExtractor;
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getModelRule()
     */
    protected AbstractRule getModelRule() {
        // A new rule object is returned on each call, unlike the cached extractors.
        return new CPPModelRule();
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getModelFinishRule()
     */
    protected AbstractRule getModelFinishRule() {
        return new CPPContainerFinishRule();
    }

}
