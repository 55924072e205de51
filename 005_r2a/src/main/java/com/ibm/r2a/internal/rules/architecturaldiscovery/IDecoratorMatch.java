/*
 * Structural match that exposes two JDT types, a decorator and the type it decorates.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;

import org.eclipse.jdt.core.IType;

public interface IDecoratorMatch extends IStructuralMatch {

	public IType getDecorator();
	public IType getDecorated();
}
