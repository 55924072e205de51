/*
 * Structural match that gives one creator and one product JDT type, plus arrays of the concrete
 * creator and concrete product types.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;

import org.eclipse.jdt.core.IType;

public interface IFactoryMethodMatch extends IStructuralMatch {
	public IType getCreator();
	
	public IType getProduct();
	
	public IType[] getConcreteCreators();

	public IType[] getConcreteProducts();
	
}
