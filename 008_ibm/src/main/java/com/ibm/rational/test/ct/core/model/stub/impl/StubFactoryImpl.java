/*
 * Builds the objects of the stub model, both through the reflective create(EClass) and through one
 * typed create method per class. The reflective create dispatches on the classifier ID and throws
 * for any class it does not list. For data types whose instance class is exactly IJavaElement,
 * values are converted to and from text through their JDT handle identifiers. Every other data
 * type is left to the EFactoryImpl conversions.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTResource;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;

/**
 * The factory of the stub model: a create method for each of its classes; Java elements are kept
 * in files as their handle identifiers.
 */
public class StubFactoryImpl extends EFactoryImpl implements StubFactory {

	public EObject create(EClass eClass) {
		// The case numbers are the classifier IDs of StubPackage.
		switch (eClass.getClassifierID()) {
			case StubPackage.NXT_STUB: return createNXTStub();
			case StubPackage.NXT_STUB_METHOD: return createNXTStubMethod();
			case StubPackage.NXT_STUB_PARAMETER: return createNXTStubParameter();
			case StubPackage.NXT_STUB_EXCEPTION: return createNXTStubException();
			case StubPackage.NXT_STUB_STATE: return createNXTStubState();
			case StubPackage.NXT_STUB_FILE: return createNXTStubFile();
			case StubPackage.NXTEJB_GENERATION_INFO: return createNXTEJBGenerationInfo();
			case StubPackage.NXTWS_GENERATION_INFO: return createNXTWSGenerationInfo();
			case StubPackage.NXT_RESOURCE: return createNXTResource();
			case StubPackage.NXTWS_INTERFACE: return createNXTWSInterface();
			default:
				// A classifier ID that is not listed, such as one from a class of another package,
				// throws here with the class name in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * A Java element is read back from its handle identifier; an empty text gives null.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// The test uses ==, so only a data type declared with IJavaElement itself takes this path,
		// while a data type of a subinterface falls through to super.
		if (eDataType.getInstanceClass() == IJavaElement.class)
			return initialValue == null || initialValue.length() == 0 ? null : JavaCore.create(initialValue);
		return super.createFromString(eDataType, initialValue);
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (eDataType.getInstanceClass() == IJavaElement.class)
			return instanceValue == null ? null : ((IJavaElement)instanceValue).getHandleIdentifier();
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Each typed create returns a new, unattached instance, and no instance is shared between
	 * calls.
	 */
	public NXTStub createNXTStub() {
		return new NXTStubImpl();
	}

	public NXTStubMethod createNXTStubMethod() {
		return new NXTStubMethodImpl();
	}

	public NXTStubParameter createNXTStubParameter() {
		return new NXTStubParameterImpl();
	}

	public NXTStubException createNXTStubException() {
		return new NXTStubExceptionImpl();
	}

	public NXTStubState createNXTStubState() {
		return new NXTStubStateImpl();
	}

	public NXTStubFile createNXTStubFile() {
		return new NXTStubFileImpl();
	}

	public NXTEJBGenerationInfo createNXTEJBGenerationInfo() {
		return new NXTEJBGenerationInfoImpl();
	}

	public NXTWSGenerationInfo createNXTWSGenerationInfo() {
		return new NXTWSGenerationInfoImpl();
	}

	public NXTResource createNXTResource() {
		return new NXTResourceImpl();
	}

	public NXTWSInterface createNXTWSInterface() {
		// NXTWSInterfaceImpl has a protected constructor, which this factory can call because it
		// sits in the same package.
		return new NXTWSInterfaceImpl();
	}

	public StubPackage getStubPackage() {
		// The cast assumes the factory's package is a StubPackage; any other package would throw
		// ClassCastException.
		return (StubPackage)getEPackage();
	}
}
