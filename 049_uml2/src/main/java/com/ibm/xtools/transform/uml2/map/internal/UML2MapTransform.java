/*
 * Top-level transform that writes the mapping model. Its constructor fixes the order: the model is
 * initialized, the source is walked through a tree of kind-specific transforms and extractors, and
 * the model is then terminated. It accepts a context only in a mapping-model-writing mode. Private
 * getters build the tree lazily and cache each piece in a field. This lets the model, package and
 * root transforms share the same class, interface and enumeration pieces, and lets the package
 * transform hold an extractor that leads back to itself.
 */
package com.ibm.xtools.transform.uml2.map.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ListContentExtractor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.java.IUML2Map;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;

public class UML2MapTransform
	extends UMLTransform
	implements IUML2Map
{
	private Transform rootTransform;
	private Transform modelTransform;
	private Transform packageTransform;
	private Transform classTransform;
	private Transform interfaceTransform;
	private Transform enumTransform;
	private UMLElementKindExtractor packageExtractor;
	private UMLElementKindExtractor classExtractor;
	private UMLElementKindExtractor interfaceExtractor;
	private UMLElementKindExtractor enumExtractor;
	
	public UML2MapTransform(){
		super( "com.ibm.xtools.transform.uml2.map.internal.UML2MapTransform" ); //$NON-NLS-1$
		setName( L10N.TransformName.UML2Map() );
		add( new InitializeMapRule() );
		// The root extractor sits between the initialize and finalize rules, so mapping runs after
		// the model is set up and before it is terminated; getRootTransform builds the whole tree
		// here at construction.
		add( new ListContentExtractor( "com.ibm.xtools.transform.uml2.map.internal.RootExtractor", getRootTransform() ) ); //$NON-NLS-1$
		add( new FinalizeMapRule() );
	}
	
	public boolean canAccept( ITransformContext context ){
		return MappingMode.isAMappingModelWritingMode(context);
	}
	
	private AbstractContentExtractor getClassExtractor(){
		// Like the other getters, this returns the cached instance after the first call; the
		// extractor sends class elements to the class transform.
		if ( classExtractor != null ) return classExtractor;
		classExtractor = UML2Map.Extractors.Class( getClassTransform() );
		return classExtractor;
	}
	
	private Transform getClassTransform(){
		if ( classTransform != null ) return classTransform;
		classTransform = UML2Map.Transforms.Class();
		// The class, interface, enumeration and package transforms each get one MapElementRule to
		// record the element, differing only in id and name.
		classTransform.add( new MapElementRule( "com.ibm.xtools.transform.uml2.map.internal.MapClassRule", //$NON-NLS-1$
				L10N.RuleName.Class()));
		return classTransform;
	}
	
	private AbstractContentExtractor getEnumerationExtractor(){
		if ( enumExtractor != null ) return enumExtractor;
		enumExtractor = UML2Map.Extractors.Enumeration( getEnumerationTransform() );
		return enumExtractor;
	}
	
	private Transform getEnumerationTransform(){
		if ( enumTransform != null ) return enumTransform;
		enumTransform = UML2Map.Transforms.Enumeration();
		enumTransform.add( new MapElementRule( "com.ibm.xtools.transform.uml2.map.internal.MapEnumerationRule", //$NON-NLS-1$
				L10N.RuleName.Enumeration()));
		return enumTransform;
	}
	
	private AbstractContentExtractor getInterfaceExtractor(){
		if ( interfaceExtractor != null ) return interfaceExtractor;
		interfaceExtractor = UML2Map.Extractors.Interface( getInterfaceTransform() );
		return interfaceExtractor;
	}
	
	private Transform getInterfaceTransform(){
		if ( interfaceTransform != null ) return interfaceTransform;
		interfaceTransform = UML2Map.Transforms.Interface();
		interfaceTransform.add( new MapElementRule( "com.ibm.xtools.transform.uml2.map.internal.MapInterfaceRule", //$NON-NLS-1$
				L10N.RuleName.Interface()));
		return interfaceTransform;
	}
	
	private Transform getModelTransform(){
		if ( modelTransform != null ) return modelTransform;
		// The model transform adds no MapElementRule; it only passes packages, classes, interfaces
		// and enumerations on through the shared extractors.
		modelTransform = UML2Map.Transforms.Model();
		modelTransform.add( getPackageExtractor() );
		modelTransform.add( getClassExtractor() );
		modelTransform.add( getInterfaceExtractor() );
		modelTransform.add( getEnumerationExtractor() );
		return modelTransform;
	}
	
	private AbstractContentExtractor getPackageExtractor(){
		if ( packageExtractor != null ) return packageExtractor;
		packageExtractor = UML2Map.Extractors.Package( getPackageTransform() ); 
		return packageExtractor; 
	}
	
	private Transform getPackageTransform(){
		if ( packageTransform != null ) return packageTransform;
		packageTransform = UML2Map.Transforms.Package();
		// The field is already assigned when getPackageExtractor runs below; that call comes back
		// here and must find the transform set, or the two getters would recurse without end.
		packageTransform.add( new MapElementRule( "com.ibm.xtools.transform.uml2.map.internal.MapPackageRule", //$NON-NLS-1$
				L10N.RuleName.Package()));
		// The package extractor inside the package transform lets nested packages be mapped
		// recursively.
		packageTransform.add( getPackageExtractor() );
		packageTransform.add( getClassExtractor() );
		packageTransform.add( getInterfaceExtractor() );
		packageTransform.add( getEnumerationExtractor() );
		return packageTransform;
	}
	
	private Transform getRootTransform(){
		if ( rootTransform != null ) return rootTransform;
		rootTransform = UML2Map.Transforms.Root();
		// Root holds the five kind transforms directly rather than extractors, added in the order
		// model, package, class, interface, enumeration.
		rootTransform.add( getModelTransform() );
		rootTransform.add( getPackageTransform() );
		rootTransform.add( getClassTransform() );
		rootTransform.add( getInterfaceTransform() );
		rootTransform.add( getEnumerationTransform() );
		return rootTransform;
	}
}
