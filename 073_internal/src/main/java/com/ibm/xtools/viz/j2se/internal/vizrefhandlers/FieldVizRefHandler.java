/*
 * Builds and resolves references to Java fields by storing the field name and attaching the
 * declaring type's reference as the single supporting ref. Resolution goes through
 * ClassVizRefHandler to get the type back, then asks it for the field of that name. equal and
 * getInfo use the same name and supporting type ref, and qualified names extend the type's name
 * with "::".
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;

public class FieldVizRefHandler implements IVizRefHandler {

	final static String VIZREF_HANDLER_ID = "jfield"; //$NON-NLS-1$

	final static String FIELD_NAME = "name"; //$NON-NLS-1$

	private static FieldVizRefHandler instance;

	public FieldVizRefHandler() {
		super();

		instance = this;
	}

	public static FieldVizRefHandler getInstance() {
		return instance != null ? instance : new FieldVizRefHandler();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(java.lang.Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		IField field = (IField) psmElement;

		// collect props

		IType type = field.getDeclaringType();
		String name = field.getElementName();

		// use field vizref

		VizRef vr = new VizRef(VIZREF_HANDLER_ID);

		setFieldName(name, vr);

		// ClassVizRefHandler picks a binary or source type reference depending on whether the
		// declaring type has a compilation unit.
		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(type));

		return vr;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolveToPSMElement(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public Object resolveToPSMElement(VizRef vr) {
		IType type = (IType) ClassVizRefHandler.getInstance()
				.resolveToPSMElement(vr.getSupportingVizRefs()[0]);

		// A declaring type that no longer resolves makes the field unresolvable.
		if (type == null)
			return null;

		String name = vr.getProperty(FIELD_NAME);

		// getField returns a handle whether or not the field is declared, so exists() decides the
		// result.
		IField field = type.getField(name);

		return !field.exists() ? null : field;
	}

	public static boolean isJavaFieldVizRef(VizRef vr) {
		String handlerId = vr.getHandlerId();

		return handlerId.equals(VIZREF_HANDLER_ID);
	}

	public void setFieldName(String name, VizRef vr) {
		vr.setProperty(FIELD_NAME, name);
	}

	public String getFieldName(VizRef vr) {
		return vr.getProperty(FIELD_NAME);
	}

	public boolean equal(VizRef vr1, VizRef vr2) {
		if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;
		if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;

		// Field names must match exactly before the declaring types are compared.
		if (!vr1.getProperty(FIELD_NAME).equals(vr2.getProperty(FIELD_NAME)))
			return false;

		// test declaring type

		VizRef supp1 = vr1.getSupportingVizRefs()[0];
		VizRef supp2 = vr2.getSupportingVizRefs()[0];
		if (supp1.getHandlerId().equals(supp2.getHandlerId()) == false) {
			return false;
		}
		// Only source declaring types ("jsrctype") are compared, by SourceClassVizRefHandler; two
		// binary declaring types give false.
		if (supp1.getHandlerId().equals("jsrctype")) { //$NON-NLS-1$
			return SourceClassVizRefHandler.getInstance().equal(supp1, supp2);
		}
		return false;
	}

	public Object getInfo(VizRef vr, String infoName) {
		if ("Name".equals(infoName)) { //$NON-NLS-1$
			return vr.getProperty(FIELD_NAME);
		} else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			String name = vr.getProperty(FIELD_NAME);
			String parentName = (String) VizRefManager.getInfo(vr.getSupportingVizRefs()[0],
					infoName);

			// E.g. a type qualified name "X" and field "count" give "X::count"; an empty type name
			// returns "count" alone.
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
