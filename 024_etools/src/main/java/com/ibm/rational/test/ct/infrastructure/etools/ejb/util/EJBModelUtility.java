/*
 * Reads EJB deployment models and their JEM Java classes to answer what generated test code needs:
 * which home methods create or find beans, which exceptions methods declare, what parameters and
 * fields a bean class has, what kind of bean an object is, and which beans a compilation unit
 * refers to. Most public methods take an untyped Object, cast it to the expected model type, and
 * catch any Throwable, hand it to the plugin log and then return null or false, so callers must
 * check every result. Method lookups run from getMethodsByNameByExceptionThrown into
 * getPublicMethodsMatchingName and then through throwsException and getJavaExceptions, with
 * copyArray trimming the partly filled result arrays. Beans are passed between calls as a
 * "name(project)" string that getEnterpriseBeanFullName builds and getEnterpriseBean(String)
 * parses back.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.core.moduleextension.helper.EJBModelExtenderManager;
import com.ibm.etools.j2ee.core.moduleextension.helper.EjbModuleExtensionHelper;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.jem.java.impl.FieldImpl;
import org.eclipse.jem.java.impl.MethodImpl;

public class EJBModelUtility {
	
	/**
	 * Kind codes returned by getKind to say which client view of a bean a qualified name denotes;
	 * getKind returns -1 when the name matches none of them.
	 */
	public static final int LOCAL = 0;
	public static final int LOCAL_HOME = 1;
	public static final int REMOTE = 2;
	public static final int HOME = 3;

	/**
	 * Shared instance created on the first getInstance call; the private constructor keeps other
	 * code from making more.
	 */
	private static EJBModelUtility instance = null;

	public static EJBModelUtility getInstance() {
		if (instance == null) {
			instance = new EJBModelUtility();
		}
		return instance;
	}

	private EJBModelUtility() {}

	/**
	 * Returns the public methods named create that declare CreateException. The argument must be a
	 * JavaClass; any other object fails the cast, and after the error is logged the result is
	 * null.
	 */
	public MethodImpl[] getCreateMethods(Object eobj) throws CoreException {
		try {
			// Exceptions are matched only by class name, so a new CreateException serves purely as
			// a carrier of that name.
			return getMethodsByNameByExceptionThrown((JavaClass) eobj, 
					"create", new CreateException(), null); //$NON-NLS-1$
		} catch (Throwable ex) {
			Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Takes the first findByPrimaryKey method that declares FinderException, or null when there is
	 * none or the lookup failed.
	 */
	public MethodImpl getFindByPrimaryKeyMethod(JavaClass bean) throws CoreException {
		try {
			MethodImpl[] methods = getMethodsByNameByExceptionThrown(bean, 
					"findByPrimaryKey", new FinderException(), null); //$NON-NLS-1$
			if (methods == null || methods.length < 1)
				return null;
			else
				return methods[0];
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Keeps every public method whose name starts with find, except findByPrimaryKey, provided it
	 * declares FinderException. Example: findAll declaring FinderException is kept,
	 * findByPrimaryKey is dropped, and fetchAll is dropped because of its prefix.
	 */
	public MethodImpl[] getFinderMethodsNotFindByPrimareyKey(JavaClass bean) throws CoreException {
		try {
			// Because a comparator is given, getPublicMethodsMatchingName lists all public methods
			// and leaves the name test to match.
			return getMethodsByNameByExceptionThrown(bean, "find", new FinderException(), new ICompare() { //$NON-NLS-1$

						public boolean match(String name, String prefix) {
							if ( (!name.equals("findByPrimaryKey")) && name.startsWith(prefix) ) {//$NON-NLS-1$
								return true;
							}
							return false;
						}
					});
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Wraps the single exception in a one-element array so that the general overload can do the
	 * filtering.
	 */
	private MethodImpl[] getMethodsByNameByExceptionThrown(JavaClass bean, String methodName,
			Exception exceptionThrown, ICompare compare) throws CoreException {
		try {
			Exception[] exceptItems = new Exception[1];
			exceptItems[0] = exceptionThrown;
			return getMethodsByNameByExceptionThrown(bean, methodName, exceptItems, compare);
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get a list of methods of an EJB by the following criterias:
	 * [1.] Method name
	 * [2.] Exceptions thrown
	 * 
	 */
	private MethodImpl[] getMethodsByNameByExceptionThrown(JavaClass bean, String methodName, Exception[] exceptionsThrown,
	                                                 ICompare compare) throws CoreException {
		try {
			if (bean != null) {
				// When no comparator is given the candidates come from the library's by-name
				// lookup; otherwise each public method is tested with compare.match.
				MethodImpl[] originaMethods = getPublicMethodsMatchingName(bean, methodName, compare);
				// With no exceptions to test, the name matches are returned unfiltered.
				if (exceptionsThrown == null || exceptionsThrown.length == 0) {
					return originaMethods;
				}
				// Sized for the worst case, where every candidate passes; copyArray later trims it
				// to newMethodCount.
				MethodImpl[] filteredMethods = new MethodImpl[originaMethods.length];
				int originalIdx = 0;
				MethodImpl originalMethod;
				int newMethodCount = 0;
				for (originalIdx = 0; originalIdx < originaMethods.length; originalIdx++) {
					originalMethod = originaMethods[originalIdx];
					int exceptionsCount = 0;
					// A method passes only if it declares every listed exception: the loop breaks
					// at the first missing one, so reaching exceptionsThrown.length means all
					// matched. Example: with {CreateException}, a create method declaring
					// CreateException and RemoteException passes, and one declaring only
					// RemoteException fails.
					for (exceptionsCount = 0; exceptionsCount < exceptionsThrown.length; exceptionsCount++) {
						// If throwsException yields null because the exception list could not be
						// read, unboxing it throws and the whole lookup ends in the catch with a
						// null result.
						if (!throwsException(originalMethod, exceptionsThrown[exceptionsCount])) {
							break;
						}
					}
					if (exceptionsCount == exceptionsThrown.length) {
						filteredMethods[newMethodCount++] = originalMethod;
					}
				}
				return copyArray(filteredMethods, newMethodCount);
			}
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
		// A null bean also gives null, not an empty array.
		return null;
	}

	/**
	 * Get a list of java exception that can be euqal to a java class
	 */
	public JavaClass[] getJavaExceptions(MethodImpl eobj) throws CoreException {
		try {
			if (eobj == null) {
				return null;
			}
			EList list = eobj.getJavaExceptions();
			if (list == null) {
				return null;
			}
			JavaClass[] array = new JavaClass[list.size()];
			Iterator it = list.iterator();
			int j = 0;
			while (it.hasNext()) {
				array[j++] = (JavaClass) it.next();
			}
			return array;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Says whether the method throw a javax.ejb.CreateException
	 */
	public Boolean throwsCreateException(MethodImpl eobj) throws CoreException {
		try {
			return throwsException(eobj, new CreateException());
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Says whether the method throw a java.rmi.RemoteException
	 */
	public Boolean throwsRemoteException(MethodImpl eobj) throws CoreException {
		try {
			return throwsException(eobj, new RemoteException());
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Says whether the method throw a javax.ejb.RemoveException
	 */
	public Boolean throwsRemoveException(MethodImpl eobj) throws CoreException {
		try {
			return throwsException(eobj, new RemoveException());
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Says whether the method throw a javax.ejb.FinderException
	 */
	public Boolean throwsFinderException(MethodImpl eobj) throws CoreException {
		try {
			return throwsException(eobj, new FinderException());
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Check whether a given exception is thrown
	 */
	private Boolean throwsException(MethodImpl eobj, Exception exception) throws CoreException {
		try {
			JavaClass[] array = getJavaExceptions(eobj);
			if (array == null) {
				return null;
			}
			int i;
			for (i = 0; i < array.length; i++) {
				if (array[i].getJavaName().equals(exception.getClass().getName())) {
					return new Boolean(true);
				}
			}
			return new Boolean(false);
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Returns fixed signature text, not a model method, so callers get the same string for every
	 * bean.
	 */
	public String getRemoveMethod() {
		return "remove()"; //$NON-NLS-1$
	}

	/**
	 * Works on listMethodExtended; package-private and private methods are never returned,
	 * whatever keepProtected says.
	 */
	public Method[] getMethods(Object jclass, boolean keepProtected) throws CoreException {
		//Public methods, and protected ones when asked (inherited methods included)
		try {
			// A non-JavaClass argument fails this cast and ends in the catch with a null result.
			Method[] methods = ((JavaClass) jclass).listMethodExtended();
			List list = new ArrayList();
			int i;
			int idx = 0;
			for (i = 0; i < methods.length; i++) {
				// visibility values: 0 public, 2 protected
				int visibility = methods[i].getJavaVisibility().getValue();
				if (visibility == 0) {
					list.add(methods[i]);				
				} else {
					// Reached only for non-public methods, so value 2 selects protected ones just
					// when the caller asked for them.
					if (keepProtected && methods[i].getJavaVisibility().getValue() == 2){
						list.add(methods[i]);				
					}
				}
			}
			return (Method[]) list.toArray(new Method [list.size()]);
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public Method[] getPublicMethods(Object jclass) throws CoreException {
		return getMethods(jclass, false);
	}

	/**
	 * Has two modes. With a null compare, prefix is handed to getPublicMethodsExtendedNamed as a
	 * method name. With a comparator, every public method is fetched and kept when
	 * compare.match(methodName, prefix) is true. The result is trimmed to the matches, and a null
	 * list from the model gives null.
	 */
	public MethodImpl[] getPublicMethodsMatchingName(JavaClass java, String prefix, ICompare compare) throws CoreException {
		try {
			MethodImpl[] res = null;
			List list = null;
			if ( compare == null ) {
				list = java.getPublicMethodsExtendedNamed(prefix);
			} else {
				list = java.getPublicMethodsExtended();
			}
			if (list == null) {
				return null;
			}
			// Sized for the case where every listed method matches; i counts the filled slots that
			// copyArray keeps.
			res = new MethodImpl[list.size()];
			MethodImpl method;
			Iterator it = list.iterator();
			int i = 0;
			while (it.hasNext()) {
				method = (MethodImpl) it.next();
				if ( compare != null ) {
					if ( compare.match(method.getName(), prefix) ) {
						res[i++] = method;
					}
				} else {
					res[i++] = method;
				}
			}
			return copyArray(res, i);
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Returns a new array holding the first last elements of res. Example: a five-slot array with
	 * two filled and last 2 gives a two-element copy. A last larger than res.length throws inside
	 * the loop and yields null.
	 */
	private MethodImpl[] copyArray(MethodImpl[] res, int last) throws CoreException {
		try {
			MethodImpl[] copy = new MethodImpl[last];
			int i;
			for (i = 0; i < last; i++) {
				copy[i] = res[i];
			}
			res = copy;
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}
	
	/**
	 * Same trimming as the MethodImpl overload, for parameter arrays.
	 */
	private JavaParameter[] copyArray(JavaParameter[] res, int last) throws CoreException {
		try {
			JavaParameter[] copy = new JavaParameter[last];
			int i;
			for (i = 0; i < last; i++) {
				copy[i] = res[i];
			}
			res = copy;
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Same trimming as the MethodImpl overload, for field arrays collected by getBeanFields.
	 */
	private FieldImpl[] copyArray(FieldImpl[] beanFields, int last) throws CoreException {
		try {
			FieldImpl[] copy = new FieldImpl[last];
			int i;
			for (i = 0; i < last; i++) {
				copy[i] = beanFields[i];
			}
			beanFields = copy;
			return beanFields;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Returns the parameters in declaration order. Every element is stored, so i ends equal to the
	 * list size and the trim keeps the full length. A null method fails on getParameters and
	 * yields null after logging.
	 */
	public JavaParameter[] getParameters(Method eobj) throws CoreException {
		try {
			EList list = eobj.getParameters();
			if (list == null) {
				return null;
			}
			Iterator it = list.iterator();
			JavaParameter[] res = new JavaParameter[list.size()];
			int i = 0;
			while (it.hasNext()) {
				res[i++] = (JavaParameter) it.next();
			}
			res = copyArray(res, i);
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Parameter names in declaration order. The argument must be a MethodImpl, not just any
	 * Method.
	 */
	public String[] getParametersName(Object eobj) throws CoreException {
		try {
			EList list = ((MethodImpl) eobj).getParameters();
			if (list == null) {
				return null;
			}
			Iterator it = list.iterator();
			String[] res = new String[list.size()];
			int i = 0;
			while (it.hasNext()) {
				res[i++] = ((JavaParameter) it.next()).getName();
			}
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Parameter type names in declaration order, taken from getJavaName of each parameter's
	 * JavaClass.
	 */
	public String[] getParametersType(Object eobj) throws CoreException {
		try {
			EList list = ((MethodImpl) eobj).getParameters();
			if (list == null) {
				return null;
			}
			Iterator it = list.iterator();
			String[] res = new String[list.size()];
			int i = 0;
			while (it.hasNext()) {
				res[i++] = ((JavaParameter) it.next()).getJavaType().getJavaName();
			}
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Retrieve a list of bean class fields
	 * 
	 * @param jclass :
	 *            The java class of the bean
	 * @param keepParentFields :
	 *            whether to return private fields
	 * @param considerPrivates :
	 *            whether to also return fields whose type is in a javax package
	 * @return FieldImpl [] array of bean fields
	 */
	public FieldImpl[] getBeanFields(Object jclass, boolean keepParentFields, boolean considerPrivates)
			throws CoreException {
		try {
			FieldImpl[] res = null;
			// The cast runs before the null check, so a null argument passes the cast and is
			// caught by the test below.
			JavaClass java = (JavaClass) jclass;
			if (java == null) {
				return null;
			}
			FieldImpl field;
			List list = null;
			// getFieldsExtended supplies the fields that visibility and type filtering then
			// reduce.
			list = java.getFieldsExtended();
			if (list == null) {
				return null;
			}
			Iterator it = list.iterator();
			res = new FieldImpl[list.size()];
			int count = 0;
			// visibility value 1 is private
			while (it.hasNext()) {
				field = (FieldImpl) it.next();
				if (considerPrivates) {
					if (field.getJavaVisibility().getValue() == 1
							&& (field.getJavaVisibility().getValue() == 1) && !keepParentFields) {
						continue;
					}
					res[count++] = field;
				} else {
					if (field.getJavaVisibility().getValue() != 1
							|| (field.getJavaVisibility().getValue() == 1 && keepParentFields)) {
						if (!field.getJavaType().getQualifiedName().startsWith("javax")) { // Skip EJB related types
							res[count++] = field;
						}
					}
				}
			}
			res = copyArray(res, count);
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Uses keepParentFields true and considerPrivates false, so fields of every visibility are
	 * kept except those with javax types.
	 */
	public FieldImpl[] getBeanFields(Object jclass) throws CoreException {
		return getBeanFields(jclass, true, false);
	}

	/**
	 * Returns Java source text for a zero value of the named type. The float case carries a cast
	 * because 0.0 alone is a double literal and cannot initialise a float. Any other name,
	 * including wrapper and array types, gets "null". A null type throws on equals and yields null
	 * after logging.
	 */
	public String getDefaultValue(String type) throws CoreException {
		try {
			if (type.equals("int") //$NON-NLS-1$
					|| type.equals("char") //$NON-NLS-1$
					|| type.equals("byte") //$NON-NLS-1$
					|| type.equals("short") //$NON-NLS-1$
					|| type.equals("long")) { //$NON-NLS-1$
				return "0"; //$NON-NLS-1$
			} else if (type.equals("float")) { //$NON-NLS-1$
				return "(float) 0.0"; //$NON-NLS-1$
			} else if (type.equals("double")) { //$NON-NLS-1$
				return "0.0"; //$NON-NLS-1$
			} else if (type.equals("boolean")) { //$NON-NLS-1$
				return "false"; //$NON-NLS-1$
			} else {
				return "null"; //$NON-NLS-1$
			}
		} catch (RuntimeException ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Builds one initialised local declaration per parameter. Example: a single int parameter
	 * count gives "int count = 0;\n", and an object parameter ends in "= null;". No parameters
	 * give the empty string.
	 */
	public String getVariableDeclarationListForMethod(Object ometh) throws CoreException {
		try {
			MethodImpl meth = (MethodImpl) ometh;
			JavaParameter[] parameters;
			String res = ""; //$NON-NLS-1$
			parameters = getInstance().getParameters(meth);
			int i;
			for (i = 0; i < parameters.length; i++) {
				res += parameters[i].getJavaType().getJavaName() + " " // $NON-NLS-1 $
						+ parameters[i].getName() + " " // $NON-NLS-1 $
						+ "=" + " "//$NON-NLS-1$ //$NON-NLS-2$
						+ getInstance().getDefaultValue(parameters[i].getJavaType().getJavaName())
						+ ";\n";//$NON-NLS-1$
			}
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Returns the method parameter names separated by commas
	 */
	public String getMethodParametersByName(Object ometh) throws CoreException {
		try {
			MethodImpl meth = (MethodImpl) ometh;
			JavaParameter[] parameters;
			String res = ""; //$NON-NLS-1$
			parameters = getParameters(meth);
			int i;
			for (i = 0; i < parameters.length; i++) {
				res += parameters[i].getName(); // $NON-NLS-1 $
				if (i < parameters.length - 1) {
					res += ", "; //$NON-NLS-1$
				}
			}
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get the method parameter types and names
	 */
	public String getMethodSignatureParameters(Object ometh) throws CoreException {
		try {
			MethodImpl meth = (MethodImpl) ometh;
			JavaParameter[] parameters;
			String res = ""; //$NON-NLS-1$
			parameters = getParameters(meth);
			int i;
			for (i = 0; i < parameters.length; i++) {
				res += parameters[i].getJavaType().getName() + " " // $NON-NLS-1 $
						+ parameters[i].getName(); // $NON-NLS-1 $
				if (i < parameters.length - 1) {
					res += ","; //$NON-NLS-1$
				}
			}
			return res;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Formats name(parameters) : returnType. Example: add taking int x and int y and returning int
	 * gives "add(int x,int y) : int".
	 */
	public String getMethodSignature(Object ometh) throws CoreException {
		try {
			MethodImpl meth = (MethodImpl) ometh;
			String ret = meth.getReturnType().getName();
			return meth.getName() + "(" + getMethodSignatureParameters(ometh) + ")" + " : " + ret;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public String getEnterpriseBeanName(Object obean) throws CoreException {
		try {
			return ((EnterpriseBean) obean).getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get a unique identifier for a bean
	 */
	public String getEnterpriseBeanFullName(Object eobj) throws CoreException {
		try {
			EnterpriseBean bean = ((EnterpriseBean) eobj);
			String ret = bean.getName();
			IProject project = J2EEProjectUtilities.getProject(bean);
			return ret + "(" + project.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get an ejb from its "fullname"
	 */
	public Object getEnterpriseBean(String fullName)  throws CoreException {
		Object ret = null;
		String ename, pname;
		int pos, posd;
		posd = fullName.indexOf("("); //$NON-NLS-1$
		pos = fullName.indexOf(")"); //$NON-NLS-1$
		ename = fullName.substring(0, posd);
		pname = fullName.substring(posd + 1, pos);
		ret = getEnterpriseBean(pname, ename);
		return ret;
	}

	// private =====================
	/**
	 * Get an ejb from its name
	 */
	private Object getEnterpriseBean(String proj, String ename)  throws CoreException {
		// Returns null unless a project is found and carries the EJB nature; otherwise the bean
		// comes from that project's EJBJar by name and may itself be null.
		try {
			IProject project = J2EEProjectUtilities.getProject(proj);
			if (project == null || (!project.hasNature("com.ibm.wtp.ejb.EJBNature"))) { //$NON-NLS-1$
				return null;
			}
			EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
			EJBJar jar = nature.getEJBJar();
			EnterpriseBean bean = jar.getEnterpriseBeanNamed(ename);
			return bean;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Simple class name, while getJavaClassQualifiedName below gives the package-qualified one
	 * that getKind compares against.
	 */
	public String getJavaClassName(Object jclass) throws CoreException {
		try {
			return ((JavaClass) jclass).getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public String getJavaClassQualifiedName(Object jclass) throws CoreException {
		try {
			return ((JavaClass) jclass).getQualifiedName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public String getFieldImplName(Object field) throws CoreException {
		try {
			return ((FieldImpl) field).getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public String getMethodImplName(Object method) throws CoreException {
		try {
			return ((MethodImpl) method).getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The four view getters return what the bean model holds for that view; getKind tests each
	 * result for null before reading its name, since a bean need not define every view.
	 */
	public Object getLocalHomeInterface(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).getLocalHomeInterface();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public Object getHomeInterface(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).getHomeInterface();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public Object getLocalInterface(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).getLocalInterface();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public Object getRemoteInterface(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).getRemoteInterface();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Both checks defer to the bean model; a non-bean argument gives false after logging instead
	 * of an exception.
	 */
	public boolean isEntity(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).isEntity();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	public boolean isSession(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).isSession();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * The cast to Session comes after the isSession check; a failing cast would still end in the
	 * catch and yield false.
	 */
	public boolean isSessionStateLess(Object ebean) throws CoreException {
		try {
			if (!isSession(ebean)) {
				return false;
			} else {
				// session type value 1 is stateless
				return (((Session) ebean).getSessionType().getValue() == 1);
			}
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	public boolean isSessionStateFull(Object ebean) throws CoreException {
		try {
			if (!isSession(ebean)) {
				return false;
			} else {
				// session type value 0 is stateful
				return (((Session) ebean).getSessionType().getValue() == 0);
			}
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Bean-managed and container-managed entity tests come straight from the bean model and give
	 * false for session beans.
	 */
	public boolean isEntityBMP(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).isBeanManagedEntity();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	public boolean isEntityCMP(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).isContainerManagedEntity();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Only entity beans have a primary key; a session bean fails the cast and gives null after
	 * logging.
	 */
	public Object getPrimaryKey(Object ebean) throws CoreException {
		try {
			return ((Entity) ebean).getPrimaryKey();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Returns the bean implementation class, which getAllBeanClasses and
	 * getEnterpriseBeanJavaClass also read.
	 */
	public JavaClass getBeanClass(Object ebean) throws CoreException {
		try {
			return ((EnterpriseBean) ebean).getEjbClass();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Plain type tests with no logging, unlike instanceOfEnterpriseBean below.
	 */
	public boolean instanceSession(Object jclass) {
		if (jclass instanceof Session) {
			return true;
		} else {
			return false;
		}
	}

	public boolean instanceOfEntity(Object jclass) {
		if (jclass instanceof Entity) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only for an EnterpriseBean that is a session or an entity bean; a bean that is neither
	 * is rejected.
	 */
	public boolean instanceOfEnterpriseBean(Object eobj) {
		try {
			if ((!(eobj instanceof EnterpriseBean))
					|| ((!isSession(eobj)) && (!isEntity(eobj)))) {
				return false;
			}
			return true;
		} catch (Throwable ex) {
			Log.error(InfrastructureEtoolsPlugin.getDefault(), 6010, "", ex);
			return false;
		}
	}

	/**
	 * Check compatibility of a java class with a reference class.
	 * - if the class is an interface, it must implement the reference class.
	 * - if the class is a primitive, both must have the same name.
	 * - otherwise the class must inherit from the reference class.
	 */
	private boolean isCompatibleWith(Object jclass, Object referenceClass) throws CoreException {
		try {
			// Both arguments must be JavaClass instances; any cast or model failure ends in false.
			JavaClass p1 = (JavaClass) jclass, p2 = (JavaClass) referenceClass;
			if (p1.isInterface()) {
				if (p1.implementsInterface(p2)) {
					return true;
				} else {
					return false;
				}
			}
			if (p1.isPrimitive()) {
				if (p1.getName().equals(p2.getName())) {
					return true;
				} else {
					return false;
				}
			}
			if (!p1.inheritsFrom(p2)) {
				return false;
			}
			return true;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Get the public methods whom return type is equals to the given
	 * returnTypeName
	 */
	public Object[] getPublicMethodsWithGivenReturnType(Object jclass, String returnTypeName) throws CoreException {
		try{
			if ( returnTypeName == null )
				return new Object[0];
			Object[] ret = null;
			ArrayList list = new ArrayList();
			// If getPublicMethods returns null after a failure, reading its length throws a
			// NullPointerException, which this RuntimeException catch turns into null.
			Method [] methods = getPublicMethods((JavaClass)jclass);
			for ( int i=0; i < methods.length; i++ ) {
				if ( getParameters(methods[i]).length == 0 ) {
					if ( methods[i].getReturnType().getQualifiedName().equals(returnTypeName) ) {
						list.add(methods[i]);
					}
				}
			}
			ret = list.toArray();
			return ret;
		} catch ( RuntimeException ex ) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get the public methods whom return type is equals to the given
	 * returnTypeName and whom the MethodImpl.getName() starts with the
	 * methodNamePrefix
	 */
	public Object[] getPublicMethodsWithGivenReturnTypeNamed(Object jclass, String returnTypeName, String methodNamePrefix) throws CoreException {
		try{
			if ( returnTypeName == null || methodNamePrefix == null)
				return new Object[0];
			Object[] ret = null;
			ArrayList list = new ArrayList();
			MethodImpl [] methods = getPublicMethodsMatchingName((JavaClass)jclass, methodNamePrefix, null);
			for ( int i=0; i < methods.length; i++ ) {
				if ( getParameters(methods[i]).length == 0 ) {
						if ( methods[i].getReturnType().getQualifiedName().equals(returnTypeName) ) {
						list.add(methods[i]);
					}
				}
			}
			ret = list.toArray();
			return ret;
		} catch ( Throwable ex ) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get the public methods whom parameter type is equals to the given
	 * parameterTypeName
	 */
	public Object[] getPublicMethodsWithGivenParameterType(Object jclass,
			String parameterTypeName) throws CoreException {
		try {
			if (parameterTypeName == null) {
				return new Object[0];
			}
			Object[] ret = null;
			ArrayList list = new ArrayList();
			Method[] methods = getPublicMethods((JavaClass) jclass);
			for (int i = 0; i < methods.length; i++) {
				JavaParameter[] objs = getParameters(methods[i]);
				if (objs.length == 1) {
					if (objs[0].getJavaType().getQualifiedName().equals(
							parameterTypeName)) {
						list.add(methods[i]);
					}
				}
			}
			ret = list.toArray();
			return ret;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get the public methods whom parameter type is equals to the given
	 * parameterTypeName and whom the MethodImpl.getName() starts with the
	 * methodNamePrefix
	 */
	public Object[] getPublicMethodsWithGivenParameterTypeNamed(Object jclass,
			String parameterTypeName, String methodNamePrefix) throws CoreException {
		try {
			if (parameterTypeName == null || methodNamePrefix == null) {
				return new Object[0];
			}
			Object[] ret = null;
			ArrayList list = new ArrayList();
			MethodImpl[] methods = getPublicMethodsMatchingName((JavaClass) jclass, methodNamePrefix, null);
			for (int i = 0; i < methods.length; i++) {
				JavaParameter[] objs = getParameters(methods[i]);
				if (objs.length == 1) {
					if (objs[0].getJavaType().getQualifiedName().equals(parameterTypeName)) {
						list.add(methods[i]);
					}
				}
			}
			ret = list.toArray();
			return ret;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/*****************
	 * FieldImpl Utilities
	 *******************************/
	public String getFieldTypeQualifiedName(Object field) throws CoreException {
		try {
			return ((FieldImpl) field).getJavaType().getQualifiedName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public String getFieldClassQualifiedName(Object field) throws CoreException {
		try {
			return ((FieldImpl) field).getJavaClass().getQualifiedName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Obtain the jndi name of a bean
	 * 
	 * @param ebean :
	 *            the EnterpriseBean
	 * @return the jndi name
	 */
	public String getJNDIName(Object ebean, Object type) throws CoreException {
		try {

			EnterpriseBean eb = (EnterpriseBean) ebean;
			EjbModuleExtensionHelper helper = null;
			IProject project = null;

			if (EJBModelExtenderManager.INSTANCE.hasEJBModuleExtension(project)) {

				helper = EJBModelExtenderManager.INSTANCE
						.getEJBModuleExtension(project);
			}
			
			String retVal = "";
			
			// The helper computes the name from the bean together with its owning EJBJar.
			EJBJar jar = (EJBJar)eb.getEjbJar();
			
			if (helper != null){
				retVal = helper.getJNDIName(jar, eb);
			}
			return retVal;
			
		
			} catch (Throwable ex) {
			Log
					.throwException(InfrastructureEtoolsPlugin.getDefault(), "",ex); 
			return null;
		}
	}

	/**
	 * Get the cmp fields
	 */
	public CMPAttribute[] getCMPFields(Object persistence)  throws CoreException {
		try {
			List list = ((ContainerManagedEntity) ((Entity) persistence))
					.getPersistentAttributes();
			CMPAttribute[] result = new CMPAttribute[list.size()];
			Iterator it = list.iterator();
			int i = 0;
			while (it.hasNext()) {
				result[i++] = (CMPAttribute) it.next();
			}
			return result;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}

	/**
	 * Get the cmp field name
	 */
	public String getCMPFieldName(Object field) throws CoreException  {
		try {
			return ((CMPAttribute) field).getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Simple type name of the attribute, while the next method gives the package-qualified one.
	 */
	public String getCMPFieldTypeName(Object field) throws CoreException  {
		try {
			return ((CMPAttribute) field).getType().getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	public String getCMPFieldTypeQualifiedName(Object field) throws CoreException  {
		try {
			return ((CMPAttribute) field).getType().getQualifiedName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Returns the name of the container-managed entity that holds the attribute, found through its
	 * EMF container.
	 */
	public String getCMPFieldContainerClassName(Object field) throws CoreException  {
		try {
			return ((ContainerManagedEntity) ((CMPAttribute) field)
					.eContainer()).getName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}

	/**
	 * Get the cmp field getter name from the declaring bean
	 */
	public String getCMPFieldGetterName(Object field) throws CoreException  {
		try {
			return ((CMPAttribute) field).getGetterName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}

	/**
	 * Get the cmp field setter name from the declaring bean
	 */
	public String getCMPFieldSetterName(Object field) throws CoreException  {
		try {
			return ((CMPAttribute) field).getSetterName();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}

	/**
	 * Returns the class that declares the method, which for an inherited method may differ from
	 * the class it was listed from.
	 */
	public JavaClass getMethodContainer(Object ometh)  throws CoreException {
		try {
			Method meth = (Method) ometh;
			return meth.getJavaClass();
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}

	/**
	 * Get the java class on one of the EJB class ex: localInterface,
	 * homeInterfcae, ... )from an IType
	 */
	public JavaClass getEnterpriseBeanJavaClass(IType type) throws CoreException{
		try {
			IProject project;
			EJBJar ejbJar = null;
			List enterpriseBeansList;
			Iterator i;
			EnterpriseBean bean = null;
			String qualifiedName = null;
			JavaClass jClass = null;
			if (type.getJavaProject() == null) {
				return null;
			}
			project = type.getJavaProject().getProject();
			// The loop body runs at most once: it either returns null or reads the EJBJar and
			// breaks out.
			for (ejbJar = null; ejbJar == null; ejbJar = null) {
				if (!project.hasNature("com.ibm.wtp.ejb.EJBNature")) {
					return null;
				}
				if (EJBNatureRuntime.getRuntime(project).getJ2EEVersion() < 20) {
					return null;
				}
				ejbJar = EJBNatureRuntime.getRuntime(project).getEJBJar();
				break;
			}
			enterpriseBeansList = ejbJar.getEnterpriseBeans();
			i = enterpriseBeansList.iterator();
			while (i.hasNext()) {
				bean = (EnterpriseBean) i.next();
				// The same qualified name is recomputed for each bean; it does not depend on the
				// bean.
				qualifiedName = type.getFullyQualifiedName();
				jClass = bean.getHomeInterface();
				if (jClass != null
						&& qualifiedName.equals(jClass.getQualifiedName())) {
					return jClass;
				}
				jClass = bean.getRemoteInterface();
				if (jClass != null
						&& qualifiedName.equals(jClass.getQualifiedName())) {
					return jClass;
				}
				jClass = bean.getLocalHomeInterface();
				if (jClass != null
						&& qualifiedName.equals(jClass.getQualifiedName())) {
					return jClass;
				}
				jClass = bean.getLocalInterface();
				if (jClass != null
						&& qualifiedName.equals(jClass.getQualifiedName())) {
					return jClass;
				}
				jClass = bean.getEjbClass();
				if (jClass != null
						&& qualifiedName.equals(jClass.getQualifiedName())) {
					return jClass;
				}
			}
			return null;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}


	/**
	 * Returns the bean that owns the type's compilation unit, or null for a null type, a type
	 * without a compilation unit such as a binary type, or a bean that is neither session nor
	 * entity.
	 */
	public EnterpriseBean getEnterpriseBean(IType type) throws CoreException {
		if ((type==null) || (type.getCompilationUnit()==null)) {
			return null;
		}
		
		EnterpriseBean bean = J2EEProjectUtilities.getEnterpriseBean(type.getCompilationUnit());
		if ((bean==null) || (!instanceOfEnterpriseBean(bean))) {
			return null;
		}
		return bean;
	}

	/**
	 * get all bean enterprise class form the given ejb project
	 */
	public ArrayList getAllBeanClasses(IProject project) throws CoreException{
		try {
			int i;
			Iterator ie;
			EJBJar ejbJar;
			ArrayList list = new ArrayList();
			if (!project.isOpen() || (!project.hasNature("com.ibm.wtp.ejb.EJBNature"))) { //$NON-NLS-1$
				return list;
			}
			EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
			ejbJar = nature.getEJBJar();
			List ejb_lst = ejbJar.getEnterpriseBeans();
			ie = ejb_lst.iterator();		
			i = 0;
			while (ie.hasNext()) {
				EnterpriseBean eb = (EnterpriseBean) ie.next();
				list.add(getCompilationUnit(eb.getEjbClass()));
			}
			return list;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Session beans come first, then the jar's bean-managed beans, then its container-managed
	 * ones; a closed or non-EJB project gives an empty list.
	 */
	public List getAllEnterpriseBean(IProject project) throws CoreException{
		try {
			List list = new ArrayList();
			if (!project.isOpen() || (!project.hasNature("com.ibm.wtp.ejb.EJBNature"))) { //$NON-NLS-1$
				return list;
			}
			EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
			EJBJar ejbJar = nature.getEJBJar();
			list.addAll(ejbJar.getSessionBeans());
			list.addAll(ejbJar.getBeanManagedBeans());
			list.addAll(ejbJar.getContainerManagedBeans());
			return list;
		} catch (Throwable ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Get the type from given jclass
	 */
	public IType getJavaClassType(JavaClass jclass) throws CoreException{
		try {
			return (getCompilationUnit(jclass)).getAllTypes()[0];
		} catch (CoreException ex) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return null;
		}
	}

	/**
	 * Get the kind of a class wther it 's a local interface, remote interface..
	 * @param str : feature to test
	 * @return LOCAL, LOCAL_HOME, REMOTE, HOME or -1
	 */
	public int getKind(String str, Object eObj) throws CoreException {
		EnterpriseBean bean = (EnterpriseBean)eObj;

		Object o1 = getLocalInterface(bean);
		if (o1 != null && getJavaClassQualifiedName(o1).equals(str)) {
				return LOCAL;
		}

		Object o2 = getLocalHomeInterface(bean);
		if (o2 != null && getJavaClassQualifiedName(o2).equals(str)) {
				return LOCAL_HOME;
		}

		Object o3 = getRemoteInterface(bean);
		if (o3 != null && getJavaClassQualifiedName(o3).equals(str)) {
				return REMOTE;
		}

		Object o4 = getHomeInterface(bean);
		if (o4 != null && getJavaClassQualifiedName(o4).equals(str)) {
				return HOME;
		}

		return -1;
	}

	
	/**
	 * The first argument is a candidate method's name and the second the prefix given to
	 * getPublicMethodsMatchingName; returning true keeps the method.
	 */
	public interface ICompare {
		public boolean match(String currentMethod, String givenMethod);
	}

	/**
	 * Decides whether m returns the primary type of referenceClass's compilation unit. Primitive
	 * returns are rejected, and array returns are rejected unless arrayAllowed, in which case the
	 * element type is used. Example: a return of Account[] with arrayAllowed true is compared as
	 * Account. Any failure, including a missing compilation unit for the reference class, gives
	 * false.
	 */
	public boolean isReturnTypeForJavaMethodEqualsToGivenJavaClass(IMethod m, Object referenceClass, boolean arrayAllowed) throws CoreException{
		try {
			String str = m.getReturnType();
			// Turns the return type signature into readable type text, which is what the name
			// comparisons below need.
			str = Signature.toString(str);
			if ( JDTUtility.getInstance().isPrimitive(str) ) {
				return false;
			}
			// Handle array return type
			if ( Signature.getArrayCount(m.getReturnType()) > 0 ) {
				if ( !arrayAllowed )
					return false;
				else
					// Strip the array type and keep the base type
					str = Signature.getElementType(m.getReturnType());
					// The element signature is turned into readable text as well, so that it
					// compares like a plain return type.
					str = Signature.toString(str);
			}
			
			ICompilationUnit currentComp =  getCompilationUnit(referenceClass);
			
			// The return type matches when it is the primary type of the reference
			// compilation unit: either by qualified name, or by simple name when the
			// resolved type lives in that same compilation unit.
			if ( currentComp.findPrimaryType().getFullyQualifiedName().equals(str)) { // Type found locally
				return true;
			} else {
				if ( !currentComp.findPrimaryType().getElementName().equals(str) ) { // shortcut
					return false;
				}
				// The simple name is resolved in the context of m's declaring type; only a type
				// found in the very same compilation unit as the reference counts as a match.
				IType type = CodeAnaUtil.findType( str, m.getDeclaringType());
				if ( type == null )
					return false;
				ICompilationUnit compilUnit = type.getCompilationUnit();
				if (compilUnit == null)
					return false;
				return compilUnit.equals(currentComp);
			}
		} catch ( Throwable ex ) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "", ex); 
			return false;
		}
	}

	/* ******************* UTILITY METHOD ********************* */
	public String getUniqueName(String name, ArrayList names) {
		int i = 0;
		while (i < names.size()) {
			if (name.equals(names.get(i))) {
				return (name + "_" + getUniqueIndex(name, names, 1));
			}
			i++;
		}
		return name;
	}

	/**
	 * Each taken suffix restarts the scan one index higher through recursion, so the depth grows
	 * with the number of consecutive taken suffixes.
	 */
	private int getUniqueIndex(String name, ArrayList names, int index) {
		int i = 0;
		while (i < names.size()) {
			if ((name + "_" + index).equals(names.get(i))) {
				return getUniqueIndex(name, names, index+1);
			} 
			i++;
		}
		return index;
	}

	/**
	 * Says whether there is error problem markers on an ejb project
	 */
	public boolean hasErrors(Object ejb) throws CoreException{
		IResource prj = getJavaProject(ejb).getResource();
		IMarker[] m = prj.findMarkers("org.eclipse.core.resources.problemmarker", true, IResource.DEPTH_INFINITE);
		for (int it = 0; it < m.length; it++) {
			if (m[it].getAttribute(IMarker.SEVERITY)
					.equals(new Integer(IMarker.SEVERITY_ERROR)))
				return true;
		}
		return false;
	}

	/**
	 * get referencing EAR projects
	 * 
	 * @param ejb :
	 *            ejb to get referencing EAR
	 * @return IProject [] array of project
	 */
	public IProject[] getReferencingEARProjects(Object ejb) throws CoreException{
		if (ejb instanceof EnterpriseBean) {
			IProject ejb_prj = J2EEProjectUtilities.getProject((EnterpriseBean)ejb);
			EARNatureRuntime[] refes = J2EEProjectUtilities.getReferencingEARProjects(ejb_prj);
			List list = new ArrayList();
			for (int jt = 0; jt < refes.length; jt++) {
				IProject current = refes[jt].getProject();
				if (!current.exists())
					continue;
				if (!current.isOpen())
					continue;
				// Skip projects carrying the NXT EAR marker
				if ((current.findMarkers("com.ibm.rational.test.ct.infrastructure.etools.NXTEARmarker",
						false, IResource.DEPTH_ZERO).length == 0)) {
					list.add(refes[jt].getProject());
				}
			}
			return (IProject[]) list.toArray(new IProject[list.size()]);
		} else
			return null;
	}

	/**
	 * AST visitor that gathers, without duplicates, the full "name(project)" keys of beans whose
	 * types are referenced in a compilation unit other than through the unit's own type. It is an
	 * inner class so that it can call the enclosing utility's getEnterpriseBean and
	 * getEnterpriseBeanFullName.
	 */
	public class EJBVisitor extends ASTVisitor {
		IType type;
		ArrayList ejbs;

		public EJBVisitor(IType type) {
			ejbs = new ArrayList();
			this.type = type;
		}

		/**
		 * Runs before every node, but only Type nodes are examined. A failure such as an
		 * unresolved binding is logged and that node is skipped while the walk goes on.
		 */
		public void preVisit(ASTNode node) {
			IType tp;
			EnterpriseBean b;
			String name;
			ITypeBinding qn;
			try {
				if (node instanceof Type) {
					qn = ((Type)node).resolveBinding();
					if (qn.isPrimitive()) {
						return;
					}
					name = qn.getQualifiedName();
					// References to the visited unit's own type are skipped so that a bean does
					// not list itself.
					if (name.equals(type.getFullyQualifiedName())) {
						return;
					}
					// The referenced name is resolved from the visited type's context;
					// getEnterpriseBean returns null for types that are not session or entity
					// beans, so only those are recorded.
					tp = CodeAnaUtil.findType(name, type);
					b = getEnterpriseBean(tp);
					if (b != null) {
						name = getEnterpriseBeanFullName(b);
						if (!ejbs.contains(name)) {
							ejbs.add(name);
						}
					}
				}
			} catch (Throwable ex) {
				Log.error(InfrastructureEtoolsPlugin.getDefault(), 6011, "Fail computing the SUT", ex);
			}
		}
	}

	/**
	 * Parses the unit, runs an EJBVisitor keyed on its primary type, and returns the collected
	 * full names, which getEnterpriseBean(String) can turn back into beans.
	 */
	public List getReferencedEJBs(ICompilationUnit cu){
		CompilationUnit unit = LowLevelUtil.getASTCompilationUnit(cu);
		EJBVisitor visitor = new EJBVisitor(cu.findPrimaryType());
		unit.accept(visitor);
		return visitor.ejbs;
	}
	
	// Compute the EJBs according to their position in the EAR modules.
	public List getEnterpriseBeansInEARModules(IProject project){
		List enterprisebeans = new ArrayList();
		EARNatureRuntime ear = EARNatureRuntime.getRuntime(project);
		Map map= ear.getModuleProjects();
		Set ejbProjectSet = map.keySet();
		for (Iterator iter = ejbProjectSet.iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			if(map.get(element) instanceof EJBNatureRuntime ){
				EJBNatureRuntime runtime = (EJBNatureRuntime)map.get(element);
				if(runtime != null && runtime.getEJBJar() != null){
					enterprisebeans.addAll(runtime.getEJBJar().getEnterpriseBeans());
				}
			}
			
		}		
		return enterprisebeans;
	}

    /**
     * The argument must be a JavaClass. When no compilation unit is found, throwing and catching a
     * new Exception gives the log entry a stack trace of this call, and the method returns null
     * instead of throwing.
     */
    public ICompilationUnit getCompilationUnit(Object obj) throws CoreException {
		ICompilationUnit res = EJBGenHelpers.getCompilationUnit((JavaClass)obj);
		
		if ( res == null ) {
			try{
				throw new Exception();
			}catch(Exception exe){
				Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "Unable to get the compilation unit of "+((JavaClass)obj).getJavaName(), exe);
				return null;
			}
		}
		return res;

	}
	
    
    /**
     * Resolves the class's compilation unit to the workspace file of its primary copy; any
     * failure, or a resource that is not a file, gives null.
     */
    public IFile getFile(JavaClass jCl){
        ICompilationUnit iCom = null;
        try{
	        iCom = getInstance().getCompilationUnit(jCl);
	    }catch(CoreException e){
	        iCom = null;
	        Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "Exception caught", e);
	    }
		if(iCom!=null){
			Object translationUnit = iCom.getPrimary();
			if (translationUnit instanceof ICompilationUnit)
				translationUnit = ((ICompilationUnit) translationUnit).getResource();
			if (translationUnit instanceof IFile)
				return (IFile)translationUnit;
		}	
		return null;
	}
    
    /**
     * Goes from the bean's EMF container to its project and then to the Java project; hasErrors
     * reads markers from the result.
     */
    public IJavaProject getJavaProject(Object ejb){
    	return ProjectUtilities.getJavaProject(ProjectUtilities.getProject(((EnterpriseBean)ejb).eContainer()));
    }

}
