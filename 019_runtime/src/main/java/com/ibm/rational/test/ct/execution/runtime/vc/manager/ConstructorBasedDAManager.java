/*
 * Describes a class by those of its public constructors that take arguments, producing one
 * DefiningAttributes per such constructor with one Attribute per parameter. canSupportClass acts
 * as the gate: it loads the class through the logger's class getter and returns true once any
 * constructor has a parameter. getDefiningAttributes then loads the class again to build the
 * descriptions.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class ConstructorBasedDAManager implements IDefiningAttributesManager {

	private static final String ARG = "arg"; //$NON-NLS-1$
	private static final char L = 'L'; 
	private static final int ORDER = 9000;
	
	/**
	 * getConstructors returns only public constructors, so a class with no public constructor, or
	 * whose only public constructor has no parameters, is unsupported; a null name also gives
	 * false.
	 */
	public boolean canSupportClass(String className, NXTLog logger) {
		boolean supported = false;
		try {
			if(className!=null)
			{
				Class c = logger.getClassGetter().getUserClass(className);
				Constructor[] constructors = c.getConstructors();
				if(constructors.length==0)
					return supported;
				for(int i = 0; i<constructors.length;i++)
				{
					if(constructors[i].getParameterTypes().length>0)
					{
						supported=true;
						break;
					}
					
				}
			}
		} catch (ClassNotFoundException e) {
			// the class could not be loaded
			supported = false;
		}
		return supported;
	}

	public IDefiningAttributesSet getDefiningAttributes( String className, NXTLog logger ) {
		
		DefiningAttributesSet result = new DefiningAttributesSet();
		if(className!=null)
		{
			Constructor[] constructors;
			try {
				Class c = logger.getClassGetter().getUserClass(className);
				constructors = c.getConstructors();
				for(int i = 0; i<constructors.length;i++)
				{
					Class[]paramTypes = constructors[i].getParameterTypes();
					if(paramTypes.length==0)
						continue;
					if(!Modifier.isPublic(constructors[i].getModifiers()))
						continue;
					// The order is ORDER plus the constructor's index in the array, e.g. the third
					// constructor gets 9002, so these descriptions sort after ones with small
					// orders such as 1.
					DefiningAttributes da = new DefiningAttributes(className, ORDER+i, constructors[i].toString(), this);					
					for(int j=0;j<paramTypes.length;j++)
					{
						int dim = 0;						
						// get the base type name for arrays.
						String typeName = paramTypes[j].getName();
						if(paramTypes[j].isArray())
						{
							// the number of nested component types is used as the array dimension
							Class base = paramTypes[j];
							// Each level of nesting adds one dimension: a String[][] parameter
							// gives typeName java.lang.String with dim 2, and an int[] gives int
							// with dim 1.
							while(base.isArray())
							{
								dim++;
								base = base.getComponentType();
							}
							typeName = base.getName();
						}											
						Attribute a = new Attribute(typeName, ARG + Integer.toString(j), dim);
						da.addAttribute(a);
					}
					result.add(da);
				}
				
			} catch (ClassNotFoundException e) {
				// A class that cannot be loaded yields null here, whereas a null className yields
				// an empty set.
				return null;
			}
			
		}
		return result;
		
	}

}
