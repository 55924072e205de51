/*
 * Builds and exposes the Ecore metamodel for the data model: twenty-one classes and four enums
 * describing valued elements, the data cells attached to them, value kinds such as single, set,
 * range, timer, type, test invocation and datapool values, and data columns. The static init
 * method obtains or creates this package and the project, execution, behavior and stub packages
 * through the global package registry. It then runs createPackageContents on all five before
 * initializePackageContents on any of them, and finally freezes this one. createPackageContents
 * allocates the classifiers and features and stores them in fields, initializePackageContents
 * wires supertypes, types, bounds, opposites, enum literals and Java interfaces, and the feature
 * getters depend on the order in which features were created.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorPackageImpl;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTTimerUnit;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.core.model.project.impl.ProjectPackageImpl;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;
import com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * 
 * @see com.ibm.rational.test.ct.core.model.data.DataPackage
 */
public class DataPackageImpl extends EPackageImpl implements DataPackage {
    /**
     * Metamodel objects filled in by createPackageContents. Each stays null until that method has
     * run, so a classifier getter called earlier returns null and a feature getter called earlier
     * throws a NullPointerException when it dereferences one of these fields.
     */
    private EClass			nxtValuedElementEClass				= null;
    private EClass			nxtDataEClass						= null;
    private EClass			nxtTimerDataEClass					= null;
    private EClass			nxtInOutDataEClass					= null;
    private EClass			nxtInputDataEClass					= null;
    private EClass			nxtOutputDataEClass					= null;
    private EClass			nxtExpectedExceptionDataEClass		= null;
    private EClass			nxtValueEClass						= null;
    private EClass			nxtSingleValueEClass				= null;
    private EClass			nxtSetValueEClass					= null;
    private EClass			nxtRangeGenerateValueEClass			= null;
    private EClass			nxtRangeCheckValueEClass			= null;
    private EClass			nxtGeneratedExceptionDataEClass		= null;
    private EClass			nxtEmptyDataEClass					= null;
    private EClass			nxtDataColumnEClass					= null;
    private EClass			nxtTypeValueEClass					= null;
    private EClass			nxtTimerValueEClass					= null;
    private EClass			nxtTestInvocationDataEClass			= null;
    private EClass			nxtTestInvocationValueEClass		= null;
    private EClass			nxtBreakpointEClass					= null;
    private EClass			nxtDatapoolValueEClass				= null;
    private EEnum			nxtValueDirectionEEnum				= null;
    private EEnum			nxtTimerUnitEEnum					= null;
    private EEnum			nxtComparatorEEnum					= null;
    private EEnum			nxtGeneratedVariableKindEEnum		= null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory
     * method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists.
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private DataPackageImpl() {
        // Passing the namespace URI to the EPackageImpl constructor registers this instance in the
        // global package registry under that URI, which is how init, and any re-entrant call to
        // it, finds the same instance again. DataFactory.eINSTANCE becomes the factory this
        // package hands out for creating model objects.
        super("http:///com/ibm/rational/test/ct/core/model/data.ecore", DataFactory.eINSTANCE);
    }

    /**
     * A flag indicating if the package has been initialized by {@link #init()}.
     */
    private static boolean	isInited	= false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model,
     * and for any others upon which it depends. This method drives
     * initialization for interdependent packages directly, in parallel with
     * this package, itself. <p>Of this package and its interdependencies, all
     * packages which have not yet been registered by their URI values are
     * first created and registered. The packages are then initialized in two
     * steps: meta-model objects for all of the packages are created before any
     * are initialized, since one package's meta-model objects may refer to
     * those of another. <p>Invocation of this method will not affect any
     * packages that have already been initialized.
     * 
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static DataPackage init() {
        // Once the flag is set, the package is looked up in the registry rather than built again.
        // This also covers a call that arrives while an earlier init is still running, because the
        // flag is set before any dependent package is touched.
        if (isInited)
            return (DataPackage) EPackage.Registry.INSTANCE
                    .getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore");

        // Obtain or create and register package
        DataPackageImpl theDataPackage = (DataPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") instanceof DataPackageImpl
                            ? EPackage.Registry.INSTANCE
                                    .getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore")
                            : new DataPackageImpl());

        // Set before the dependent packages are obtained. Reading another package's eINSTANCE can
        // start that package's own initialization; if that leads back into this method, the guard
        // above returns the instance already in the registry instead of constructing a second
        // DataPackageImpl with its own separate set of classifiers.
        isInited = true;

        // Obtain or create and register interdependencies
        ProjectPackageImpl theProjectPackage = (ProjectPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") instanceof ProjectPackageImpl
                                                                     ? EPackage.Registry.INSTANCE
                                                                             .getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore")
                                                                     : ProjectPackage.eINSTANCE);
        // Each dependency follows the same pattern: when an instance of the expected
        // implementation class is already registered under the package URI, that instance is used;
        // otherwise the interface's eINSTANCE field is read and cast to the implementation class.
        ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") instanceof ExecutionPackageImpl
                                                                               ? EPackage.Registry.INSTANCE
                                                                                       .getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore")
                                                                               : ExecutionPackage.eINSTANCE);
        // The behavior and stub packages have to be obtained here, before initialization, because
        // initializePackageContents fetches both straight from the registry by URI and uses their
        // classifiers as supertypes and reference types.
        BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") instanceof BehaviorPackageImpl
                                                                               ? EPackage.Registry.INSTANCE
                                                                                       .getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore")
                                                                               : BehaviorPackage.eINSTANCE);
        StubPackageImpl theStubPackage = (StubPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") instanceof StubPackageImpl
                                                       ? EPackage.Registry.INSTANCE
                                                               .getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore")
                                                       : StubPackage.eINSTANCE);

        // Create package meta-data objects
        theDataPackage.createPackageContents();
        // Every package gets its classifiers and features created before any is initialized.
        // Initialization points into other packages' classifiers, for example NXTValuedElement's
        // supertype and NXTTestInvocationValue's equivalenceClass type from the behavior package,
        // and NXTDatapoolValue's datapool type from the stub package, so those objects must
        // already exist.
        theProjectPackage.createPackageContents();
        theExecutionPackage.createPackageContents();
        theBehaviorPackage.createPackageContents();
        theStubPackage.createPackageContents();

        // Initialize created meta-data
        theDataPackage.initializePackageContents();
        // This package's create and initialize steps are each guarded by a flag, so running them a
        // second time has no effect; the other packages are driven through the same two calls in
        // the same order.
        theProjectPackage.initializePackageContents();
        theExecutionPackage.initializePackageContents();
        theBehaviorPackage.initializePackageContents();
        theStubPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theDataPackage.freeze();

        // The package was frozen just before this return, marking its metamodel as no longer to be
        // changed. Only this package is frozen here; the four dependencies obtained above are not.
        return theDataPackage;
    }

    /**
     * Classifier getters hand back the field set in createPackageContents. The feature getters
     * that follow each one cast an entry of that class's own declared feature list, where the
     * position is the order of creation in createPackageContents, not the feature ID passed there.
     */
    public EClass getNXTValuedElement() {
        return nxtValuedElementEClass;
    }

    /**
     * Position 0 holds the attribute created with feature ID 1. The ID numbering counts features
     * from the supertype as well, while getEStructuralFeatures lists only the features declared on
     * this class, so for NXTValuedElement the two numbers differ by one throughout.
     */
    public EAttribute getNXTValuedElement_Kind() {
        return (EAttribute) nxtValuedElementEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getNXTValuedElement_Name() {
        return (EAttribute) nxtValuedElementEClass.getEStructuralFeatures()
                .get(1);
    }

    public EAttribute getNXTValuedElement_Type() {
        return (EAttribute) nxtValuedElementEClass.getEStructuralFeatures()
                .get(2);
    }

    /**
     * Position 3, the last of three string attributes created in a row; name, type and
     * complexSkeleton sit at positions 1, 2 and 3 because that is the order of their create calls.
     */
    public EAttribute getNXTValuedElement_ComplexSkeleton() {
        return (EAttribute) nxtValuedElementEClass.getEStructuralFeatures()
                .get(3);
    }

    /**
     * Position 4, typed by the NXTGeneratedVariableKind enum and given the default literal "none"
     * during initialization.
     */
    public EAttribute getNXTValuedElement_GeneratedVariableKind() {
        return (EAttribute) nxtValuedElementEClass.getEStructuralFeatures()
                .get(4);
    }

    /**
     * Position 5, the first reference: all five attributes were created before either reference,
     * so references follow attributes in the list. This unbounded containment list is the opposite
     * end of NXTData's valuedElement.
     */
    public EReference getNXTValuedElement_Datas() {
        return (EReference) nxtValuedElementEClass.getEStructuralFeatures()
                .get(5);
    }

    /**
     * Position 6, a single optional containment reference to a position class from the behavior
     * package; it has no opposite, so the contained object holds no link back through this
     * feature.
     */
    public EReference getNXTValuedElement_VariablePosition() {
        return (EReference) nxtValuedElementEClass.getEStructuralFeatures()
                .get(6);
    }

    public EClass getNXTData() {
        return nxtDataEClass;
    }

    /**
     * NXTData declares its own two features with IDs 0 and 1, which is why every concrete data
     * subclass created later starts its own feature IDs at 2.
     */
    public EReference getNXTData_ValuedElement() {
        return (EReference) nxtDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Position 1: the required, proxy-resolving cross-reference from a data cell to its column;
     * NXTDataColumn.datas is the opposite end, so setting one side updates the other.
     */
    public EReference getNXTData_DataColumn() {
        return (EReference) nxtDataEClass.getEStructuralFeatures().get(1);
    }

    public EClass getNXTTimerData() {
        return nxtTimerDataEClass;
    }

    /**
     * NXTTimerData's only declared feature, so it sits at position 0 even though it was created
     * with feature ID 2.
     */
    public EReference getNXTTimerData_Value() {
        return (EReference) nxtTimerDataEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTInOutData() {
        return nxtInOutDataEClass;
    }

    /**
     * outputValue is created before inputValue, so it is at position 0 and inputValue at 1;
     * reordering the two create calls would swap what these getters return without any compile
     * error.
     */
    public EReference getNXTInOutData_OutputValue() {
        return (EReference) nxtInOutDataEClass.getEStructuralFeatures().get(0);
    }

    public EReference getNXTInOutData_InputValue() {
        return (EReference) nxtInOutDataEClass.getEStructuralFeatures().get(1);
    }

    public EClass getNXTInputData() {
        return nxtInputDataEClass;
    }

    /**
     * NXTInputData and NXTOutputData each declare a single reference at position 0, created with
     * feature ID 2 after NXTData's two.
     */
    public EReference getNXTInputData_InputValue() {
        return (EReference) nxtInputDataEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTOutputData() {
        return nxtOutputDataEClass;
    }

    public EReference getNXTOutputData_OutputValue() {
        return (EReference) nxtOutputDataEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTExpectedExceptionData() {
        return nxtExpectedExceptionDataEClass;
    }

    /**
     * Despite the name, this feature is a reference to a contained NXTTypeValue, not a string
     * attribute; the string type lives inside that value.
     */
    public EReference getNXTExpectedExceptionData_Type() {
        return (EReference) nxtExpectedExceptionDataEClass
                .getEStructuralFeatures().get(0);
    }

    public EClass getNXTValue() {
        return nxtValueEClass;
    }

    /**
     * negated is NXTValue's only declared feature, created with ID 0, so every value subclass
     * numbers its own features from 1.
     */
    public EAttribute getNXTValue_Negated() {
        return (EAttribute) nxtValueEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTSingleValue() {
        return nxtSingleValueEClass;
    }

    /**
     * value is created before complex, giving positions 0 and 1; value is a string and complex a
     * boolean.
     */
    public EAttribute getNXTSingleValue_Value() {
        return (EAttribute) nxtSingleValueEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getNXTSingleValue_Complex() {
        return (EAttribute) nxtSingleValueEClass.getEStructuralFeatures()
                .get(1);
    }

    public EClass getNXTSetValue() {
        return nxtSetValueEClass;
    }

    /**
     * Unbounded containment list typed by NXTSingleValue, so each element is owned by the set that
     * holds it.
     */
    public EReference getNXTSetValue_Values() {
        return (EReference) nxtSetValueEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTRangeGenerateValue() {
        return nxtRangeGenerateValueEClass;
    }

    /**
     * step, max and min are created in that order with IDs 1, 2 and 3, so positions 0, 1 and 2
     * follow that order rather than starting with min.
     */
    public EReference getNXTRangeGenerateValue_Step() {
        return (EReference) nxtRangeGenerateValueEClass.getEStructuralFeatures()
                .get(0);
    }

    public EReference getNXTRangeGenerateValue_Max() {
        return (EReference) nxtRangeGenerateValueEClass.getEStructuralFeatures()
                .get(1);
    }

    public EReference getNXTRangeGenerateValue_Min() {
        return (EReference) nxtRangeGenerateValueEClass.getEStructuralFeatures()
                .get(2);
    }

    public EClass getNXTRangeCheckValue() {
        return nxtRangeCheckValueEClass;
    }

    /**
     * NXTRangeCheckValue has no step: max is created before min, giving positions 0 and 1 instead
     * of the 1 and 2 used by the generating range.
     */
    public EReference getNXTRangeCheckValue_Max() {
        return (EReference) nxtRangeCheckValueEClass.getEStructuralFeatures()
                .get(0);
    }

    public EReference getNXTRangeCheckValue_Min() {
        return (EReference) nxtRangeCheckValueEClass.getEStructuralFeatures()
                .get(1);
    }

    public EClass getNXTGeneratedExceptionData() {
        return nxtGeneratedExceptionDataEClass;
    }

    /**
     * Unlike the value references of the other data subclasses, which have a lower bound of 0,
     * this one is required with bounds 1..1.
     */
    public EReference getNXTGeneratedExceptionData_Value() {
        return (EReference) nxtGeneratedExceptionDataEClass
                .getEStructuralFeatures().get(0);
    }

    /**
     * NXTEmptyData declares no features, so no feature getter follows it; it only inherits
     * NXTData's two references.
     */
    public EClass getNXTEmptyData() {
        return nxtEmptyDataEClass;
    }

    public EClass getNXTDataColumn() {
        return nxtDataColumnEClass;
    }

    /**
     * Position 0 of NXTDataColumn, created with feature ID 2. The attribute is transient and not
     * changeable, so it is left out when the model is saved and reflective setting through the
     * metamodel is not permitted.
     */
    public EAttribute getNXTDataColumn_NumberOfSetOrRangeValues() {
        return (EAttribute) nxtDataColumnEClass.getEStructuralFeatures()
                .get(0);
    }

    /**
     * The two column widths are ELong attributes at positions 1 and 2, created with feature IDs 3
     * and 4.
     */
    public EAttribute getNXTDataColumn_InColumnWidth() {
        return (EAttribute) nxtDataColumnEClass.getEStructuralFeatures()
                .get(1);
    }

    public EAttribute getNXTDataColumn_OutColumnWidth() {
        return (EAttribute) nxtDataColumnEClass.getEStructuralFeatures()
                .get(2);
    }

    /**
     * Position 3, the column's only reference, created with feature ID 5. It does not contain the
     * data cells, which are owned by their valued element, and it resolves proxies, so the listed
     * cells can be loaded lazily from elsewhere.
     */
    public EReference getNXTDataColumn_Datas() {
        return (EReference) nxtDataColumnEClass.getEStructuralFeatures().get(3);
    }

    public EClass getNXTTypeValue() {
        return nxtTypeValueEClass;
    }

    public EAttribute getNXTTypeValue_Type() {
        return (EAttribute) nxtTypeValueEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTTimerValue() {
        return nxtTimerValueEClass;
    }

    /**
     * unit, value and comparator are created in this order with IDs 1 to 3, matching positions 0
     * to 2; unit and comparator are enum-typed while value is a string.
     */
    public EAttribute getNXTTimerValue_Unit() {
        return (EAttribute) nxtTimerValueEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getNXTTimerValue_Value() {
        return (EAttribute) nxtTimerValueEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getNXTTimerValue_Comparator() {
        return (EAttribute) nxtTimerValueEClass.getEStructuralFeatures().get(2);
    }

    public EClass getNXTTestInvocationData() {
        return nxtTestInvocationDataEClass;
    }

    public EReference getNXTTestInvocationData_Value() {
        return (EReference) nxtTestInvocationDataEClass
                .getEStructuralFeatures().get(0);
    }

    public EClass getNXTTestInvocationValue() {
        return nxtTestInvocationValueEClass;
    }

    /**
     * equivalenceClassName is a plain string at position 0, while the equivalenceClass reference
     * at position 1 is transient and volatile, so it keeps no stored value in the object and is
     * not saved.
     */
    public EAttribute getNXTTestInvocationValue_EquivalenceClassName() {
        return (EAttribute) nxtTestInvocationValueEClass
                .getEStructuralFeatures().get(0);
    }

    public EReference getNXTTestInvocationValue_EquivalenceClass() {
        return (EReference) nxtTestInvocationValueEClass
                .getEStructuralFeatures().get(1);
    }

    public EClass getNXTBreakpoint() {
        return nxtBreakpointEClass;
    }

    /**
     * NXTBreakpoint receives no supertype in this package and its attribute is created with ID 0;
     * the attribute defaults to the literal "true".
     */
    public EAttribute getNXTBreakpoint_Enabled() {
        return (EAttribute) nxtBreakpointEClass.getEStructuralFeatures().get(0);
    }

    public EClass getNXTDatapoolValue() {
        return nxtDatapoolValueEClass;
    }

    /**
     * Here equivalenceClass is a string attribute at position 0 and variable a string at position
     * 1; the datapool reference at position 2 is a required containment of a class from the stub
     * package.
     */
    public EAttribute getNXTDatapoolValue_EquivalenceClass() {
        return (EAttribute) nxtDatapoolValueEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getNXTDatapoolValue_Variable() {
        return (EAttribute) nxtDatapoolValueEClass.getEStructuralFeatures()
                .get(1);
    }

    public EReference getNXTDatapoolValue_Datapool() {
        return (EReference) nxtDatapoolValueEClass.getEStructuralFeatures()
                .get(2);
    }

    /**
     * The enum getters return the fields set from classifier IDs 21 to 24, which come after the
     * twenty-one classes numbered 0 to 20.
     */
    public EEnum getNXTValueDirection() {
        return nxtValueDirectionEEnum;
    }

    public EEnum getNXTTimerUnit() {
        return nxtTimerUnitEEnum;
    }

    public EEnum getNXTComparator() {
        return nxtComparatorEEnum;
    }

    public EEnum getNXTGeneratedVariableKind() {
        return nxtGeneratedVariableKindEEnum;
    }

    /**
     * Casts the package's factory, which the constructor set to DataFactory.eINSTANCE; the cast
     * holds as long as no other factory type is installed on the package.
     */
    public DataFactory getDataFactory() {
        return (DataFactory) getEFactoryInstance();
    }

    /**
     * A flag indicating if the package contents have been created.
     */
    private boolean	isCreated	= false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Guard so the classifiers are created once even when this is reached repeatedly; a second
        // run would append a second set of classifiers to the package and point the fields at
        // objects no other package refers to.
        if (isCreated)
            return;
        // The flag is set before any creation so a re-entrant call returns at once instead of
        // creating duplicates.
        isCreated = true;

        // Create classes and their features
        nxtValuedElementEClass = createEClass(0);
        // createEClass takes the classifier ID and createEAttribute or createEReference the
        // feature ID; each create call appends the new feature to the owner's declared list, so
        // the order of these calls fixes the positions the getters read.
        createEAttribute(nxtValuedElementEClass, 1);
        createEAttribute(nxtValuedElementEClass, 2);
        createEAttribute(nxtValuedElementEClass, 3);
        createEAttribute(nxtValuedElementEClass,
                4);
        createEAttribute(nxtValuedElementEClass,
                5);
        // References are created after the attributes, which puts datas at position 5 and
        // variablePosition at 6 while their feature IDs are 6 and 7.
        createEReference(nxtValuedElementEClass, 6);
        createEReference(nxtValuedElementEClass,
                7);

        // NXTData's features take IDs 0 and 1; the concrete data classes that follow all start at
        // 2, continuing after these two.
        nxtDataEClass = createEClass(1);
        createEReference(nxtDataEClass, 0);
        createEReference(nxtDataEClass, 1);

        nxtTimerDataEClass = createEClass(2);
        createEReference(nxtTimerDataEClass, 2);

        // NXTInOutData gets outputValue with ID 2 and then inputValue with ID 3; the getters rely
        // on this order.
        nxtInOutDataEClass = createEClass(3);
        createEReference(nxtInOutDataEClass, 2);
        createEReference(nxtInOutDataEClass, 3);

        nxtInputDataEClass = createEClass(4);
        createEReference(nxtInputDataEClass, 2);

        nxtOutputDataEClass = createEClass(5);
        createEReference(nxtOutputDataEClass, 2);

        nxtExpectedExceptionDataEClass = createEClass(6);
        createEReference(nxtExpectedExceptionDataEClass,
                2);

        // NXTValue takes classifier ID 7 and its single attribute ID 0, so the value subclasses
        // below number their features from 1.
        nxtValueEClass = createEClass(7);
        createEAttribute(nxtValueEClass, 0);

        nxtSingleValueEClass = createEClass(8);
        createEAttribute(nxtSingleValueEClass, 1);
        createEAttribute(nxtSingleValueEClass, 2);

        nxtSetValueEClass = createEClass(9);
        createEReference(nxtSetValueEClass, 1);

        // The generating range takes IDs 1, 2 and 3 for step, max and min, in that order.
        nxtRangeGenerateValueEClass = createEClass(10);
        createEReference(nxtRangeGenerateValueEClass,
                1);
        createEReference(nxtRangeGenerateValueEClass,
                2);
        createEReference(nxtRangeGenerateValueEClass,
                3);

        nxtRangeCheckValueEClass = createEClass(11);
        createEReference(nxtRangeCheckValueEClass, 1);
        createEReference(nxtRangeCheckValueEClass, 2);

        nxtGeneratedExceptionDataEClass = createEClass(12);
        createEReference(nxtGeneratedExceptionDataEClass,
                2);

        // Classifier 13 is created with no features at all.
        nxtEmptyDataEClass = createEClass(13);

        // Column feature IDs start at 2 rather than 1. This class receives two supertypes during
        // initialization, NXTDefinitionElement and NXTExpandable, while NXTValuedElement receives
        // only the first and starts at 1.
        nxtDataColumnEClass = createEClass(14);
        createEAttribute(nxtDataColumnEClass,
                2);
        createEAttribute(nxtDataColumnEClass, 3);
        createEAttribute(nxtDataColumnEClass,
                4);
        createEReference(nxtDataColumnEClass, 5);

        nxtTypeValueEClass = createEClass(15);
        createEAttribute(nxtTypeValueEClass, 1);

        nxtTimerValueEClass = createEClass(16);
        createEAttribute(nxtTimerValueEClass, 1);
        createEAttribute(nxtTimerValueEClass, 2);
        createEAttribute(nxtTimerValueEClass, 3);

        nxtTestInvocationDataEClass = createEClass(17);
        createEReference(nxtTestInvocationDataEClass,
                2);

        nxtTestInvocationValueEClass = createEClass(18);
        createEAttribute(nxtTestInvocationValueEClass,
                1);
        createEReference(nxtTestInvocationValueEClass,
                2);

        // NXTBreakpoint starts its feature IDs at 0, consistent with receiving no supertype in
        // initializePackageContents.
        nxtBreakpointEClass = createEClass(19);
        createEAttribute(nxtBreakpointEClass, 0);

        // NXTDatapoolValue takes IDs 1 and 2 for its two string attributes and 3 for the datapool
        // reference, after NXTValue's negated at 0.
        nxtDatapoolValueEClass = createEClass(20);
        createEAttribute(nxtDatapoolValueEClass,
                1);
        createEAttribute(nxtDatapoolValueEClass, 2);
        createEReference(nxtDatapoolValueEClass, 3);

        // Create enums
        nxtValueDirectionEEnum = createEEnum(21);
        // The enums continue the classifier numbering after the last class, taking IDs 21 to 24;
        // only the EEnum objects are created here, their literals are added during initialization.
        nxtTimerUnitEEnum = createEEnum(22);
        nxtComparatorEEnum = createEEnum(23);
        nxtGeneratedVariableKindEEnum = createEEnum(24);
    }

    /**
     * A flag indicating if the package contents have been initialized.
     */
    private boolean	isInitialized	= false;

    /**
     * Java interfaces for each classifier, loaded by name in initializePackageContents and passed
     * as the containing class when features are initialized. They are static, so every instance of
     * this class shares them and a later initialization overwrites them.
     */
    private static Class	nxtValuedElementClass;
    private static Class	nxtDataClass;
    private static Class	nxtTimerDataClass;
    private static Class	nxtInOutDataClass;
    private static Class	nxtInputDataClass;
    private static Class	nxtOutputDataClass;
    private static Class	nxtExpectedExceptionDataClass;
    private static Class	nxtValueClass;
    private static Class	nxtSingleValueClass;
    private static Class	nxtSetValueClass;
    private static Class	nxtRangeGenerateValueClass;
    private static Class	nxtRangeCheckValueClass;
    private static Class	nxtGeneratedExceptionDataClass;
    private static Class	nxtEmptyDataClass;
    private static Class	nxtDataColumnClass;
    private static Class	nxtTypeValueClass;
    private static Class	nxtTimerValueClass;
    private static Class	nxtTestInvocationDataClass;
    private static Class	nxtTestInvocationValueClass;
    private static Class	nxtBreakpointClass;
    private static Class	nxtDatapoolValueClass;
    private static Class	nxtValueDirectionClass;
    private static Class	nxtTimerUnitClass;
    private static Class	nxtComparatorClass;
    private static Class	nxtGeneratedVariableKindClass;

    /**
     * Complete the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Guard so supertypes, features and literals are wired only once; a second run would add
        // each supertype and enum literal again.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("data");
        // The namespace URI set here is the same one the constructor and init use for registry
        // lookups, so changing one without the others would break those lookups.
        setNsPrefix("com.ibm.rational.test.ct.core.model.data");
        setNsURI("http:///com/ibm/rational/test/ct/core/model/data.ecore");

        // Obtain other dependent packages
        BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl) EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore");
        // Both lookups cast the registry entry straight to the implementation class, relying on
        // init having obtained these packages, and thereby registered them, before this method
        // runs.
        StubPackageImpl theStubPackage = (StubPackageImpl) EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore");

        // Add supertypes to classes
        nxtValuedElementEClass.getESuperTypes()
                .add(theBehaviorPackage.getNXTDefinitionElement());
        // Supertypes are added here rather than during creation because some come from another
        // package whose classifiers must exist first. Eight classes extend NXTData and eight
        // extend NXTValue; NXTData, NXTValue and NXTBreakpoint get no supertype in this method.
        nxtTimerDataEClass.getESuperTypes().add(this.getNXTData());
        nxtInOutDataEClass.getESuperTypes().add(this.getNXTData());
        nxtInputDataEClass.getESuperTypes().add(this.getNXTData());
        nxtOutputDataEClass.getESuperTypes().add(this.getNXTData());
        nxtExpectedExceptionDataEClass.getESuperTypes().add(this.getNXTData());
        nxtSingleValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtSetValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtRangeGenerateValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtRangeCheckValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtGeneratedExceptionDataEClass.getESuperTypes().add(this.getNXTData());
        nxtEmptyDataEClass.getESuperTypes().add(this.getNXTData());
        // NXTDataColumn takes two supertypes, both from the behavior package, with
        // NXTDefinitionElement added first.
        nxtDataColumnEClass.getESuperTypes()
                .add(theBehaviorPackage.getNXTDefinitionElement());
        nxtDataColumnEClass.getESuperTypes()
                .add(theBehaviorPackage.getNXTExpandable());
        nxtTypeValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtTimerValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtTestInvocationDataEClass.getESuperTypes().add(this.getNXTData());
        nxtTestInvocationValueEClass.getESuperTypes().add(this.getNXTValue());
        nxtDatapoolValueEClass.getESuperTypes().add(this.getNXTValue());

        // Initialize classes and features; add operations and parameters
        initEClass(nxtValuedElementEClass,
                nxtValuedElementClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTValuedElement"),
                "NXTValuedElement", IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // initEAttribute arguments run: feature, type, name, default value literal, lower bound,
        // upper bound, containing Java class, then the transient, volatile, changeable,
        // unsettable, ID, unique, derived and ordered flags. kind has no default literal, so it
        // starts unset.
        initEAttribute(getNXTValuedElement_Kind(), this.getNXTValueDirection(),
                "kind", null, 0, 1, nxtValuedElementClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getNXTValuedElement_Name(), ecorePackage.getEString(),
                "name", null, 0, 1, nxtValuedElementClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getNXTValuedElement_Type(), ecorePackage.getEString(),
                "type", null, 0, 1, nxtValuedElementClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getNXTValuedElement_ComplexSkeleton(),
                ecorePackage.getEString(), "complexSkeleton", null, 0, 1,
                nxtValuedElementClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // The default literal "none" is resolved against this enum's literals, so the attribute
        // reads as that literal when nothing has been set instead of null.
        initEAttribute(getNXTValuedElement_GeneratedVariableKind(),
                this.getNXTGeneratedVariableKind(), "generatedVariableKind",
                "none", 0, 1, nxtValuedElementClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // initEReference adds the opposite, composite and resolve-proxies flags to the attribute
        // arguments. An upper bound of -1 makes datas unbounded; with NXTData.valuedElement as
        // opposite, adding a cell here sets its valuedElement and removing it clears it.
        initEReference(getNXTValuedElement_Datas(), this.getNXTData(),
                this.getNXTData_ValuedElement(), "datas", null, 0, -1,
                nxtValuedElementClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // No opposite is given, so the contained position keeps no feature pointing back to this
        // element; bounds 0..1 make it optional.
        initEReference(getNXTValuedElement_VariablePosition(),
                theBehaviorPackage.getNXTPosition(), null, "variablePosition",
                null, 0, 1, nxtValuedElementClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Records an operation getData with one NXTDataColumn parameter named column and an
        // NXTData result; only the signature is stored in the metamodel.
        addEParameter(addEOperation(nxtValuedElementEClass, this.getNXTData(),
                "getData"), this.getNXTDataColumn(), "column");

        // initEClass binds the EClass to its Java interface loaded by classForName and sets its
        // name. NXTData is abstract, like NXTValuedElement, NXTValue and NXTDataColumn, so its
        // instances come only from the concrete subclasses.
        initEClass(nxtDataEClass, nxtDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTData"),
                "NXTData", IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // valuedElement is the container end of datas: required (1..1), transient because the
        // containment already records the link when the model is saved, and not composite itself.
        initEReference(getNXTData_ValuedElement(),
                this.getNXTValuedElement(), this.getNXTValuedElement_Datas(),
                "valuedElement", null, 1, 1, nxtDataClass, IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // dataColumn is required and resolves proxies; its opposite NXTDataColumn.datas is not a
        // containment, so this link is a plain cross-reference kept in step on both sides.
        initEReference(getNXTData_DataColumn(), this.getNXTDataColumn(),
                this.getNXTDataColumn_Datas(), "dataColumn", null, 1, 1,
                nxtDataClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        // Records a parameterless getValues operation whose result type is NXTValue.
        addEOperation(nxtDataEClass, this.getNXTValue(), "getValues");

        initEClass(nxtTimerDataEClass,
                nxtTimerDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTTimerData"),
                "NXTTimerData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Optional containment of a single NXTTimerValue with no opposite.
        initEReference(getNXTTimerData_Value(), this.getNXTTimerValue(), null,
                "value", null, 0, 1, nxtTimerDataClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtInOutDataEClass,
                nxtInOutDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTInOutData"),
                "NXTInOutData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Both references are optional containments typed by the abstract NXTValue, so any
        // concrete value subclass can fill either of them.
        initEReference(getNXTInOutData_OutputValue(), this.getNXTValue(), null,
                "outputValue", null, 0, 1, nxtInOutDataClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getNXTInOutData_InputValue(), this.getNXTValue(), null,
                "inputValue", null, 0, 1, nxtInOutDataClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtInputDataEClass,
                nxtInputDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTInputData"),
                "NXTInputData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEReference(getNXTInputData_InputValue(), this.getNXTValue(), null,
                "inputValue", null, 0, 1, nxtInputDataClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtOutputDataEClass,
                nxtOutputDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTOutputData"),
                "NXTOutputData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEReference(getNXTOutputData_OutputValue(), this.getNXTValue(), null,
                "outputValue", null, 0, 1, nxtOutputDataClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtExpectedExceptionDataEClass,
                nxtExpectedExceptionDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData"),
                "NXTExpectedExceptionData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEReference(getNXTExpectedExceptionData_Type(),
                this.getNXTTypeValue(), null, "type", null, 0, 1,
                nxtExpectedExceptionDataClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtValueEClass,
                nxtValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTValue"),
                "NXTValue", IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // EBoolean attribute with no default literal, so a new value starts with negated false.
        initEAttribute(getNXTValue_Negated(), ecorePackage.getEBoolean(),
                "negated", null, 0, 1, nxtValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(nxtSingleValueEClass,
                nxtSingleValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTSingleValue"),
                "NXTSingleValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNXTSingleValue_Value(), ecorePackage.getEString(),
                "value", null, 0, 1, nxtSingleValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getNXTSingleValue_Complex(), ecorePackage.getEBoolean(),
                "complex", null, 0, 1, nxtSingleValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(nxtSetValueEClass,
                nxtSetValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTSetValue"),
                "NXTSetValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Typed by NXTSingleValue rather than NXTValue, so a set holds only single values, not
        // nested sets, ranges or timers.
        initEReference(getNXTSetValue_Values(), this.getNXTSingleValue(), null,
                "values", null, 0, -1, nxtSetValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtRangeGenerateValueEClass,
                nxtRangeGenerateValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue"),
                "NXTRangeGenerateValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // All three bounds of the generating range are required (1..1) and owned by the range.
        initEReference(getNXTRangeGenerateValue_Step(),
                this.getNXTSingleValue(), null, "step", null, 1, 1,
                nxtRangeGenerateValueClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getNXTRangeGenerateValue_Max(), this.getNXTSingleValue(),
                null, "max", null, 1, 1, nxtRangeGenerateValueClass,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEReference(getNXTRangeGenerateValue_Min(), this.getNXTSingleValue(),
                null, "min", null, 1, 1, nxtRangeGenerateValueClass,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        initEClass(nxtRangeCheckValueEClass,
                nxtRangeCheckValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue"),
                "NXTRangeCheckValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // The checking range uses the same required, contained single values, but only for max and
        // min.
        initEReference(getNXTRangeCheckValue_Max(), this.getNXTSingleValue(),
                null, "max", null, 1, 1, nxtRangeCheckValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getNXTRangeCheckValue_Min(), this.getNXTSingleValue(),
                null, "min", null, 1, 1, nxtRangeCheckValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtGeneratedExceptionDataEClass,
                nxtGeneratedExceptionDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData"),
                "NXTGeneratedExceptionData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Required containment of one NXTSingleValue; the lower bound of 1 distinguishes it from
        // the optional value references of the sibling data classes.
        initEReference(getNXTGeneratedExceptionData_Value(),
                this.getNXTSingleValue(), null, "value", null, 1, 1,
                nxtGeneratedExceptionDataClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // NXTEmptyData is concrete and adds nothing to what it inherits from NXTData.
        initEClass(nxtEmptyDataEClass,
                nxtEmptyDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTEmptyData"),
                "NXTEmptyData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(nxtDataColumnEClass,
                nxtDataColumnClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTDataColumn"),
                "NXTDataColumn", IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Transient and not changeable: the count is excluded from saved models and cannot be set
        // reflectively through the metamodel.
        initEAttribute(getNXTDataColumn_NumberOfSetOrRangeValues(),
                ecorePackage.getEInt(), "numberOfSetOrRangeValues", null, 0, 1,
                nxtDataColumnClass, IS_TRANSIENT, !IS_VOLATILE,
                !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Both widths are ELong attributes without a default literal, so they start at 0.
        initEAttribute(getNXTDataColumn_InColumnWidth(),
                ecorePackage.getELong(), "inColumnWidth", null, 0, 1,
                nxtDataColumnClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getNXTDataColumn_OutColumnWidth(),
                ecorePackage.getELong(), "outColumnWidth", null, 0, 1,
                nxtDataColumnClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Non-containment, proxy-resolving and unbounded: the column lists data cells owned by
        // valued elements, and NXTData.dataColumn is the other end of the pair.
        initEReference(getNXTDataColumn_Datas(), this.getNXTData(),
                this.getNXTData_DataColumn(), "datas", null, 0, -1,
                nxtDataColumnClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtTypeValueEClass,
                nxtTypeValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTTypeValue"),
                "NXTTypeValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNXTTypeValue_Type(), ecorePackage.getEString(),
                "type", null, 0, 1, nxtTypeValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(nxtTimerValueEClass,
                nxtTimerValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTTimerValue"),
                "NXTTimerValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // unit and comparator take their types from this package's enums, while the timer amount
        // itself is kept as a string.
        initEAttribute(getNXTTimerValue_Unit(), this.getNXTTimerUnit(), "unit",
                null, 0, 1, nxtTimerValueClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getNXTTimerValue_Value(), ecorePackage.getEString(),
                "value", null, 0, 1, nxtTimerValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getNXTTimerValue_Comparator(), this.getNXTComparator(),
                "comparator", null, 0, 1, nxtTimerValueClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(nxtTestInvocationDataEClass,
                nxtTestInvocationDataClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData"),
                "NXTTestInvocationData", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Optional containment of one NXTTestInvocationValue, with no opposite.
        initEReference(getNXTTestInvocationData_Value(),
                this.getNXTTestInvocationValue(), null, "value", null, 0, 1,
                nxtTestInvocationDataClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nxtTestInvocationValueEClass,
                nxtTestInvocationValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue"),
                "NXTTestInvocationValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNXTTestInvocationValue_EquivalenceClassName(),
                ecorePackage.getEString(), "equivalenceClassName", null, 0, 1,
                nxtTestInvocationValueClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Transient, volatile and composite: the equivalence class is reached through the accessor
        // instead of a stored slot in this object, and it is not written when the model is saved.
        initEReference(getNXTTestInvocationValue_EquivalenceClass(),
                theBehaviorPackage.getNXTEquivalenceClass(), null,
                "equivalenceClass", null, 0, 1, nxtTestInvocationValueClass,
                IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        initEClass(nxtBreakpointEClass,
                nxtBreakpointClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTBreakpoint"),
                "NXTBreakpoint", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Default literal "true", so a new breakpoint reads as enabled until the attribute is
        // cleared.
        initEAttribute(getNXTBreakpoint_Enabled(), ecorePackage.getEBoolean(),
                "enabled", "true", 0, 1, nxtBreakpointClass, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(nxtDatapoolValueEClass,
                nxtDatapoolValueClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue"),
                "NXTDatapoolValue", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNXTDatapoolValue_EquivalenceClass(),
                ecorePackage.getEString(), "equivalenceClass", null, 0, 1,
                nxtDatapoolValueClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getNXTDatapoolValue_Variable(),
                ecorePackage.getEString(), "variable", null, 0, 1,
                nxtDatapoolValueClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Required containment (1..1) of a resource class from the stub package, one of the two
        // external types wired in this method.
        initEReference(getNXTDatapoolValue_Datapool(),
                theStubPackage.getNXTResource(), null, "datapool", null, 1, 1,
                nxtDatapoolValueClass, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Initialize enums and add enum literals
        initEEnum(nxtValueDirectionEEnum,
                nxtValueDirectionClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTValueDirection"),
                "NXTValueDirection");
        // Literals are added in this order, which becomes their order in the enum's literal list;
        // NXTValueDirection gets three.
        addEEnumLiteral(nxtValueDirectionEEnum, NXTValueDirection.CHECK_LITERAL);
        addEEnumLiteral(nxtValueDirectionEEnum,
                NXTValueDirection.GENERATE_LITERAL);
        addEEnumLiteral(nxtValueDirectionEEnum,
                NXTValueDirection.BOTH_LITERAL);

        initEEnum(nxtTimerUnitEEnum, nxtTimerUnitClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTTimerUnit"),
                "NXTTimerUnit");
        // Seven timer units, from days down to nanoseconds.
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.DAY_LITERAL);
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.HOUR_LITERAL);
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.MINUTE_LITERAL);
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.SECOND_LITERAL);
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.MILLISECOND_LITERAL);
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.MICROSECOND_LITERAL);
        addEEnumLiteral(nxtTimerUnitEEnum, NXTTimerUnit.NANOSECOND_LITERAL);

        initEEnum(nxtComparatorEEnum, nxtComparatorClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTComparator"),
                "NXTComparator");
        // Six comparators: the four ordering tests followed by equal and not equal.
        addEEnumLiteral(nxtComparatorEEnum, NXTComparator.GREATER_THAN_LITERAL);
        addEEnumLiteral(nxtComparatorEEnum,
                NXTComparator.GREATER_OR_EQUAL_THAN_LITERAL);
        addEEnumLiteral(nxtComparatorEEnum, NXTComparator.LESS_THAN_LITERAL);
        addEEnumLiteral(nxtComparatorEEnum,
                NXTComparator.LESS_OR_EQUAL_THAN_LITERAL);
        addEEnumLiteral(nxtComparatorEEnum, NXTComparator.EQUAL_TO_LITERAL);
        addEEnumLiteral(nxtComparatorEEnum, NXTComparator.NOT_EQUAL_TO_LITERAL);

        initEEnum(nxtGeneratedVariableKindEEnum,
                nxtGeneratedVariableKindClass = classForName("com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind"),
                "NXTGeneratedVariableKind");
        // Eleven generated variable kinds are added, with NONE last.
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.RETURN_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.THROW_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.IF_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.WHILE_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.DO_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.SWITCH_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.SYNCHRONIZED_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.ASSERT_EXPRESSION_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.ASSERT_MESSAGE_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.FOR_LITERAL);
        addEEnumLiteral(nxtGeneratedVariableKindEEnum,
                NXTGeneratedVariableKind.NONE_LITERAL);

        // Create resource
        createResource("http:///com/ibm/rational/test/ct/core/model/data.ecore");
    }

    // Loads a model class by name; a missing class surfaces as NoClassDefFoundError.
    static Class classForName(String className) {
        // Class.forName with one argument loads through this class's own class loader, so each
        // model interface must be visible from it.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // initCause keeps the original ClassNotFoundException attached, and throwing an
            // unchecked error lets classForName be used inside the assignments in
            // initializePackageContents without a throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
