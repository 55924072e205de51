/*
 * Builds the content for an EJB related-elements selection. The content has two parts: a root
 * SelectableElement with the EJB label and icon, and one child for each relationship kind the
 * given diagram kind supports. A cached preset list picks among those children by id. The public
 * ID strings serve twice, as keys for the localized labels and as the ids that presets refer to,
 * so renaming one affects both the label lookup and preset matching. Images are built once during
 * class initialization and shared by every tree built afterwards; every method but the constructor
 * is static.
 */
package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDeploymentType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIStatusCodes;

/**
 * {@link SelectableElement} helper class for EJB elements
 * 
 */
public class SelectableElementEJBHelper {
	/**
	 * Id of the root element, also used as the resource key for its label.
	 */
	public static final String EJB_ELEMENT_ID = "SelectableElementEJBHelper.EJB"; //$NON-NLS-1$

	/**
	 * The only id that the presets built in getPresets refer to.
	 */
	public static final String EJB_INHERITANCE_ID = "SelectableElementEJBHelper.Inheritance"; //$NON-NLS-1$

	public static final String EJB_CMP_RELATIONSHIP_ID = "SelectableElementEJBHelper.CMPRelationships"; //$NON-NLS-1$

	public static final String EJB_REALIZATION_ID = "SelectableElementEJBHelper.Realization"; //$NON-NLS-1$

	public static final String EJB_IMPLEMENTATION_ID = "SelectableElementEJBHelper.Implementation"; //$NON-NLS-1$

	public static final String EJB_MANIFESTATION_ID = "SelectableElementEJBHelper.Manifestation"; //$NON-NLS-1$

	public static final String EJB_REMOTE_REFERENCE_ID = "SelectableElementEJBHelper.Reference"; //$NON-NLS-1$

	public static final String EJB_LOCAL_REFERENCE_ID = "SelectableElementEJBHelper.Local_Reference"; //$NON-NLS-1$

	public static final String EJB_RDB_MAPPING_ID = "SelectableElementEJBHelper.Mapping"; //$NON-NLS-1$

	public static final String SESSION_FACADE_ID = "SelectableElementEJBHelper.Session_facade"; //$NON-NLS-1$

	/**
	 * The relationship icons are built from element types, unlike ejbImage, which is loaded by
	 * file name through getImageDescriptor; several children share imageDependency.
	 */
	public static final ImageDescriptor imageCMPRelationship = new ElementTypeImageDescriptor(
		EJBDesignType.EJB_CMP_RELATIONSHIPS);

	public static final ImageDescriptor imageDependency = new ElementTypeImageDescriptor(
		UMLType.DEPENDENCY);

	public static final ImageDescriptor imageRealization = new ElementTypeImageDescriptor(
		UMLType.REALIZATION);

	public static final ImageDescriptor imageImplementation = new ElementTypeImageDescriptor(
		UMLType.IMPLEMENT);

	public static final ImageDescriptor imageManifestation = new ElementTypeImageDescriptor(
		UMLType.MANIFESTATION);

	public static final ImageDescriptor imageLocalReference = new ElementTypeImageDescriptor(
		EJBDesignType.EJB_LOCAL_REFERENCE);

	public static final ImageDescriptor imageRemoteReference = new ElementTypeImageDescriptor(
		EJBDesignType.EJB_REMOTE_REFERENCE);

	public static final ImageDescriptor imageInheritance = new ElementTypeImageDescriptor(
		EJBDesignType.EJB_GENERALIZATION);

	/**
	 * Loaded during class initialization, so if getImageDescriptor's assertion fails the error
	 * surfaces while this class is being initialized rather than when a tree is built.
	 */
	public static final ImageDescriptor ejbImage = getImageDescriptor("ejb_obj.gif"); //$NON-NLS-1$

	/**
	 * Null until the first getPresets call, then the same list is handed to every caller.
	 */
	private static List presets;

	/**
	 * Make a {@link SelectableElement} as input. The inner {@link SelectableElement}s are
	 * associated to predefined {@link EJBDesignType}s
	 * 
	 * @param diagramType
	 *            the diagram type
	 * @return the input
	 */
	public static SelectableElement makeInitialInput(UMLDiagramKind diagramType) {
		// The root passes null where each child passes a design or deployment type, so it only
		// groups the children.
		SelectableElement input = new SelectableElement(EJB_ELEMENT_ID, EJBResourceManager
			.getI18NString(EJB_ELEMENT_ID), ejbImage, null);
		// Class and freeform diagrams get nine relationship children and deployment diagrams get
		// only manifestation. Any other kind, including null, returns the root with no children.
		if (diagramType == UMLDiagramKind.CLASS_LITERAL
			|| diagramType == UMLDiagramKind.FREEFORM_LITERAL) {
			SelectableElement inheritance, cmpRelationships, manifestation, localReference, remoteReference, realization, implementation, mapping, sessionFacade;
			/*
			 * Inheritance relationship
			 */
			inheritance = new SelectableElement(EJB_INHERITANCE_ID,
				EJBResourceManager.getI18NString(EJB_INHERITANCE_ID), imageInheritance,
				EJBDesignType.EJB_GENERALIZATION);
			/*
			 * CMP relationships
			 */
			cmpRelationships = new SelectableElement(EJB_CMP_RELATIONSHIP_ID,
				EJBResourceManager.getI18NString(EJB_CMP_RELATIONSHIP_ID), imageCMPRelationship,
				EJBDesignType.EJB_CMP_RELATIONSHIPS);
			/*
			 * EJB Reference
			 */
			remoteReference = new SelectableElement(EJB_REMOTE_REFERENCE_ID, EJBResourceManager
				.getI18NString(EJB_REMOTE_REFERENCE_ID), imageRemoteReference,
				EJBDesignType.EJB_REMOTE_REFERENCE);
			/*
			 * Local EJB Reference
			 */
			localReference = new SelectableElement(EJB_LOCAL_REFERENCE_ID, EJBResourceManager
				.getI18NString(EJB_LOCAL_REFERENCE_ID), imageLocalReference,
				EJBDesignType.EJB_LOCAL_REFERENCE);
			/*
			 * Realization relationship
			 */
			realization = new SelectableElement(EJB_REALIZATION_ID, EJBResourceManager
				.getI18NString(EJB_REALIZATION_ID), imageRealization,
				EJBDesignType.EJB_REALIZATION);
			/*
			 * Implementation relationship
			 */
			implementation = new SelectableElement(EJB_IMPLEMENTATION_ID, EJBResourceManager
				.getI18NString(EJB_IMPLEMENTATION_ID), imageImplementation,
				EJBDesignType.EJB_IMPLEMENTATION);
			/*
			 * Manifestation relationship
			 */
			manifestation = new SelectableElement(EJB_MANIFESTATION_ID, EJBResourceManager
				.getI18NString(EJB_MANIFESTATION_ID), imageManifestation,
				EJBDeploymentType.EJB_MANIFESTATION);
			/*
			 * RDB Mapping relationship
			 */
			mapping = new SelectableElement(EJB_RDB_MAPPING_ID, EJBResourceManager
				.getI18NString(EJB_RDB_MAPPING_ID), imageDependency,
				EJBDesignType.EJB_RDBTABLE_MAPPING);
			/*
			 * Session Facade Relationship
			 */
			sessionFacade = new SelectableElement(SESSION_FACADE_ID, EJBResourceManager
				.getI18NString(SESSION_FACADE_ID), imageDependency, EJBDesignType.SESSION_FACADE);
			// The order of these calls sets the order of the root's children; manifestation is the
			// only child typed by EJBDeploymentType, the rest use EJBDesignType.
			input.addChild(inheritance);
			input.addChild(cmpRelationships);
			input.addChild(remoteReference);
			input.addChild(localReference);
			input.addChild(realization);
			input.addChild(implementation);
			input.addChild(manifestation);
			input.addChild(mapping);
			input.addChild(sessionFacade);
		} else if (diagramType == UMLDiagramKind.DEPLOYMENT_LITERAL) {
			/*
			 * Manifestation relationship
			 */
			SelectableElement manifestation = new SelectableElement(EJB_MANIFESTATION_ID,
				EJBResourceManager.getI18NString(EJB_MANIFESTATION_ID), imageDependency,
				EJBDeploymentType.EJB_MANIFESTATION);
			// Each call builds new SelectableElement objects; only the image descriptors are
			// shared between results.
			input.addChild(manifestation);
		}
		return input;
	}

	/**
	 * Resolves a bundled image by file name through the EJB resource manager; its only caller is
	 * the ejbImage initializer.
	 */
	private static ImageDescriptor getImageDescriptor(String fileName) {
		ImageDescriptor imageDescriptor = null;
		try {
			imageDescriptor = EJBResourceManager.getInstance().createImageDescriptor(fileName);
		} catch (Exception e) {
			// On failure the exception is traced and then logged as a resource warning, each with
			// the file name appended after a colon, e.g. "message:ejb_obj.gif"; the empty literal
			// adds nothing to the text.
			Trace.catching(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING,
				SelectableElementEJBHelper.class, e.getMessage() + ":" //$NON-NLS-1$
					+ "" + fileName, e); //$NON-NLS-1$
			Log.warning(UMLEjbUIPlugin.getDefault(), UMLEjbUIStatusCodes.RESOURCE_FAILURE, e.getMessage() + ":" //$NON-NLS-1$
				+ "" + fileName, e); //$NON-NLS-1$
			// Eclipse's Assert.isTrue(false) throws AssertionFailedException, so a failed load
			// never returns; null comes back only if createImageDescriptor itself returns null.
			Assert.isTrue(false);
		}
		return imageDescriptor;
	}

	/**
	 * Get the preset list
	 * 
	 * @return a {@link List} of {@link ShowRelatedElementsPreset}s for EJB elements
	 */
	public static List getPresets() {
		// Lazy initialization: the three presets are built on the first call and the same list
		// object is returned later, so any change a caller makes to it is seen by all later
		// callers.
		if (presets == null) {
			presets = new ArrayList();
			// Each preset has a localized label, a fixed id and EJB_INHERITANCE_ID, so all three
			// act on the inheritance child only; Supertype expands OUTGOING and Subtypes INCOMING,
			// both with 1 as the last argument.
			ShowRelatedElementsPreset preset = new ShowRelatedElementsPreset(EJBResourceManager
				.getI18NString("SelectableElementEJBHelper.Presets.Supertype"), //$NON-NLS-1$
				"EJB.Presets.Supertype", true, ExpansionType.OUTGOING.getOrdinal(), 1); //$NON-NLS-1$
			preset.addId(EJB_INHERITANCE_ID);
			presets.add(preset);
			preset = new ShowRelatedElementsPreset(EJBResourceManager
				.getI18NString("SelectableElementEJBHelper.Presets.Subtypes"), //$NON-NLS-1$
				"EJB.Presets.Subtypes", true, ExpansionType.INCOMING.getOrdinal(), 1); //$NON-NLS-1$
			preset.addId(EJB_INHERITANCE_ID);
			presets.add(preset);
			// Uses the same INCOMING direction as Subtypes and differs from it only by passing -1
			// instead of 1 as the last argument.
			preset = new ShowRelatedElementsPreset(EJBResourceManager
				.getI18NString("SelectableElementEJBHelper.Presets.Inheritance"), //$NON-NLS-1$
				"EJB.Presets.Inheritance", true, ExpansionType.INCOMING.getOrdinal(), -1); //$NON-NLS-1$
			preset.addId(EJB_INHERITANCE_ID);
			presets.add(preset);
		}
		return presets;
	}

	/**
	 * Protected, so subclasses can exist while ordinary callers use the static members; it holds
	 * no state.
	 */
	protected SelectableElementEJBHelper() {
		super();
	}
}
