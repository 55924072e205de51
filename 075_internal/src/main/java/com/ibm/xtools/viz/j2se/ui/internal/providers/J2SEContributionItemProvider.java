/*
 * Maps string ids from contribution descriptors to JFace actions and menu managers for Java
 * diagrams. createAction binds each action to the workbench page of the part descriptor and
 * returns null for ids it does not know. createMenuManager builds the add, refactor and open-with
 * menus, hands the refactor and open-with managers the descriptor before returning them, and
 * passes every other id to the base provider.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateElementAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.actions.AddJ2SEMenuManager;
import com.ibm.xtools.viz.j2se.ui.internal.actions.ChangeCollectionTypeAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.CreateViewAndElementForPackageAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.MakeAssociationTargetAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.NavigateToSourceAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.OpenAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.OpenInteractionAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.OpenWithMenuManager;
import com.ibm.xtools.viz.j2se.ui.internal.actions.RefactorMenuManager;
import com.ibm.xtools.viz.j2se.ui.internal.actions.ShowInPackageExplorerAction;
import com.ibm.xtools.viz.j2se.ui.internal.actions.UnmakeAssociationTargetAction;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.ui.internal.actions.VisualizerDeleteFromAction;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPage;

public class J2SEContributionItemProvider extends
		AbstractContributionItemProvider {
	
	/**
	 * Compares id with each fixed string in turn and returns a new action for the first match, so
	 * every call yields a fresh instance rather than a shared one.
	 */
	protected IAction createAction(String id, IWorkbenchPartDescriptor descriptor) {
		// The page is read once and passed to every action constructor, so each action works
		// against the page of the part that asked for it.
		IWorkbenchPage wbPage = descriptor.getPartPage();	
		if (id.equals("J2SE_ACTION_ADD_FIELD")) { //$NON-NLS-1$
			// Field creation uses the PROPERTY element type, and its label and tooltip come from
			// the J2SE resource bundle keys shown.
			return new CreateElementAction(wbPage, 
					J2SEElementTypeInfo.PROPERTY,
					"J2SE_ACTION_ADD_FIELD", //$NON-NLS-1$
					J2SEResourceManager.getI18NString("CreateField.Text"), //$NON-NLS-1$
					J2SEResourceManager.getI18NString("CreateField.Tooltip")); //$NON-NLS-1$
		}

		// Method creation mirrors the field case but uses the OPERATION element type and the
		// method bundle keys.
		if (id.equals("J2SE_ACTION_ADD_METHOD")) { //$NON-NLS-1$
			return new CreateElementAction(wbPage, 
					J2SEElementTypeInfo.OPERATION,
					"J2SE_ACTION_ADD_METHOD", //$NON-NLS-1$
					J2SEResourceManager.getI18NString("CreateMethod.Text"),//$NON-NLS-1$ 
					J2SEResourceManager.getI18NString("CreateMethod.Tooltip")); //$NON-NLS-1$
		}

		// The package variants take their label from the class-diagram bundle with "..." appended,
		// and pass no tooltip.
		if (id.equals("J2SE_ACTION_ADD_CLASS_FOR_PACKAGE")) { //$NON-NLS-1$
			return new CreateViewAndElementForPackageAction(wbPage, 
					J2SEElementTypeInfo.CLASS,
					"J2SE_ACTION_ADD_CLASS_FOR_PACKAGE", //$NON-NLS-1$
					ClassDiagramResourceManager.getI18NString("clazz.class.menuItem") + "...");//$NON-NLS-1$ //$NON-NLS-2$
		}
		if (id.equals("J2SE_ACTION_ADD_INTERFACE_FOR_PACKAGE")) { //$NON-NLS-1$
			return new CreateViewAndElementForPackageAction(wbPage,
					J2SEElementTypeInfo.INTERFACE, 
					"J2SE_ACTION_ADD_INTERFACE_FOR_PACKAGE", //$NON-NLS-1$
					ClassDiagramResourceManager.getI18NString("clazz.interface.menuItem") + "...");//$NON-NLS-1$ //$NON-NLS-2$
		}
		if (id.equals("J2SE_ACTION_NAVIGATE_TO_SOURCE")) { //$NON-NLS-1$
			return new NavigateToSourceAction(wbPage);
		}
		if (id.equals("J2SE_ACTION_OPEN")) { //$NON-NLS-1$
			return new OpenAction(wbPage);
		}
		if (id.equals("J2SE_ACTION_OPEN_IN_PACKAGE_EXPLORER")) { //$NON-NLS-1$
			return new ShowInPackageExplorerAction(wbPage);
		}
		if (id.equals("J2SE_ACTION_MAKE_ASSOCIATION_TARGET")) { //$NON-NLS-1$
			return new MakeAssociationTargetAction(wbPage);
		}
		if (id.equals("J2SE_ACTION_UNMAKE_ASSOCIATION_TARGET")) { //$NON-NLS-1$
			return new UnmakeAssociationTargetAction(wbPage);
		}
		if (id.equals("J2SE_CHANGE_COLLECTION_TYPE")) { //$NON-NLS-1$
			return new ChangeCollectionTypeAction(wbPage);
		}
		if (id.equals("J2SE_ACTION_OPEN_INTERACTION")) { //$NON-NLS-1$
			return new OpenInteractionAction(wbPage);
		}
		// Unlike the other cases, this one passes the incoming id through as the action id, with
		// its label from the visualizer bundle.
		if (id.equals("J2SE_ACTION_DELETE_FROM_PROJECT")) { //$NON-NLS-1$
			return new VisualizerDeleteFromAction(wbPage, id, 
					VisualizerResourceManager.getI18NString("DefaultDeleteFromProjectAction.text")); //$NON-NLS-1$
		}
		// A null result means this provider has no action for the id.
		return null;
	}
	
	/**
	 * Only three menu ids are handled here; the first needs no setup.
	 */
	protected IMenuManager createMenuManager(String id, IWorkbenchPartDescriptor descriptor) {
		if (id.equals("J2SE_ACTION_MENU_ADD")) { //$NON-NLS-1$
			return new AddJ2SEMenuManager();
		} else if (id.equals("J2SE_ACTION_MENU_REFACTOR")) { //$NON-NLS-1$
			RefactorMenuManager mgr = new RefactorMenuManager();
			// init is called with the descriptor before the manager is returned, so it has the
			// part context when the menu fills.
			mgr.init(descriptor);
			return mgr;
		} else if (id.equals("J2SE_ACTION_OPEN_WITH_MENU")) { //$NON-NLS-1$
			OpenWithMenuManager mgr = new OpenWithMenuManager();
			mgr.init(descriptor);
			return mgr;
		}
		// Any unlisted id falls through to the base provider's result.
		return super.createMenuManager(id, descriptor);
	}
	
}
