/*
 * Supplies icons for EJB-related model elements to the icon service: provides() inspects the hint
 * of a GetIconOperation to decide whether to answer, and getIcon() builds the image. Both methods
 * query their argument through getAdapter for an EObject, a DiagramIconType, or a design or
 * deployment type key, and the Class objects for these adapters are resolved once by name and kept
 * in shared static fields. Stereotyped EJB classes, interfaces and operations get a bundled image
 * chosen from their stereotypes. Other visualized elements get the decorated label image of the
 * EObject found through their viz reference's URI property. Contexts without an EObject are looked
 * up in a static table that maps design and deployment type keys to image file names, and images
 * come from the resource manager's cache.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers.icon;

import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;
import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDeploymentType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Stereotype;

public class EJBIconProvider
		extends AbstractProvider implements IIconProvider {

	/**
	 * Shared decorating label provider, built during class initialization, so the workbench must
	 * already exist when this class is first loaded; getIcon uses it only for elements resolved
	 * through a URI.
	 */
	public static ILabelProvider labelProvider = new DecoratingLabelProvider(
			new AdapterFactoryLabelProvider(new DynamicAdapterFactory(null)),
			PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());

	/**
	 * Maps design-type and deployment-type keys to bundled image file names; its key set is
	 * exactly what provides() accepts outside the stereotype case, and getIcon reads file names
	 * from it.
	 */
	private static HashMap typeInfoIconMap = new HashMap();

	// class objects resolved by name on first use
	static Class diagramIconTypeClass;

	/**
	 * Null until first needed; provides() and getIcon() fill it through loadClass and then reuse
	 * it, as with the other cached Class fields.
	 */
	static Class eObjectClass;

	static Class designTypeClass;

	static Class deploymentTypeClass;

	static {
		// Several keys share a file: EJB_CMP_11 and EJB_CMP both use the 1.1 CMP image, and each
		// group of relation kinds below shares one image.
		typeInfoIconMap.put(EJBDesignType.EJB_SESSION, "sessionBean_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_CMP_11, "11_cmpbean_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_CMP, "11_cmpbean_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_CMP_20, "20_cmpbean_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_BMP, "bmpEntity_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_MESSAGE, "message_bean_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB, "newejb_wiz.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_GENERALIZATION,
				"inhrelejb_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_REMOTE_REFERENCE,
				"ejb_reference.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_LOCAL_REFERENCE,
				"ejb_local_ref_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_ONE_TO_ONE,
				"ejb_relationship.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_ONE_TO_MANY,
				"ejb_relationship.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_MANY_TO_MANY,
				"ejb_relationship.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_ONE,
				"ejb_relationship_directed.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_MANY,
				"ejb_relationship_directed.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_ONE,
				"ejb_relationship_directed.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_MANY,
				"ejb_relationship_directed.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.EJB_CMP_RELATIONSHIPS,
				"relationship_role_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.SECURITY_ROLE_REFERENCE,
				"security_role_reference.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.CMP_FIELD, "attributeKey_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.QUERY_METHOD,
				"query_method_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDesignType.FINDER_METHOD,
				"ejb_finder_descriptor.gif"); //$NON-NLS-1$
		// Deployment-type keys share this map with the design-type keys, so a single get() serves
		// both kinds of hint; the exclude list reuses the method permission image.
		typeInfoIconMap.put(EJBDeploymentType.SECURITY_ROLE,
				"securityrole_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDeploymentType.EJB_METHOD_PERMISSION,
				"methPermission_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDeploymentType.EJB_EXCLUDE_LIST,
				"methPermission_obj.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(EJBDeploymentType.EJB_RUN_AS_IDENTITY,
				"security_identity_obj.gif"); //$NON-NLS-1$
	}

	public EJBIconProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.core.service.IProviderWithSchema#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// A null operation fails this assertion with an exception rather than returning false.
		Assert.isNotNull(operation, "operation cannot be null"); //$NON-NLS-1$
		// Only a GetIconOperation with a non-null hint can be claimed; every other request falls
		// through to false.
		if (operation instanceof GetIconOperation) {
			IAdaptable hint = ((GetIconOperation) operation).getHint();
			if (null != hint) {
				// The stereotype case needs both adapters: a DiagramIconType and an EObject.
				DiagramIconType diagramIconType = (DiagramIconType) hint
						.getAdapter(diagramIconTypeClass == null
								? (diagramIconTypeClass = EJBIconProvider
										.loadClass("com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType")) //$NON-NLS-1$
								: diagramIconTypeClass);
				EObject eObject = (EObject) hint.getAdapter(eObjectClass == null
						? (eObjectClass = EJBIconProvider
								.loadClass("org.eclipse.emf.ecore.EObject")) //$NON-NLS-1$
						: eObjectClass);
				if (null != diagramIconType && null != eObject) {
					if (diagramIconType == DiagramIconType.STEREOTYPE) {
						// The IVizElement cast is reached only after the type check reports a
						// visualization; the element is claimed if its viz adapter is the UML EJB
						// visualization provider or it carries an EJB stereotype.
						if (EObjectUtil.getType(eObject).equals(
								VizObjectType.VISUALIZATION)
								&& (((IVizElement) eObject).getVizAdapter()instanceof UMLEJBVisualizationProvider

								|| isEJBRelatedStereotype(eObject))) {
							return true;
						}
					}
				}
				// Without a stereotype match, the hint is tried as a design-type key and then as a
				// deployment-type key; for example, a hint adapting to EJBDesignType.EJB_SESSION
				// is claimed here because the map holds that key.
				Object designType = hint.getAdapter(designTypeClass == null
						? (designTypeClass = EJBIconProvider
								.loadClass(EJBDesignType.class.getName()))
						: designTypeClass);
				if (null != designType
						&& typeInfoIconMap.containsKey(designType)) {
					return true;
				}
				Object deploymentType = hint
						.getAdapter(deploymentTypeClass == null
								? (deploymentTypeClass = EJBIconProvider
										.loadClass(EJBDeploymentType.class
												.getName()))
								: deploymentTypeClass);
				if (null != deploymentType
						&& typeInfoIconMap.containsKey(deploymentType)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only for a UML Class, Interface or Operation that has at least one applied stereotype
	 * whose name is one of the eleven listed; any other object, or an element with none of them,
	 * gives false.
	 */
	private boolean isEJBRelatedStereotype(EObject object) {
		if (object instanceof org.eclipse.uml2.Class
				|| object instanceof Interface || object instanceof Operation) {
			Set stereos = ((Element) object).getAppliedStereotypes();
			for (Iterator iterator = stereos.iterator(); iterator.hasNext();) {
				Stereotype stereo = (Stereotype) iterator.next();

				// Compares the plain stereotype name, so the profile the stereotype comes from is
				// not checked here, unlike the qualified names used in getImageFilename.
				if (stereo.getName().equals(
						"EJBRemoteInterface") //$NON-NLS-1$
						|| stereo
								.getName()
								.equals(
										"EJBLocalInterface") //$NON-NLS-1$
						|| stereo.getName().equals(
								"EJBHomeInterface") //$NON-NLS-1$
						|| stereo
								.getName()
								.equals(
										"EJBLocalHomeInterface") //$NON-NLS-1$
						|| stereo
								.getName()
								.equals(
										"EJBBeanClass") //$NON-NLS-1$
						|| stereo
								.getName()
								.equals(
										"EJBPrimaryKeyClass") //$NON-NLS-1$
						|| stereo.getName().equals(
								"EJBLocalHomeMethod") //$NON-NLS-1$
						|| stereo.getName().equals(
								"EJBHomeMethod") //$NON-NLS-1$
						|| stereo
								.getName()
								.equals(
										"EJBLocalMethod") //$NON-NLS-1$
						|| stereo
								.getName()
								.equals(
										"EJBRemoteMethod") //$NON-NLS-1$
						|| stereo.getName().equals(
								"EJBExcludeList")) { //$NON-NLS-1$
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Splits on whether the context adapts to an EObject: EObjects are drawn from stereotypes or
	 * from their viz reference, and all other contexts come from the type-key map.
	 */
	public Image getIcon(IAdaptable context, int flags) {
		Image image = null;
		EObject element = null;
		element = (EObject) context.getAdapter(eObjectClass == null
				? (eObjectClass = loadClass("org.eclipse.emf.ecore.EObject")) //$NON-NLS-1$
				: eObjectClass);

		if (null != element) {
			// The cast is unconditional, so the EObject supplied by the context must be an
			// IVizElement; its viz ref is read before branching but only the non-stereotype branch
			// uses it.
			VizRef supportingRef = ((IVizElement) element).getVizRef();
			// Passes qualified as false, so the image comes from getImageFilename and the
			// useDefault argument, derived from the NO_DEFAULT_STEREOTYPE_IMAGE flag, is not read
			// on that path.
			if (isEJBRelatedStereotype(element)) {
				if (null != element)
					image = getIcon(
							element,
							false,
							!IconOptions
									.isSet(
											flags,
											IconOptions.NO_DEFAULT_STEREOTYPE_IMAGE));
				return image;
			} else {
				// Without a "URI" property on the viz ref, the result stays null.
				String uriJava = supportingRef.getProperty("URI"); //$NON-NLS-1$

				if (uriJava != null) {
					//first create a uri from this string
					URI vizTypeURI = URI.createURI(uriJava);

					//Get the PSM reference element
					Object psmElement = VizRefManager
							.resolveToPSMElement(supportingRef
									.getSupportingVizRefs()[0]);

					// The first supporting viz ref is resolved to its PSM element, which is cast
					// to IProject and combined with the URI to find the EObject; if that lookup
					// yields null, the result stays null.
					EObject eObjectType = EJBUtil.getEObject(vizTypeURI,
							(IProject) psmElement);
					if (eObjectType != null) {
						image = labelProvider.getImage(eObjectType);
					}
				}
			}

		} else {

			// A design-type hit returns at once; only on a miss is the deployment type tried, and
			// if neither key is in the map, null is returned.
			Object designType = context
					.getAdapter(designTypeClass == null
							? (designTypeClass = loadClass(EJBDesignType.class
									.getName()))
							: designTypeClass);

			if (null != designType) {
				String icon = (String) typeInfoIconMap.get(designType);
				if (null != icon) {
					return EJBResourceManager.getInstance().getImage(icon);
				}
			}
			Object deploymentType = context
					.getAdapter(deploymentTypeClass == null
							? (deploymentTypeClass = loadClass(EJBDeploymentType.class
									.getName()))
							: deploymentTypeClass);

			if (null != deploymentType) {
				String icon = (String) typeInfoIconMap.get(deploymentType);
				if (null != icon) {
					image = EJBResourceManager.getInstance().getImage(icon);
				}
			}
		}
		return image;
	}

	/**
	 * Chooses a bundled file name from the element's metaclass classifier ID and its qualified
	 * stereotype names, keeping UMLIconUnknown.gif when no case or stereotype matches.
	 */
	private static String getImageFilename(EObject element) {
		String imageName = "UMLIconUnknown.gif"; //$NON-NLS-1$
		Element e = (Element) element;
		switch (element.eClass().getClassifierID()) {

			// Each match breaks out, so the first stereotype in this order wins; for example, a
			// class with both bean-class and primary-key stereotypes gets bean_class.gif.
			case 10 : // class; without a matching stereotype it continues with the interface checks
				if (e.getAppliedStereotype(
						"EJBDesignProfile::EJBBeanClass") != null) { //$NON-NLS-1$
					imageName = "bean_class.gif";////$NON-NLS-1$
					break;
				}
				if (e.getAppliedStereotype(
						"EJBDesignProfile::EJBPrimaryKeyClass") != null) { //$NON-NLS-1$
					imageName = "primary_key_class.gif"; //$NON-NLS-1$
					break;
				}
				if (e.getAppliedStereotype(
						"EJBDeploymentProfile::EJBExcludeList") != null) { //$NON-NLS-1$
					imageName = "methPermission_obj.gif"; //$NON-NLS-1$
					break;
				}
			// Checked in the order local, remote, local home, home, and the first applied one
			// wins; with none applied the unknown default is kept.
			case 84 : // interface
				if (e.getAppliedStereotype(
						"EJBDesignProfile::EJBLocalInterface") != null) { //$NON-NLS-1$
					imageName = "local_interface.gif"; //$NON-NLS-1$
				}

				else if (e.getAppliedStereotype(
						"EJBDesignProfile::EJBRemoteInterface") != null) { //$NON-NLS-1$
					imageName = "remote_interface.gif"; //$NON-NLS-1$
				}

				else if (e.getAppliedStereotype(
						"EJBDesignProfile::EJBLocalHomeInterface") != null) { //$NON-NLS-1$
					imageName = "local_home_interface.gif"; //$NON-NLS-1$
				}

				else if (e.getAppliedStereotype(
						"EJBDesignProfile::EJBHomeInterface") != null) { //$NON-NLS-1$
					imageName = "home_interface.gif"; //$NON-NLS-1$
				}

				break;
			// Last case, so no break is needed; an operation with none of the four method
			// stereotypes keeps the unknown default.
			case 13 : // operation
				if (e.getAppliedStereotype("EJBDesignProfile::EJBLocalMethod") != null) { //$NON-NLS-1$
					imageName = "local_interface_overlay_obj.gif"; //$NON-NLS-1$
				} else if (e.getAppliedStereotype("EJBDesignProfile::EJBRemoteMethod") != null) { //$NON-NLS-1$
					imageName = "remote_interface_overlay_obj.gif"; //$NON-NLS-1$
				} else if (e.getAppliedStereotype("EJBDesignProfile::EJBHomeMethod") != null) { //$NON-NLS-1$
					imageName = "home_interface_overlay_obj.gif"; //$NON-NLS-1$
				} else if (e.getAppliedStereotype("EJBDesignProfile::EJBLocalHomeMethod") != null) { //$NON-NLS-1$
					imageName = "local_home_interface_overlay_obj.gif"; //$NON-NLS-1$
				}

		}

		return imageName;
	}

	/**
	 * When qualified, image data stored on a stereotype is preferred, and without it the bundled
	 * default is returned if useDefault is set, or null otherwise; when not qualified, the bundled
	 * file name is always used.
	 */
	private Image getIcon(EObject element, boolean qualified, boolean useDefault) {
		if (qualified) {

			InputStream st = getStereotypeImageStream(element);
			if (st == null) {
				if (useDefault) {
					String imageName = getImageFilename(element);
					// Creates the cached image on first request for a name, so later calls for the
					// same file name reuse one cached Image.
					if (!EJBResourceManager.getInstance().containsCachedImage(
							imageName)) {
						EJBResourceManager.getInstance().createCachedImage(
								imageName);
					}
					return EJBResourceManager.getInstance().getImage(imageName);

				}

				else {
					return null;
				}
			}
			final InputStream stream = st;
			// Builds a new Image from the stereotype's bytes on every call; unlike the file-name
			// path, this image does not come from the resource manager's cache.
			return new ImageDescriptor() {

				public ImageData getImageData() {
					return new ImageData(stream);
				}

			}.createImage();
		}
		String imageName = getImageFilename(element);
		// Same cache-then-fetch sequence as the qualified default path, so each file name is
		// created once.
		if (!EJBResourceManager.getInstance().containsCachedImage(imageName)) {
			EJBResourceManager.getInstance().createCachedImage(imageName);

		}
		return EJBResourceManager.getInstance().getImage(imageName);

	}

	/**
	 * For an Element, picks its first applied stereotype that has explorer image data; an object
	 * that is only a Stereotype is used directly. Returns null when no stereotype is found.
	 */
	private static InputStream getStereotypeImageStream(EObject semant) {
		Stereotype stereo = null;
		if (semant instanceof Element) {
			Iterator i = ((Element) semant).getAppliedStereotypes().iterator();
			// The stereo == null test ends the loop at the first stereotype with image data, so
			// the order of applied stereotypes decides which image is used.
			while (i.hasNext() && stereo == null) {
				Stereotype s = (Stereotype) i.next();
				if (StereotypeOperations.getExplorerImageData(s) != null) {
					stereo = s;
				}

			}
		} else if (semant instanceof Stereotype) {
			stereo = (Stereotype) semant;
		}
		if (stereo != null) {
			// Fetches the image data again for the chosen stereotype and wraps the bytes in an
			// in-memory stream that the caller reads.
			byte[] data = StereotypeOperations.getExplorerImageData(stereo);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			return bais;
		}
		return null;
	}

	// resolves a class by name for the cached class fields
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

}
