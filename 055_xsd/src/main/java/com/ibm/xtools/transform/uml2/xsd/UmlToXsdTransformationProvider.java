/*
 * Builds the UML-to-XSD transforms from descriptor ids and checks a transform context before a
 * run. createTransformation maps each known id to a new transform object built from the
 * descriptor. validateContext combines two checks into one status. The first is canAccept, which
 * walks the source list looking for a UML Model or Package that the utility checks accept. The
 * second tests that the target container is an IProject.
 */
package com.ibm.xtools.transform.uml2.xsd;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.transforms.AttributeGroupClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.ComplexTypeClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.EnumerationTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.GlobalAttributeClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.GlobalElementClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.ModelGroupClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.NestedTypeTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.SimpleContentClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.SimpleTypeTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdEnumerationTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdModelTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdPackageTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdRootTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlTypeToDomElementTransform;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * This provider is used to create the UML to XSD transforms
 * 
 */
public class UmlToXsdTransformationProvider
		extends AbstractTransformationProvider {

	/**
	 * return the transform requested
	 */
	public AbstractTransform createTransformation(
			ITransformationDescriptor desc) {

		AbstractTransform atlTransform = null;
		String id = desc.getId();
		// Ids are compared with an English-locale Collator rather than String.equals, so a match
		// follows that collator's rules for comparing strings.
		Collator collator = Collator.getInstance(Locale.ENGLISH);

		// This is the same root id that TransformGUI checks before showing the transformation for
		// a project target.
		if (collator.equals("com.ibm.xtools.transform.uml2.xsd.umltoxsd.transform.root", id)) { //$NON-NLS-1$
			atlTransform = new UmlToXsdRootTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.umltoxsd.transform", id)) { //$NON-NLS-1$
			atlTransform = new UmlToXsdTransform(desc);

		} else if (collator.equals(UmlToXsdClassTransform.ID, id)) {
			atlTransform = new UmlToXsdClassTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.complexType.transform", id)) { //$NON-NLS-1$
			atlTransform = new ComplexTypeClassTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.simpleType.transform", id)) { //$NON-NLS-1$
			atlTransform = new SimpleTypeTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.enumeration.transform", id)) { //$NON-NLS-1$
			atlTransform = new EnumerationTransform(desc);

		} else if (collator.equals(SimpleContentClassTransform.ID, id)) {
			atlTransform = new SimpleContentClassTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.package.transform", id)) { //$NON-NLS-1$
			atlTransform = new UmlToXsdPackageTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.model.transform", id)) { //$NON-NLS-1$
			atlTransform = new UmlToXsdModelTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.attributeGroup.transform", id)) { //$NON-NLS-1$
			atlTransform = new AttributeGroupClassTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.modelGroup.transform", id)) { //$NON-NLS-1$
			atlTransform = new ModelGroupClassTransform(desc);

		} else if (collator.equals(UmlTypeToDomElementTransform.ID, id)) {
			atlTransform = new UmlTypeToDomElementTransform(desc);

		} else if (collator.equals(UmlToXsdEnumerationTransform.ID, id)) {
			atlTransform = new UmlToXsdEnumerationTransform(desc);

		} else if (collator.equals(NestedTypeTransform.ID, id)) {
			atlTransform = new NestedTypeTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.globalElement.transform", id)) { //$NON-NLS-1$
			atlTransform = new GlobalElementClassTransform(desc);

		} else if (collator.equals("com.ibm.xtools.transform.uml2.xsd.globalAttribute.transform", id)) { //$NON-NLS-1$
			atlTransform = new GlobalAttributeClassTransform(desc);
		}

		// Null when no branch matched, for example for an id that belongs to a different
		// transformation.
		return atlTransform;
	}

	/**
	 * Contains logic to validate a transform context
	 */
	public IStatus validateContext(ITransformationDescriptor atdDesc,
			ITransformContext atcContext) {
		Object targetContainer = atcContext.getTargetContainer();
		// Null means the source passed. The target message is fetched in every case and passed
		// next to its flag.
		String srcErr = canAccept(atcContext);
		String targetErr = LocalizedStrings.getIString("UmlToXsdTransformationProvider.targetErrMsg"); //$NON-NLS-1$

		// Each message is paired with a pass flag: the source passes when canAccept returned null,
		// and the target passes when the container is an IProject. A null container fails that
		// check, because instanceof is false for null.
		IStatus status = StatusUtility.createTransformContextValidationStatus(
			UmlToXsdPlugin.getPluginId(), srcErr == null, srcErr,
			targetContainer instanceof IProject, targetErr, true);
		return status;
	}

	/**
	 * This method checks whether source data is valid (i.e. containing a valid package) for this
	 * transformation
	 * 
	 * @param atcContext
	 * @return null if the source is valid. Otherwise, the error message
	 */
	private String canAccept(ITransformContext atcContext) {
		boolean isValidModel = false;
		// Starts as the default error, which is what comes back for an empty list or a list with
		// no Model or Package.
		String validModelFileErrMsg = LocalizedStrings.getIString("UmlToXsdTransformationProvider.defaultSourceErrMsg"); //$NON-NLS-1$
		UML2Package umlPackage = UML2Package.eINSTANCE;

		// The source must be a List; a single element or null fails here.
		if (!(atcContext.getSource() instanceof List)) {
			return validModelFileErrMsg;
		}

		List sourceList = (List) atcContext.getSource();
		// The loop stops at the first Model or Package that passes. For example, with [invalid
		// Package, valid Model], the first pass sets the package error, the second sets null, and
		// the loop ends.
		for (Iterator iter = sourceList.iterator(); !isValidModel && iter.hasNext();) {
			Object sourceElt = iter.next();

			if (!(sourceElt instanceof EObject)) {
				continue;
			}

			// The metaclass is compared by identity, so only objects whose class is exactly Model
			// or exactly Package are checked. Other kinds leave the message from the previous
			// element in place.
			EClass kind = ((EObject) sourceElt).eClass();

			// Check whether the model contains a valid package
			if (kind == umlPackage.getModel()) {
				Model aModel = (Model) sourceElt;
				validModelFileErrMsg = TransformUtility.modelHasValidPackage(atcContext, aModel);

			} else if (kind == umlPackage.getPackage()) {
				validModelFileErrMsg = TransformUtility.isValidPackage(atcContext,
					(org.eclipse.uml2.Package) sourceElt);
			}
			isValidModel = validModelFileErrMsg == null;
		}

		return validModelFileErrMsg;
	}
}
