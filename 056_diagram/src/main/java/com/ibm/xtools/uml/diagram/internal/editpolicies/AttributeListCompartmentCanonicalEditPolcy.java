/*
 * Keeps the attribute views of a list compartment in step with the attributes of the host's
 * semantic element. getSemanticChildrenList supplies the attributes. getFactoryHint forces the
 * "Attribute" hint for every view it creates. shouldHandleSemanticEvent decides which model
 * changes trigger a refresh.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

public class AttributeListCompartmentCanonicalEditPolcy extends
		CanonicalListCompartmentEditPolicy {

	/**
	 * Override the default behavior to get all the attributes
	 */
	protected List getSemanticChildrenList() {
		EObject eObject = resolveSemanticElement();
		if (eObject == null) {
			return Collections.EMPTY_LIST;
		}

		// Class is tested before Classifier because a Class is also a Classifier. For a Class, the
		// live owned-attribute list is returned without resolving.
		if (eObject instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class clazz = (org.eclipse.uml2.Class) eObject;
			return clazz.getOwnedAttributes();
		} else if (eObject instanceof Classifier) {
			Classifier classifier = (Classifier) eObject;
			// The attributes of other classifiers may be proxies, so each one is resolved into a
			// new list before it is returned.
			List attributeProxies = classifier.getAttributes();
			List elements = new ArrayList();
			Iterator iter = attributeProxies.iterator();

			// resolve the attribute proxies
			while (iter.hasNext()){	
				Object elem = iter
						.next();
				elements.add(ProxyUtil.resolve((InternalEObject)elem));
			}
			return elements;
		}

		return Collections.EMPTY_LIST;
	}

	/**
	 * Override this method to use the attribute hint
	 */
	protected String getFactoryHint(IAdaptable elementAdapter,
			String defaultHint) {
		// The caller's defaultHint is ignored.
		return super.getFactoryHint(elementAdapter, "Attribute"); //$NON-NLS-1$
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {

		Object feature = event.getNotification().getFeature();
		// By operator precedence, the super check guards only the StructuredClassifier, Interface
		// and Classifier features. Changes to DataType, Artifact or Signal owned attributes return
		// true even when super returns false.
		if (super.shouldHandleSemanticEvent(event)
				&& (UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute().equals(feature)
						|| UML2Package.eINSTANCE.getInterface_OwnedAttribute().equals(feature)
						|| UML2Package.eINSTANCE.getClassifier_Attribute().equals(feature)) || 
						(UML2Package.eINSTANCE.getDataType_OwnedAttribute().equals(feature) || 
								UML2Package.eINSTANCE.getArtifact_OwnedAttribute().equals(feature) || 
									UML2Package.eINSTANCE.getSignal_OwnedAttribute().equals(feature)))
			{
			return true;
		}

		return false;
	}

}
