package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.j2se.internal.util.TraceRelHelper;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIStatusCodes;

/**
 * Builds the relationship tree and the preset list shown by the related-elements dialog for J2SE
 * types. The string ids below serve as the localization keys and as the ids that presets refer to.
 */
public class SelectableElementProvider {

	/**
	 * The constant representing the UI coordinator for all J2SE types
	 */
	public static final String J2SE_ELEMENT_ID = "SelectableElement.J2SE"; //$NON-NLS-1$
	
	/**
	 * The constant representing the Type Extends Relationship label id
	 */
	public static final String J2SE_EXTENDS_ID = "SelectableElementProvider.Extends"; //$NON-NLS-1$
	
	/**
	 * The constant representing the Type Uses Relationship label id
	 */
	public static final String J2SE_USES_ID = "SelectableElementProvider.Uses"; //$NON-NLS-1$
	
	/**
	 * The constant representing the Type Implements Relationship label id
	 */
	public static final String J2SE_IMPLEMENTS_ID = "SelectableElementProvider.Implements"; //$NON-NLS-1$
	
	/**
	 * The constant representing the Type References Relationship label id
	 */
	public static final String J2SE_REFERENCES_ID = "SelectableElementProvider.References"; //$NON-NLS-1$
	

	/**
	 * The constant representing the Type Collection Type References Relationship label id
	 */
	public static final String J2SE_COLLECTION_TYPE_REFERENCES_ID = "SelectableElementProvider.CollectionTypeReferences"; //$NON-NLS-1$
	
	/**
	 * The constant representing the Type Declares Relationship label id
	 */
	public static final String J2SE_DECLARES_ID = "SelectableElementProvider.Declares"; //$NON-NLS-1$
	
	/**
	 * The constant representing the Trace dependencies target label id
	 */
	public static final String J2SE_TRACE_ID = "SelectableElementProvider.Trace"; //$NON-NLS-1$
	
	/**
	 * Built lazily on the first call to getPresets and then shared; there is no locking, so two
	 * threads calling it for the first time at once can each build a list.
	 */
	private static List presets;

	/**
	 * Create the initial input for the dialog
	 * @param diagramType the diagramType
	 * @return the initial input
	 */
	static SelectableElement makeInitialInput(UMLDiagramKind diagramType) {
		ImageDescriptor imageGeneralization = getImageDescriptor("java_inheritance.gif"); //$NON-NLS-1$
		ImageDescriptor imageDependency = getImageDescriptor("java_dependency.gif"); //$NON-NLS-1$
		ImageDescriptor imageAssociation = getImageDescriptor("java_association.gif"); //$NON-NLS-1$
		ImageDescriptor imageRealization = getImageDescriptor("java_implementation.gif"); //$NON-NLS-1$
		ImageDescriptor imageOwnedElement = getImageDescriptor("java_owned_element.gif"); //$NON-NLS-1$
		// Unlike the other icons, this one comes from the abstraction element type and not from an
		// image file.
		ImageDescriptor imageTraceElement = new ElementTypeImageDescriptor(UMLType.ABSTRACTION);
		ImageDescriptor j2seImage = getImageDescriptor("j2se.gif"); //$NON-NLS-1$

		SelectableElement root = new SelectableElement(J2SE_ELEMENT_ID, J2SEResourceManager
			.getI18NString(J2SE_ELEMENT_ID), j2seImage, null);

		// Only class and freeform diagrams get relationship children; for every other diagram kind
		// the root comes back with no children.
		if (diagramType == UMLDiagramKind.CLASS_LITERAL
			|| diagramType == UMLDiagramKind.FREEFORM_LITERAL) {
			SelectableElement tExtends = new SelectableElement(J2SE_EXTENDS_ID, J2SEResourceManager
				.getI18NString(J2SE_EXTENDS_ID), imageGeneralization,
				J2SEElementTypeInfo.INHERITANCE);
			SelectableElement tUses = new SelectableElement(J2SE_USES_ID, J2SEResourceManager
				.getI18NString(J2SE_USES_ID), imageDependency, J2SEElementTypeInfo.USAGE);
			SelectableElement tImplements = new SelectableElement(J2SE_IMPLEMENTS_ID,
				J2SEResourceManager.getI18NString(J2SE_IMPLEMENTS_ID), imageRealization,
				J2SEElementTypeInfo.IMPLEMENTATION);
			SelectableElement tReferences = new SelectableElement(J2SE_REFERENCES_ID,
				J2SEResourceManager.getI18NString(J2SE_REFERENCES_ID), imageAssociation,
				J2SEElementTypeInfo.REFERENCE);
			SelectableElement tCollectionsTypeReference = new SelectableElement(J2SE_COLLECTION_TYPE_REFERENCES_ID, J2SEResourceManager
				.getI18NString(J2SE_COLLECTION_TYPE_REFERENCES_ID), imageAssociation,
				J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE);
			SelectableElement tDeclares = new SelectableElement(J2SE_DECLARES_ID, J2SEResourceManager
				.getI18NString(J2SE_DECLARES_ID), imageOwnedElement, J2SEElementTypeInfo.DECLARE);

			//Build tree
			root.addChild(tExtends);
			root.addChild(tUses);
			root.addChild(tImplements);
			root.addChild(tReferences);
			root.addChild(tCollectionsTypeReference);
			root.addChild(tDeclares);

			// The trace entry is added only when trace relationship clients exist, so the tree has
			// six or seven children.
			if (TraceRelHelper.hasTraceRelClients()) {
				SelectableElement tTrace = new SelectableElement(J2SE_TRACE_ID, J2SEResourceManager
						.getI18NString(J2SE_TRACE_ID), imageTraceElement, UMLType.ABSTRACTION);
				root.addChild(tTrace);
			}

			//Set initial checkedTypes
			SelectableElement.setSelectedTypeForSelecteableElementAndChildren(root,
				SelectedType.SELECTED);
			
			//Reset initially deselected elements
			tCollectionsTypeReference.setSelectedType(SelectedType.LEAVE);
		}

		return root;
	}

	/**
	 * Loads the icon for the given image
	 * @param filename the filename to create into a ImageDescriptor
	 * @return the image descriptor for the filename
	 */
	private static ImageDescriptor getImageDescriptor(String filename) {
		// Stays null when loading fails, so callers may get a null icon once the assertion below
		// is disabled.
		ImageDescriptor result = null;
		try {
			result = J2SEResourceManager.getInstance().createImageDescriptor(filename);
		} catch (Exception ex) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, SelectableElementProvider.class, ex
					.getMessage()
					+ ":" + filename, ex); //$NON-NLS-1$
			Log.warning(UMLJDTUIPlugin.getDefault(), UMLJDTUIStatusCodes.RESOURCE_FAILURE, ex
				.getMessage()
				+ ":" + filename, ex); //$NON-NLS-1$
			// Fails loudly in development once the problem is traced and logged; otherwise the
			// method returns null.
			Assert.isTrue(false);
		}
		return result;
	}

	/**
	 * @return Returns the presets.
	 */
	public static List getPresets() {
		// The list is created once and later calls return that same instance; a caller that
		// changes it changes it for everyone.
		if (presets == null) {
			presets = new ArrayList();

			// Supertypes and subtypes share the same two ids and differ only in direction:
			// outgoing for supertypes, incoming for subtypes.
			ShowRelatedElementsPreset currentPreset = new ShowRelatedElementsPreset(
				J2SEResourceManager.getI18NString("SelectableElementProvider.Presets.Supertypes"), //$NON-NLS-1$
				"J2SE.Presets.Supertypes", true, ExpansionType.OUTGOING.getOrdinal(), 1); //$NON-NLS-1$
			currentPreset.addId(J2SE_EXTENDS_ID);
			currentPreset.addId(J2SE_IMPLEMENTS_ID);
			presets.add(currentPreset);

			currentPreset = new ShowRelatedElementsPreset(J2SEResourceManager
				.getI18NString("SelectableElementProvider.Presets.Subtypes"), "J2SE.Presets.Subtypes", true, ExpansionType.INCOMING.getOrdinal(), 1); //$NON-NLS-1$ //$NON-NLS-2$
			currentPreset.addId(J2SE_EXTENDS_ID);
			currentPreset.addId(J2SE_IMPLEMENTS_ID);
			presets.add(currentPreset);

			// Depth -1 here, unlike 1 in the other presets, together with incoming expansion on
			// extends only, so the generalization preset can follow more than one level.
			currentPreset = new ShowRelatedElementsPreset(J2SEResourceManager
				.getI18NString("SelectableElementProvider.Presets.Generalization"), "J2SE.Presets.Generalization", true, ExpansionType.INCOMING.getOrdinal(), -1); //$NON-NLS-1$ //$NON-NLS-2$
			currentPreset.addId(J2SE_EXTENDS_ID);
			presets.add(currentPreset);

			// The fields and usages presets follow one relationship kind each and use a radial
			// layout.
			currentPreset = new ShowRelatedElementsPreset(J2SEResourceManager
				.getI18NString("SelectableElementProvider.Presets.Fields"), "J2SE.Presets.Fields", true, ExpansionType.OUTGOING.getOrdinal(), 1); //$NON-NLS-1$ //$NON-NLS-2$
			currentPreset.addId(J2SE_REFERENCES_ID);
			currentPreset.setLayoutType(LayoutType.RADIAL);
			presets.add(currentPreset);

			currentPreset = new ShowRelatedElementsPreset(J2SEResourceManager
				.getI18NString("SelectableElementProvider.Presets.Usages"), "J2SE.Presets.Usages", true, ExpansionType.OUTGOING.getOrdinal(), 1); //$NON-NLS-1$ //$NON-NLS-2$
			currentPreset.addId(J2SE_USES_ID);
			currentPreset.setLayoutType(LayoutType.RADIAL);
			presets.add(currentPreset);
		}

		return presets;
	}
}
