package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The relationship kinds that the modeler's show related elements and
 * show/hide relationships actions offer, grouped as their dialogs show them,
 * and the predefined show related elements queries.
 */
public class ShowHideActionsHelper {

	/**
	 * The id of the node that holds every relationship kind.
	 */
	private static final String ALL_RELATIONSHIPS = "ShowHideActionsHelper.Modeler.ALL_RELATIONSHIPS"; //$NON-NLS-1$

	/**
	 * The ids of the group nodes. getPredefinedQueries selects groups by these same ids, so a node
	 * id and its preset id must stay equal.
	 */
	private static final String ASSOCIATIONS = "ShowHideActionsHelper.Modeler.ASSOCIATIONS"; //$NON-NLS-1$

	private static final String DEPENDENCIES = "ShowHideActionsHelper.Modeler.DEPENDENCIES"; //$NON-NLS-1$

	private static final String IMPORTS = "ShowHideActionsHelper.Modeler.IMPORTS"; //$NON-NLS-1$

	private static final String EXTENDS_AND_INCLUDES = "ShowHideActionsHelper.Modeler.EXTENDS_AND_INCLUDES"; //$NON-NLS-1$

	private static final String GENERALIZATIONS = "ShowHideActionsHelper.Modeler.GENERALIZATIONS"; //$NON-NLS-1$

	private static final String TEMPLATE_BINDINGS = "ShowHideActionsHelper.Modeler.TEMPLATE_BINDINGS"; //$NON-NLS-1$

	/**
	 * The kinds of association.
	 */
	private static final List ASSOCIATION_TYPES = Collections.unmodifiableList(Arrays
		.asList(new UMLType[] {UMLType.BIDIRECTIONAL_ASSOCIATION,
			UMLType.UNINAVIGABLE_ASSOCIATION, UMLType.COMPOSITION_ASSOCIATION,
			UMLType.SHARED_ASSOCIATION, UMLType.ASSOCIATION_CLASS}));

	/**
	 * The kinds of dependency.
	 */
	private static final List DEPENDENCY_TYPES = Collections.unmodifiableList(Arrays
		.asList(new UMLType[] {UMLType.DEPENDENCY, UMLType.ABSTRACTION,
			UMLType.ABSTRACTION_REFINE, UMLType.ABSTRACTION_TRACE,
			UMLType.DERIVED_ABSTRACTION, UMLType.USAGE, UMLType.INSTANTIATE,
			UMLType.PERMISSION, UMLType.REALIZATION, UMLType.IMPLEMENT,
			UMLType.SUBSTITUTION, UMLType.MANIFESTATION}));

	/**
	 * The kinds of import.
	 */
	private static final List IMPORT_TYPES = Collections.unmodifiableList(Arrays
		.asList(new UMLType[] {UMLType.ELEMENT_IMPORT, UMLType.PACKAGE_IMPORT}));

	/**
	 * The kinds of use case relationship.
	 */
	private static final List EXTEND_AND_INCLUDE_TYPES = Collections
		.unmodifiableList(Arrays.asList(new UMLType[] {UMLType.EXTEND,
			UMLType.INCLUDE}));

	private ShowHideActionsHelper() {
		// static members only
	}

	/**
	 * @return the kinds of association ({@link UMLType}s)
	 */
	public static List getAssociationTypeInfos() {
		// The shared unmodifiable list; callers must copy it before changing it.
		return ASSOCIATION_TYPES;
	}

	/**
	 * @return the kinds of dependency ({@link UMLType}s)
	 */
	public static List getDependencyTypeInfos() {
		return DEPENDENCY_TYPES;
	}

	/**
	 * The kinds of relationship that a trace follows: dependencies,
	 * associations, generalizations, template bindings, extends and includes.
	 * 
	 * @return the {@link UMLType}s
	 */
	public static List getTraceTypeInfos() {
		// A new list on each call, so callers may change it. It holds 12 dependency kinds, 5
		// association kinds, generalization, binding, extend and include, which is 21 kinds in
		// that order. Imports are not included.
		List result = new ArrayList(DEPENDENCY_TYPES);
		result.addAll(ASSOCIATION_TYPES);
		result.add(UMLType.GENERALIZATION);
		result.add(UMLType.BINDING);
		result.addAll(EXTEND_AND_INCLUDE_TYPES);
		return result;
	}

	/**
	 * Returns a new tree of the relationship kinds for the dialogs: an unnamed
	 * root whose only child holds every kind, grouped, all selected.
	 * 
	 * @return the root
	 */
	public static SelectableElement getInitialInput() {
		// The unnamed root has no image and no relationship kinds; only its child is shown as a
		// group.
		SelectableElement root = new SelectableElement("", "", null, null); //$NON-NLS-1$ //$NON-NLS-2$
		SelectableElement all = new SelectableElement(ALL_RELATIONSHIPS,
			ResourceManager.getI18NString("RelatedElementsName.AllRelationships"), //$NON-NLS-1$
			null, null);
		all.addChild(new SelectableElement(ASSOCIATIONS, ResourceManager
			.getI18NString("RelatedElementsName.Associations"), //$NON-NLS-1$
			new ElementTypeImageDescriptor(UMLType.BIDIRECTIONAL_ASSOCIATION),
			ASSOCIATION_TYPES));
		all.addChild(new SelectableElement(DEPENDENCIES, ResourceManager
			.getI18NString("RelatedElementsName.Dependencies"), //$NON-NLS-1$
			new ElementTypeImageDescriptor(UMLType.DEPENDENCY), DEPENDENCY_TYPES));
		all.addChild(new SelectableElement(IMPORTS, ResourceManager
			.getI18NString("RelatedElementsName.PackageAndElementImports"), //$NON-NLS-1$
			new ElementTypeImageDescriptor(UMLType.PACKAGE_IMPORT), IMPORT_TYPES));
		all.addChild(new SelectableElement(EXTENDS_AND_INCLUDES, ResourceManager
			.getI18NString("RelatedElementsName.ExtendsAndIncludes"), //$NON-NLS-1$
			new ElementTypeImageDescriptor(UMLType.EXTEND), EXTEND_AND_INCLUDE_TYPES));
		// Generalizations and template bindings carry a single UMLType rather than a list;
		// getCollapsedRelationshipTypesList accepts both forms.
		all.addChild(new SelectableElement(GENERALIZATIONS,
			UMLType.GENERALIZATION.getDisplayName(), new ElementTypeImageDescriptor(
				UMLType.GENERALIZATION), UMLType.GENERALIZATION));
		all.addChild(new SelectableElement(TEMPLATE_BINDINGS,
			UMLType.BINDING.getDisplayName(), new ElementTypeImageDescriptor(
				UMLType.BINDING), UMLType.BINDING));
		root.addChild(all);
		// Selection is set after the children are added, so every group is selected along with the
		// parent node.
		SelectableElement.setSelectedTypeForSelecteableElementAndChildren(all,
			SelectedType.SELECTED);
		return root;
	}

	/**
	 * The predefined queries of the show related elements dialog: the
	 * supertypes and the subtypes of the selection (all levels), and what it
	 * depends on and what depends on it (one level).
	 * 
	 * @return the {@link ShowRelatedElementsPreset}s
	 */
	public static List getPredefinedQueries() {
		List presets = new ArrayList();
		ShowRelatedElementsPreset preset = new ShowRelatedElementsPreset(
			ResourceManager.getI18NString("ShowHideActionsHelper.Presets.Supertypes"), //$NON-NLS-1$
			"Modeler.Presets.Supertypes", true, ExpansionType.OUTGOING.getOrdinal(), -1); //$NON-NLS-1$
		// The preset refers to the group by its node id from getInitialInput, not by its kinds.
		preset.addId(GENERALIZATIONS);
		presets.add(preset);
		preset = new ShowRelatedElementsPreset(ResourceManager
			.getI18NString("ShowHideActionsHelper.Presets.Subtypes"), //$NON-NLS-1$
			"Modeler.Presets.Subtypes", true, ExpansionType.INCOMING.getOrdinal(), -1); //$NON-NLS-1$
		preset.addId(GENERALIZATIONS);
		presets.add(preset);
		preset = new ShowRelatedElementsPreset(ResourceManager
			.getI18NString("ShowHideActionsHelper.Presets.Dependencies"), //$NON-NLS-1$
			"Modeler.Presets.Dependencies", true, ExpansionType.OUTGOING.getOrdinal(), 1); //$NON-NLS-1$
		preset.addId(DEPENDENCIES);
		presets.add(preset);
		preset = new ShowRelatedElementsPreset(ResourceManager
			.getI18NString("ShowHideActionsHelper.Presets.Dependents"), //$NON-NLS-1$
			"Modeler.Presets.Dependents", true, ExpansionType.INCOMING.getOrdinal(), 1); //$NON-NLS-1$
		preset.addId(DEPENDENCIES);
		presets.add(preset);
		return presets;
	}

	/**
	 * Flattens the hints of selected relationship kinds (a kind or a list of
	 * kinds each) into one list of kinds.
	 * 
	 * @param relationshipTypes the hints
	 * @return the kinds, each once
	 */
	public static List getCollapsedRelationshipTypesList(List relationshipTypes) {
		// Kinds keep the order in which they first appear, and repeats across hints are dropped.
		// For example, [[DEPENDENCY, USAGE], GENERALIZATION, [USAGE]] gives [DEPENDENCY, USAGE,
		// GENERALIZATION].
		List result = new ArrayList();
		for (Iterator i = relationshipTypes.iterator(); i.hasNext();) {
			Object next = i.next();
			// A hint that is not a Collection counts as a single kind.
			Collection types = next instanceof Collection ? (Collection) next
				: Collections.singletonList(next);
			for (Iterator j = types.iterator(); j.hasNext();) {
				Object type = j.next();
				if (!result.contains(type)) {
					result.add(type);
				}
			}
		}
		return result;
	}
}
