/*
 * EMF factory with one create method per stub model type; ConfigurationUtils uses it to build new
 * empty NXTStubFile roots.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.stub.impl.StubFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface StubFactory extends EFactory {
	
	/**
	 * Interface fields are implicitly static and final, so every caller shares this single
	 * instance.
	 */
	StubFactory eINSTANCE = new StubFactoryImpl();
	
	NXTStub  createNXTStub();
	NXTStubMethod  createNXTStubMethod();
	NXTStubParameter  createNXTStubParameter();
	NXTStubException  createNXTStubException();
	NXTStubState createNXTStubState();
	NXTStubFile createNXTStubFile();
	
	NXTEJBGenerationInfo createNXTEJBGenerationInfo();
	NXTWSGenerationInfo createNXTWSGenerationInfo();
	NXTResource createNXTResource();
	NXTWSInterface createNXTWSInterface();
	
	
	StubPackage getStubPackage();

}
