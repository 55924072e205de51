/*
 * Base class for operations that write a "ws.sbf.session-facade" annotation onto the primary type.
 * The type-level adapter merges a newly built annotation into the working copy and matches any
 * existing one by the key attribute that a subclass names. Subclasses fill in the attributes
 * through addProperties.
 */
package com.ibm.etools.ejb.sbf.annotations.gen;

import com.ibm.etools.annotations.gen.AbstractAnnotationOperation;
import com.ibm.etools.annotations.gen.Annotation;
import com.ibm.etools.annotations.gen.AnnotationAdapter;
import com.ibm.etools.annotations.gen.MergingAnnotationAdapter;
import com.ibm.etools.ejb.sbf.handler.SBFTags;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.jdt.core.ISourceReference;

public abstract class AbstractSBFCreationOperation extends AbstractAnnotationOperation implements SBFTags {
	
	public AbstractSBFCreationOperation(WTPOperationDataModel dataModel) {
		super(dataModel);
	}
	
	protected SBFCreationDataModel getSBFCreationDataModel() {
		return (SBFCreationDataModel) operationDataModel;
	}
	
	protected AnnotationAdapter createPrimaryTypeLevelAdapter(ISourceReference sourceRef) {
		return new MergingAnnotationAdapter(sourceRef,workingCopy,createPrimaryTypeAnnotation(),getKeyAttributeName());
	}

	protected abstract String getKeyAttributeName();
	
	/**
	 * Final, so the tag name cannot change; a subclass only adds attributes, and addProperties
	 * runs before the annotation is returned.
	 */
	protected final Annotation createPrimaryTypeAnnotation() {
		Annotation annotation = new Annotation("ws.sbf.session-facade", 3);
		addProperties(annotation);
		return annotation;
	}
	
	protected abstract void addProperties(Annotation annotation);
}
