/*
 * Pairs a session method with a list of sub-system elements; generate starts true when
 * constructed.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import java.util.ArrayList;

import org.eclipse.jdt.core.IMethod;

public class SubSystemMethods{
	public boolean generate;
	public IMethod sessionMethod;
	public ArrayList subSystemElementList;
	
	public SubSystemMethods(IMethod sessionMethod,ArrayList subSystemElementList){
		this.sessionMethod=sessionMethod;
		this.subSystemElementList=subSystemElementList;
		generate = true;
	}
}
