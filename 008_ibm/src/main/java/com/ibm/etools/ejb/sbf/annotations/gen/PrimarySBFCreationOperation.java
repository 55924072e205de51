/*
 * Builds the session-facade annotation for the primary bean and targets the bean class source.
 * Each data-model property the user changed is copied into a matching attribute, and name and
 * value-objects are always set.
 */
package com.ibm.etools.ejb.sbf.annotations.gen;

import com.ibm.etools.annotations.gen.Annotation;
import com.ibm.etools.ejb.ContainerManagedEntity;

import org.eclipse.jdt.core.ICompilationUnit;

public class PrimarySBFCreationOperation extends AbstractSBFCreationOperation {

	public PrimarySBFCreationOperation(SBFCreationDataModel dataModel) {
		super(dataModel);
		// Marked nested because SBFComposedOperation runs it inside its own operation, where it
		// shares that operation's working-copy manager.
		setNested(true);
	}

	/**
	 * Each optional attribute is written only when isModified reports that its property was
	 * changed, so an untouched property leaves no attribute in the tag; for example, if only
	 * JNDI_NAME was edited, the tag gets jndi-name plus the name and value-objects attributes that
	 * follow.
	 */
	protected void addProperties(Annotation annotation) {
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.EXTENDS")) {
			annotation.setAttribute("extends",operationDataModel.getStringProperty("SBFCreationDataModel.EXTENDS"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.HOME_LOCAL_CLASS")) {
			annotation.setAttribute("home-local-class",operationDataModel.getStringProperty("SBFCreationDataModel.HOME_LOCAL_CLASS"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.HOME_REMOTE_CLASS")) {
			annotation.setAttribute("home-remote-class",operationDataModel.getStringProperty("SBFCreationDataModel.HOME_REMOTE_CLASS"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.INTERFACE_LOCAL_CLASS")) {
			annotation.setAttribute("interface-local-class",operationDataModel.getStringProperty("SBFCreationDataModel.INTERFACE_LOCAL_CLASS"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.INTERFACE_REMOTE_CLASS")) {
			annotation.setAttribute("interface-remote-class",operationDataModel.getStringProperty("SBFCreationDataModel.INTERFACE_REMOTE_CLASS"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.JNDI_NAME")) {
			annotation.setAttribute("jndi-name",operationDataModel.getStringProperty("SBFCreationDataModel.JNDI_NAME"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.LOCAL_JNDI_NAME")) {
			annotation.setAttribute("local-jndi-name",operationDataModel.getStringProperty("SBFCreationDataModel.LOCAL_JNDI_NAME"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.TRANSACTION")) {
			annotation.setAttribute("transaction",operationDataModel.getStringProperty("SBFCreationDataModel.TRANSACTION"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.TRANSACTION_TYPE")) {
			annotation.setAttribute("transaction-type",operationDataModel.getStringProperty("SBFCreationDataModel.TRANSACTION_TYPE"));
		}
		if (getSBFCreationDataModel().isModified("SBFCreationDataModel.VIEW_TYPE")) {
			annotation.setAttribute("view-type",operationDataModel.getStringProperty("SBFCreationDataModel.VIEW_TYPE"));
		}
		// These two attributes are set on every run, after the optional ones.
		setName(annotation);
		addValueObjects(annotation);
	}

	private void setName(Annotation annotation) {
		annotation.setAttribute("name",operationDataModel.getStringProperty("SBFCreationDataModel.SBF_NAME"));
	}
	
	/**
	 * "name" is the attribute the merging adapter uses to match an existing annotation, which is
	 * why setName always writes it.
	 */
	protected String getKeyAttributeName() {
		return "name";
	}
	
	/**
	 * The value-objects attribute is a single string that the data model builds from the unique
	 * selected value objects of the primary container-managed entity.
	 */
	private void addValueObjects(Annotation annotation) {
		ContainerManagedEntity primaryContainerManagedEntity = getSBFCreationDataModel().getPrimaryContainerManagedEntity();
		annotation.setAttribute("value-objects",getSBFCreationDataModel().getUniqueSelectedValueObjectsAsString(primaryContainerManagedEntity));
	}

	/**
	 * The annotation is written into the bean class compilation unit.
	 */
	protected ICompilationUnit getCompilationUnit() {
		return getSBFCreationDataModel().getBeanClassSourceType();
	}

}
