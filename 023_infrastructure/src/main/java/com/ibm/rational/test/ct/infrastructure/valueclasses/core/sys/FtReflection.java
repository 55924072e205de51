/*
 * Wraps Java reflection (reading fields, loading classes, finding and calling constructors and
 * methods, making arrays and inspecting types) behind static helpers in two styles. The non-Ext
 * helpers catch failures, record them in the shared static invokeExceptionRaised and
 * lastException, and return null, false, 0 or an empty string. Typed helpers such as getIntField
 * or invokeIntMethod build on these and unbox the result. The Ext helpers let failures escape
 * through throwRationalException, which throws an unchecked exception on every branch. Most
 * overloads first resolve a Class, Method or Constructor and then delegate to the matching
 * variant, and instance-method calls in both styles run through invokeMethod2Ext, which retries
 * through interfaces and superclasses when access is refused.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.MethodNotFoundException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.WrappedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.MethodInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FtReflection {
	/*
	 Two models of error handling are supported when dealing with Java Reflection.

	 	METHODS WITHOUT 'Ext' SUFFIX 
	 	Errors and exceptions are handled inside the method by catching and saving
	 	the exception and returning null (or false, 0, etc.).

	 	Check invokeExceptionRaised to determine if an exception was thrown.
	 	Use Throwable getLastException() to get the thrown exception.

	 	METHODS WITH 'Ext' SUFFIX
	 	These methods do not handle exceptions; they are converted and thrown:
	 			
	 	NoSuchMethodException -> MethodNotFoundException
	 			
	 	InvocationTargetException -> the Error or RuntimeException thrown by the method,
	 	otherwise a WrappedException around it
	 			
	 	IllegalAccessException -> core.exceptions.IllegalAccessException
	 			
	 	Derivatives of Error and RuntimeException -> Thrown as is
	 			
	 	Any other Throwable -> WrappedException
	 */
     
     static private Throwable lastException = null;
     /**
      * Returns the Throwable stored by the last helper that recorded a failure; most non-Ext
      * helpers clear it on entry and set it on failure, but some (getInterface, isPrimitive, the
      * array helpers) never touch it.
      */
     static public Throwable getLastException() {return lastException;}
     /**
      * Resets the flag and the stored Throwable together, so a caller can start from a known state
      * before a helper that does not clear them itself.
      */
     static public void clearLastException(){
    	 invokeExceptionRaised = false;
    	 lastException = null;
     }
     
     /**
      * Static, so one copy is shared by every caller; the flag and lastException are written in
      * two separate steps, so read both right after the call that set them.
      */
     static public volatile boolean invokeExceptionRaised = false;
     
     /**
      * Null stands for "no arguments": Class.getConstructor, Class.getMethod,
      * Constructor.newInstance and Method.invoke all treat a null array as an empty one, so the
      * no-argument overloads pass these.
      */
     public static final Object[] NilArgs = null;
     public static final Class[]  NilCls  = null;
     
     /**
      * Reads a public field from the runtime class of propertyClass, which is the target object
      * despite its name; Class.getField also finds inherited public fields. Null is returned both
      * when the field holds null and on failure, and only invokeExceptionRaised tells these apart.
      * A null target returns null without setting the flag.
      */
     public static Object getField(String propertyName, Object propertyClass){
			invokeExceptionRaised = false;
            lastException = null;
			try {
				if (propertyClass == null) {
					return null;
				}
				// Field.get boxes primitive values, so an int field comes back as an Integer; the
				// typed readers below depend on this.
				Object val = propertyClass.getClass().getField(propertyName).get(propertyClass);
				invokeExceptionRaised = false;
                lastException = null;
				return val;
	        }catch (NoSuchFieldException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }catch (IllegalAccessException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }
	        catch (IllegalArgumentException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }
	        catch (NullPointerException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }
			return null;
	}
     
     /**
      * Unboxes the result of getField. The result is 0 for a missing field, a null target, a null
      * value, or a value that is not an Integer; in that last case the ClassCastException is
      * caught here and does not set invokeExceptionRaised. A stored 0 therefore looks the same as
      * all of these. Example: a public long field yields a Long, the Integer cast fails, and 0 is
      * returned.
      */
     public static int getIntField(String propertyName, Object propertyClass) {
    	 int intval;
    	 try {
        	Object obj = getField(propertyName, propertyClass);
        	if (obj == null) {
        		intval = 0;
        	}
        	else {
        		Integer intobj = (Integer) obj;
        		intval = intobj.intValue();
        	}
        }
        catch (Exception e) {
        	intval = 0;
        }
        return intval;
     }
     
     /**
      * Same pattern as getIntField: false for a missing field, a null value, or a value that is
      * not a Boolean.
      */
     public static boolean getBooleanField(String propertyName, Object propertyClass) {
    	 boolean boolval;
    	 try {
        	Object obj = getField(propertyName, propertyClass);
        	if (obj == null) {
        		boolval = false;
        	}
        	else {
        		Boolean boolobj = (Boolean) obj;
        		boolval = boolobj.booleanValue();
        	}
        }
        catch (Exception e) {
        	boolval = false;
        }
        return boolval;
     }
     
     /**
      * Same contract as getField, but reads a public static field of the given Class; get(null)
      * works because the receiver is ignored for static fields. Naming an instance field instead
      * makes get(null) throw NullPointerException, which is recorded.
      */
     public static Object getStaticField(String propertyName, Class propertyClass){
			invokeExceptionRaised = false;
            lastException = null;
			try {
				if (propertyClass==null)return null;
				Object ret = propertyClass.getField(propertyName).get(null);
				invokeExceptionRaised = false;
                lastException = null;
				return ret;
	        }catch (NoSuchFieldException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }catch (IllegalAccessException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }
	        catch (IllegalArgumentException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }
	        catch (NullPointerException e) { 
	        	invokeExceptionRaised = true;
                lastException = e;
	        }
			return null;
	}
     
     /**
      * Static counterpart of getIntField; 0 covers failure, null and non-Integer values alike.
      */
     public static int getStaticIntField(String propertyName, Class propertyClass) {
    	 int intval;
    	 try {
        	Object obj = getStaticField(propertyName, propertyClass);
        	if (obj == null) {
        		intval = 0;
        	}
        	else {
        		Integer intobj = (Integer) obj;
        		intval = intobj.intValue();
        	}
        }
        catch (Exception e) {
        	intval = 0;
        }
        return intval;
     }
     
     /**
      * Static counterpart of getBooleanField; false covers failure, null and non-Boolean values
      * alike.
      */
     public static boolean getStaticBooleanField(String propertyName, Class propertyClass) {
    	 boolean boolval;
    	 try {
        	Object obj = getStaticField(propertyName, propertyClass);
        	if (obj == null) {
        		boolval = false;
        	}
        	else {
        		Boolean boolobj = (Boolean) obj;
        		boolval = boolobj.booleanValue();
        	}
        }
        catch (Exception e) {
        	boolval = false;
        }
        return boolval;
     }
     
     /**
      * When the lookup fails, null is returned and the lookup's error stays recorded, because the
      * invoking overload, which would reset the state, is never reached.
      */
     public static Object invokeConstructor (Class cls, Object[] args, Class[] parmCls) {
         Constructor c = getConstructor(cls, parmCls);
         if (c==null)return  null;
         else return invokeConstructor(c, args);
     }

 

    public static Object invokeConstructorExt(Class cls, 
                                              Object[] args, 
                                              Class[] parmCls) 
    {
       // getConstructorExt throws instead of returning null, so c is always non-null when it is
       // invoked.
       Constructor c = getConstructorExt(cls, parmCls);
       return invokeConstructorExt(c, args);
    }
    
     /**
      * When the constructor itself throws, the InvocationTargetException is unwrapped so that
      * lastException holds the constructor's own exception. Other failures, such as wrong argument
      * types (IllegalArgumentException) or an abstract class (InstantiationException), are stored
      * as they are.
      */
     public static Object invokeConstructor (Constructor c, Object[] args) {
            invokeExceptionRaised = false;
            lastException = null;
            try {
                Object obj = c.newInstance(args);
                invokeExceptionRaised = false;
                lastException = null;
                return obj;
            }
            catch (InvocationTargetException e) {
            	invokeExceptionRaised = true;
                lastException = e.getTargetException();
            }            
            catch (IllegalAccessException e) {
            	invokeExceptionRaised = true;
                lastException = e;
            } catch (Exception e) {
            	invokeExceptionRaised = true;
                lastException = e;
            } 

            return null;
     }

     public static Object invokeConstructorExt(Constructor c, Object[] args) 
     {
        try {
              return c.newInstance(args);
           }
           catch( Throwable t )
           {
              // throwRationalException throws on every branch, so the return after it exists only
              // to satisfy the compiler. The signature uses the runtime classes of args, e.g.
              // "<init>(java.lang.String, null)".
              throwRationalException(t, c.getDeclaringClass().getName(), "<init>"+(getParameterList(args)));
              return null;
           }
     }

     /**
      * Finds only public constructors, because Class.getConstructor ignores non-public ones; a
      * null cls returns null without recording an error.
      */
     public static Constructor getConstructor (Class cls, Class[] parmCls) {
            invokeExceptionRaised = false;
            lastException = null;
            try {
                if (cls==null)return  null;
                Constructor c = cls.getConstructor(parmCls);
                invokeExceptionRaised = false;
                lastException = null;
                return  c;
            } catch (NoSuchMethodException e) {
            	invokeExceptionRaised = true;
                lastException = e;
            } catch (Exception e) { 
            	invokeExceptionRaised = true;
                lastException = e;
            }
                                    
            return  null;
     }
     
     public static Constructor getConstructorExt(Class cls, Class[] parmCls) 
     {
        try {
              return cls.getConstructor(parmCls);
           }
           catch( Throwable t )
           {
              // Any lookup failure is converted and thrown; when no public constructor matches,
              // the NoSuchMethodException becomes MethodNotFoundException.
              throwRationalException(t, cls.getName(), "<init>"+(getParameterList(parmCls)));
              return null;
           }
     }
     
    /**
     * Load the class and invoke the specified constructor
     * @param cls String class name
     * @param args Object[] constructor args
     * @param parmCls Class[] constructor param types
     * @return Object the constructed instance
     */
    public static Object invokeConstructor (String cls, Object[] args, Class[] parmCls) 
    {
        // If loadClass returns null, getConstructor resets the error state and returns null for
        // the null class, so a missing class ends as null with invokeExceptionRaised false.
        Class clazz = loadClass(cls);
        return invokeConstructor(clazz, args, parmCls);
    }    
    
    public static Object invokeConstructorExt(String cls, Object[] args, Class[] parmCls) 
    {
       Class clazz = loadClassExt(cls);
       return invokeConstructorExt(clazz, args, parmCls);
    }    
    
    /**
     * Load the class and use the default constructor for the class
     * @param cls String class to load
     * @return Object instance
     */
    public static Object invokeConstructor(String cls) {
        // Uses the public no-argument constructor; NilArgs and NilCls are null arrays that
        // reflection treats as empty.
        return invokeConstructor(cls, NilArgs, NilCls);
    }
    
    public static Object invokeConstructorExt(String cls) {
       return invokeConstructorExt(cls, NilArgs, NilCls);
    }
    
    /**
     * Creates a new Object Array of the type specified by cls, with length l
     * @param cls String The name of the class. Use "[Ljava.lang.Object;" for Object class
     * @param l int The length of the array
     * @return Object[] The array
     */
	public static Object[] invokeArrayConstructorExt(String cls, int l){
		// This one name is allocated directly. Any other name must name an array class, because
		// the Class overload uses its component type; "[Ljava.lang.String;" loads String[] and
		// yields a String array of length l.
		if(cls.equals("[Ljava.lang.Object;")){
			return new Object[l];
		}
		// loadClassExt throws when the class cannot be loaded, so arrCls is never null here.
		Class arrCls = loadClassExt(cls);
		return invokeArrayConstructor(arrCls, l);
	}
	/**
     * Creates a new Object Array of the type specified by cls, with length l
     * @param cls String The name of the class. Use "[Ljava.lang.Object;" for Object class
     * @param l int The length of the array
     * @return Object[] The array
     */
	public static Object[] invokeArrayConstructor(String cls, int l){
		if(cls.equals("[Ljava.lang.Object;")){
			return new Object[l];
		}else{
			Class arrCls = loadClass(cls);
			// Unlike the Ext variant, a missing class gives null with loadClass's error still
			// recorded.
			if(arrCls==null)
				return null;
			return invokeArrayConstructor(arrCls, l);
		}

	}
	/**
     * Creates a new Object Array of the type specified by arrCls, with length l
     * @param arrCls Class The Class object of the array type you want
     * @param l int The length of the array
     * @return Object[] The array
     */
	public static Object[] invokeArrayConstructor(Class arrCls, int l){
		// Array.newInstance takes the element type, so arrCls must be an array class:
		// String[].class gives a new String[l]. The cast to Object[] holds only for reference
		// element types; int[].class produces an int[] and the cast throws ClassCastException. A
		// negative l throws NegativeArraySizeException.
		return (Object[])Array.newInstance(arrCls.getComponentType(), l);
	}
     
     /**
      * Check invokeExceptionRaised or Throwable getLastException() 
      * to determine if an error was thrown
      * 
      * @param className String fully qualified name of the class to load
      * @return Class
      */
     public static Class loadClass(String className) {
    	 // Class.forName uses the class loader of this class and initializes the loaded class, so
    	 // static initializers run here; if one of them fails, the ExceptionInInitializerError is
    	 // caught by the Throwable branch.
    	 invokeExceptionRaised = false;
         lastException = null;
         Class clazz = null;
         try {
        	clazz = Class.forName(className);
        	invokeExceptionRaised = false;
        	lastException = null;
         }catch (ClassNotFoundException cnfe)  { 
		         	invokeExceptionRaised = true;
		            lastException = cnfe;
        	 {
	         	StringWriter sw = new StringWriter();
	         	cnfe.printStackTrace(new PrintWriter(sw));
        	 }
         }catch (Throwable t)  { 
        	 		invokeExceptionRaised = true;
		            lastException = t;
         }
         return clazz;
     }
     
     // Same as loadClass except that errors are converted and thrown
     public static Class loadClassExt(String className) 
     {
         try 
         {
        	// ClassNotFoundException is checked, so it reaches the caller as a WrappedException;
        	// Errors raised while linking or initializing are rethrown as they are.
        	return Class.forName(className);
         }
         catch (Throwable t)  
         {
        	throwRationalException(t, className, "<load>");
         }
         
         // Reached only in form: the catch above always throws.
         return null;
     }
                    
     /**
      * Loads and initializes the class as a side effect, so a true result also means its static
      * initializer has run; any failure, including a linkage or initializer error, counts as
      * absent and is recorded.
      */
     public static boolean classExists(String className) {
    	 invokeExceptionRaised = false;
         lastException = null;
         boolean classExists = false;
         try {
             Class.forName(className);
             classExists = true;
         } catch (Throwable t) {
        	 invokeExceptionRaised = true;
             lastException = t;
         }
         return classExists;
     }

     
     /**
      * Searches public methods only, inherited ones included, by exact parameter types.
      * hasMethod("add", List.class, new Class[]{Object.class}) is true, but with Integer.class it
      * is false, because getMethod does no widening or boxing. A false result from a missing
      * method also sets invokeExceptionRaised.
      */
     public static boolean hasMethod(String methodName, Class clazz, Class[] parmCls) {
    	 invokeExceptionRaised = false;
            lastException = null;
            boolean hasMethod = false;
            try {
                 if (clazz==null)return  false;
                 Method m = clazz.getMethod(methodName, parmCls);
                 invokeExceptionRaised = false;
                 hasMethod = (m != null);
            } catch (NoSuchMethodException e) {
            	invokeExceptionRaised = true;
                lastException = e;
            } catch (Exception t)  { 
            	invokeExceptionRaised = true;
                lastException = t;
            }
                                    
            return hasMethod;
     }
     
     public static boolean hasMethod(String methodName, Object obj, Class[] parmCls) {
    	 // A null object gives false without touching the error state; otherwise the runtime class
    	 // is searched.
    	 if (obj == null) return false;
         return hasMethod(methodName,obj.getClass(), parmCls);
     }
     
     public static boolean hasMethod(String methodName, Object obj) {
         return hasMethod(methodName, obj,NilCls);
     }
     
     public static Object invokeStaticMethod(String methodName,
                                             Class clazz, 
                                             Object[] argsNew,
                                             Class[] parmCls) 
     {
    	 // Looks up a public method and calls it with a null receiver. If the name matches an
    	 // instance method, invoke(null, ...) throws NullPointerException, which is recorded
    	 // through the Throwable branch. A void method returns null, the same value a failure
    	 // returns.
    	 invokeExceptionRaised = false;
            lastException = null;
            Object obj = null;
            try {
                 if (clazz==null)return  null;
                 Method m = clazz.getMethod(methodName, parmCls);
                 obj = m.invoke(null, argsNew);
                 invokeExceptionRaised = false;
                 lastException = null;
                 return obj;
            } catch (InvocationTargetException e) { 
            	// Records the exception thrown by the method body itself, not the reflective
            	// wrapper around it.
            	invokeExceptionRaised = true;
                lastException = e.getTargetException();
            }
            catch (NoSuchMethodException e) { 
            	invokeExceptionRaised = true;
                lastException = e;
            }            
            catch (IllegalAccessException e)  { 
            	invokeExceptionRaised = true;
                lastException = e;
            }
            catch (Throwable t)  { 
            	invokeExceptionRaised = true;
                lastException = t;
            }
                                    
            return  null;
     }
     
	/**
	  * Throw a RationalInterface exception for the provided
	  * Throwable.
	  * @param t Throwable
      * @param clsName String
      * @param methodSig String
	  */
	private static void throwRationalException(Throwable t, 
                                               String clsName, 
                                               String methodSig)
	{
        // The tests run in this order so that InvocationTargetException and IllegalAccessException
        // are unwrapped or converted before the generic Error and RuntimeException tests. Every
        // branch throws, so this method never returns normally.
        if( t instanceof java.lang.NoSuchMethodException )
        {
           throw new MethodNotFoundException((NoSuchMethodException)t);
        }
        else if( t instanceof java.lang.reflect.InvocationTargetException )
        {
           // Unwraps to what the invoked code threw: Errors and RuntimeExceptions pass through
           // unchanged, as if the call had been direct, and checked exceptions such as IOException
           // are wrapped.
           t = ((InvocationTargetException)t).getTargetException();
           if( t instanceof Error )
              throw (Error)t;
           else if( t instanceof RuntimeException )
              throw (RuntimeException)t;
           else
              throw new WrappedException(t);
        }
        else if( t instanceof java.lang.IllegalAccessException )
        {
           throw new com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.IllegalAccessException((IllegalAccessException)t);
           
        }
        else if( t instanceof Error )
        {
           throw (Error)t;
        }
        else if( t instanceof RuntimeException )
        {
           throw (RuntimeException)t;
        }
        else
        {
           throw new WrappedException(t);
        }
 	}
     
     public static Object invokeStaticMethodExt(String methodName, Class clazz, Object[] args, Class[] parmCls) 
     {
        Object obj = null;
        try
        {
           // A null clazz returns null with no lookup and no exception. Unlike the non-Ext
           // version, the shared error state is never touched.
           if( clazz != null )
           {
              Method m = clazz.getMethod(methodName, parmCls);
              obj = m.invoke(null, args);
           }
        }
        catch( Throwable t )
        {
           throwRationalException(t, clazz.getName(), methodName+(getParameterList(parmCls)));
        }
            
        return obj;
     }
     
     public static Object invokeStaticMethod(String methodName, Class clazz) {
         // For public static methods that take no parameters.
         return invokeStaticMethod(methodName,clazz, NilArgs,NilCls); 
     }

	public static Object invokeMethod2Ext( Method m,Object obj, Class clazz, Object[] args)
	throws InvocationTargetException, IllegalAccessException
	{
	   // Invokes m on obj and, only when access is refused with IllegalAccessException, looks for
	   // another Method with the same name and parameter types. The search covers first the
	   // interfaces clazz declares, then each superclass upward. The first candidate that runs
	   // without IllegalAccessException supplies the result. Otherwise the original exception is
	   // rethrown, except that an interface clazz returns null after the interface pass. Example:
	   // a public method of a non-public class can still be reached through the public interface
	   // that declares it.
	   Object retObj = null;
	   try
	   {
	      retObj = m.invoke(obj, args);
	   }
	   catch( IllegalAccessException e )
	   {
	      // Retry through the declaring interfaces, then through the superclasses
	      Class[] intfaces = clazz.getInterfaces();
	      int i = 0;
	      // Only the interfaces clazz itself declares are tried, not their superinterfaces or
	      // those of superclasses; NoSuchMethodException just moves on to the next interface.
	      for (;i<intfaces.length;i++){
	    	  	Method meth = null;
	    	  	try{
	    	  		meth = intfaces[i].getDeclaredMethod(m.getName(),m.getParameterTypes());
	    	  	}catch(NoSuchMethodException fue){
	    	  		//Don't throw, just allow to continue
	    	  	}
	    	  	catch(Error err)
	    	  	{
	    	  	   throw err;
	    	  	}
	    	  	catch(RuntimeException rtErr)
	    	  	{
	    	  	   throw rtErr;
	    	  	}
	    	  	if (meth != null){
				     try{ 
				    	 // An InvocationTargetException from this call is not caught, so the
				    	 // method's own failure leaves at once and is not retried through another
				    	 // candidate.
				    	 return meth.invoke(obj, args); 
				     }catch(IllegalAccessException iae){
				    	 //Do not throw,  check more things
				     } 
	    	  	}
	      }

	      // An interface has no superclass chain to walk, so null is returned here instead of the
	      // original IllegalAccessException.
	      if (clazz.isInterface()){return null;}
	      Class c = clazz;
	      // Starts from clazz's direct superclass and stops after Object. getDeclaredMethod also
	      // returns non-public methods, and invoking one of these can be refused again, which
	      // moves the search further up.
	      while (c != null){
	    	  c = c.getSuperclass();
	      	  if (c == null){break;}
	    	  Method meth = null;	    	  
	    	  try{
	    		  meth = c.getDeclaredMethod(m.getName(),m.getParameterTypes());
	    	  }catch(NoSuchMethodException fue){
	    		  //Don't throw, just allow to continue
	    	  }
	    	  if (meth != null){
			     try{
			    	 // A refusal here is stored in lastException and the climb continues; Errors
			    	 // and RuntimeExceptions leave at once.
			    	 return meth.invoke(obj, args); 
			        }
			     catch(IllegalAccessException iae)
			     {
		    	       //Do not throw, check more things
			    		lastException = iae;			     
			      }
			     catch(Error err)
			     {
			        throw err;
			     }
			     catch(RuntimeException rtErr)
			     {
			        throw rtErr;
			     }
	    	      
	    	  }
	      }
	      // No candidate succeeded, so the first IllegalAccessException is rethrown rather than
	      // any later one.
	      throw e;
	   }
	   catch(Error err)
	   {
	      throw err;
	   }
	   catch(RuntimeException rtErr)
	   {
	      throw rtErr;
	   }
	   
	   return retObj;
	}
     /**
      * Invoke the specified method
      * @param m Method to execute
      * @param obj Object to execute method against
      * @param clazz Class of the target object
      * @param args Object[] arguments
      * @return Object value returned by method
      */
     public static Object invokeMethod(Method m,Object obj, Class clazz, Object[] args) {
    	 // Non-Ext wrapper around invokeMethod2Ext. When the method throws, its own exception is
    	 // recorded after unwrapping InvocationTargetException. Anything else, including a final
    	 // IllegalAccessException, is recorded as it is. Null is returned in both cases.
    	 invokeExceptionRaised = false;
            lastException = null;
            Object retObj = null;
            try {
            	 // The reset above runs before the retry search, so after a retried call succeeds,
            	 // lastException can still hold an IllegalAccessException from a superclass
            	 // attempt while invokeExceptionRaised is false; the flag is the signal to check.
            	 retObj = invokeMethod2Ext(m, obj, clazz, args);
            } 
            catch (InvocationTargetException e) 
            { 
               invokeExceptionRaised = true;
               lastException = e.getTargetException();

            }
            catch(Throwable t)
            {
               invokeExceptionRaised = true;
               lastException = t;
            }
            
            return retObj;
     }

     public static Object invokeMethodExt(Method m,Object obj, Class clazz, Object[] args) 
     {
        // Converts any failure: a method that throws a checked exception surfaces as a
        // WrappedException, and one that throws a RuntimeException surfaces unchanged.
        Object retObj = null;
        try
        {
           retObj = invokeMethod2Ext(m, obj, clazz, args);
        }
        catch( Throwable t )
        {
           throwRationalException(t, clazz.getName(), (m.getName())+(getParameterList(args)));
        }
        return retObj;
     }

     public static Object invokeMethodExt(String methodName, 
                                          Object obj,
                                          Class clazz, 
                                          Object[] args,
                                          Class[] parmCls) 
     {
        // Resolves the method on clazz, which need not be obj's runtime class, and then delegates.
        // Whatever the inner call throws is already unchecked, and throwRationalException rethrows
        // any Error or RuntimeException unchanged, so these exceptions pass through this catch
        // intact.
        Object ret = null;
        try
        {
           Method m = clazz.getMethod(methodName, parmCls);
           ret = invokeMethodExt(m, obj, clazz, args);
        }
        catch( Throwable t )
        {
           throwRationalException(t, clazz.getName(), methodName+(getParameterList(args)));
        }
        return ret;
	}
	  
     public static Object invokeMethod(String methodName, 
                                       Object obj, 
                                       Class clazz, 
                                       Object[] argsNew, 
                                       Class[] parmCls)
	{
	  // Only NoSuchMethodException is handled here, and it is recorded without the reset other
	  // helpers do first. A null clazz or methodName makes getMethod throw NullPointerException,
	  // which is not caught and reaches the caller.
	  Object obj1 = null;
	   try 
	   {
	     Method m = clazz.getMethod(methodName, parmCls);
	     obj1 = invokeMethod (m, obj, clazz, argsNew);
	   } catch (NoSuchMethodException e) { 
	    	invokeExceptionRaised = true;
	         lastException = e;
	   }
	   return obj1;
	}

	public static String getParameterList(Class[] parmCls)
	{
       // Builds a signature from declared types; a null array gives "()". Example: {String.class,
       // int.class} gives "(java.lang.String, int)".
       int x = parmCls == null ? 0 : parmCls.length;
       StringBuffer sb = new StringBuffer("(");
       for (int i = 0; i<x; i++)
       {
          if(i!=0)sb.append(", ");
          sb.append(parmCls[i].getName());
       }
       sb.append(")");
       
       return sb.toString() ;
    }

	public static String getParameterList(Object[] parms)
	{
       // Uses the runtime classes of the arguments, so boxed types appear and null elements print
       // as null. Example: {5, null} gives "(java.lang.Integer, null)".
       int x = parms == null ? 0 : parms.length;
       StringBuffer sb = new StringBuffer("(");
       for (int i = 0; i<x; i++)
       {
          if(i!=0)sb.append(", ");
          if( parms[i] == null )
             sb.append("null");
          else
             sb.append(parms[i].getClass().getName());
       }
       sb.append(")");
       
       return sb.toString() ;
    }

	
     public static Object invokeMethod(String methodName, Object obj, Object[] argsNew,Class[] parmCls) {
    	 // A null target returns null without touching the error state; the method is searched on
    	 // the target's runtime class.
    	 if (obj == null) return null;
         return  invokeMethod(methodName, obj, obj.getClass(), argsNew, parmCls);
     }
     
     public static Object invokeMethodExt( String methodName, 
                                           Object obj, 
                                           Object[] args,
                                           Class[] parmCls) 
     {
        // obj is dereferenced before the try, so a null obj throws NullPointerException directly
        // rather than through throwRationalException.
        Class clazz = obj.getClass();
        try
        {
           Method m = clazz.getMethod(methodName, parmCls);
           return invokeMethodExt(m, obj, clazz, args);
        }
        catch( Throwable t )
        {
           throwRationalException(t, clazz.getName(), methodName+getParameterList(parmCls));
           return null;
        }
     }

     public static Object invokeMethod(String methodName, Object obj) {
         // Calls a public no-argument method on obj's runtime class.
         return  invokeMethod(methodName, obj, NilArgs,NilCls);
     }

     public static String invokeStringMethod(String methodName, Object obj, Object[] argsNew,Class[] parmCls) {
         
    	 // Returns "" for a null result and for any failure, including a result that is not a
    	 // String; that caught ClassCastException does not set invokeExceptionRaised. Example: a
    	 // method returning Integer 5 yields "", not "5".
    	 String str = "";
         Object obj2 = null;
         try {
             obj2 = invokeMethod(methodName, obj, argsNew, parmCls);
             if (obj2==null){
                 str = ""; 
             }else{
                 str = (String)obj2;
             }
         } catch (Exception t) {
         }
         return  str;
     }
     
     public static boolean invokeBooleanMethod(String methodName, Object obj, Object[] argsNew,Class[] parmCls) {
         
    	 // False covers a failed call, a null result and a result that is not a Boolean.
    	 boolean bRet = false;
         Object obj2 = null;
         try {
             obj2 = invokeMethod(methodName, obj, argsNew, parmCls);
             if (obj2==null){
                 bRet = false; 
             }else{
                 Boolean b2 = (Boolean)obj2;
                  bRet = b2.booleanValue();
             }
         } catch (Exception e) {
         }
         return  bRet;
     }
     
     public static int invokeIntMethod(String methodName, Object obj, Object[] argsNew,Class[] parmCls) {
         
    	 // An int return value comes back boxed as Integer and unboxes directly; a long or short
    	 // return value fails the cast and yields 0.
    	 int ret = 0;
         Object obj2 = null;
         try {
             obj2 = invokeMethod(methodName, obj, argsNew, parmCls);
             if (obj2==null){
                 ret = 0; 
             }else{
                 Integer intObj2 = (Integer)obj2;
                  ret = intObj2.intValue();
             }
         } catch (Exception e) {
         }
         return  ret;
     }

    protected static long invokeLongMethod(String methodName, 
                                           Object obj, 
                                           Object[] argsNew,
                                           Class[] parmCls) 
    {   
        // There is no catch here, unlike the String, boolean and int readers: a result that is not
        // a Long, such as the Integer from an int method, throws ClassCastException to the caller.
        // A null result or a recorded failure gives 0.
        Object obj2 = invokeMethod(methodName, obj, argsNew, parmCls);
        long ret = 0;
        if(null != obj2) {
            Long intObj2 = (Long)obj2;
             ret = intObj2.longValue();
        }
         
        return ret;
    }

    protected static short invokeShortMethod(String methodName, 
                                             Object obj, 
                                             Object[] argsNew,Class[] parmCls) 
    {   
        // Same as invokeLongMethod: a result that is not a Short throws ClassCastException to the
        // caller, and null gives 0.
        Object obj2 = invokeMethod(methodName, obj, argsNew, parmCls);
        short ret = 0;
        if(null != obj2) 
        {
            Short intObj2 = (Short)obj2;
            ret = intObj2.shortValue();
        }
         
        return ret;
    }
     
     public static String invokeStringMethod(String methodName, Object obj) {
         return invokeStringMethod(methodName, obj, NilArgs, NilCls); 
     }
     
     public static boolean invokeBooleanMethod(String methodName, Object obj) {
         return invokeBooleanMethod(methodName, obj, NilArgs, NilCls); 
     }
     
	 public static int invokeIntMethod(String methodName, Object obj) {
         return invokeIntMethod(methodName, obj,NilArgs, NilCls); 
     }


    public static long invokeLongMethod(String methodName, Object obj) {
        // Public entry points to the protected typed readers, for methods without parameters.
        return invokeLongMethod(methodName, obj,NilArgs, NilCls); 
    }

    public static short invokeShortMethod(String methodName, Object obj) {
        return invokeShortMethod(methodName, obj,NilArgs, NilCls); 
    }
    

     
	 public static Class getInterface (Class clazz, String name) {
         // Compares fully qualified names against the interfaces clazz declares directly, so an
         // interface inherited from a superclass or through a superinterface is not found. The
         // first match wins. A null name throws inside the try and yields null.
         if (clazz==null)return null;
         Class ret = null;
         try {
             Class[] classes = clazz.getInterfaces();
             for (int i = 0; i < classes.length; i++) {
				if (name.equals(classes[i].getName())) {
                    ret = classes[i];
                    break;
                }
			}
         } catch (Exception e) {}
         
         return ret;
     }
     
     /**
      * Check invokeExceptionRaised or Throwable getLastException() 
      * to determine if an error occured
      * 
      * @param methodName String name of method to call on the target object parm obj
      * @param obj Object - target object to call the method on
      * @param parmCls Class[] - array of classes, in order, representing the classes of the parameters
      * @return Class
      */
	 public static Class getReturnType (String methodName, Object obj, Class[] parmCls) {
		    // Looks up a public method by exact parameter types on obj's runtime class and returns
		    // its declared return type. A void method yields void.class, which is distinct from
		    // the null returned on failure or for a null obj.
		    invokeExceptionRaised = false;
            lastException = null;
            try {
	              if (obj==null)return null;
	              Class clazz = obj.getClass();
	              Method m = clazz.getMethod(methodName, parmCls);
	              Class retCls = m.getReturnType();
	              invokeExceptionRaised = false;
	              lastException = null;
	              return  retCls;
            } catch (NoSuchMethodException e) { 
            	invokeExceptionRaised = true;
                lastException = e;
            }catch (Throwable t)  { 
            	invokeExceptionRaised = true;
                lastException = t;
            }
                                    
            return  null;
    }
     
     public static Class getReturnType(String methodName, Object Obj) {
         return getReturnType(methodName, Obj, NilCls);
     }

     
     public static boolean isPrimitive(Class cls){
         // Decides by package name only: Integer, String and also java.lang.reflect.Method give
         // true, while int.class, whose name is "int", gives false, and so does java.util.Date.
         if (cls==null)return false;
         try {
            String name = cls.getName();
            if (name.startsWith("java.lang.")){
                return true; 
            }
        } catch (Exception e) {
        }

         return false;  
     }

     public static String getClassName(Object obj){
         // Returns null for a null object; otherwise the binary name from Class.getName, so a
         // nested class includes its $ part.
         if (obj==null)return null;
         try {
                return obj.getClass().getName();
        } catch (Exception e) {}
        return "";
     }

     public static String ComputeSimpleClassName(Object obj){
         // Example: a java.util.ArrayList instance yields "ArrayList"; a null object gives null.
         if (obj==null)return null;
         try {
                return getSimpleClassName(getClassName(obj));
        } catch (Exception e) {}
        return "";
     }
     
     /**
      * Extract the class name from a fully qualified name
      * @param className String the fully qualfieid name
      * @return String the simple class name (without package)
      */
     public static String getSimpleClassName(String className) {
    	if (className == null) {
			return null;
		}
		try {
			String ret = className;
			// Check for package information
			int pkgIdx = ret.lastIndexOf('.');
			// A positive index is needed, so a name without a dot, or with a dot only in front,
			// comes back unchanged. Example: "java.util.Map" gives "Map", and "a.Outer$Inner"
			// gives "Outer$Inner".
			if (pkgIdx > 0){
				// Remove package information
				ret = className.substring(pkgIdx + 1);
			}
			return ret;
		} catch (Exception e) {}
		return "";
     }
    
    public static boolean isInstanceOf(Object obj, String clsStr){
        // Walks the superclass chain comparing exact names, so an ArrayList matches
        // "java.util.AbstractList" and "java.lang.Object" but not "java.util.List", because
        // interfaces are not checked.
        if (obj!=null){
            Class c = obj.getClass();

            for (Class loopC=c; loopC!=null; loopC=loopC.getSuperclass()){
                if (loopC.getName().equals(clsStr))  return true;
            }

        }
        return false;  
    }
    
    public static boolean isInterfaceOf(Object obj, String int1Str){
        // Checks only the interfaces each class in the chain declares directly; a superinterface
        // is never examined. A class that declares only List therefore does not match
        // "java.util.Collection".
        if (obj!=null){
            Class c = obj.getClass();
            for (Class loopC=c; loopC!=null; loopC=loopC.getSuperclass()){
	            Class[] ints = loopC.getInterfaces();
	            for (int i = 0; i < ints.length; i++) {
	                if (ints[i].getName().equals(int1Str))  return true;
	            }
            }
        }
        return false;  
    }
    
    public static MethodInfo[] getMethods(Class aclass) {
        // Lists public methods, inherited ones included, as MethodInfo entries named by their
        // declaring class. Returns null rather than an empty array when there are none. An entry
        // whose signature cannot be built stays null, so callers must allow null elements.
        java.lang.reflect.Method[] methods = aclass.getMethods();
        if (methods == null) {
            return null;
        }

        int numMethods = methods.length;
        
        if (numMethods == 0) 
            return null;
            
        MethodInfo[] methodInfos = new MethodInfo[numMethods];

        for (int i=0; i<numMethods; i++) {
            java.lang.reflect.Method method = methods[i];
            try 
            {
            	String methodName = method.getName();           
                String signature  = ReflectionUtilities.getSignature(method.getParameterTypes(), method.getReturnType());
                String classname = method.getDeclaringClass().getName();
                MethodInfo methodInfo = new MethodInfo(classname, methodName, signature);
                methodInfos[i] = methodInfo;
            }catch(Exception e)
            {
            	
            }
        }

        return methodInfos;
    }
}
