package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Class which does bean inspection.
 */
public class BeanInspector {

	private static final String sMETHODPREFIX_set = "set";

	private static final String sJAVAKEYWORD_void = "void";

	private static final String  sGETTERNAME = "get{0}";

	/**
	 * Java bean objects have a default public no-param constructor. Classes whose
	 * objects cannot be created, such as java.lang.Number, have protected no-param
	 * constructors or no constructors at all.  Objects of inner classes can have
	 * a public constructor taking a single parameter that is the type of the class in
	 * which the inner class is defined.
	 */
	public static boolean isBean(String className, NXTLog aLog){

		boolean result = false;
		Class aClass = null ;
		boolean canCreateBeanObjects = false;		
		try {
			aClass = aLog.getClassGetter().getUserClass(className) ;
			int lastDollar = className.indexOf("$");
			if (lastDollar == -1) {  // not inner class
				// Class.getConstructor returns only public constructors, so when it succeeds the
				// isPublic test that follows is always true.
				Constructor c = aClass.getConstructor( (Class[]) null ) ; 
				canCreateBeanObjects = Modifier.isPublic(c.getModifiers()) ;
			} else {
				Class outerClass = aClass.getDeclaringClass();
				try {
					Constructor c = aClass.getConstructor((Class[])null);
					canCreateBeanObjects = Modifier.isPublic(c.getModifiers());
				} catch (NoSuchMethodException e){
					// The fallback applies only when the class has exactly one public constructor
					// and that constructor takes the declaring class as its single parameter.
					Constructor[] cArray = aClass.getConstructors();
					if (cArray.length == 1) {
						Constructor c = cArray[0];
						Class[] parmTypes = c.getParameterTypes();
						if(parmTypes.length == 1){
							if ( parmTypes[0].equals(outerClass)
									&& Modifier.isPublic(c.getModifiers())) {
								canCreateBeanObjects = true;
							}
						}
					}
				}
			}
		}
		catch(NoSuchMethodException e )
		{
		}
		catch(ClassNotFoundException e)
		{
			// $JL-EXC$ If the class can't be found, we can't get the methods
			// TODO change this... what do we do?
			return false ;
		}
		// Even a class whose objects can be created counts as a bean only if it has at least one
		// setter paired with a getter.
		if (!canCreateBeanObjects) {
			return false;
		}
		ArrayList getterMethods = BeanInspector.getGetters(className, aLog);
		if(getterMethods == null || getterMethods.size() == 0)
		{
			result = false ;
		}
		else
			result = true ;
		return result ;
	}
	
	/**
	 * Returns the public set methods of the class that return void and take
	 * one parameter, or null if the class cannot be found.
	 */
	public static ArrayList getSetters(String className, NXTLog aLog){
		ArrayList methodList = new ArrayList();
		Class aClass = null ;
		try
		{
			aClass = aLog.getClassGetter().getUserClass(className) ;
		}
		catch(ClassNotFoundException e)
		{
			// $JL-EXC$ If the class can't be found, we can't get the methods
			// TODO change this... what do we do?
			return null ;
		}
		Method[] methods = aClass.getMethods();
		for(int i = 0 ; i < methods.length ; i++)
		{
			String strMethodName = methods[i].getName();
			int c = methods[i].getModifiers();
			if(Modifier.isPublic(c))
			{
				Class returnType = methods[i].getReturnType();
				// A name must be longer than "set" itself, so a method named set is left out, and
				// the setter must return void.
				if(	strMethodName.length() > 3  && 
					strMethodName.substring(0,3).equals(sMETHODPREFIX_set) && 
					returnType.getName().equals(sJAVAKEYWORD_void)){
					Class[] parameterTypes = methods[i].getParameterTypes() ;
					if(parameterTypes.length == 1){
						methodList.add(methods[i]);
					}
				}
			}
		}
		return methodList ;
	}

	public static ArrayList getGetters(String className, NXTLog aLog){
		ArrayList result ;
		// Setters are looked up first, so a class that cannot be found ends in the null return
		// below before this list is used.
		result = BeanInspector.getSetters(className, aLog);
		ArrayList getters = new ArrayList();
		Class aClass = null ;
		try
		{
			aClass = aLog.getClassGetter().getUserClass(className) ;
		}
		catch(ClassNotFoundException e)
		{
			// $JL-EXC$ If the class can't be found, we can't get the methods
			// TODO change this... what do we do?
			return null ;
		}
		
		for (int i = 0; i < result.size(); i++){
			Method aMethod = (Method)result.get(i);
			String setterMethodName = aMethod.getName();

			// The getter name is "get" plus the rest of the setter name, so setName gives getName;
			// "is" getters for booleans are never found.
			String getterMethodName = MessageFormat.format(sGETTERNAME, new Object[]{setterMethodName.substring(3)});
			// Get the parameter type of the method
			Class[] parameterTypes = aMethod.getParameterTypes();
			
			Class parmType = null;
			Method getterMethod = null;
			if(parameterTypes.length == 1){
				parmType = parameterTypes[0];
				try{
					getterMethod = aClass.getMethod(getterMethodName, (Class[])null);
				}
				catch(NoSuchMethodException e){
					// $JL-EXC$ There's no getter method, so we don't add it's family
				}
			}
			
			// A getter counts only if its return type has exactly the same name as the setter's
			// parameter type.
			if(getterMethod != null && getterMethod.getReturnType().getName().equals(parmType.getName())){
				if(Modifier.isPublic(getterMethod.getModifiers())){
					getters.add(getterMethod);
				}
			}
		}
		return getters;
	}
	
	/**
	 * Older variant of getGetters: returns null unless every setter has a
	 * matching public getter.
	 */
	public static ArrayList getGetters_old(String className, NXTLog aLog){
		ArrayList result ;
		result = BeanInspector.getSetters(className, aLog);
		ArrayList getters = new ArrayList();
		Method getterMethod = null ;
		Class aClass = null ;
		boolean keepGoing = true;
		try
		{
			aClass = aLog.getClassGetter().getUserClass(className) ;
		}
		catch(ClassNotFoundException e)
		{
			// $JL-EXC$ If the class can't be found, we can't get the methods
			// TODO change this... what do we do?
			return null ;
		}
		
		int i = 0;
		// The loop stops at the first setter without a matching public getter, and the whole
		// result then becomes null.
		while(keepGoing && i < result.size()){
			Method aMethod = (Method)result.get(i);
			String setterMethodName = aMethod.getName();

			String getterMethodName = MessageFormat.format(sGETTERNAME, new Object[]{setterMethodName.substring(3)});
			// Get the parameter type of the method
			Class[] parameterTypes = aMethod.getParameterTypes();
			
			Class parmType = null;
			if(parameterTypes.length == 1){
				parmType = parameterTypes[0];
			}
			else
			{
				keepGoing = false;
			}
			try{
				getterMethod = aClass.getMethod(getterMethodName, (Class[])null);
			}
			catch(NoSuchMethodException e){
				keepGoing = false;
			}
			// Return type must match the setter's parameter type
			if(keepGoing && getterMethod.getReturnType().getName().equals(parmType.getName())){
				if(Modifier.isPublic(getterMethod.getModifiers())){
					getters.add(getterMethod);
				}
				else
					keepGoing = false;
			}
			else
				keepGoing = false;
			i++;
		}
		return keepGoing ? getters : null;
	}

}
