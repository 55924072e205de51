/*
 * Nested annotation operation that writes ws.sdo.value-object annotations into an entity bean's
 * source. The primary type gets the SDO name and a read-only flag. Unless the data model selects
 * default fields, each selected CMP attribute and CMR field also gets a method-level annotation on
 * its no-argument getter, looked up on the working copy's primary type. Each method annotation
 * carries match set to the same SDO name. CMR ones also get contained and, in some cases, a
 * target-value-object name.
 */
package com.ibm.etools.ejb.sdo.annotations.gen;

import com.ibm.etools.annotations.gen.AbstractAnnotationOperation;
import com.ibm.etools.annotations.gen.Annotation;
import com.ibm.etools.annotations.gen.AnnotationAdapterImpl;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.sdo.handler.SDOTags;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class EJBSDOCreationOperation extends AbstractAnnotationOperation implements SDOTags {

	private IType type;

	/**
	 * Constructor for EJBSDOCreationOperation.
	 * 
	 * @param dataModel
	 */
	public EJBSDOCreationOperation(EJBSDOCreationDataModel dataModel) {

		super(dataModel);
		setNested(true);
	}

	/*
	 * @see AbstractAnnotationOperation#getMethodLevelAnnotationAdapters()
	 */
	protected List getMethodLevelAnnotationAdapters() throws CoreException {

		// Default field selection yields no method-level annotations, leaving only the type
		// annotation.
		if (getEJBSDOCreationDataModel().isDefaultFieldsSelected())
		{
			return Collections.EMPTY_LIST;
		}

		List annusAdapters = new ArrayList();

		// CMP adapters come before CMR adapters in the returned list.
		annusAdapters.addAll(getAnnotationAdatpersForCMPFields());
		annusAdapters.addAll(getAnnotationAdaptersForCMRFields());

		return annusAdapters;
	}

	private List getAnnotationAdaptersForCMRFields() throws CoreException {

		List cmrDataModels = getEJBSDOCreationDataModel().getSelectedCMRDataModels();
		if (cmrDataModels.isEmpty())
		{
			return Collections.EMPTY_LIST;
		}

		List annusAdapters = new ArrayList(cmrDataModels.size());

		for (int i = 0; i < cmrDataModels.size(); i++)
		{
			SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel) cmrDataModels.get(i);
			AnnotationAdapterImpl annotationAdapter = createAnnotationAdapter(cmrDataModel);
			// Null adapters (a missing getter or a null field) are dropped, so the result can be
			// shorter than the selection.
			if (annotationAdapter != null)
			{
				annusAdapters.add(annotationAdapter);
			}
		}

		return annusAdapters;
	}

	private List getAnnotationAdatpersForCMPFields() throws CoreException {

		List cmpDataModels = getEJBSDOCreationDataModel().getSelectedCMPDataModels();
		if (cmpDataModels.isEmpty())
		{
			return Collections.EMPTY_LIST;
		}

		List annusAdapters = new ArrayList(cmpDataModels.size());

		for (int i = 0; i < cmpDataModels.size(); i++)
		{
			SdoCmpAttributeSelectionModel cmpDataModel = (SdoCmpAttributeSelectionModel) cmpDataModels.get(i);
			AnnotationAdapterImpl annotationAdapter = createAnnotationAdapter(cmpDataModel);
			if (annotationAdapter != null)
			{
				annusAdapters.add(annotationAdapter);
			}
		}

		return annusAdapters;
	}

	private AnnotationAdapterImpl createAnnotationAdapter(SdoCmrCreationDataModel cmrDataModel) throws CoreException {

		// The role's CMR field goes through the CMPAttribute overload, so it gets the same getter
		// annotation with match as a CMP attribute before the CMR-specific attributes are added.
		AnnotationAdapterImpl annotationAdapter = createAnnotationAdapter(cmrDataModel.getRole().getCmrField());

		if (annotationAdapter != null)
		{
			Annotation annotation = annotationAdapter.getAnnotation();
			// Example: default fields selected on a non-opposite role skips the target name.
			// Specific fields, or an opposite role, set it unless the name is null or empty.
			if (!cmrDataModel.isDefaultFieldsSelected() || cmrDataModel.isOpposite())
			{
				// name the target SDO only when specific fields are selected
				// or this is the opposite role
				String name = cmrDataModel.getSDOName();
				if (name != null && !"".equals(name))
				{
					annotation.setAttribute("target-value-object", name);
				}

			}
			// contained is written on every CMR annotation, as the string form of getContained.
			annotation.setAttribute("contained", String.valueOf(cmrDataModel.getContained()));
		}
		return annotationAdapter;
	}

	private AnnotationAdapterImpl createAnnotationAdapter(CMPAttribute cmpAttribute) throws CoreException {

		if (cmpAttribute == null)
			return null;
		String getterName = cmpAttribute.getGetterName();

		IMethod method = getType().getMethod(getterName, new String[0]);

		// A missing getter is logged, and null is returned so that the caller skips this field.
		if (method == null || !method.exists())
		{
			Logger.getLogger().logError("Unable to generate annotation for non-existent attribute method: " + getterName);
			return null;
		}

		Annotation ann = new Annotation("ws.sdo.value-object", 2);
		// The match value is the same SDO name that createPrimaryTypeAnnotation writes as name,
		// which pairs each getter with the type annotation.
		ann.setAttribute("match", getEJBSDOCreationDataModel().getSDOName());
		return new AnnotationAdapterImpl(method, getWorkingCopy(), ann);
	}

	private AnnotationAdapterImpl createAnnotationAdapter(SdoCmpAttributeSelectionModel cmpDataModel) throws CoreException {

		return createAnnotationAdapter(cmpDataModel.getCMPAttribute());
	}

	/*
	 * @see AbstractAnnotationOperation#createPrimaryTypeAnnotation()
	 */
	protected Annotation createPrimaryTypeAnnotation() {

		Annotation ann = new Annotation("ws.sdo.value-object", 2);
		ann.setAttribute("name", getEJBSDOCreationDataModel().getSDOName());
		// Written as the text "true" or "false".
		ann.setAttribute("read-only", String.valueOf(getEJBSDOCreationDataModel().isReadOnly()));
		return ann;
	}

	protected EJBSDOCreationDataModel getEJBSDOCreationDataModel() {

		return (EJBSDOCreationDataModel) operationDataModel;
	}

	/*
	 * @see AbstractAnnotationOperation#getCompilationUnit()
	 */
	protected ICompilationUnit getCompilationUnit() {

		return getEJBSDOCreationDataModel().getBeanClassSourceType();
	}

	private IType getType() throws CoreException {

		if (type != null)
		{
			return type;
		}

		// The primary type is resolved from the working copy; when there is no working copy the
		// result is null.
		ICompilationUnit compilationUnit = getWorkingCopy();
		if (compilationUnit == null)
		{
			return null;
		}
		return compilationUnit.findPrimaryType();
	}
}
