/*
 * Builds the tree of relationship kinds that a browse diagram can show, for a selection dialog to
 * present. A shared handler, created on first request, builds a fresh tree on each call to
 * getSelectableElements. The root is an unnamed container holding nine child entries. Each child
 * pairs a resource key, its localized label, an icon and an EJB design or deployment type. Only
 * the inheritance entry and the root start out selected.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.SelectableElementEJBHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDeploymentType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;

public class EJBVizMakeBrowseDiagramHandler implements IVizMakeBrowseDiagramHandler {

	/**
	 * Shared handler, left null until the first getInstance call creates it.
	 */
	private static EJBVizMakeBrowseDiagramHandler instance;

	/**
	 * Lazily creates the shared handler on first use; each later call returns that same object.
	 */
	public static EJBVizMakeBrowseDiagramHandler getInstance() {
		if (instance == null)
			instance = new EJBVizMakeBrowseDiagramHandler();
		return instance;
	}

	/**
	 * Builds a new tree on every call, so a caller that changes selection states does not affect
	 * later callers.
	 */
	public SelectableElement getSelectableElements() {
		SelectableElement selectableElement;
		// The root has an empty id and no label, image or type; it only groups the entries below
		// it.
		SelectableElement content0 = new SelectableElement("", null, null, null); //$NON-NLS-1$
		// Each entry's id is the same key that is passed to EJBResourceManager to get its display
		// label, so the id and the label lookup must change together.
		SelectableElement content1 = new SelectableElement("SelectableElementEJBHelper.Inheritance", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Inheritance"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageInheritance, EJBDesignType.EJB_GENERALIZATION);
		// Inheritance is the only relationship kind that starts selected.
		content1.setSelectedType(SelectedType.SELECTED);

		SelectableElement content2 = new SelectableElement("SelectableElementEJBHelper.CMPRelationships", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.CMPRelationships"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageCMPRelationship, EJBDesignType.EJB_CMP_RELATIONSHIPS);
		// CMP relationships and every later entry start unselected, so the user must opt in to
		// them.
		content2.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement content3 = new SelectableElement("SelectableElementEJBHelper.Realization", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Realization"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageRealization, EJBDesignType.EJB_REALIZATION);
		content3.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement content4 = new SelectableElement("SelectableElementEJBHelper.Implementation", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Implementation"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageImplementation, EJBDesignType.EJB_IMPLEMENTATION);
		content4.setSelectedType(SelectedType.UNSELECTED);

		// Manifestation takes its type from EJBDeploymentType, unlike the other eight entries,
		// which use EJBDesignType.
		SelectableElement content5 = new SelectableElement("SelectableElementEJBHelper.Manifestation", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Manifestation"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageManifestation, EJBDeploymentType.EJB_MANIFESTATION);
		content5.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement content6 = new SelectableElement("SelectableElementEJBHelper.Reference", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Reference"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageRemoteReference, EJBDesignType.EJB_REMOTE_REFERENCE);
		content6.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement content7 = new SelectableElement(
				"SelectableElementEJBHelper.Local_Reference", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Local_Reference"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageLocalReference, EJBDesignType.EJB_LOCAL_REFERENCE);
		content7.setSelectedType(SelectedType.UNSELECTED);

		// Mapping and session facade share the dependency icon and differ only in key, label and
		// design type.
		SelectableElement content8 = new SelectableElement("SelectableElementEJBHelper.Mapping", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Mapping"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageDependency, EJBDesignType.EJB_RDBTABLE_MAPPING);
		content8.setSelectedType(SelectedType.UNSELECTED);

		SelectableElement content9 = new SelectableElement(
				"SelectableElementEJBHelper.Session_facade", //$NON-NLS-1$
				EJBResourceManager.getI18NString("SelectableElementEJBHelper.Session_facade"), // $NON-NLS-1$
				SelectableElementEJBHelper.imageDependency, EJBDesignType.SESSION_FACADE);
		content9.setSelectedType(SelectedType.UNSELECTED);

		// Attaches the nine entries under the root in a fixed sequence, from inheritance to
		// session facade.
		content0.addChild(content1);
		content0.addChild(content2);
		content0.addChild(content3);
		content0.addChild(content4);
		content0.addChild(content5);
		content0.addChild(content6);
		content0.addChild(content7);
		content0.addChild(content8);
		content0.addChild(content9);
		selectableElement = content0;
		// The root is marked selected only after all of its children are attached.
		selectableElement.setSelectedType(SelectedType.SELECTED);
		return selectableElement;
	}
}
