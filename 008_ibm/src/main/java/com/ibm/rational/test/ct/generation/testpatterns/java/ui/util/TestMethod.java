package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * One step of a test sequence: a method or constructor call together with the instance it runs on
 * or creates.
 */
public class TestMethod {

	protected String instanceName;

	protected int instanceNumber;

	protected Object method;

	protected String methodName;

	protected int kind;

	/**
	 * The constructor logs and returns early when aMethod is null or not an IMethod, leaving the
	 * instance fields unset.
	 */
	public TestMethod(TestMethodList curList, String methodName, int kind, Object aMethod, boolean arrays)
			throws CoreException {
		this.methodName = methodName;
		this.method = aMethod;
		this.kind = kind;
		if (aMethod == null) {
			Log.error(NXTGenerationPlugin.getDefault(), 9056, "The parameter 'method' can not be null");
			return;
		}
		if (aMethod instanceof IMethod == false) {
			Log.error(NXTGenerationPlugin.getDefault(), 9057, "The parameter 'method' must be of type IMethod");
			return;
		}
		if (kind == TestMethodList.CTOR_KIND) {// Storing method of kind
												// CTOR_KIND
			instanceNumber = curList.getInstancesCount();
			// The instance name is built from the created type name
			String sInstanceRootName = "obj";
			String className = Signature.toString(Signature.getElementType(((IMethod) aMethod).getReturnType()));
			String sTypeName;
			// When the return type is void, the name comes from the declaring type, or from the
			// method name if there is no declaring type; other return types use their simple name,
			// e.g. "objFoo".
			if (className.equals("void")) {
				if (((IMethod) aMethod).getDeclaringType() == null) {
					sTypeName = sInstanceRootName + ((IMethod) aMethod).getElementName();
				} else {
					sTypeName = sInstanceRootName + ((IMethod) aMethod).getDeclaringType().getElementName();
				}
			} else {
				// Here the returned type is stored
				sTypeName = sInstanceRootName + Signature.getSimpleName(className);
			}
			// Creating unique name
			instanceName = curList.makeUniqueInstanceName(sTypeName);
		} else {// Storing method of kind METHOD_KIND || OTHER_CTOR_KIND
			// If the method is static then there is no instance
			boolean isStatic = false;
			IMethod method = ((IMethod) aMethod);
			try {
				isStatic = Flags.isStatic(method.getFlags());
			} catch (JavaModelException e) {
				Log.error(NXTGenerationPlugin.getDefault(), 9058, "Unable to analyze method under test", e);
			}
			// If the method is an instance method
			if (!isStatic && kind != TestMethodList.OTHER_CTOR_KIND) {
				// Only receivers created before the end of the list whose type hierarchy contains
				// the method's declaring type are considered.
				List allInstances = getAvailableInstances(curList.size(), curList);
				if (arrays) {
					if (allInstances == null || allInstances.size() <= 0) {
						IStatus status = new Status(IStatus.WARNING, NXTGenerationPlugin.getDefault().getBundle()
								.getSymbolicName(), 0, TestpatternsPlugin.getString("W_PSP_ERROR_"), null);
						// With arrays set and no compatible instance, the caller gets a warning
						// CoreException.
						throw new CoreException(status);
					}
					// The most recently created compatible instance is chosen.
					instanceName = (String) allInstances.get(allInstances.size() - 1);
					instanceNumber = curList.getInstanceNumber(instanceName);
				} else {
					// By default : the last declared instance
					instanceNumber = curList.getInstancesCount() - 1;
					instanceName = curList.getInstanceName(instanceNumber);
				}
			} else {// If the method is static or a non instantiable method =>
					// no instance needed, the declaring type name is stored
				instanceNumber = -1;
				instanceName = method.getDeclaringType().getElementName();
			}
		}
	}

	public String getInstanceName() {
		return instanceName;
	}

	public int getInstanceNumber() {
		return instanceNumber;
	}

	public Object getMethod() {
		return method;
	}

	public void setInstanceName(String aInstanceName) {
		this.instanceName = aInstanceName;
	}

	public void setInstanceNumber(int aInstanceNumber) {
		this.instanceNumber = aInstanceNumber;
	}

	public void setMethod(Object aMethod) {
		this.method = aMethod;
	}

	public int getKind() {
		return kind;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * Returns a list of all available instances
	 * 
	 * @return allInstances List of all the available instances
	 */
	public List getAllInstanceNames(int indice, TestMethodList curList) {
		if (curList.testsEJB == true) {
			return getAllInstanceNamesEJB(indice, curList);
		}
		List allInstances = new ArrayList();
		// Only the entries before index indice - 1 are scanned, so the entry at indice - 1 itself
		// is left out.
		for (int i = 0; i < indice - 1; i++) {
			TestMethod currentMethod = (TestMethod) curList.get(i);
			if (currentMethod.getKind() != TestMethodList.METHOD_KIND) {
				allInstances.add(currentMethod.getInstanceName());
			}
		}
		return allInstances;
	}

	/**
	 * Returns a list of all possible instances
	 * 
	 * @return allInstances List of all the available instances
	 */
	public List getAllInstanceNamesEJB(int indice, TestMethodList curList) {
		List allInstances = new ArrayList();
		for (int i = 0; i < indice - 1; i++) {
			TestMethod currentMethod = (TestMethod) curList.get(i);
			if (currentMethod.getKind() == TestMethodList.CTOR_KIND) {
				allInstances.add(currentMethod.getInstanceName());
			}
		}
		return allInstances;
	}

	/**
	 * Returns a list of available instances against a specific method
	 * 
	 * @return allInstances List of the available instances against the method
	 * @category instance, method
	 */
	public List getAvailableInstances(int indice, TestMethodList curList) {
		if (curList.testsEJB == true) {
			return getAvailableInstancesEJB(indice, curList);
		}
		List availableInstances = new ArrayList();
		IMethod curIMethod;
		IType instanceType, currentType;
		IType testType = ((IMethod) getMethod()).getDeclaringType();
		Map hierarchyMap = new HashMap();
		// Supertype hierarchies are cached per type, so each type is computed once per call.
		for (int i = 0; i < indice; i++) {
			TestMethod currentMethod = (TestMethod) curList.get(i);
			if (currentMethod.getKind() == TestMethodList.CTOR_KIND) {
				curIMethod = (IMethod) currentMethod.getMethod();
				instanceType = curIMethod.getDeclaringType();
				try {
					// For factory methods that are not constructors, the instance type is the
					// declared return type, not the declaring type.
					if (!curIMethod.isConstructor() && curIMethod.getParent() instanceof IType) {
						instanceType = CodeAnaUtil.findType(Signature.toString(curIMethod.getReturnType()),
								(IType) curIMethod.getParent());
					}
					ITypeHierarchy hier = (ITypeHierarchy) hierarchyMap.get(instanceType);
					if (hier == null) {
						hier = instanceType.newSupertypeHierarchy(new NullProgressMonitor());
						hierarchyMap.put(instanceType, hier);
					}
					if (hier.contains(testType)) {
						availableInstances.add(currentMethod.getInstanceName());
					}
				} catch (JavaModelException e) {
					Log.warning(NXTGenerationPlugin.getDefault(), 9114,
							"Problem while retrieving available instances", e);
				}
			}
		}
		return availableInstances;
	}

	/**
	 * Returns a list of available instances against a specific method
	 * 
	 * @return allInstances List of the available instances against the method
	 * @category instance, method
	 */
	public List getAvailableInstancesEJB(int indice, TestMethodList curList) {
		List availableInstances = new ArrayList();
		for (int i = 0; i < indice; i++) {
			TestMethod currentMethod = (TestMethod) curList.get(i);
			if (currentMethod.getKind() == TestMethodList.CTOR_KIND) {
				availableInstances.add(currentMethod.getInstanceName());
			}
		}
		return availableInstances;
	}

	/**
	 * toString
	 */
	public String toString() {
		String s = "Instance name : " + getInstanceName() + "\n";
		s += "Instance number : " + getInstanceNumber() + "\n";
		s += "Method name : " + getMethodName() + "\n";
		return s;
	}
}
