/*
 * Static factories for the pieces UML2MapTransform wires into a tree. Extractors pair a UML2
 * metaclass with the transform that receives matching elements. Transforms create empty transforms
 * with a fixed id and a localized name, and all but Root also get an accept condition for one
 * element kind. Nothing is cached here: each call returns a new object, so a caller that wants one
 * shared instance must keep it itself.
 */
package com.ibm.xtools.transform.uml2.map.internal;

import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsClassKindCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsInterfaceKindCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsModelKindCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsPackageKindCondition;
import com.ibm.xtools.transform.uml2.java.IUML2Map;
import com.ibm.xtools.transform.uml2.java.internal.IsEnumerationKindCondition;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

public final class UML2Map
	implements IUML2Map
{
	/**
	 * Each factory builds a UMLElementKindExtractor from a fixed id, the given transform as its
	 * pusher, and the UML2Package EClass of the kind to select, for example getClass_ for classes.
	 */
	public static class Extractors
	{
		public static UMLElementKindExtractor Class( Transform pusher ){
			EClass kind = UML2Package.eINSTANCE.getClass_();
			String id = "com.ibm.xtools.transform.uml2.map.internal.ClassExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor( id, pusher, kind );
		}
		
		public static UMLElementKindExtractor Enumeration( Transform pusher ) {
			EClass kind = UML2Package.eINSTANCE.getEnumeration();
			String id = "com.ibm.xtools.transform.uml2.map.internal.EnumerationExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor( id, pusher, kind );
		}
		
		public static UMLElementKindExtractor Interface( Transform pusher ) {
			EClass kind = UML2Package.eINSTANCE.getInterface();
			String id = "com.ibm.xtools.transform.uml2.map.internal.InterfaceExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor( id, pusher, kind );
		}
		
		public static UMLElementKindExtractor Package( Transform pusher ) {
			EClass kind = UML2Package.eINSTANCE.getPackage();
			String id = "com.ibm.xtools.transform.uml2.map.internal.PackageExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor( id, pusher, kind );
		}
	}
	
	/**
	 * Each factory returns a transform with no rules or extractors yet; UML2MapTransform adds
	 * those afterwards.
	 */
	public static class Transforms
	{
		public static Transform Class(){
			// Ids are fixed strings distinct from the extractor and rule ids, for example
			// MapClassTransform against ClassExtractor and MapClassRule, and the display name
			// comes from L10N.
			Transform transform = new Transform("com.ibm.xtools.transform.uml2.map.internal.MapClassTransform"); //$NON-NLS-1$
			transform.setName(L10N.TransformName.Class());
			transform.setAcceptCondition(new IsClassKindCondition());
			return transform;
		}
		
		public static Transform Interface(){
			Transform transform = new Transform("com.ibm.xtools.transform.uml2.map.internal.MapInterfaceTransform"); //$NON-NLS-1$
			transform.setName(L10N.TransformName.Interface());
			transform.setAcceptCondition(new IsInterfaceKindCondition());
			return transform;
		}
		
		public static Transform Enumeration(){
			Transform transform = new Transform("com.ibm.xtools.transform.uml2.map.internal.MapEnumerationTransform"); //$NON-NLS-1$
			transform.setName(L10N.TransformName.Enumeration());
			transform.setAcceptCondition(new IsEnumerationKindCondition());
			return transform;
		}
		
		public static Transform Model(){
			Transform transform = new Transform("com.ibm.xtools.transform.uml2.map.internal.MapModelTransform"); //$NON-NLS-1$
			transform.setName(L10N.TransformName.Model());
			transform.setAcceptCondition(new IsModelKindCondition());
			return transform;
		}
		
		public static Transform Package(){
			Transform transform = new Transform("com.ibm.xtools.transform.uml2.map.internal.MapPackageTransform"); //$NON-NLS-1$
			transform.setName(L10N.TransformName.Package());
			transform.setAcceptCondition(new IsPackageKindCondition());
			return transform;
		}
		
		public static Transform Root(){
			// Unlike the others, Root sets no accept condition; it serves as the container that
			// UML2MapTransform fills with the kind-specific transforms.
			Transform transform = new Transform("com.ibm.xtools.transform.uml2.map.internal.MapRootTransform"); //$NON-NLS-1$
			transform.setName(L10N.TransformName.Root());
			return transform;
		}
	}
}
