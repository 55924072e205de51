package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * This class is an EFactoryImpl with some methods added to manage the specific behavior of this resource
 */
public class BehaviorFactoryImpl extends EFactoryImpl implements BehaviorFactory {
	/**
	 * Initializes me.
	 */
	public BehaviorFactoryImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EFactory#create(org.eclipse.emf.ecore.EClass)
	 */
	public EObject create(EClass eClass) {
		// NXTAction and NXTDefinitionElement have no case, so they reach the exception, as does
		// any class whose ID falls outside these cases.
		switch (eClass.getClassifierID()) {
			case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR: return createNXTTestSuiteBehavior();
			case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR: return createNXTTestCaseBehavior();
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS: return createNXTEquivalenceClass();
			case BehaviorPackage.NXT_BLOCK: return createNXTBlock();
			case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT: return createNXTTimerInitializationPoint();
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT: return createNXTTimerVerificationPoint();
			case BehaviorPackage.NXT_INITIALIZATION_POINT: return createNXTInitializationPoint();
			case BehaviorPackage.NXT_VERIFICATION_POINT: return createNXTVerificationPoint();
			case BehaviorPackage.NXT_ARGUMENT: return createNXTArgument();
			case BehaviorPackage.NXT_EXCEPTION: return createNXTException();
			case BehaviorPackage.NXT_METHOD: return createNXTMethod();
			case BehaviorPackage.NXT_TEST_INVOCATION: return createNXTTestInvocation();
			case BehaviorPackage.NXT_EXPRESSION: return createNXTExpression();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION: return createNXTExpectedException();
			case BehaviorPackage.NXT_POSITION: return createNXTPosition();
			case BehaviorPackage.NXT_EXPANDABLE: return createNXTExpandable();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EFactory#createFromString(org.eclipse.emf.ecore.EDataType, java.lang.String)
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// A null result from get is turned into an exception, so callers never receive null
			// for this data type.
			case BehaviorPackage.NXT_CODE_MERGE_STATUS: { // NXTCodeMergeStatus
			    NXTCodeMergeStatus result = NXTCodeMergeStatus.get(initialValue);
			    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
			    return result;
			}
			// Uses the generic conversion in EFactoryImpl through createIResourceFromString.
			case BehaviorPackage.IRESOURCE: // IResource
				return createIResourceFromString(eDataType, initialValue);
			default:
				// Data types with no case here, including any from another package, are rejected.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EFactory#convertToString(org.eclipse.emf.ecore.EDataType, java.lang.Object)
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case BehaviorPackage.NXT_CODE_MERGE_STATUS: // NXTCodeMergeStatus
				// Null maps to null rather than to the text "null". Any other value is written
				// with its toString.
				return instanceValue == null ? null : instanceValue.toString();
			case BehaviorPackage.IRESOURCE: // IResource
				// Uses the generic conversion in EFactoryImpl through convertIResourceToString.
				return convertIResourceToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <p>
	 * Creates a new NXTTestSuiteBehavior instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTTestSuiteBehavior createNXTTestSuiteBehavior() {
		return new NXTTestSuiteBehaviorImpl();
	}

	/**
	 * <p>
	 * Creates a new NXTTestCaseBehavior instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTTestCaseBehavior createNXTTestCaseBehavior() {
		return new NXTTestCaseBehaviorImpl();
	}

	/**
	 * <p>
	 * Creates a new NXTEquivalenceClass instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTEquivalenceClass createNXTEquivalenceClass() {
		return new NXTEquivalenceClassImpl();
	}

	/**
	 * <p>
	 * Creates a new NXTBlock instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTBlock createNXTBlock() {
		return new NXTBlockImpl();
	}

	/**
	 * <p>
	 * Creates a new NXTExpression instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTExpression createNXTExpression() {
		return new NXTExpressionImpl();
	}

	/**
	 * <p>
	 * Creates a new NXTExpectedException instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTExpectedException createNXTExpectedException() {
		return new NXTExpectedExceptionImpl();
	}

	/**
	 * <p>
	 * Creates a new NXTPosition instance.
	 * </p>
	 * 
	 * @return the newly allocated instance.
	 */
	public NXTPosition createNXTPosition() {
		return new NXTPositionImpl();
	}

    /**
     * <p>
     * Creates a new NXTExpandable instance.
     * </p>
     * 
     * @return the newly allocated instance.
     */
    public NXTExpandable createNXTExpandable() {
        return new NXTExpandableImpl();
    }

	/**
	 * <p>
	 * Creates the IResource object which value is expressed by the supplied String using its related <code>factoryMethod</code>.
	 * </p>
	 * 
	 * @param eDataType   the data type describing the object to create.
	 * @param initialValue   the value having to be converted.
	 * @return an object of the requested type.
	 */
	public IResource createIResourceFromString(EDataType eDataType, String initialValue) {
		// Relies on the default EFactoryImpl conversion for this data type. The cast throws
		// ClassCastException if that conversion yields something that is not an IResource.
		return (IResource)super.createFromString(eDataType, initialValue);
	}

	/**
	 * <p>
	 * Converts an IResource typed object into a String passed according to the <code>literal</code> basis.
	 * </p>
	 * 
	 * @param eDataType   the data type describing the object having to be converted.
	 * @param instanceValue   the object having to be converted.
	 * @return the literal converted value
	 */
	public String convertIResourceToString(EDataType eDataType, Object instanceValue) {
		// Relies on the default EFactoryImpl conversion, so the text format is the one the
		// superclass produces.
		return super.convertToString(eDataType, instanceValue);
	}

    /**
     * Like the creators above, this always allocates a fresh instance and never reuses one.
     */
    public NXTTimerInitializationPoint createNXTTimerInitializationPoint() {
        return new NXTTimerInitializationPointImpl();
    }

    public NXTTimerVerificationPoint createNXTTimerVerificationPoint() {
        return new NXTTimerVerificationPointImpl();
    }
    
    public NXTInitializationPoint createNXTInitializationPoint() {
        return new NXTInitializationPointImpl();
    }

    public NXTVerificationPoint createNXTVerificationPoint() {
        return new NXTVerificationPointImpl();
    }

    public NXTArgument createNXTArgument() {
        return new NXTArgumentImpl();
    }

    public NXTException createNXTException() {
        return new NXTExceptionImpl();
    }

    public NXTMethod createNXTMethod() {
        return new NXTMethodImpl();
    }
    
    public NXTTestInvocation createNXTTestInvocation() {
        return new NXTTestInvocationImpl();
    }

    /**
	 * <p>
	 * Returns the dedicated Package.
	 * </p>
	 * 
	 * @return the dedicated Package.
	 */
	public BehaviorPackage getBehaviorPackage() {
		// The cast assumes this factory's EPackage is the behavior package. Any other package
		// throws ClassCastException.
		return (BehaviorPackage)getEPackage();
	}

	/**
	 * <p>
	 * Returns the Package registered in the Registry.
	 * </p>
	 *
	 * @return the new Package.
	 */
	public static BehaviorPackage getPackage() {
		// Static access to the package singleton, so no factory instance is needed to reach it.
		return BehaviorPackage.eINSTANCE;
	}
}
