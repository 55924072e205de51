/*
 * Stands in for the outside J2EE tooling's data model of the data-object (SDO) code generator,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.emf.workbench.operation;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * What a {@link DataObjectGenerator} generates from: the project ({@link #PROJECT}) and the model
 * files of that project, by kind (XML schemas, Ecore models, WSDL documents, Java interfaces).
 */
public class DataObjectGeneratorModel extends WTPOperationDataModel {

	/** The project (an <code>IProject</code>) generated into. */
	public static final String PROJECT = "DataObjectGeneratorModel.project"; //$NON-NLS-1$

	/** The XML schema files (a <code>List</code> of <code>IFile</code>). */
	public static final String XSD_FILES = "DataObjectGeneratorModel.xsdFiles"; //$NON-NLS-1$

	/** The Ecore model files. */
	public static final String ECORE_FILES = "DataObjectGeneratorModel.ecoreFiles"; //$NON-NLS-1$

	/** The WSDL files. */
	public static final String WSDL_FILES = "DataObjectGeneratorModel.wsdlFiles"; //$NON-NLS-1$

	/** The Java interface files; a file that no longer exists stands for a deleted interface. */
	public static final String JAVA_FILES = "DataObjectGeneratorModel.javaFiles"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(PROJECT);
		addValidBaseProperty(XSD_FILES);
		addValidBaseProperty(ECORE_FILES);
		addValidBaseProperty(WSDL_FILES);
		addValidBaseProperty(JAVA_FILES);
	}

	/** The file lists start empty. */
	protected Object getDefaultProperty(String propertyName) {
		if (XSD_FILES.equals(propertyName) || ECORE_FILES.equals(propertyName) || WSDL_FILES.equals(propertyName) || JAVA_FILES.equals(propertyName)) {
			List files = new ArrayList();
			doSetProperty(propertyName, files);
			return files;
		}
		return super.getDefaultProperty(propertyName);
	}

	public void addXSDFile(IFile file) {
		addFile(XSD_FILES, file);
	}

	public void addEcoreFile(IFile file) {
		addFile(ECORE_FILES, file);
	}

	public void addWSDLFile(IFile file) {
		addFile(WSDL_FILES, file);
	}

	public void addJavaFile(IFile file) {
		addFile(JAVA_FILES, file);
	}

	private void addFile(String propertyName, IFile file) {
		List files = (List) getProperty(propertyName);
		if (!files.contains(file))
			files.add(file);
	}

	public WTPOperation getDefaultOperation() {
		return new DataObjectGenerator(this);
	}
}
