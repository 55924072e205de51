/*
 * Builds and resolves references to Java methods. A reference stores the method name, a method
 * signature built from the parameter and return type signatures, and the declaring type's
 * reference as the single supporting ref. Resolution recovers the type through ClassVizRefHandler
 * and looks the method up by name and parameter types only. getMethodId produces a
 * "name:signature" key from either a reference or a live method, so the two forms can be matched.
 * equal and getInfo follow the same pattern as the field handler.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

import java.util.Arrays;

public class MethodVizRefHandler implements IVizRefHandler {

	public final static String VIZREF_HANDLER_ID = "jmethod"; //$NON-NLS-1$

	public final static String METHOD_NAME = "name"; //$NON-NLS-1$

	public final static String METHOD_SIGNATURE = "sign"; //$NON-NLS-1$

	private static MethodVizRefHandler instance;

	public MethodVizRefHandler() {
		super();

		instance = this;
	}

	public static MethodVizRefHandler getInstance() {
		return instance != null ? instance : new MethodVizRefHandler();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(java.lang.Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		try {
			IMethod method = (IMethod) psmElement;

			// collect props

			IType type = method.getDeclaringType();
			String name = method.getElementName();
			// Parameter and return types are kept in JDT signature form, e.g. parameters {"I",
			// "QString;"} and return "V" give "(IQString;)V".
			String signature = Signature.createMethodSignature(method.getParameterTypes(), method.getReturnType());

			// use method vizref

			VizRef vr = new VizRef(VIZREF_HANDLER_ID);

			vr.setProperty(METHOD_NAME, name);
			vr.setProperty(METHOD_SIGNATURE, signature);

			vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(type));

			return vr;
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"createVizRef", e); //$NON-NLS-1$
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolveToPSMElement(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public Object resolveToPSMElement(VizRef vr) {
		IType type = (IType) ClassVizRefHandler.getInstance().resolveToPSMElement(vr.getSupportingVizRefs()[0]);

		if (type == null)
			return null;

		String name = vr.getProperty(METHOD_NAME);
		String signature = vr.getProperty(METHOD_SIGNATURE);

		// The parameter list is recovered from the stored signature, e.g. "(IQString;)V" gives
		// {"I", "QString;"}; the return type is not used for lookup.
		String[] paramTypes = Signature.getParameterTypes(signature);

		// getMethod returns a handle for any name and parameter list, so exists() decides whether
		// the method is really declared.
		IMethod method = type.getMethod(name, paramTypes);

		return !method.exists() ? null : method;
	}

	/**
	 * @param vr
	 * @return Returns the Java key form of the viz ref (name + signature)
	 */
	public String getMethodId(VizRef vr) {
		String name = vr.getProperty(METHOD_NAME);
		String signature = vr.getProperty(METHOD_SIGNATURE);
		// Both public overloads build the key through the same private helper, so a key from a
		// reference equals the key from the method it was made from, as long as the stored name
		// and signature still match.
		return getMethodId(name, signature);
	}

	/**
	 * @param method
	 * @return Returns the Java key form of the method (name + signature)
	 */
	public String getMethodId(IMethod method) {
		try {
			String name = method.getElementName();
			String signature = Signature.createMethodSignature(method.getParameterTypes(), method.getReturnType());
			return getMethodId(name, signature);
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"getMethodId", e); //$NON-NLS-1$
			// A failure to read the return type gives a null key rather than a partial one.
			return null;
		}
	}

	private String getMethodId(String name, String signature) {
		// E.g. name "foo" and signature "(I)V" give "foo:(I)V".
		return new StringBuffer().append(name).append(":").append(signature).toString(); //$NON-NLS-1$
	}

	public static boolean isJavaMethodVizRef(VizRef vr) {
		String handlerId = vr.getHandlerId();

		return handlerId.equals(VIZREF_HANDLER_ID);
	}

	public void setMethodName(String name, VizRef vr) {
		// Only the name changes and the stored signature stays, so resolution then looks for the
		// new name with the old parameter types.
		vr.setProperty(METHOD_NAME, name);
	}

	public boolean equal(VizRef vr1, VizRef vr2) {
		if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;
		if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;

		// Equality compares names, parameter types and declaring types, so overloads of one
		// method are distinct.
		if (!vr1.getProperty(METHOD_NAME).equals(vr2.getProperty(METHOD_NAME)))
			return false;
		// Return types are left out, so signatures "(I)V" and "(I)I" pass this step.
		if (!Arrays.equals(Signature.getParameterTypes(vr1.getProperty(METHOD_SIGNATURE)),
				Signature.getParameterTypes(vr2.getProperty(METHOD_SIGNATURE))))
			return false;

		// test declaring type

		VizRef supp1 = vr1.getSupportingVizRefs()[0];
		VizRef supp2 = vr2.getSupportingVizRefs()[0];
		if (supp1.getHandlerId().equals(supp2.getHandlerId()) == false) {
			return false;
		}
		// Only source declaring types ("jsrctype") are compared; binary ones give false.
		if (supp1.getHandlerId().equals("jsrctype")) { //$NON-NLS-1$
			return SourceClassVizRefHandler.getInstance().equal(supp1, supp2);
		}
		return false;
	}

	public Object getInfo(VizRef vr, String infoName) {
		if ("Name".equals(infoName)) { //$NON-NLS-1$
			return vr.getProperty(METHOD_NAME);
		} else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			String name = vr.getProperty(METHOD_NAME);
			String parentName = (String) VizRefManager.getInfo(vr.getSupportingVizRefs()[0], infoName);

			// E.g. type name "X" and method "foo" give "X::foo"; overloads share this name because
			// the signature is not included.
			if (parentName.length() == 0)
				return name;
			else
				return new StringBuffer().append(parentName).append("::").append(name).toString(); //$NON-NLS-1$
		} else {
			// Other info names yield null.
			return null;
		}
	}
}
