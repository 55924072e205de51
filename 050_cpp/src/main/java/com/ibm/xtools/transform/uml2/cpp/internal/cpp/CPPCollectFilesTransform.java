/*
 * Builds the extractor tree for a pass that collects the files and folders a C++ generation run
 * would touch, rather than writing any code. Each getter creates its extractor on first call,
 * stores it in the inherited field and returns that same instance afterwards, so the interface,
 * class and enumeration extractors are shared between the base transform and the package
 * transform. Each extractor is tied to a small transform holding a CPPCollectFilesRule, which adds
 * header and, where asked, body files to the context's affected-files list. Packages are handled
 * by a folder-collecting rule plus the shared extractors, and recurse through their own extractor.
 */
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
 * CPPCollectFilesTransform is a CPP base transform which collects the header and body files for CPP
 * classes, interfaces, and namespaces
 */
public class CPPCollectFilesTransform
    extends CPPBaseTransform {

    /**
     * Create a new CPPCollectFilesTransform
     * 
     * @param id
     *            The ID of the transform.
     */
    public CPPCollectFilesTransform(
            String id) {
        super(id);
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getInterfaceExtractor()
     */
    protected AbstractContentExtractor getInterfaceExtractor() {

        // Only the first call builds the extractor; later calls return the cached one.
        if (interfaceExtractor == null) {

            interfaceExtractor = new UMLSubtypeOfKindExtractor(
                "com.ibm.xtools.transform.uml2.cpp.CPPFileInterfaceExtractor", this, UML2Package.eINSTANCE //$NON-NLS-1$
                    .getInterface());
            interfaceExtractor.setAcceptCondition(new IsUML2ElementCondition());

            Transform interfaceTransform = new Transform(
                "com.ibm.xtools.transform.uml2.cpp.CPPCollectInterfaceTransform"); //$NON-NLS-1$
            // Passing true asks the rule to add the body file as well as the header, unless the
            // rule finds an instantiated class.
            interfaceTransform.add(new CPPCollectFilesRule(true, "com.ibm.xtools.transform.uml2.cpp.CPPCollectInterfaceRule")); //$NON-NLS-1$
            // The wrapping transform only accepts Interface elements, so other kinds reaching this
            // extractor are not collected.
            interfaceTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
                .getInterface()));
            interfaceExtractor.setTransform(interfaceTransform);

        }
        return interfaceExtractor;
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getClassExtractor()
     */
    protected AbstractContentExtractor getClassExtractor() {

        // Same lazy creation as the interface extractor; the package transform reuses this
        // instance.
        if (classExtractor == null) {

            classExtractor = new UMLSubtypeOfKindExtractor("com.ibm.xtools.transform.uml2.cpp.CPPNestedClassExtractor", //$NON-NLS-1$
                this, UML2Package.eINSTANCE.getClass_());
            classExtractor.setAcceptCondition(new IsUMLElementCondition());

            Transform classTransform = new Transform("com.ibm.xtools.transform.uml2.cpp.CPPFileClassTransform"); //$NON-NLS-1$
            // Classes collect both header and body files, with the same instantiated-class
            // exception inside the rule.
            classTransform.add(new CPPCollectFilesRule(true, "com.ibm.xtools.transform.uml2.cpp.CPPFileClassRule")); //$NON-NLS-1$
            classTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getClass_()));
            classExtractor.setTransform(classTransform);

        }
        return classExtractor;
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getEnumerationExtractor()
     */
    protected AbstractContentExtractor getEnumerationExtractor() {
        // Created once and shared with the package transform.
        if (enumExtractor == null) {

            enumExtractor = new UMLSubtypeOfKindExtractor("com.ibm.xtools.transform.uml2.cpp.CPPFileEnumerationExtractor", //$NON-NLS-1$
                this, UML2Package.eINSTANCE.getEnumeration());
            enumExtractor.setAcceptCondition(new IsUMLElementCondition());

            // set up transform for nested enumerations
            Transform enumTransform = new Transform("com.ibm.xtools.transform.uml2.cpp.CPPFileEnumerationTransform"); //$NON-NLS-1$
            // Passing false means enumerations contribute only their header file, never a body
            // file.
            enumTransform.add(new CPPCollectFilesRule(false,
                "com.ibm.xtools.transform.uml2.cpp.CPPFileEnumerationRule")); //$NON-NLS-1$
            enumExtractor.setTransform(enumTransform);
        }

        return enumExtractor;
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getPackageExtractor()
     */
    protected AbstractContentExtractor getPackageExtractor() {

        // Set up the extractor which will extract packages (recursively)
        if (packageExtractor == null) {

            // This extractor is later added to its own package transform, so nested packages are
            // walked recursively through the same chain.
            packageExtractor = new UMLSubtypeOfKindExtractor(
                "com.ibm.xtools.transform.uml2.cpp.CPPFilePackageExtractor", this, UML2Package.eINSTANCE //$NON-NLS-1$
                    .getPackage());
            packageExtractor.setAcceptCondition(new IsUMLElementCondition());
            // Elements matching the transform-element condition are filtered out, so they are not
            // walked or collected.
            packageExtractor.setFilterCondition(new isTransformElementCondition());

            // set up transform to deal with the package
            Transform packageTransform = new Transform("com.ibm.xtools.transform.uml2.cpp.CPPFilePackageTransform"); //$NON-NLS-1$
            packageTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
                .getPackage()));
            packageExtractor.setTransform(packageTransform);
            // The folder rule returns the package's folder as the target, adds the viz diagram
            // file when that option is on, and stores the package's namespace in the context if it
            // has one.
            packageTransform.add(new CPPCollectFoldersRule("com.ibm.xtools.transform.uml2.cpp.CPPFilePackageRule")); //$NON-NLS-1$

            // add extractor for nested interfaces
            packageTransform.add(getInterfaceExtractor());

            // add extractor for nested classes
            packageTransform.add(getClassExtractor());

            // add extractor for nested enumerations
            packageTransform.add(getEnumerationExtractor());

            // add extractor for nested packages
            packageTransform.add(packageExtractor);

        }
        return packageExtractor;

    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getModelRule()
     */
    protected AbstractRule getModelRule() {
        // The model rule records the model-level viz diagram file and namespace, and returns no
        // target.
        return new CPPCollectModelRule();
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPBaseTransform#getModelFinishRule()
     */
    protected AbstractRule getModelFinishRule() {
        // The collect pass has no model finish step, so null is returned where the code transform
        // supplies a CPPContainerFinishRule.
        return null;
    }
}
