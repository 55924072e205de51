/*
 * Reads, adds and removes links from Java type annotations to UML classifiers, stored under the
 * tags "derived_abstraction" and "refine_abstraction". Reading takes a tag's String[] of URI
 * strings from AnnotationReader, makes a proxy of the right EClass for each, and resolves it in
 * ResourceUtil's ResourceSet, keeping only Classifier results. Adding and removing change a
 * caller-supplied map of tag to String[] in place, using the target's EMF URI string as the value.
 * Further helpers build annotation text for a target and ask Util whether this feature was
 * requested.
 */
package com.ibm.xtools.viz.j2se.internal.util;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationAccess;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer;
import org.eclipse.uml2.Classifier;

/**
 * utility for reading, adding and removing Abstraction info (derived or refine) in annotations.
 * Targets are read from the annotations of an "IType", or from the given "TextBuffer" when one is
 * supplied.
 */
public class TraceRelHelper {

	/**
	 * Name of the configuration element that hasTraceRelClients looks for under the plug-in's
	 * FeatureRequest extension point.
	 */
	public static final String TRACE_REL_FEATURE = "TraceRelatioinship"; //$NON-NLS-1$

	public static String ANNOTATION_COMMON_PART = "_abstraction";//$NON-NLS-1$

	private static String DERIVED = "derived";//$NON-NLS-1$

	private static String REFINE = "refine";//$NON-NLS-1$

	/**
	 * Evaluates to "derived_abstraction" once, at class initialization, so later changes to
	 * ANNOTATION_COMMON_PART do not reach it.
	 */
	public static String DERIVED_ABSTRACTION_ANNOTATION = DERIVED + ANNOTATION_COMMON_PART;

	public static String REFINE_ABSTRACTION_ANNOTATION = REFINE + ANNOTATION_COMMON_PART;

	// get target obj uri from tag(derived or refine) *****START*****

	private static Classifier[] getTargets(String tag, IType type, TextBuffer tb) {
		// Returned when the tag is absent, so callers get an empty array rather than null.
		Classifier[] targetCls = new Classifier[0];
		// Without a TextBuffer the annotations are read from the type alone; with one, the buffer
		// is passed to the reader as well.
		Map annotations =
			tb == null
				? AnnotationReader.getAnnotations(type)
				: AnnotationReader.getAnnotations(type, tb);
		String[] tagValues = (String[])annotations.get(tag);
		if (tagValues == null) {
			return targetCls;
		}

		List targets = new ArrayList(tagValues.length);
		for (int i = 0; i < tagValues.length; i++) {
			String obj = tagValues[i];
			URI targetUri = URI.createURI(obj);
			// A plain EObject proxy carrying the URI is made first only so ProxyUtil can work out
			// the EClass the URI refers to; a second proxy of that class is then built with the
			// same URI and resolved.
			EObject proxy = EcorePackage.eINSTANCE.getEFactoryInstance().create(
				EcorePackage.eINSTANCE.getEObject());
			((InternalEObject)proxy).eSetProxyURI(targetUri);
			EClass proxyClass = ProxyUtil.getProxyClass((InternalEObject)proxy);
			proxy = proxyClass.getEPackage().getEFactoryInstance().create(proxyClass);
			((InternalEObject)proxy).eSetProxyURI(targetUri);
			EObject target = EcoreUtil.resolve(proxy, ResourceUtil.getResourceSet());
			// Only Classifier instances are kept, so values naming other kinds of element are
			// skipped and the result can be shorter than tagValues.
			if (target instanceof Classifier) {
				targets.add(target);
			}
		}
		return (Classifier[])targets.toArray(new Classifier[targets.size()]);
	}

	public static Classifier[] getDerivedAbstractionTargets(IType type) {
		return getTargets(DERIVED_ABSTRACTION_ANNOTATION, type, null);
	}

	public static Classifier[] getDerivedAbstractionTargets(IType type, TextBuffer tb) {
		return getTargets(DERIVED_ABSTRACTION_ANNOTATION, type, tb);
	}

	public static Classifier[] getRefineAbstractionTargets(IType type) {
		return getTargets(REFINE_ABSTRACTION_ANNOTATION, type, null);
	}

	public static Classifier[] getRefineAbstractionTargets(IType type, TextBuffer tb) {
		return getTargets(REFINE_ABSTRACTION_ANNOTATION, type, tb);
	}

	// get target obj uri from tag(derived or refine) *****END*****

	// add tag (derived or refine) to existing annotations showing abstraction *****START*****

	private static void addAnnotation(String tag, Classifier target, Map annotations) {
		// The target's EMF URI string is the stored value; removeAnnotations matches on the same
		// string.
		String targetUri = EcoreUtil.getURI(target).toString();
		String[] tagValues = (String[])annotations.get(tag);
		String[] values = null;
		// No duplicate check: adding a URI already present appends it again. Example: ["u1"] plus
		// "u2" gives ["u1","u2"]; the old array is copied, not changed.
		if (tagValues == null) {
			values = new String[]{targetUri};
		} else {
			values = new String[tagValues.length + 1];
			System.arraycopy(tagValues, 0, values, 0, tagValues.length);
			values[tagValues.length] = targetUri;
		}
		annotations.put(tag, values);
	}

	public static void addDerivedAbstractionAnnotation(Classifier target, Map annotations) {
		addAnnotation(DERIVED_ABSTRACTION_ANNOTATION, target, annotations);
	}

	public static void addRefineAbstractionAnnotation(Classifier target, Map annotations) {
		addAnnotation(REFINE_ABSTRACTION_ANNOTATION, target, annotations);
	}

	// add tag (derived or refine) to existing annotations showing abstraction *****END*****

	// remove tag (derived or refine) from existing annotations showing abstraction *****START*****

	public static void removeAnnotations(String tag, Classifier target, Map annotations) {

		String targetUri = EcoreUtil.getURI(target).toString();
		String[] tagValues = (String[])annotations.get(tag);
		if (tagValues == null) {
			return;
		}
		// A lone matching value removes the whole key instead of leaving an empty array.
		if (tagValues.length == 1 && tagValues[0].equals(targetUri)) {
			annotations.remove(tag);
			return;
		}
		// Every copy of the URI is filtered out; if all values matched, such as ["u","u"], the key
		// stays with an empty array.
		List values = new ArrayList(tagValues.length);
		for (int i = 0; i < tagValues.length; i++) {
			if (!targetUri.equals(tagValues[i])) {
				values.add(tagValues[i]);
			}
		}
		annotations.put(tag, values.toArray(new String[values.size()]));
	}

	/**
	 * Same steps as the Classifier overload, for callers that have only the URI string.
	 */
	public static void removeAnnotations(String tag, String targetURI, Map annotations) {
		String[] tagValues = (String[])annotations.get(tag);
		if (tagValues == null) {
			return;
		}
		if (tagValues.length == 1 && tagValues[0].equals(targetURI)) {
			annotations.remove(tag);
			return;
		}
		List values = new ArrayList(tagValues.length);
		for (int i = 0; i < tagValues.length; i++) {
			if (!targetURI.equals(tagValues[i])) {
				values.add(tagValues[i]);
			}
		}
		annotations.put(tag, values.toArray(new String[values.size()]));
	}

	/**
	 * Clears the target from both tags; a tag that does not hold the target keeps the same values.
	 */
	public static void removeAbstractionAnnotations(Classifier target, Map annotations) {
		removeAnnotations(REFINE_ABSTRACTION_ANNOTATION, target, annotations);
		removeAnnotations(DERIVED_ABSTRACTION_ANNOTATION, target, annotations);
	}

	public static void removeAbstractionAnnotations(String targetURI, Map annotations) {
		removeAnnotations(REFINE_ABSTRACTION_ANNOTATION, targetURI, annotations);
		removeAnnotations(DERIVED_ABSTRACTION_ANNOTATION, targetURI, annotations);
	}

	// remove tag (derived or refine) from existing annotations showing abstraction *****END*****

	public static String getCommonSearchString(Classifier target) {
		// Uses the shared "_abstraction" suffix as the tag, giving text for the target that is not
		// tied to derived or refine, unlike the two methods below.
		String targetUri = EcoreUtil.getURI(target).toString();
		return AnnotationAccess.getText(ANNOTATION_COMMON_PART, targetUri);
	}

	public static String getDerivedAbstractionJavaDocText(Classifier target) {
		String targetUri = EcoreUtil.getURI(target).toString();
		return AnnotationAccess.getText(DERIVED_ABSTRACTION_ANNOTATION, targetUri);
	}

	public static String getRefineAbstractionJavaDocText(Classifier target) {
		String targetUri = EcoreUtil.getURI(target).toString();
		return AnnotationAccess.getText(REFINE_ABSTRACTION_ANNOTATION, targetUri);
	}

	/**
	 * True when some plug-in declares a TRACE_REL_FEATURE element in this plug-in's FeatureRequest
	 * extension point.
	 */
	public static boolean hasTraceRelClients() {
		return Util.hasRequestsForFeature(TRACE_REL_FEATURE);
	}
}
