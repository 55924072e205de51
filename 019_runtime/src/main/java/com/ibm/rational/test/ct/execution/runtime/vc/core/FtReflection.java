package com.ibm.rational.test.ct.execution.runtime.vc.core;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.MethodNotFoundException;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.WrappedException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
* static methods for reflection
*/
public class FtReflection	{ // $codepro.audit.disable longCppMethods

	/**
	* Return a reference to the last Exception that was caught by a reflection method
	* @see #clearLastException()
	* @return a reference to the last Exception that was caught by a reflection method
	*/
	public static Throwable getLastException()	{	// $codepro.audit.disable viewReferences
		return lastException;
	}

	/**
	* Clear this class's invokeExceptionRaised and lastException members
	* @see #getLastException()
	*/
	public static void clearLastException()	{
		invokeExceptionRaised = false;
		lastException = null;
	}
//============================= protected

	/** If an exception is thrown by a run time replay from one of the methods
	* defined in this class class, return a reference to the exception.  Otherwise
	* return null..
	*/
	private static Throwable lastException = null;

	/** Value of true if an exception occurred when an invoke method was invoked, false
	* if not.
	*/
	public static volatile boolean invokeExceptionRaised = false;

//============================= members

	/**
	* get public member (field) value from object
	* @return the member value (wrapped builtins)
	*/
	public static Object getField(String fieldName, Object o) {
		// Every non-Ext method resets the shared static error state first, so getLastException()
		// only describes the most recent call made from any thread.
		invokeExceptionRaised = false;
		lastException = null;

		try	{
			// A null target is not an error here: the call returns null with invokeExceptionRaised
			// left false, so callers cannot tell it apart from a field that holds null.
			if(o == null){
				return null;
			}

			Field fld = o.getClass().getField(fieldName);
			Object ov = fld.get(o);
			invokeExceptionRaised = false;
			lastException = null;
			return ov;
		} catch (NoSuchFieldException	e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (IllegalAccessException e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (IllegalArgumentException e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (NullPointerException e) {
			invokeExceptionRaised = true;
			lastException = e;
		}
		return null;
	}

	/**
	* get public int member (field) value from object
	* @return the member value
	*/
	public static int getIntField(String fieldName, Object o)	{
		try	{
			Object value = FtReflection.getField(fieldName, o);
			if(value == null)	{
				return 0;
			}
			// A null result (missing field, null target or a field holding null) yields 0, and a
			// value that is not an Integer is also swallowed as 0.
			return ((Integer) value).intValue();
		} catch (Exception e)	{ //igonore
		}
		return 0;
	}

	/**
	* get public boolean member (field) value from object
	* @return the member value
	*/
	// $codepro.audit.disable booleanMethodName
	public static boolean getBooleanField(String fieldName, Object o)	{
		try	{
			Object value = FtReflection.getField(fieldName, o);
			if(value == null)	{
				return false;
			}
			// Null or non-Boolean values collapse to false, so false does not prove the field
			// exists.
			return ((Boolean) value).booleanValue();
		} catch (Exception e)	{ //igonore
		}
		return false;
	}

	/** get public static field value
	* @param fieldName - String field name
	* @param clazz - Class (or interface) with the static field
	* @return static field value (wrapped builtins)
	*/
	public static Object getStaticField(String fieldName, Class clazz) {
		invokeExceptionRaised = false;
		lastException = null;

		try {
			if(clazz == null){
				return null;
			}

			Field fld = clazz.getField(fieldName);
			// Passing null as the instance is what makes this read a static field.
			Object ov = fld.get(null);
			invokeExceptionRaised = false;
			lastException = null;
			return ov;
		} catch (NoSuchFieldException e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (IllegalAccessException e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (IllegalArgumentException e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (NullPointerException e) {
			invokeExceptionRaised = true;
			lastException = e;
		}
		return null;
	}

	/** get a static int field from a class
	* @param field - String field name
	* @param clazz - Class (or interface) with the static field
	* @return the static field
	*/
	public static int getStaticIntField(String field, Class clazz)	{
		try	{
			Object value = FtReflection.getStaticField(field, clazz);
			if(value == null)	{
				return 0;
			}
			return ((Integer) value).intValue();
		}	catch	(Exception e)	{ //igonore
		}
		return 0;
	}
	
	/**
	* get public static boolean class (field) value from the given class
	* @return the member value
	*/
	// $codepro.audit.disable booleanMethodName
	public static boolean getStaticBooleanField(String fieldName, Class clazz)	{
		try	{
			Object value = FtReflection.getStaticField(fieldName, clazz);
			if(value == null)	{
				return false;
			}
			return ((Boolean) value).booleanValue();
		} catch (Exception e)	{ //igonore
		}
		return false;
	}

//============================= methods (and constructors)

	/**
	* Invoke a constructor on a class
	* @param clazz - the class
	* @param arguments - Constructor arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return a wrapped builtin instance of a class or null on failure
	*/
	public static Object invokeConstructor(Class clazz, Object[] arguments, Class[] argClasses)	{
		Constructor constructor = getConstructor(clazz, argClasses);
		if(constructor == null){
			return null;
		}
		return invokeConstructor(constructor, arguments);
	}

	/** extended invoke version */
	public static Object invokeConstructorExt(Class clazz, Object[] arguments, Class[] argClasses) { // $codepro.audit.disable declareCheckedExceptions
		// Ext methods report failure by throwing through throwRationalException rather than by
		// setting invokeExceptionRaised and lastException.
		return invokeConstructorExt(getConstructorExt(clazz, argClasses), arguments);
	}

	/**
	* Invoke a constructor on a class
	* @param constructor a constructor for a class
	* @param arguments - method arguments (or null if none) (wrapped builtins)
	* @return the result (wrapped builtin) or null on failure
	*/
	public static Object invokeConstructor(Constructor constructor, Object[] arguments)	{
		Object ret = null;

		invokeExceptionRaised = false;
		lastException = null;

		try	{
			ret = constructor.newInstance(arguments);
			invokeExceptionRaised = false;
			lastException = null;
		} catch(InvocationTargetException iae) {
			invokeExceptionRaised = true;
			// The exception thrown inside the constructor is stored, not the
			// InvocationTargetException wrapper, so callers see the real cause.
			lastException = iae.getTargetException();
		} catch(IllegalAccessException e)	{
			invokeExceptionRaised = true;
			lastException = e;
		} catch(Exception e)	{
			invokeExceptionRaised = true;
			lastException = e;
		}
		return ret;
	}

	/** extended invoke version */
	public static Object invokeConstructorExt(Constructor constructor, Object[] arguments) { // $codepro.audit.disable declareCheckedExceptions
		Object ret;

		try {
			ret = constructor.newInstance(arguments);
		} catch(Throwable t) {
			throwRationalException(t, constructor.getDeclaringClass().getName(), "<init>"+ getParameterList(arguments)); // $codepro.audit.disable constantArrayExpression, doubleBraceInitialization, emptyStatement, lossOfPrecision, nestedAssignment, noLiteralsInLoopCondition, noLiteralsInSwitchCase
			// Never reached, because throwRationalException always throws; the return only
			// satisfies the compiler.
			return null;
		}
		return ret;
	}


	/**
	* get constructor for class with specified signature
	* @param clazz - the class
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return Constructor or null
	*/
	public static Constructor getConstructor(Class clazz, Class[] argClasses)	{
		invokeExceptionRaised = false;
		lastException = null;

		try	{
			if(clazz == null){
				return null;
			}

			Constructor constructor = clazz.getConstructor(argClasses);
			invokeExceptionRaised = false;
			lastException = null;
			return constructor;
		} catch (NoSuchMethodException e) {
			invokeExceptionRaised = true;
			lastException = e;
		} catch (Exception e) {
			invokeExceptionRaised = true;
			lastException = e;
		}
		return null;
	}

	/** get constructor for a class with the specified signature (extended version)*/
	public static Constructor getConstructorExt(Class clazz, Class[] argClasses) { // $codepro.audit.disable declareCheckedExceptions
		Constructor constructor;

		try	{
			// A null clazz throws NullPointerException here, and that is rethrown as is by
			// throwRationalException.
			constructor = clazz.getConstructor(argClasses);
		} catch(Throwable t)	{
			throwRationalException(t, clazz.getName(), "<init>"+ getParameterList(argClasses)); // $codepro.audit.disable constantArrayExpression, doubleBraceInitialization, emptyStatement, lossOfPrecision, nestedAssignment, noLiteralsInLoopCondition, noLiteralsInSwitchCase
			return null;
		}
		return constructor;
	}

	/**
	* Invoke a constructor on a class
	* @param classname - Full class name
	* @param arguments - method arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or null on failure
	*/
	public static Object invokeConstructor(String classname, Object[] arguments, Class[] argClasses, NXTLog parent)	{
		return invokeConstructor(loadClass(classname, parent), arguments, argClasses);
	}

	/** extended invoke version */
	public static Object invokeConstructorExt(String classname, Object[] arguments, Class[] argClasses, NXTLog parent) { // $codepro.audit.disable declareCheckedExceptions
		return invokeConstructorExt(loadClassExt(classname, parent), arguments, argClasses);
	}


	/**
	* Load a class and invoked a no arg constructor on the class
	* @param classname Full class name
	* @return a wrapped builtin instance of a class or null on failure
	*/
	public static Object invokeConstructor(String classname, NXTLog parent)	{
		return invokeConstructor(classname, NilArgs, NilCls, parent);
	}

	/** extended invoke version */
	public static Object invokeConstructorExt(String classname, NXTLog parent) { // $codepro.audit.disable declareCheckedExceptions
		return invokeConstructorExt(classname, NilArgs, NilCls, parent);
	}


	/**
	* load class and call poor man's array constructor on class
	* (e.g. all ary elements are null)
	* @param classname - Full class name
	* @param size The size of the array
	* @return an object array filled with null
	*/
	public static Object[] invokeArrayConstructorExt(String classname, int size, NXTLog parent) { // $codepro.audit.disable declareCheckedExceptions
		// The plain Object array name skips class loading and builds the array directly, so it
		// works without the class getter.
		if(classname.equals("[Ljava.lang.Object;")){ // $codepro.audit.disable constantNamingConvention, constantArrayExpression, doubleBraceInitialization, emptyStatement, lossOfPrecision, nestedAssignment, noLiteralsInLoopCondition, noLiteralsInSwitchCase
			return new Object[size];
		}

		return invokeArrayConstructor(loadClassExt(classname, parent), size);
	}


	/**
	* load class and call poor man's array constructor on class
	* (e.g. all ary elements are null)
	* @param classname - Full class name
	* @param size The size of the array
	* @return an object array filled with null
	*/
	public static Object[] invokeArrayConstructor(String classname, int size, NXTLog parent)	{
		if(classname.equals("[Ljava.lang.Object;")){ // $codepro.audit.disable constantNamingConvention, constantArrayExpression, doubleBraceInitialization, emptyStatement, lossOfPrecision, nestedAssignment, noLiteralsInLoopCondition, noLiteralsInSwitchCase
			return new Object[size];
		}

		Class cls = loadClass(classname, parent);
		if(cls == null){
			return null;
		}
		return invokeArrayConstructor(cls, size);
	}

	/**
	* call poor man's array constructor on class
	* (e.g. all ary elements are null)
	* @param clazz - Class
	* @param size The size of the array
	* @return an object array filled with null
	*/
	public static Object[] invokeArrayConstructor(Class clazz, int size)	{
		// clazz must be an array class; for a non-array class getComponentType() returns null and
		// Array.newInstance throws. A primitive component type would make the cast to Object[]
		// fail.
		return (Object[])Array.newInstance(clazz.getComponentType(), size);
	}

	/**
	* Load the specified class
	* @param classname - Full class name
	* @return  the Class or null 
	*/
	public static Class loadClass(String classname, NXTLog parent) {
		Class cls;

		invokeExceptionRaised = false;
		lastException = null;

		try	{
			// Classes are resolved through the log's class getter rather than Class.forName, so
			// parent must not be null; a null parent is caught below as a failure.
			cls = parent.getClassGetter().getRuntimeClass(classname);
			invokeExceptionRaised = false;
			lastException = null;
			return cls;
		} catch (ClassNotFoundException e) {
			invokeExceptionRaised = true;
			lastException = e;
			// The stack trace is written into a local buffer that is then dropped; only
			// lastException keeps the failure.
			StringWriter sw = new StringWriter();
		    PrintWriter pw =  new PrintWriter(sw);
		    e.printStackTrace(pw);		    
		} catch (Throwable t)	{
			invokeExceptionRaised = true;
			lastException = t;
		}
		return null;

	}

	/** extended load version */
	public static Class loadClassExt(String classname, NXTLog parent) { // $codepro.audit.disable declareCheckedExceptions
		Class cls;

		try	{
			cls = parent.getClassGetter().getRuntimeClass(classname);
		}	catch(Throwable t)	{
			throwRationalException(t, classname, "<load>"); // $codepro.audit.disable constantArrayExpression, doubleBraceInitialization, emptyStatement, lossOfPrecision, nestedAssignment, noLiteralsInLoopCondition, noLiteralsInSwitchCase
			return null;
		}
		return cls;
	}

	/**
	* check if the named class exists
	* @param classname - The class name
	* @return true if the class exists
	*/
	public static boolean classExists(String classname, NXTLog parent)	{

		invokeExceptionRaised = false;
		lastException = null;

		boolean rc = false;
		try	{
			parent.getClassGetter().getRuntimeClass(classname);
			rc = true;
		} catch (Throwable e)	{
			invokeExceptionRaised = true;
			lastException = e;

		}
		return rc;
	}

	/**
	* does class contain a public named method w/ the specified signature
	* @param name - The instance method name
	* @param clazz - Class
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return true if the class contains the method name / signature
	*/
	public static boolean hasMethod(String name, Class clazz, Class[] argClasses)	{
		Method method;
		invokeExceptionRaised = false;
		lastException = null;
		boolean rc = false;

		try	{
			if(clazz == null){
				return false;
			}

			method = clazz.getMethod(name, argClasses);
			invokeExceptionRaised = false;
			// lastException is not cleared here on success, although it was already reset at the
			// start of the call.
			rc = (method != null);
		} catch (NoSuchMethodException e)	{
			invokeExceptionRaised = true;
			lastException = e;
		}	catch (Exception e)	{
			invokeExceptionRaised = true;
			lastException = e;
		}
		return rc;
	}

	/**
	* does class contain a public named method w/ the specified signature
	* @param name - The instance method name
	* @param o - the object
	* @param argClasses - classes of method arguments (or null if none)
	* @return true if the class contains the method name / signature
	*/
	public static boolean hasMethod(String name, Object o, Class[] argClasses)	{
		if(o == null){
			return false;
		}

		return FtReflection.hasMethod(name, o.getClass(), argClasses);
	}

	/**
	* does class contain a public named method w/ no signature
	* @param name - the method name
	* @param o - the object
	* @return true if the class contains the method name
	*/
	public static boolean hasMethod(String name, Object o)	{
		return FtReflection.hasMethod(name, o, NilCls);
	}


	/**
	* invoke a static method on a class
	* @param name - the method name
	* @param clazz - the class
	* @param arguments - method arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of method arguments (or null if none)
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeStaticMethod(String name, Class clazz, Object[] arguments, Class[] argClasses)	{
		Object ret = null;
		invokeExceptionRaised = false;
		lastException = null;

		try {
			if(clazz == null){
				return null;
			}

			Method method = clazz.getMethod(name, argClasses);
			ret = method.invoke(null, arguments);
			invokeExceptionRaised = false;
			lastException = null;
		} catch(InvocationTargetException e)	{
			invokeExceptionRaised = true;
			lastException = e.getTargetException();
		} catch(NoSuchMethodException e)	{
			invokeExceptionRaised = true;
			lastException = e;
		} catch(IllegalAccessException e)	{
			invokeExceptionRaised = true;
			lastException = e;
		} catch(Throwable t)	{
			invokeExceptionRaised = true;
			lastException = t;
		}
		return ret;
	}

	/**
	 * Maps reflection failures to runtime exceptions: errors and runtime exceptions pass through,
	 * a missing method becomes MethodNotFoundException, and anything checked is wrapped. This
	 * method always throws. The classname and methodname parameters are not used.
	 */
	private static void throwRationalException(Throwable t, String classname, String methodname) {
		// $codepro.audit.disable numericLiterals, emptyBranches
		if (t instanceof NoSuchMethodException){
			throw new MethodNotFoundException((NoSuchMethodException)t);
		}

		// Note: These InvocationTargetExceptions should always be recast as:
		// - Errors or RuntimeExceptions or non-RuntimeExceptions
		if(t instanceof java.lang.reflect.InvocationTargetException){
			// The exception thrown by the invoked code is unwrapped, so callers see the original
			// error rather than the reflection wrapper.
			Throwable ttime = ((java.lang.reflect.InvocationTargetException)t).getTargetException();
			if(ttime instanceof Error){
				throw (Error)ttime;
			}
			else if (ttime instanceof RuntimeException){
				throw (RuntimeException)ttime;
			}

			// If the target can't be thrown directly, wrap it in a WrappedException
			throw new WrappedException(ttime);
		}

		if(t instanceof IllegalAccessException)	{
			throw new com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.IllegalAccessException((IllegalAccessException) t);
		}

		if(t instanceof Error){
			throw (Error)t;
		}

		if(t instanceof RuntimeException){
			throw (RuntimeException)t;
		}
		throw new WrappedException(t);
	}

	/** invoke a static method on a class (extended version) */
	public static Object invokeStaticMethodExt(String name, Class clazz, Object[] arguments, Class[] argClasses) { // $codepro.audit.disable declareCheckedExceptions
		Object ret = null;

		try {
			if(clazz == null){
				return null;
			}

			Method method = clazz.getMethod(name, argClasses);
			ret = method.invoke(null, arguments);
		}	catch(Throwable t)	{
			// If clazz is null the method returns null earlier, so clazz.getName() here never sees
			// null.
			throwRationalException(t, clazz.getName(), name + getParameterList(argClasses));
		}
		return ret;
	}


    /**
	* invoke a static method on a class
	* @param name - the method name
	* @param clazz - the class
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeStaticMethod(String name, Class clazz)	{
		return FtReflection.invokeStaticMethod(name, clazz, FtReflection.NilArgs, FtReflection.NilCls);
	}

	/**
	* invoke a method on an object
	* @param method - the method
	* @param o - the object
	* @param clazz - the class
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeMethod2Ext(Method method, Object o, Class clazz, Object[] arguments) throws InvocationTargetException, IllegalAccessException { // $codepro.audit.disable declareCheckedExceptions
		Object ret = null;
		try	{
			ret = method.invoke(o, arguments);
		} catch (IllegalAccessException e)	{
			//try to find public interface to call
			Class[] interfaces = clazz.getInterfaces();

			//this search order is arbitrary & may need fixing in future
			for(int i = 0; i < interfaces.length; i++)	{
				Method iMethod = null;
				try	{
					iMethod = interfaces[i].getDeclaredMethod(method.getName(), method.getParameterTypes());
				}	catch (java.lang.NoSuchMethodException nsme)	{
					//do nothing -- note: could avoid this exception if didn't
					// but interface name
				} catch (Error err)	{
				    throw err;
				} catch (RuntimeException rte)	{
					throw rte;
				}

				if(iMethod != null)	{
					try	{
						ret = iMethod.invoke(o, arguments);
						return ret;
					} catch (java.lang.IllegalAccessException iae)	{
						// $codepro.audit.disable emptyBranches
						//do nothing
					}
				}
			}

			//none of the interfaces worked - try the superClasses instead
			if(!clazz.isInterface())	{
				Class superClass = clazz;
				while(true) {
					// The walk up the class chain ends when getSuperclass() returns null, after
					// the top of the hierarchy.
					superClass = superClass.getSuperclass();
					if(superClass == null){
						break;
					}

					Method superMethod = null;
					try	{
						superMethod = superClass.getDeclaredMethod(method.getName(), method.getParameterTypes());
					}	catch (java.lang.NoSuchMethodException nsme)	{
						// $codepro.audit.disable emptyBranches
						//do nothing -- note: could avoid this exception if didn't
						// but interface name
					}

					if(superMethod != null)	{
						try	{
							ret = superMethod.invoke(o, arguments);
							return ret;
						} catch (java.lang.IllegalAccessException ise)	{
							// This writes the shared lastException without setting
							// invokeExceptionRaised.
							lastException = ise;
						} catch (Error err)	{
							throw err;
						} catch (RuntimeException rte)	{
							throw rte;
						}
					}
				}
			} else {
				// an interface has no superclasses to search
				return null;
			}

			//finally throw the argument IllegalAccessException
			throw e;
		} catch (Error e)	{
		    throw e;
		}	catch (RuntimeException rte)	{
			throw rte;
		}
		return ret;

	}


	/**
	* invoke a method on an object
	* @param method - the method
	* @param o - the object
	* @param clazz - the class
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeMethod(Method method, Object o, Class clazz, Object[] arguments)	{
		invokeExceptionRaised = false;
		lastException = null;

		Object ret = null;
		try	{
			ret = invokeMethod2Ext(method, o, clazz, arguments);
		} catch(InvocationTargetException e)	{
			invokeExceptionRaised = true;
			// As with constructors, the stored exception is the one thrown by the target method,
			// not the wrapper.
			lastException = e.getTargetException();
		} catch(Throwable t)	{
			invokeExceptionRaised = true;
			lastException = t;
		}

		return ret;
	}

	/** invoke a method on an object (extended version) */
	public static Object invokeMethodExt(Method method, Object o, Class clazz, Object[] arguments) { // $codepro.audit.disable declareCheckedExceptions
		Object ret = null;

		try	{
			ret = invokeMethod2Ext(method, o, clazz, arguments);
		} catch(Throwable t)	{ // $codepro.audit.disable emptyTryBlock
			throwRationalException(t, clazz.getName(), method.getName() + getParameterList(arguments));
		}
		return ret;

	}

	/** extended version */
	public static Object invokeMethodExt(String name, Object o, Class clazz, Object[] arguments, Class[] argClasses) { // $codepro.audit.disable declareCheckedExceptions
		Object ret = null;

		try	{
			Method method = clazz.getMethod(name, argClasses);
			ret = invokeMethodExt(method, o, clazz, arguments);
		} catch(Throwable t)	{
			throwRationalException(t, clazz.getName(), name + getParameterList(arguments));
		}

		return ret;

	}

	/**
	* invoke a method on an object
	* @param name - the method name
	* @param o - the object
	* @param clazz - the class
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeMethod(String name, Object o, Class clazz, Object[] arguments, Class[] argClasses)	{
		Object ret = null;
		try	{
			// A null clazz causes NullPointerException, which is not caught here and reaches the
			// caller. Only NoSuchMethodException is recorded; failures inside the call are
			// recorded by invokeMethod(Method, ...).
			Method method = clazz.getMethod(name, argClasses);
			ret = invokeMethod(method, o, clazz, arguments);
		} catch (NoSuchMethodException e)	{
			invokeExceptionRaised = true;
			lastException = e;
		}

		return ret;
	}

	public static String getParameterList(Class[] argClasses) { // $codepro.audit.disable dontPassNulls
		// A null array is treated as no arguments. For example, {String.class, int.class} gives
		// "(java.lang.String, int)", and null gives "()".
		int numArgs = (argClasses == null) ? 0 : argClasses.length;
		StringBuffer sb = new StringBuffer("("); // $codepro.audit.disable stringConcatenationInLoop
		for (int i = 0; i < numArgs; i++) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(argClasses[i].getName());

		}
		sb.append(")");
		return sb.toString();
	}

	public static String getParameterList(Object[] arguments) { // $codepro.audit.disable dontPassNulls
		int numArgs = (arguments == null) ? 0 : arguments.length;
		StringBuffer sb = new StringBuffer("("); // $codepro.audit.disable stringConcatenationInLoop
		for (int i = 0; i < numArgs; i++) {
			if (i != 0) {
				sb.append(", ");
			}
			// Null arguments appear as the word null because their type cannot be known; each
			// other argument shows its runtime class.
			if (arguments[i] == null) {
				sb.append("null");
			} else {
				sb.append(arguments[i].getClass().getName());
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	* invoke a method on an object
	* @param name - the method name
	* @param o - the object
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeMethod(String name, Object o, Object[] arguments, Class[] argClasses)	{
		if(o == null){
			return null;
		}

		return FtReflection.invokeMethod(name, o, o.getClass(), arguments, argClasses);
	}


	/** extended version */
	public static Object invokeMethodExt(String name, Object o, Object[] args, Class[] argClasses) { // $codepro.audit.disable declareCheckedExceptions
		// Unlike the non-Ext overload, a null o throws NullPointerException here, before the try
		// block.
		Class clazz = o.getClass();

		try	{
			Method method = clazz.getMethod(name, argClasses);
			return invokeMethodExt(method, o, clazz, args);
		} catch(Throwable t)	{
			throwRationalException(t, clazz.getName(), name + getParameterList(argClasses));
			return null;
		}
	}


	/**
	* invoke a method on an object
	* @param name - the method name
	* @param o - the object
	* @return the result (wrapped builtin) or null
	*/
	public static Object invokeMethod(String name, Object o)	{
		return FtReflection.invokeMethod(name, o, NilArgs, NilCls);
	}

	/**
	* invoke a String method on an object
	* @param method - the method name
	* @param o - the object
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or "" on error
	*/
	public static String invokeStringMethod(String method, Object o, Object[] arguments, Class[] argClasses)	{
		try {
			final Object ret = FtReflection.invokeMethod(method, o, arguments,
					argClasses);
			if(ret == null){
				return "";
			}

			// A non-String result causes ClassCastException, which is caught and returned as "".
			return (String)ret;
		}	catch (Exception ex)	{
			return "";
		}
	}

	/**
	* invoke a boolean method on an object
	* @param method - the method name
	* @param o - the object
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or false on error
	*/
	// $codepro.audit.disable booleanMethodName
	public static boolean invokeBooleanMethod(String method, Object o, Object[] arguments, Class[] argClasses)	{
		boolean rc = false;
		try {
			final Object ret = FtReflection.invokeMethod(method, o, arguments,
					argClasses);
			if(ret == null){
				return rc;
			}

			rc = ((Boolean)ret).booleanValue();
		}	catch (Exception ex)	{
			return rc;
		}
		return rc;
	}

	/**
	* invoke an integer method on an object
	* @param method - the method name
	* @param o - the object
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or 0 on error
	*/
	public static int invokeIntMethod(String method, Object o, Object[] arguments, Class[] argClasses)	{
		int rc = 0;
		try {
			final Object ret = FtReflection.invokeMethod(method, o,
						arguments, argClasses);
			if(ret == null){
				return rc;
			}

			rc = ((Integer)ret).intValue();
		}	catch (Exception ex)	{
			return rc;
		}
		return rc;
	}

    /**
	* invoke a long method on an object
	* @param method - the method name
	* @param o - the object
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or 0 on error
	*/
	protected static long invokeLongMethod(String method, Object o, Object[] arguments, Class[] argClasses)	{
		final Object ret = FtReflection.invokeMethod(method, o, arguments, argClasses);
		if(ret != null){
			// Unlike the public typed helpers, a result of the wrong type throws
			// ClassCastException to the caller here.
			return ((Long)ret).longValue();
		}
		return 0;
	}

	/**
	* invoke a short method on an object
	* @param method - the method name
	* @param o - the object
	* @param arguments - FtMethod arguments (or null if none) (wrapped builtins)
	* @param argClasses - classes of constructor arguments (or null if none)
	* @return the result (wrapped builtin) or 0 on error
	*/
	protected static short invokeShortMethod(String method, Object o, Object[] arguments, Class[] argClasses)	{
		final Object ret = FtReflection.invokeMethod(method, o, arguments, argClasses);
		if(ret != null){
			return ((Short)ret).shortValue();
		}
		return 0;
	}

	/**
	* invoke a String method on an object which takes no args
	* @param method - the method name
	* @param o - the object
	* @return the result (wrapped builtin) or "" on error
	*/
	public static String invokeStringMethod(String method, Object o)	{
		return FtReflection.invokeStringMethod(method, o, FtReflection.NilArgs, FtReflection.NilCls);
	}

	/**
	* invoke a boolean method on an object which takes no args
	* @param method - the method name
	* @param o - the object
	* @return the result (wrapped builtin) or false on error
	*/
	// $codepro.audit.disable booleanMethodName
	public static boolean invokeBooleanMethod(String method, Object o)	{
		return FtReflection.invokeBooleanMethod(method, o, FtReflection.NilArgs, FtReflection.NilCls);
	}

	/**
	* invoke an integer method on an object which takes no args
	* @param method - the method name
	* @param o - the object
	* @return the result (wrapped builtin) or 0 on error
	*/
	public static int invokeIntMethod(String method, Object o)	{
		return FtReflection.invokeIntMethod(method, o, FtReflection.NilArgs, FtReflection.NilCls);
	}

	/**
	* invoke a long method on an object which takes no args
	* @param method - the method name
	* @param o - the object
	* @return the result (wrapped builtin) or 0 on error
	*/
	public static long invokeLongMethod(String method, Object o)	{
		return FtReflection.invokeLongMethod(method, o, FtReflection.NilArgs, FtReflection.NilCls);
	}

	/**
	* invoke a short method on an object which takes no args
	* @param method - the method name
	* @param o - the object
	* @return the result (wrapped builtin) or 0 on error
	*/
	public static short invokeShortMethod(String method, Object o)	{
		return FtReflection.invokeShortMethod(method, o, FtReflection.NilArgs, FtReflection.NilCls);
	}


	/** get Class corresponding to named interface impelemented by a Class
	* @param clazz - The Java reflections Class to query against
	* @param interfaceClassName - String name of interface
	*/
	public static Class getInterface(Class clazz, String interfaceClassName)	{
		if(clazz == null){
			return null;
		} // $codepro.audit.disable emptyStatement

		Class cls = null;
		try	{
			Class[] interfaces = clazz.getInterfaces();
			for(int i = 0; i < interfaces.length; i++)	{
				// Only interfaces declared directly on clazz are matched, not inherited ones. A
				// null interfaceClassName throws NullPointerException, which is swallowed and
				// gives null.
				if(interfaceClassName.equals(interfaces[i].getName()))	{
					cls = interfaces[i];
					break;
				}
			}
		} catch(Exception e)	{
		}
		return cls;
	}

	/**
	* get return type for a named method contained by class with  a specified signature
	* @param name - The instance method name
	* @param obj - The instance object to inspect
	* @param argClasses - classes of method arguments (or null if none)
	* @return Class of method return type
	*/
	public static Class getReturnType(String name, Object obj, Class[] argClasses)	{
		invokeExceptionRaised = false;
		lastException = null;

		try	{
			if(obj == null){
				return null;
			}

			Method method = obj.getClass().getMethod(name, argClasses);
			Class retClass = method.getReturnType();
			invokeExceptionRaised = false;
			lastException = null;
			return retClass;
		} catch(NoSuchMethodException e)	{
			invokeExceptionRaised = true;
			lastException = e;
		} catch(Throwable t)	{
			invokeExceptionRaised = true;
			lastException = t;
		}
		return null;
	}

	/**
	* get return type for a named method contained by class with no signature
	* @param name - The instance method name
	* @param obj - The instance object to inspect
	* @return Class of method return type
	*/
	public static Class getReturnType(String name, Object obj)	{
		return FtReflection.getReturnType(name, obj, NilCls);
	}

	/** check whether the class is a built in primitive
	* @param clazz - The class instance to inspect
	* @return true if the class is a type maintained by java.lang
	*/
	public static boolean isPrimitive(Class clazz)	{
		boolean rc = false;
		try	{
			if(clazz == null){
				return rc;
			}

			String className = clazz.getName();
			// Any java.lang class counts, including String and Object, while real primitive types
			// such as int do not, because their names lack that prefix.
			if(className.startsWith("java.lang."))	{
				rc = true;
			}
		} catch (Exception e)	{
		}
		return rc;
	}

	/**
	* get className of Object
	* @param obj - The instance object to inspect
	* @return String classname
	*/
	public static String getClassName(Object obj) {
		if(obj == null){
			return null;
		}

		String className;
		try	{
			className = obj.getClass().getName();
		} catch (Exception e)	{
			return "";
		}
		return className;
	}


	/**
	* compute className of Object
	* @param obj - The instance object to inspect
	* @return String classname
	*/
	public static String ComputeSimpleClassName(Object obj) {
		if(obj == null){
			return null;
		}

		String className;
		try	{
			className = obj.getClass().getName();
		} catch (Exception e)	{
			return "";
		}

		className = getSimpleClassName(className);
		return className;
	}

	/** compute simple class name from full qualified name
	* @param classname String of the java language fully qualified classname
	* @return String the simple class name
	*/
	public static String getSimpleClassName(String classname) {
		String simpleClassName;

		if(classname == null){
			return null;
		}

		try	{
			simpleClassName = classname;
			int iLastDot = simpleClassName.lastIndexOf('.');
			// With no dot, or a dot at index 0, the name is returned unchanged. For example,
			// "a.b.C" gives "C".
			if(iLastDot > 0)	{
				simpleClassName = simpleClassName.substring(iLastDot + 1);
			}
		} catch(Exception e)	{
			return "";
		}

		return simpleClassName;
	}

	/**
	* is the runtime type of arguemnt object compatible w/ named type?
	* @param obj - The instance object to inspect
	* @param fullClassName - fullClassname of interface
	* @return true if compatible
	*/
	public static boolean isInstanceOf(Object obj, String fullClassName)	{
		boolean rc = false;
		if(obj != null)	{
			Class clazz = obj.getClass();
			// Only the superclass chain is compared by exact name; interfaces are not considered,
			// which isInterfaceOf covers.
			while(clazz != null)	{
				if(clazz.getName().equals(fullClassName))	{
					rc = true;
					break;
				}
				clazz = clazz.getSuperclass();
			}
		}
		return rc;
	}

	/**
	* does runtime type of arguemnt object implement an interface compatible w/ named type?
	* @param obj - The instance object to inspect
	* @param fullClassName - fullClassname of interface
	* @return true if compatible
	*/
	public static boolean isInterfaceOf(Object obj, String fullClassName)	{
		// $codepro.audit.disable cPropertiesConstructor, emptyBranches
		boolean rc = false;
		if(obj != null)	{
			Class clazz = obj.getClass();
			while(clazz != null)	{
				// Only interfaces listed directly on each class in the chain are checked;
				// superinterfaces are not.
				Class[] interfaces = clazz.getInterfaces();
				for(int i = 0; i < interfaces.length; i++)	{
					if(interfaces[i].getName().equals(fullClassName))	{
						rc = true;
						break;
					}

				}

				if(rc == true){
					break;
				}

				clazz = clazz.getSuperclass();
			} //try super class's interfaces...
		}

		return rc;
	}

//============================= static members

	/**
	* no arguments
	* method arguments (or null if none) (wrapped builtins)
	*/
	public static final Object[] NilArgs = null;

	/**
	* no classes of constructor arguments (or null if none)
	*/
	public static final Class[] NilCls = null;

}
