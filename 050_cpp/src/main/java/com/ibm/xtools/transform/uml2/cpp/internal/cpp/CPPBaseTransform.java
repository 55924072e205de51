package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;

import org.eclipse.uml2.UML2Package;

/**
 * Base transform class for CPP.
 * Definitions:
 * Top level elements are elements that are free standing in models and packages.
 * Nested elements are elements that are contained within a top level element. For 
 * instance, a class declared inside another class is nested in that class. In transform terms,
 * nested elements occur in the target context of their top level element.
 * 
 */
public abstract class CPPBaseTransform extends Transform
{
	/* Transform Extractors */
	protected AbstractContentExtractor classExtractor;
	protected AbstractContentExtractor packageExtractor;
	protected AbstractContentExtractor enumExtractor;
	protected AbstractContentExtractor interfaceExtractor;	
	protected AbstractContentExtractor componentExtractor;
	protected AbstractContentExtractor artifactExtractor;
	
	/* These are extractors for top level elements. */

	protected abstract AbstractContentExtractor getClassExtractor();
	protected abstract AbstractContentExtractor getPackageExtractor();
	protected abstract AbstractContentExtractor getEnumerationExtractor();
	protected abstract AbstractContentExtractor getInterfaceExtractor();
	
	/* Optional rules */
	protected abstract AbstractRule getModelRule();
	protected abstract AbstractRule getModelFinishRule();

	/**
	 * Constructor
	 * 
	 * @param id
	 */
	public CPPBaseTransform(String id)
	{
		// Extractors run in the order they are added, so top-level models come first, then
		// packages, interfaces, classes and enumerations, then component and artifact exports.
		super(id);

		/*
		 * Filter non-Models out from the top level childrenlist.
		 */
		AbstractContentExtractor modelExtractorTop = new CPPFilterExtractor(
			UML2Package.eINSTANCE.getModel());
		modelExtractorTop.setTransform(getModelTransform());
		add(modelExtractorTop);

		/*
		 * Filter non-Packages out from the top level.
		 */
		AbstractContentExtractor packageExtractorTop = new CPPFilterExtractor(
			UML2Package.eINSTANCE.getPackage());
		// Calling abstract getters from the constructor runs subclass code before the subclass
		// fields are initialized, so those getters must not rely on subclass state.
		packageExtractorTop.setTransform(getPackageExtractor().getTransform());
		add(packageExtractorTop);

		/*
		 * Filter non-Interfaces out from the top level.
		 */
		AbstractContentExtractor interfaceExtractorTop = new CPPFilterExtractor(
			UML2Package.eINSTANCE.getInterface());
		interfaceExtractorTop.setTransform(getInterfaceExtractor().getTransform());
		add(interfaceExtractorTop);

		/*
		 * Filter non-Classes out from the top level.
		 */
		AbstractContentExtractor classExtractorTop = new CPPFilterExtractor(
			UML2Package.eINSTANCE.getClass_());
		classExtractorTop.setTransform(getClassExtractor().getTransform());
		add(classExtractorTop);

		/*
		 * Filter non-Enumerations out from the top level.
		 */
		AbstractContentExtractor enumExtractorTop = new CPPFilterExtractor(
			UML2Package.eINSTANCE.getEnumeration());
		enumExtractorTop.setTransform(getEnumerationExtractor().getTransform());
		add(enumExtractorTop);

		/* Add Nested Exports */
		add(getComponentExtractor());
		add(getArtifactExtractor());

	}

	/**
	 * Transform Filter
	 */
	public boolean canAccept(ITransformContext context)
	{
		/*
		 * Mapping Mode enabled?
		 */
		return !(MappingMode.isAMappingModelWritingMode(context));
	}

	/**
	 * Create the basic Model transform.
	 */
	protected Transform getModelTransform()
	{
		Transform modelTransform = new Transform(
			"com.ibm.xtools.transform.uml2.cpp.CPPModelTransform");
		modelTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
			.getModel()));

		/*
		 * Caution: Order matters...
		 */
		AbstractRule modelRule = getModelRule();
		if (modelRule != null)
			modelTransform.add(modelRule);

		/*
		 * Caution: Order matters...
		 */
		modelTransform.add(getInterfaceExtractor());
		modelTransform.add(getClassExtractor());
		modelTransform.add(getPackageExtractor());
		modelTransform.add(getEnumerationExtractor());
		
		AbstractRule modelFinishRule = getModelFinishRule();
		if(modelFinishRule != null)
			modelTransform.add(getModelFinishRule());
		return modelTransform;
	}

	/**
	 * Accessor for the component extractor. The extractor is cached.
	 * 
	 * @return AbstractContentExtractor The component extractor.
	 */
	protected AbstractContentExtractor getComponentExtractor()
	{
		// Created lazily and reused, so the constructor and getModelTransform share one instance.
		if (componentExtractor == null)
		{
			componentExtractor = new CPPComponentExtractor();
			// The extractor feeds its elements back into this same transform.
			componentExtractor.setTransform(this);
		}
		return componentExtractor;
	}
	
	/**
	 * Accessor for the artifact extractor. The extractor is cached.
	 * Only exports nested sources for artifacts.
	 * 
	 * @return AbstractContentExtractor The extractor for exporting nested sources.
	 */
	protected AbstractContentExtractor getArtifactExtractor()
	{
		if (artifactExtractor == null)
		{
			artifactExtractor = new CPPArtifactExtractor();
			artifactExtractor.setTransform(this);
		}
		return artifactExtractor;
	}		
}
