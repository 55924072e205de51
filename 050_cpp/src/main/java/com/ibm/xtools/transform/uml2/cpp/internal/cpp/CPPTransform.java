/*
 * Assembles a UML-to-C++ transform as a chain of steps (setup, mapping extraction, file-shell
 * collection, file-name validation, code generation, finalization) and decides whether a context
 * can run it. A context is accepted when its target is a container (or a mapping model is being
 * written), its source elements are of the allowed UML kinds, and no accepted element lies inside
 * another. Artifacts and components are not accepted directly as sources; they are expanded
 * recursively into the elements they hold. substituteNestedSource lifts a nested class,
 * enumeration or interface to its outermost enclosing one of those kinds.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.cpp.internal.core.FinalRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.SetupRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.ValidateFilesRule;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.viz.core.internal.IVizElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

public class CPPTransform extends UMLTransform
{
	public CPPTransform(ITransformationDescriptor info)
	{
		// Each of the three extractor steps gets its own CPPListExtractor, paired with a distinct
		// sub-transform. ValidateFilesRule sits after file collection and before code generation.
		super(info);
		// Setup new ruleset
		add(new SetupRule("com.ibm.xtools.transform.uml2.cpp.SetupRule")); //$NON-NLS-1$
		
		// Build up model
		AbstractContentExtractor mappingExtractor = new CPPListExtractor();
		mappingExtractor.setTransform(new CPPMappingTransform("com.ibm.xtools.transform.uml2.cpp.MappingTransform")); //$NON-NLS-1$
		add(mappingExtractor);
	
		// Create file shell
		AbstractContentExtractor fileExtractor = new CPPListExtractor();
		fileExtractor.setTransform(new CPPCollectFilesTransform("com.ibm.xtools.transform.uml2.cpp.CPPFileTransform")); //$NON-NLS-1$
		add(fileExtractor);
		
		// Validate Output File Names and user overrides
		add(new ValidateFilesRule());
				
		// Build C++ code
		AbstractContentExtractor codeExtractor = new CPPListExtractor();
		codeExtractor.setTransform(new CPPCodeTransform("com.ibm.xtools.transform.uml2.cpp.CPPCodeTransform")); //$NON-NLS-1$
		add(codeExtractor);
		
		// Finalize rules
		add(new FinalRule("com.ibm.xtools.transform.uml2.cpp.FinalizeRule")); //$NON-NLS-1$
	}
	
	public boolean canAccept(ITransformContext context)
	{
		// realSources is filled by canAcceptSource and then read by canCrossValidate, so the call
		// order matters. Because && short-circuits, cross-validation runs only when target and
		// source were both accepted.
		List realSources = new ArrayList();
		if(canAcceptTargetContainer(context) && canAcceptSource(context, realSources) && 
			canCrossValidate(context, realSources))
		{return true;}
		return false;
	}
	
	boolean canAcceptTargetContainer(ITransformContext context)
	{
		// In mapping-model writing mode the target container is not checked at all.
		if(MappingMode.isAMappingModelWritingMode(context)) return true;		
		// Target must be an IContainer
		return (context.getTargetContainer() instanceof IContainer);
	}
	
	boolean canAcceptSource(ITransformContext context, List realSources)
	{
		Object source = context.getSource();
		// For a list source, an empty list is rejected and one rejected element rejects the whole
		// list. A single non-list source goes to canAcceptOne and leaves realSources empty, so
		// cross-validation then passes trivially.
		if(source instanceof List)
		{
			List sourceList = (List) source;
			if(sourceList.size() == 0) return false;
			for(Iterator i = sourceList.iterator(); i.hasNext();)
			{
				Object sourceObject = i.next();
				if(!addExpandGroups(sourceObject, realSources)) return false;
			}
			// Expansion can still yield nothing, e.g. a list holding only an Artifact whose
			// element list is null or empty.
			if(realSources.size() == 0) return false;
			return true;
		}
		return canAcceptOne(source);
	}
	
	
	/**
	 * Expand groups (Artifacts/Components) and check if given element can be accepted by the rule			  
	 * 
	 * @param element
	 * @param realSources Contains underlying elements accepted by the transform rule
	 */
	private boolean addExpandGroups(Object element, List realSources)
	{				
		// The Artifact or Component itself is never added to realSources, only what it expands to;
		// groups nested in groups are expanded by the recursive call.
		List sources = null;
		if(element instanceof Artifact)
		{sources = CPPArtifactExtractor.getElementList((Artifact) element);}	
		else if(element instanceof Component)
		{sources = CPPComponentExtractor.getElementList((Component) element);}	
		else
		{
			if(canAcceptOne(element))
			{
				realSources.add(element);				
				return true;
			}			
			return false;
		}
		// A null element list counts as accepted and adds nothing.
		if(sources != null)
		{
			for(Iterator i = sources.iterator(); i.hasNext();)
			{
				Object sourceObject = i.next();
				if(!addExpandGroups(sourceObject, realSources)) return false;
			}				
		}
		return true;		
	}
	
	public boolean canCrossValidate(ITransformContext context, List realSources)
	{
		// Checks every ordered pair (i, j) by walking from element i up its eContainer chain.
		// Finding j means i is j or lies inside it. Example: a Package P and a Class C owned by P
		// are both selected; C's chain reaches P, so this returns false. Duplicate entries also
		// fail, at the first step of the walk.
		int nSize = realSources.size();
		for(int i =0; i < nSize; i++)
		{
			EObject sourceObject = (EObject)realSources.get(i);
			
			for(int j = 0; j < nSize; j ++)
			{
				if(i!=j)
				{
					EObject possibleContainer = (EObject)realSources.get(j);						
					EObject myContainer = sourceObject;						
					while(myContainer != null)
					{
						if(myContainer.equals(possibleContainer)) return false;
						myContainer = myContainer.eContainer();
					}
				}
			}
		}
		return true;
	}
	
	public static boolean canAcceptOne(Object sourceObject)
	{
		if(sourceObject instanceof EObject)
		{
			// Return false if source is a Viz element
			if(sourceObject instanceof IVizElement) return false;
			
			// Matching is by exact EClass identity against Model, Package, Class, Enumeration,
			// Interface, Artifact and Component, so other EClasses derived from these do not
			// match.
			EClass sourceClass = ((EObject)sourceObject).eClass();
			if(
				(sourceClass == UML2Package.eINSTANCE.getModel()) 
				||(sourceClass == UML2Package.eINSTANCE.getPackage()) 
				||(sourceClass == UML2Package.eINSTANCE.getClass_()) 
				||(sourceClass == UML2Package.eINSTANCE.getEnumeration()) 
				||(sourceClass == UML2Package.eINSTANCE.getInterface())
				||(sourceClass == UML2Package.eINSTANCE.getArtifact())
				||(sourceClass == UML2Package.eINSTANCE.getComponent()))
			{return true;}
		}
		return false;
	}
	
	public static Object substituteNestedSource(Object sourceObject)
	{
		// Trace: Class A inside Class B inside Package P. A qualifies, its container B qualifies
		// so realObject becomes B, then B's container P does not qualify and B is returned. A
		// source that does not qualify, or whose container is null, comes back as it was passed
		// in.
		Object realObject = sourceObject;
		while(shouldSubstituteSource(sourceObject))
		{
			// Walk up to the outermost enclosing class, enumeration or interface
			sourceObject = ((Classifier)sourceObject).eContainer();
			if(shouldSubstituteSource(sourceObject))
			{
				realObject = sourceObject;
			}
			else
			{
				return realObject;
			}
		}
		return realObject;			
	}
	
	public static boolean shouldSubstituteSource(Object sourceObject)
	{
		if(sourceObject instanceof EObject)
		{
			EClass sourceClass = ((EObject)sourceObject).eClass();
			// Only exact Class, Enumeration and Interface EClasses qualify; non-EObjects and null
			// return false.
			if(
				(sourceClass == UML2Package.eINSTANCE.getClass_()) 
				||(sourceClass == UML2Package.eINSTANCE.getEnumeration()) 
				||(sourceClass == UML2Package.eINSTANCE.getInterface())
				)
			{return true;}
		}
		return false;
	}
}
