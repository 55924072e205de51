/*
 * Declares a thrown-exception entry identified by its qualified name, which can refer both to an
 * NXTMethod and to an NXTStubMethod through separate getter and setter pairs.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface
 * 
 */
public interface NXTException extends EObject {
  public abstract String getQualifiedName();

  public abstract void setQualifiedName(String qualifiedName);

  public abstract NXTMethod getNXTMethod();

  public abstract void setNXTMethod(NXTMethod value);

  public abstract NXTStubMethod getMethod();

  public abstract void setMethod(NXTStubMethod value);

}
