package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.uml2.internal.l10n.UML2PublishResourceManager;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.uml2.UML2Package;

/**
 * Transform that uses UML->XML TransformRules to generate a XML representation of
 * a model.
 * 
 * 
 */
class UML2PublishTransform
	extends UMLKindTransformClone {
	/** name of UML2 transform */
	public static final String UML2_PUBLISH_TRANSFORM =
		"com.ibm.xtools.publish.uml2.PublishTransform";

	/** the Publishing context property */
	public static final String PUBLISH_CONTEXT_PROP = "uml2.publish.property.publish_context";

	/**
	 * Constuctor
	 * @param id
	 * @param mode the publish mode
	 * @throws IllegalAccessException
	 */
	private UML2PublishTransform(String id, PublishMode mode)
		throws IllegalAccessException {
		super(id);
		setName(UML2PublishResourceManager.getI18NString("UML2Publish.transformName"));
		// Rules are registered in the constructor, so a transform is usable as soon as
		// newTransform returns.
		intializeTransform(mode);
	}

	/**
	 * A factory method for creating a UML2PublishTransform
	 * @param id
	 * @param mode the publish mode
	 * @return the UML2PublishTransform
	 */
	static UML2PublishTransform newTransform(String id, PublishMode mode)
		throws IllegalAccessException {
		return new UML2PublishTransform(id, mode);
	}

	/** Used to intitialize this instance of UMLKindTransform */
	private void intializeTransform(PublishMode mode)
		throws IllegalAccessException {
		addUML2Transforms();
		addNotationElemTransforms();
		
		// Only per-package web publishing filters nested packages; every other mode publishes the
		// whole containment tree.
		if(mode.getOrdinal()!=PublishMode.WEB_PERPACKAGE.getOrdinal())
			return;
		
		// Our transform must publish one package at a time so filter out
		// all elements but the selected package
		Condition isNotPackageCondition = new Condition() {

			public boolean isSatisfied(Object object) {
				if (object instanceof EObject) {
					// Matches the exact Package EClass, so subclasses such as Model and Profile
					// still pass the filter.
					if (((EObject) object).eClass() == UML2Package.eINSTANCE.getPackage()) {
						// nested packages from the selected package must be unselected
						return false;
					}
					return true;
				}
				// Objects that are not EObjects are always filtered out.
				return false; // unknown objects
			}

		};

		// Filtering is applied under both Package and Model, because the selected root can be
		// either kind.
		Transform transform = findTransformByKind(UML2Package.eINSTANCE.getPackage());
		Collection elements = transform.getElements();
		Iterator iter = elements.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof AbstractContentExtractor) {
				AbstractContentExtractor packageExtractor = (AbstractContentExtractor) obj;
				packageExtractor.setFilterCondition(isNotPackageCondition);
			}
		}

		transform = findTransformByKind(UML2Package.eINSTANCE.getModel());
		elements = transform.getElements();
		Iterator iter1 = elements.iterator();
		while (iter1.hasNext()) {
			Object obj = iter1.next();
			if (obj instanceof AbstractContentExtractor) {
				AbstractContentExtractor packageExtractor = (AbstractContentExtractor) obj;
				packageExtractor.setFilterCondition(isNotPackageCondition);
			}
		}	


	}

	/**
	 * Add all of the publish rules/maps for each UML2 EClass that should be
	 * handled
	 * @throws IllegalAccessException
	 */
	private void addUML2Transforms()
			throws IllegalAccessException {
			
		// Each EClass in the UML2 package gets exactly one rule; the order of the checks below
		// only picks the specialised rule.
		List classifiers = ((EPackage) UML2Package.eINSTANCE).getEClassifiers();		
		Iterator iter = classifiers.iterator();
		while (iter.hasNext())
			{		
			EClassifier classifier = (EClassifier) iter.next();
			if(!(classifier instanceof EClass))
				continue;
				
			EClass eClass = (EClass)classifier;
			// These relationship kinds get no rule at all and are therefore not published.
			if(eClass==UML2Package.eINSTANCE.getProfileApplication() ||				
					eClass==UML2Package.eINSTANCE.getGeneralization() ||
					eClass==UML2Package.eINSTANCE.getPackageImport() )
					continue;
			
			if(eClass ==UML2Package.eINSTANCE.getModel())
				{
				addByKind(eClass, new UML2ModelRule());
				continue;
				}

			if(eClass == UML2Package.eINSTANCE.getProfile())
				{
				addByKind(eClass, new UML2ProfileRule());
				continue;
				}

			if(eClass == UML2Package.eINSTANCE.getPackage())
				{
				addByKind(eClass, new UML2PackageRule());
				continue;
				}

			if (eClass==UML2Package.eINSTANCE.getComment())
				{
				addByKind(eClass, new UML2CommentRule());
				continue;
				}
				
			if (eClass==UML2Package.eINSTANCE.getConstraint())
				{
				addByKind(eClass, new UML2ConstraintRule());
				continue;
				}				
			
			if(eClass==UML2Package.eINSTANCE.getProperty() ||
			  eClass ==UML2Package.eINSTANCE.getParameter() ) 
				{
				addByKind(eClass, new UML2TypedElemRule());
				continue;
				}
				
			if (eClass ==UML2Package.eINSTANCE.getExtension())
				{				
				addByKind(eClass, new UML2ExtensionRule());
				continue;
				}
				
			if (eClass ==UML2Package.eINSTANCE.getCallOperationAction())
				{
				addByKind(eClass, new UML2CallOperationActionRule());
				continue;
				}

			
			// All remaining classes share one decorating rule instance, which holds no per-element
			// state.
			addByKind(eClass, m_decoratingRule);
			}
	}
	
	/**
	 * Add all of the publish rules/maps for each notation EClass that should be
	 * handled
	 * @throws IllegalAccessException
	 */
	private void addNotationElemTransforms()
			throws IllegalAccessException {
		
		EClass eClass = NotationPackage.eINSTANCE.getDiagram();
		AbstractTransform transform = addByKind(eClass, new DiagramRule());
		// Diagrams are accepted only when the object is of the Diagram kind, because this rule is
		// registered outside the UML2 package.
		transform.setAcceptCondition(new IsElementKindCondition(eClass));	
	}

	// Use the UML2PublishDecoratingRule for an default instance of this rule
	private UML2PublishDecoratingRule m_decoratingRule =
		new UML2PublishDecoratingRule();
}
