/*
 * Decides from the Java model whether a class behaves like a bean, and lists the setter and getter
 * methods that make up its properties, all through a MethodClassification built from a class name
 * and a project. isBean requires a parameterless constructor, explicit or implicit, and at least
 * one getter returned by getGetters. getGetters calls getSetters itself and keeps only getters for
 * which isACorrectGetter finds a setter with the same property name and a matching type. Failures
 * in the Java model never propagate: they turn into false or null results.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.java.codegen.MethodClassification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class JavaCoreBeanInspector {

	/**
	 * JDT type signature of int, used to recognise the index parameter of indexed setters.
	 */
	private static final String sDATATYPEPREFIX_I = "I" ;
	public static boolean isBean(IJavaProject project, String className) {
		// Stays false until a zero-argument constructor is seen, or until the class lists no
		// constructors and no private ones, which leaves the implicit default constructor.
		boolean hasParameterlessConstructor = false ;
		
		try {
			MethodClassification mt	=	new MethodClassification(className,project);
			List constructors = mt.getAllConstruct() ;
			if (constructors !=  null)
			{
				if (constructors.size() > 0)
				{
					Iterator it = constructors.iterator();
					// The loop stops at the first parameterless constructor found.
					while( it.hasNext() && (! hasParameterlessConstructor) )
					{
						IMethod m = (IMethod) it.next() ;
						if (m.getNumberOfParameters() == 0)
						{
							hasParameterlessConstructor = true ;
						}
					}
				}
				else
				{
					// no constructors listed: only the implicit default one if no private constructor exists
					List privateConstructors = mt.getAllPrivateConstructor() ;
					if (privateConstructors == null || privateConstructors.size() <= 0)
					{
						hasParameterlessConstructor = true ;
					}
				}
			}
			else
			{
				// A null constructor list means the class cannot be inspected, so it is not
				// treated as a bean.
				return false ;
			}
			
		} catch (JavaModelException e) {
			return false ;
		}

		if (hasParameterlessConstructor)
		{
			// check presence of properties.
			ArrayList getters = getGetters(project, className);
			// A default-constructible class still fails if no getter is paired with a setter.
			if (getters == null || getters.size() == 0)
			{
				return false;
			}
		}
		else
		{
			return false ;
		}

		return true ;
	}

	public static  ArrayList getSetters(IJavaProject project, String className) {
		MethodClassification mt =  null ;
		try {
			mt	=	new MethodClassification(className,project);
		} catch (JavaModelException e1) {
			// Returns null when the class cannot be classified or when it has no setter list;
			// otherwise the list may be empty.
			return null ;
		}
		
		String[] arguments = null;
		ArrayList setters = null ;

		if (mt!=null)
		{
			List l = mt.getAllSetter();
			if (l== null) return null ;
			setters = new ArrayList();
			IMethod Currentclass = null ;

			Iterator it =	l.iterator();
			while (it.hasNext()) {
				Object obj = it.next() ;
				Currentclass=(IMethod)obj;
				arguments = Currentclass.getParameterTypes();
				// Plain setters take one value. Indexed setters take a non-array int index first,
				// as in setItem(int, String), and carry the "I" signature. Setters with any other
				// arity are dropped.
				if ((arguments.length == 1))
				{
					setters.add(Currentclass) ;
				}
				else if ((arguments.length == 2) && (Signature.getArrayCount(arguments[0]) == 0) && Signature.getElementType(arguments[0]).equals(sDATATYPEPREFIX_I))
				{
					setters.add(Currentclass) ;
				}

			}	
		}
		return setters;
	}

	public static  ArrayList getGetters(IJavaProject project, String className)
	{
		List l = null ;
		try {
			MethodClassification mt	=	new MethodClassification(className,project);
			if (mt!=null)
			{
				l = mt.getAllGetter();
			}
			else
			{
				return null ;
			}
			if (l== null) return null ;
			// Setters are fetched once and shared by every isACorrectGetter check below.
			ArrayList setters = getSetters(project, className) ;
			ArrayList potentialGetters = new ArrayList();
			ArrayList getters = new ArrayList();
			IMethod Currentclass = null ;
			String	arguments[] =	null;

			Iterator it =	l.iterator();
			while (it.hasNext()) {
				Object obj = it.next() ;
				Currentclass=(IMethod)obj;
				arguments = Currentclass.getParameterTypes();

				// Only zero-argument getters and getters with a single non-array int index become
				// candidates.
				if (arguments.length == 0)
				{
					potentialGetters.add(Currentclass);
				}
				else if ((arguments.length == 1) && (Signature.getArrayCount(arguments[0]) == 0) && Signature.getElementType(arguments[0]).equals("I"))
				{
					// getProperty(int index) method
					potentialGetters.add(Currentclass);
				}
				
			}
			for (Iterator getit = potentialGetters.iterator() ; getit.hasNext();)
			{
				IMethod currentGetter = (IMethod)getit.next();
				// A candidate is kept only when a setter for the same property with a matching
				// type exists.
				if (isACorrectGetter(currentGetter, setters))
				{
					getters.add(currentGetter) ;
				}
				
			}
			return getters;
			
		} catch (JavaModelException e) {
			return null ;
		}

	}

	// check that method m is a proper getter, i.e. a setter with a matching property name and type exists.
	private static boolean isACorrectGetter(IMethod m, ArrayList setters) throws JavaModelException {

		String methodName = m.getElementName() ;
		// The property name is the method name minus its first three characters, so getWidth gives
		// Width; setter names are cut the same way before they are compared.
		String propertyName = methodName.substring(3) ;
		String	arguments[] =	null;

		arguments = m.getParameterTypes();
		String formattingType = m.getReturnType() ;
		if (setters == null) return false ;
		Iterator it= setters.iterator() ;
		while (it.hasNext())
		{
			IMethod currentSetter = (IMethod)it.next();
			String[] settersParameters = currentSetter.getParameterTypes();
			String currentSetterName = currentSetter.getElementName() ;
			if (currentSetterName.substring(3).equals(propertyName))
			{
				if ((settersParameters.length == 1) && (arguments.length == 0))
				{
					if (settersParameters[0].equals(formattingType))
					{
						return true ;
					}
				}
				else if ( (settersParameters.length == 2) && (arguments.length == 1) )
				{
					// An indexed getter matches a two-argument setter whose second parameter, the
					// value, has the getter's return type; the index type is not compared here.
					if (settersParameters[1].equals(formattingType))
					{
						return true ;
					}
				}
			}
			
		}
		return false ;
	}

}
