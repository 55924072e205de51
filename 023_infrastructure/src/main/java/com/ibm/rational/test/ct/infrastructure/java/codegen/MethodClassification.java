package com.ibm.rational.test.ct.infrastructure.java.codegen;

import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * This class permit to classify the availables methods in a 
 * (type based on the method signature.
 */
public class MethodClassification
{
	/**
	 * All available constructor.
	 */
	private List		allConstruct = null;
   private List   allPrivateConstruct = null;
	
	/**
	 * All available object builder for the type. This can be e.g. factory method or
	 * other accessible constructor like any other class in Test package like WData.
	 * There is no restriction on the methods
	 */
	private List		allObjectBuilder = null;

	/**
	 * All available setter method for the type.
	 */
	private List		allSetter = null;
	
	/**
	 * All available getter method for the type.
	 */
	private List		allGetter = null;
	
	/**
	 * Constructor
	 */
	public MethodClassification(String aClassName, IJavaProject a_project)
			 throws JavaModelException
	{
		IType myType = a_project.findType( aClassName );
		allConstruct = null;
		// Only this list is non-null before the early returns; the other lists stay null when the
		// type is missing, abstract or an interface.
		allPrivateConstruct=new ArrayList();
		allObjectBuilder = null;
		allSetter = null;
		allGetter = null;
		
		if ( myType==null ) return;
		
		int typeFlags = myType.getFlags();
		
		// If the type is abstract or is an interface, don't do anything
		if ( Flags.isAbstract(typeFlags) || Flags.isInterface(typeFlags) )
		{
			return;
		}
		
		IMethod methods[]=myType.getMethods();
		
		List   	knownMethods = new ArrayList();
		for (int i = 0; i < methods.length; i++)
		{
			// With a null list any public method is kept; non-public constructors go to the
			// private list, and other non-public methods are dropped.
			if (isVisible(methods[i],null) )
				knownMethods.add(methods[i]);
      else
        if (methods[i].isConstructor())
          allPrivateConstruct.add(methods[i]);
		}
		
		if (myType.getSuperclassName() != null) {
			IType superType = CodeAnaUtil.findType(myType.getSuperclassName(), myType );
		
			// Superclass methods are added only when no similar method is already known, so
			// overrides in myType win.
			getRecursiveMethod(superType, a_project, knownMethods);
		}
		analyzeInheritedMethods(myType.getElementName(),knownMethods);
	}
	
	
	private boolean match(IMethod refmethod, IMethod check)
			 throws JavaModelException
	{
	    if (refmethod==null) {
	      return check==null;
	    }
	    if (refmethod.isConstructor())
	    	return check.isConstructor();
	    return refmethod.isSimilar(check);
	}
	
	private boolean isVisible(IMethod method, List knownMethod)
			 throws JavaModelException
	{
	    if (method==null) return false;
	    int flag = method.getFlags();
	    if ( !Flags.isPublic( flag ) ) return false;
	    // Public final methods are kept even when a similar method is already in the list.
	    if (Flags.isFinal(flag)) return true;
	    
	    if (knownMethod!=null)
	    {
		    for (int j = 0; j < knownMethod.size(); j++)
		    {
		      IMethod check = (IMethod)knownMethod.get(j);
		      // A similar method already known hides this one, keeping the most derived
		      // declaration.
		      if(match(method,check)) return false;
		    }
	    }
	    return true;
	}
	
	private void getRecursiveMethod(IType toBeScanned, IJavaProject a_project, List knownMethods) 
		throws JavaModelException
	{
		if (toBeScanned==null) return;
		
		String typeName = toBeScanned.getFullyQualifiedName(); 
		if ( typeName==null ) return;
		
		// do not go further than object
		if (typeName.equals("java.lang.Object")) return;
		
		IMethod methods[]=toBeScanned.getMethods();
		if ( methods==null ) return;
		
		for (int i = 0; i < methods.length; i++) {
			// Constructors of supertypes are not inherited, so they are skipped.
			if (methods[i].isConstructor()) continue;
		    // Remove constructors and overriden methods.
		       if ( isVisible( methods[i], knownMethods ) ) {
		      knownMethods.add(methods[i]);
		    }
		}

		if (toBeScanned.getSuperclassName() != null) {
			IType superType = CodeAnaUtil.findType(toBeScanned.getSuperclassName(), toBeScanned );
			getRecursiveMethod( superType, a_project, knownMethods );
		}
	}
	
	//
	//Check whether 'method' is a setter for a property.
	//checks whether the method has one parameter, returns void and is named
	//setXXX, and whether a corresponding getter with the same name and
	//	also the same type exists. If so then this combination is assumed
	//	to be a property setter and the method is saved in the 'allSetter'-list.
	//param method method to be checked.
	//param knownMethods methods searched for the corresponding getter
	//see #isGetter
	private void memoSetter( IMethod method, List knownMethods )
			 throws JavaModelException
	{
		// A setter needs at least one other method to act as its getter, so fewer than two gives
		// nothing.
		if ( (method==null) || (knownMethods==null) || !(knownMethods.size()>=2) ) return;
		
		// Check the number of parameters
		String paramType = null;
		switch  ( method.getNumberOfParameters() ) {
			case 1:
			{
				String paramsType[] = method.getParameterTypes();
				String paramTypeSignature= paramsType[0];
				// getElementType strips array dimensions, so an int[] parameter is compared as
				// int.
				paramType = Signature.getElementType(paramTypeSignature);
			}
			break;
			default: return; //  Method number doesn't match
		}
		
		//check the return type of the method
		String result = Signature.getElementType( method.getReturnType() );
		// "V" is the signature of void.
		if  ( !result.equals( "V" ) ) return; // Methode pas void
		
		//  The parameter type matches. Check the naming against Java-
		//	Bean-Convention: setXXX(type) <--> type getXXX()
		String mn=method.getElementName(); //$NON-NLS-1$
		if (mn.length()<=3) return; // Not a set method
		
		if (!mn.substring(0,3).equals("set")) return; //$NON-NLS-1$ doesn't start with 'set' and/or to short
		String propertyName = mn.substring(3);
		
		//	Try to find the corresponding getter
		IMethod iMethod;
		for ( Iterator i=knownMethods.iterator(); i.hasNext(); ) {
			iMethod = (IMethod)i.next();
			// isGetter itself records the getter, so a getter is added once per matching setter
			// found.
			if  ( isGetter( iMethod, propertyName, paramType ) ) {
				// getXXX() with same type found --> add method as setter
				allSetter.add(method);	
				return;	// that's enough
			}
		}	
	}
	
	
	/**
	 * Check whether 'method' is a getter for the property 'name' of type 'type'.
	 * If so then save the method in the 'allGetter'-list of 'this'
	 * @param method method to be checked.
	 * @param name name of the property
	 * @param type type of the property
	 * @see #memoSetter
	 */
	
	private boolean isGetter(IMethod method, String name, String type)
			 throws JavaModelException
	{
		if (method==null)	return false;
		
		// Proof number of parameters is zero and return type corresponds
		// with the expected type
		switch  ( method.getNumberOfParameters() )
		{
			case 0:
				if  ( !Signature.getElementType( method.getReturnType() ).equals( type ) ) return false; // Type mismatch 
			break;
			default: return false; // No parameter allowed
		}
		
		//	Check whether the method has exactly the name for a getter according
		//	to the Java-Bean-Convention: getXXX()
		String mn=method.getElementName();	
		if (mn.length()<=3) return false;
		if (!mn.substring(0,3).equals("get")) return false; // Not a get-Method at all
		if ( !mn.substring(3).equals( name ) ) return false; // Name of property doens't match
		
		//  OK so if we arrive here then this method must be a getter
		allGetter.add(method);
		return true;
	}

	/**
	 * @desc check if given method could be an "object builder" : if it return the same type
	 * ! be carefull there are a lot of tieral issue in this simple controle
	 */ 
	private boolean memoObjectBuilder(IMethod method, String aType)
			 throws JavaModelException {
		
		String returnType= method.getReturnType();
	    // aType is a simple name, so the return type is compared by its printed element name.
	    if ( !Signature.toString( Signature.getElementType( returnType ) ).equals(aType) ) return false;
	    
	    // A simple test to avoid array return : is it appropriated ?? ( instance creation → contruct node)  
	    if ( (Signature.getArrayCount( returnType )!=0) ) return false;
	    
	    allObjectBuilder.add(method);
	    
		return true;
	}
	
	//
	//Use a list of methods for the current type to classify the methods
	//into constructors, setters, getters and 
	//other methods.
	private void analyzeInheritedMethods(String aType,List aMethodList)
		 throws JavaModelException
	{
		allConstruct = new ArrayList();
		allObjectBuilder = new ArrayList();;
	
		allSetter = new ArrayList();
		allGetter = new ArrayList();;
		
		if (aMethodList==null) return;
		for( Iterator i=aMethodList.iterator(); i.hasNext(); )
		{
			IMethod method=(IMethod)i.next();
			if (method.isConstructor()) {
				// is constructor?
				allConstruct.add(method);
			} else {
				// A method classed as builder is never examined as a setter.
				if (memoObjectBuilder(method,aType)) continue;
				
				memoSetter(method, aMethodList); 
			}
		}	
		
	}
	
   /**
    * Take all constructors of the given method list
    * @param aMethodList : methods to scan
    * @return the constructors, or null if aMethodList is null
    * @throws JavaModelException
    */
	public List extractConstructor(  List aMethodList ) throws JavaModelException {
	    
    List   result = new ArrayList();
	    
	    // The list is allocated first but dropped on null input.
	    if (aMethodList==null) { return null;}
	    for( Iterator i=aMethodList.iterator(); i.hasNext(); )
	    {
	    	IMethod method=(IMethod)i.next();
	    	if (method.isConstructor())
	    	{
	       result.add(method);
	    	}	
	    }
	    return result;	
	}
	
	// accessor
	public List getAllConstruct()
	{
		return allConstruct;
	}
  public List getAllPrivateConstructor()
  {
    return allPrivateConstruct;
  }
	public List getAllObjectBuilder()
	{
		return allObjectBuilder;
	}
	
	public List getAllSetter()
	{
		return allSetter;
	}
	
	public List getAllGetter()
	{
		return allGetter;
	}

}
