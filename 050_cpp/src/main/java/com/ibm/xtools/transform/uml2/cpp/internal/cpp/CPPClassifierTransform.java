package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.IsSubtypeOfKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.IsUMLElementCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Transform class for transforming UML2::Classifiers to CPP Code
 */
public class CPPClassifierTransform extends Transform {

    /**
     * The ID for the class transform.
     */
    public static final String ClassTransformId = "com.ibm.xtools.transform.uml2.cpp.CPPClassTransform"; //$NON-NLS-1$

    /**
     * Creates an instance.
     * 
     * @param theEnumExtractor
     *            The extractor used for nested enumerations.
     */
    public CPPClassifierTransform(AbstractContentExtractor theEnumExtractor) {
        // The rule list is built once here, so every later call on this instance reuses the same
        // setup, extractor and rule order.
        super(ClassTransformId);
        initialize(theEnumExtractor);
    }

    /**
     * @see com.ibm.xtools.transform.core.Transform#canAccept(ITransformContext)
     */
    @Override
    public boolean canAccept(ITransformContext context) {
        // Only class-like sources are accepted; other classifiers reach no sub-rule of this
        // transform.
        return CPPGenUtils.isClassLike(context.getSource());
    }

    /**
     * Adds the subrules to the transform.
     * 
     * @param theEnumExtractor
     *            The extractor used for nested enumerations.
     */
    protected void initialize(AbstractContentExtractor theEnumExtractor) {

        // The setup rule is added first so it runs ahead of every extractor and of the main class
        // rules added at the end of this method.
        CPPClassifierSetupRule setupRule = new CPPClassifierSetupRule(
            "com.ibm.xtools.transform.uml2.cpp.CPPClassifierSetupRule"); //$NON-NLS-1$
        add(setupRule);

        // add rule for implementation relationships
        AbstractContentExtractor impExtractor = initializeImplementationExtractor();
        // Relationship extractors (implementation, inheritance, dependency) come before the nested
        // elements and members, so their results exist before the class rules run.
        add(impExtractor);

        // add rule for inheritance relationships
        AbstractContentExtractor genExtractor = initializeInheritanceExtractor();
        add(genExtractor);

        // add rule for dependencies
        AbstractContentExtractor depExtractor = initializeDependencyExtractor();
        add(depExtractor);

        // add rule for nested enumerations
        add(theEnumExtractor);

        // add rule for nested interfaces
        AbstractContentExtractor nestedInterfaceExtractor = initializeNestedInterfaceExtractor();
        // Nested interfaces are added before nested classes; both recurse into this same
        // transform.
        add(nestedInterfaceExtractor);

        // add rule for nested classes
        AbstractContentExtractor nestedClassExtractor = initializeNestedClassExtractor();
        add(nestedClassExtractor);

        // add rule for attributes
        AbstractContentExtractor attrExtractor = initializeAttributeExtractor();
        add(attrExtractor);

        // add rule for operations
        AbstractContentExtractor opExtractor = initializeOperationExtractor();
        add(opExtractor);

        // set up main class transform
        CPPWriteRule cppRule = new CPPClassRule("com.ibm.xtools.transform.uml2.cpp.CPPClassRule"); //$NON-NLS-1$
        // The main class rules are added last, after all relationships, nested elements,
        // attributes and operations have been extracted.
        add(cppRule);

        // This rule reuses the CPPClassRule id, so both class rules share one id within this
        // transform; changing either id separates them.
        cppRule = new CPPInstantiatedClassRule("com.ibm.xtools.transform.uml2.cpp.CPPClassRule"); //$NON-NLS-1$
        add(cppRule);
    }

    /**
     * Initializes the subrule for the implementation extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeImplementationExtractor() {
        AbstractContentExtractor impExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPImplementationExtractor", this, UML2Package.eINSTANCE //$NON-NLS-1$
                .getImplementation());
        // Implementations are extracted only when the source is a UML Class.
        impExtractor.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getClass_()));

        // initialize transform
        Transform impTransform = new Transform(
            "com.ibm.xtools.transform.uml2.cpp.CPPImplementationTransform"); //$NON-NLS-1$
        impTransform.add(new CPPImplementationRule("com.ibm.xtools.transform.uml2.cpp.CPPImplementationRule")); //$NON-NLS-1$
        impExtractor.setTransform(impTransform);

        return impExtractor;
    }

    /**
     * Initializes the subrule for the generalization extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeInheritanceExtractor() {
        AbstractContentExtractor genExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPGeneralizationExtractor", this, UML2Package.eINSTANCE //$NON-NLS-1$
                .getGeneralization());
        // Generalizations are extracted for any Classifier subtype, so interfaces get their
        // inheritance too, not only classes.
        genExtractor.setAcceptCondition(new IsSubtypeOfKindCondition(UML2Package.eINSTANCE
            .getClassifier()));

        // initialize transform
        Transform genTransform = new Transform(
            "com.ibm.xtools.transform.uml2.cpp.CPPGeneralizationTransform"); //$NON-NLS-1$
        genTransform.add(new CPPGeneralizationRule("com.ibm.xtools.transform.uml2.cpp.CPPGeneralizationRule")); //$NON-NLS-1$
        genExtractor.setTransform(genTransform);

        return genExtractor;
    }

    /**
     * Initializes the subrule for the dependency extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeDependencyExtractor() {
        // extractor for dependencies - looks for ClientDependencies of this class
        AbstractContentExtractor depExtractor = new CPPDependencyExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPDependencyExtractor", this); //$NON-NLS-1$

        // transform is the dependency rule
        Transform depTransform = new Transform(
            "com.ibm.xtools.transform.uml2.cpp.CPPDependencyTransform"); //$NON-NLS-1$
        depTransform.add(new CPPDependencyRule("com.ibm.xtools.transform.uml2.cpp.CPPDependencyRule")); //$NON-NLS-1$
        depExtractor.setTransform(depTransform);

        return depExtractor;
    }

    /**
     * Initializes the subrule for the nested class extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeNestedClassExtractor() {
        AbstractContentExtractor classExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPNestedClassExtractor", this, UML2Package.eINSTANCE.getClass_()); //$NON-NLS-1$
        classExtractor.setAcceptCondition(new IsUMLElementCondition());

        // Nested classes recurse through this transform, so a class nested at any depth gets the
        // full rule set, including its own nested classes.
        classExtractor.setTransform(this);
        return classExtractor;
    }

    /**
     * Initializes the subrule for the nested interface extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeNestedInterfaceExtractor() {
        AbstractContentExtractor interfaceExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPInterfaceExtractor", this, UML2Package.eINSTANCE.getInterface()); //$NON-NLS-1$
        interfaceExtractor.setAcceptCondition(new IsUML2ElementCondition());

        // Nested interfaces also recurse through this transform rather than through a separate
        // interface transform.
        interfaceExtractor.setTransform(this);
        return interfaceExtractor;
    }

    /**
     * Initializes the subrule for the attribute extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeAttributeExtractor() {
        AbstractContentExtractor attrExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPAttributeExtractor", this, UML2Package.eINSTANCE.getProperty()); //$NON-NLS-1$
        attrExtractor.setAcceptCondition(new IsUMLElementCondition());

        // initialize transform
        Transform attributeTransform = new Transform(
            "com.ibm.xtools.transform.uml2.cpp.CPPAttributeTransform"); //$NON-NLS-1$
        attributeTransform.add(new CPPAttributeRule("com.ibm.xtools.transform.uml2.cpp.CPPAttributeRule")); //$NON-NLS-1$
        attrExtractor.setTransform(attributeTransform);

        return attrExtractor;
    }

    /**
     * Initializes the subrule for the operation extractor.
     * 
     * @return The extractor to be associated with the class.
     */
    protected AbstractContentExtractor initializeOperationExtractor() {
        AbstractContentExtractor opExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPOperationExtractor", this, UML2Package.eINSTANCE.getOperation()); //$NON-NLS-1$
        opExtractor.setAcceptCondition(new IsUMLElementCondition());

        // initialize transform
        Transform operationTransform = new Transform(
            "com.ibm.xtools.transform.uml2.cpp.CPPOperationTransform"); //$NON-NLS-1$

        // set up subrule for extracting operation arguments
        AbstractContentExtractor argumentExtractor = new UMLSubtypeOfKindExtractor(
            "com.ibm.xtools.transform.uml2.cpp.CPPArgumentExtractor", this, UML2Package.eINSTANCE.getParameter()); //$NON-NLS-1$
        // Parameters are extracted only when the source is an Operation, so the argument extractor
        // does nothing for other elements.
        argumentExtractor.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
            .getOperation()));

        // set up transform for argument extractor
        Transform argumentTransform = new Transform(
            "com.ibm.xtools.transform.uml2.cpp.CPPArgumentTransform"); //$NON-NLS-1$
        argumentTransform.add(new CPPArgumentRule("com.ibm.xtools.transform.uml2.cpp.CPPArgumentRule")); //$NON-NLS-1$
        argumentExtractor.setTransform(argumentTransform);

        // The argument extractor is added before the operation rule, so parameters are processed
        // before the operation itself.
        operationTransform.add(argumentExtractor);
        operationTransform.add(new CPPOperationRule("com.ibm.xtools.transform.uml2.cpp.CPPOperationRule")); //$NON-NLS-1$
        opExtractor.setTransform(operationTransform);

        return opExtractor;

    }
}
