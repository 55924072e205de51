package com.ibm.xtools.viz.j2se.internal.util;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

public class Util {

	// package utility methods

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	// end package utility methods

	// public utility methods follow

	private static final int UNLIMITED_NUMBER = -1;

	/**
	 * Annotation string for JavaDoc annotations defined by J2SE viz providers
	 */
	public static final String J2SE_VIZ_ANNOTATION = "J2SE Visualization"; //$NON-NLS-1$

	private static final String FEATURE_REQUEST_EXT_POINT = "FeatureRequest"; //$NON-NLS-1$

	public static VisibilityKind getVisibility(int flags) {
		if (Flags.isPrivate(flags))
			return VisibilityKind.PRIVATE_LITERAL;
		if (Flags.isProtected(flags))
			return VisibilityKind.PROTECTED_LITERAL;
		if (Flags.isPublic(flags))
			return VisibilityKind.PUBLIC_LITERAL;
		return VisibilityKind.PACKAGE_LITERAL;
	}

	public static void setMultiplicity(MultiplicityElement el, String typeSignature,
			boolean forceMultiplicityMany) {
		// Any array signature, such as "[I" or "[QString;", or the force flag, maps to 0..*;
		// everything else to 1..1.
		if (forceMultiplicityMany || typeSignature.indexOf('[') != -1) {
			// 0..*
			if (el.getLower() != 0) {
				LiteralInteger lower =
					(LiteralInteger)el.createLowerValue(uml2().getLiteralInteger());
				lower.setValue(0);
			}
			// UNLIMITED_NUMBER (-1) stands for "*" as the upper bound.
			if (el.getUpper() != UNLIMITED_NUMBER) {
				LiteralUnlimitedNatural upper =
					(LiteralUnlimitedNatural)el
						.createUpperValue(uml2().getLiteralUnlimitedNatural());
				upper.setValue(UNLIMITED_NUMBER);
			}
		} else {
			// 1..1
			if (el.getLower() != 1) {
				LiteralInteger lower =
					(LiteralInteger)el.createLowerValue(uml2().getLiteralInteger());
				lower.setValue(1);
			}
			if (el.getUpper() != 1) {
				LiteralInteger upper =
					(LiteralInteger)el.createUpperValue(uml2().getLiteralInteger());
				upper.setValue(1);
			}
		}
	}

	public static org.eclipse.uml2.Package getContainerPackage(EObject eObj) {
		EObject eContainer = eObj.eContainer();
		// Walks up from the parent, so eObj itself is never returned even if it is a Package; null
		// when no enclosing Package exists.
		while (eContainer != null) {
			if (eContainer instanceof org.eclipse.uml2.Package) {
				return (org.eclipse.uml2.Package)eContainer;
			}
			eContainer = eContainer.eContainer();
		}
		return null;
	}

	public static IVizElement[] toVizElementArray(List vizElementList) {
		IVizElement[] vizArray = new IVizElement[vizElementList.size()];
		int i = 0;
		for (Iterator it = vizElementList.iterator(); it.hasNext(); i++) {
			IVizElement ve = (IVizElement)it.next();
			vizArray[i] = ve;
		}
		return vizArray;
	}

	public static void syncAnnotationMaps(Map source, EMap target) {
		for (Iterator it = source.keySet().iterator(); it.hasNext();) {
			String key = (String)it.next();
			String[] value = (String[])source.get(key);
			// Arrays.equals compares contents, so only keys whose values really changed are
			// written to the target.
			if (!Arrays.equals(value, (String[])target.get(key))) {
				target.put(key, value);
			}
		}
		// Remove any no longer existing elements
		Object[] keys = target.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			if (!source.containsKey(keys[i])) {
				target.remove(keys[i]);
			}
		}
	}

	/**
	 * Saves the dirty editor open on the file of the given type, if there is one.
	 * 
	 * @param iType
	 *            the java model element that the type points to
	 * @param confirm
	 *            if the user should be asked for saving or not
	 * 
	 * @return <code>false</code> if iType is <code>null</code>, the result of saving if a dirty
	 *         editor was found for the file, <code>true</code> otherwise
	 */
	public static boolean saveEditPartFileEditorIfOpenAndDirty(IType iType, boolean confirm) {
		if (iType == null) {
			return false;
		}

		IPath editPartElementPath = iType.getPath();

		// Needs an active workbench window and page; only dirty editors are looked at.
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart[] editors = w.getActivePage().getDirtyEditors();
		for (int i = 0; i < editors.length; i++) {
			IEditorInput fei;
			fei = editors[i].getEditorInput();
			if (fei instanceof FileEditorInput) {
				IPath fileFullPath = ((FileEditorInput)fei).getFile().getFullPath();
				// Paths are compared as strings ignoring case; the first match is saved and the
				// search stops.
				if (fileFullPath.toString().equalsIgnoreCase(editPartElementPath.toString())) {
					return w.getActivePage().saveEditor(editors[i], confirm);
				}
			}
		}
		return true;
	}

	/**
	 * Checks the "FeatureRequest" extension point of this plug-in for a configuration element
	 * named after the given feature.
	 * 
	 * @see TraceRelHelper#hasTraceRelClients()
	 * 
	 * @param feature
	 *            key string of a specific feature request
	 * @return if the specific feature has been requested by another plug-in
	 */
	public static boolean hasRequestsForFeature(String feature) {
		IExtensionPoint ep =
			Platform.getExtensionRegistry().getExtensionPoint(J2SEVizPlugin.getPluginId(),
				FEATURE_REQUEST_EXT_POINT);

		IConfigurationElement[] elements = ep.getConfigurationElements();
		// No configuration elements means no plug-in requested the feature.
		if (elements == null) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			// Matching is by element name, so the feature key must equal the element name in the
			// extension exactly.
			if (element.getName().equals(feature)) {
				return true;
			}
		}
		return false;
	}

	public static void deleteVizModel(final Model model) {
		final Resource resource = model.eResource();
		final int options = 30;
		OperationUtil.runWithOptions(new MRunnable() {

			public Object run() {
				// Contents are copied to an array first because destroying each root changes the
				// model's contents list.
				EObject[] roots = (EObject[])model.eContents().toArray(new EObject[0]);
				for (int i = 0; i < roots.length; i++) {
					EObjectUtil.destroy(roots[i]);
				}
				// The model is removed from its resource only after all of its contents have been
				// destroyed.
				resource.getContents().remove(model);
				return null;
			}
		}, options);
	}

}
