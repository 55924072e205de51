/*
 * Turns contribution ids into the EJB tooling's menu actions and submenu managers for a workbench
 * part. createAction hands the id to a private if-else chain that builds the matching action,
 * mostly bound to the part's page, and falls back to the inherited provider when no id matches.
 * The result, from either source, is then initialized if it is a PresentationAction.
 * createMenuManager does the same for submenu ids, building managers that take no page or
 * descriptor and again deferring unknown ids to the superclass. Ids are compared with
 * case-sensitive equals, so each string must match the requested contribution id exactly.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.AddClientViewAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.ComponentTestMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.actions.CreateElementAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.CreateViewInDiagramAndElementAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.GenerateMapAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.GenerateSessionFacadeAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.GenerateTestClientAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBBeanJavaEditorAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBDeploymentDescriptorEditorAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithEJBInterfaceJavaEditorAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.OpenWithMapEditorAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.RemoveClientViewAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.ServerAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.ShowHideRelationshipNameAction;
import com.ibm.xtools.viz.ejb.ui.internal.actions.ShowInJ2EEViewAction;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.actions.CombineMethodPermissionAction;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.actions.EditExcludeListAction;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.actions.EditMethodPermissionAction;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.actions.EditSecurityIdentityAction;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.actions.LinkToSecurityRoleAction;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.AddCMPAttributeToKeyAction;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.AddDebugMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.AddProfileMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.AddRunMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.EJBToRDBMappingMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.EditCMPAttributeAction;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.EditCommonRelationshipAction;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.NewMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.OpenWithMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.actions.RemoveCMPAttributeFromKeyAction;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDeploymentType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ui.internal.actions.VisualizerDeleteFromAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Keeps no fields of its own; each call builds a fresh action or manager instance.
 */
public class EJBContributionItemProvider
		extends AbstractContributionItemProvider {

	/**
	 * Use main ContributionItemProvider for creation and use if this one does
	 * not handle the creation of this overrule and handle the creation of the
	 * action.
	 */
	protected IAction createAction(String contributionId,
			IWorkbenchPartDescriptor contextProviderDescriptor) {
		// Because createEJBAction falls back to the superclass, unmatched ids also come back
		// through here, so the init step below applies to those actions too when they are
		// PresentationActions.
		IAction action = createEJBAction(contributionId, contextProviderDescriptor);
		// the diagram actions take their text, id and images as they are initialized
		if (action instanceof PresentationAction)
			((PresentationAction) action).init();
		return action;
	}

	/**
	 * Tests contributionId against each literal in turn with String.equals, and the first match
	 * wins; a null id throws NullPointerException at the first test. The descriptor is read only
	 * for its page, and for the active part in one branch. A new action needs a branch that
	 * returns it before the final fallback; order matters only if two branches test the same id.
	 */
	private IAction createEJBAction(String contributionId,
			IWorkbenchPartDescriptor contextProviderDescriptor) {
		// Fetched once up front and passed to nearly every action constructor; GenerateMap is the
		// one branch that uses the active part instead.
		IWorkbenchPage page = contextProviderDescriptor.getPartPage();
		if (contributionId.equals("addCMPFieldToKey")) { //$NON-NLS-1$
			return new AddCMPAttributeToKeyAction(page);
		} else if (contributionId.equals("combineMethodPermissions")) { //$NON-NLS-1$
			return new CombineMethodPermissionAction(page);
		} else if (contributionId.equals("generateTestClient")) { //$NON-NLS-1$
			return new GenerateTestClientAction(page);
		} else if (contributionId
				.equals("editCMPField")) { //$NON-NLS-1$
			return new EditCMPAttributeAction(page);
		} else if (contributionId.equals("editMethodPermission")) { //$NON-NLS-1$
			return new EditMethodPermissionAction(page);
		} else if (contributionId.equals("editSecurityIdentity")) { //$NON-NLS-1$
			return new EditSecurityIdentityAction(page);
		} else if (contributionId.equals("deleteFromDD")) { //$NON-NLS-1$
			// Unlike most actions here, this one is given its own contribution id and a localized
			// label, looked up from the resource bundle at creation time.
			return new VisualizerDeleteFromAction(page, contributionId,
				EJBResourceManager
					.getI18NString("EJBDeleteFromProjectAction.text")); //$NON-NLS-1$
		} else if (contributionId
				.equals("editEJBExcludeListEJBMethodItem")) { //$NON-NLS-1$
			return new EditExcludeListAction(page);
		} else if (contributionId
				.equals("editCMPRelationship")) { //$NON-NLS-1$
			return new EditCommonRelationshipAction(page);
		} else if (contributionId
				.equals("relationshipNameFilterAction")) { //$NON-NLS-1$
			return new ShowHideRelationshipNameAction(page);
		} else if (contributionId
				.equals("removeCMPFieldFromKey")) { //$NON-NLS-1$
			return new RemoveCMPAttributeFromKeyAction(page);
		} else if (contributionId.equals("linkToSecurityRole")) { //$NON-NLS-1$
			return new LinkToSecurityRoleAction(page);
		} else if (contributionId.equals("addClientView")) { //$NON-NLS-1$
			return new AddClientViewAction(page);
		} else if (contributionId.equals("removeClientView")) { //$NON-NLS-1$
			return new RemoveClientViewAction(page);
		} else if (contributionId.equals("runOnServer")) { //$NON-NLS-1$
			// Run, debug and profile share one action class and differ only in the mode string
			// passed in; for example, the id debugOnServer yields ServerAction(page, "debug").
			return new ServerAction(page, "run"); //$NON-NLS-1$
		} else if (contributionId.equals("debugOnServer")) { //$NON-NLS-1$
			return new ServerAction(page, "debug"); //$NON-NLS-1$
		} else if (contributionId.equals("profileOnServer")) { //$NON-NLS-1$
			return new ServerAction(page, "profile"); //$NON-NLS-1$
		} else if (contributionId
				.equals("generateSessionFacade")) { //$NON-NLS-1$
			return new GenerateSessionFacadeAction(page);
		} else if (contributionId.equals("showInJ2EETree")) { //$NON-NLS-1$
			return new ShowInJ2EEViewAction(page);
		} else if (contributionId
				.equals("openWithDDEditor")) { //$NON-NLS-1$
			return new OpenWithEJBDeploymentDescriptorEditorAction(page);
		} else if (contributionId.equals("openWithEJBBeanJavaEditor")) { //$NON-NLS-1$
			return new OpenWithEJBBeanJavaEditorAction(page);
		} else if (contributionId.equals("openWithEJBHomeInterfaceJavaEditor")) { //$NON-NLS-1$
			// The four interface editor ids share one action class and differ only in the integer
			// passed. The values are not in branch order (local home passes 3, local passes 4), so
			// keep each id paired with its own value when editing.
			return new OpenWithEJBInterfaceJavaEditorAction(page,
				1);
		} else if (contributionId.equals("openWithEJBRemoteInterfaceJavaEditor")) { //$NON-NLS-1$
			return new OpenWithEJBInterfaceJavaEditorAction(page,
				2);
		} else if (contributionId.equals("openWithEJBLocalInterfaceJavaEditor")) { //$NON-NLS-1$
			return new OpenWithEJBInterfaceJavaEditorAction(page,
				4);
		} else if (contributionId
				.equals("openWithEJBLocalHomeInterfaceJavaEditor")) { //$NON-NLS-1$
			return new OpenWithEJBInterfaceJavaEditorAction(page,
				3);
		} else if (contributionId
				.equals("GenerateMap")) { //$NON-NLS-1$
			// Built from the page's currently active part rather than the page, so the action is
			// tied to whichever part is active when the contribution is created.
			return new GenerateMapAction(contextProviderDescriptor
				.getPartPage().getActivePart());
		} else if (contributionId.equals("openWithMapEditor")) { //$NON-NLS-1$
			return new OpenWithMapEditorAction(page);
		} else if (contributionId.equals("createCMPField")) { //$NON-NLS-1$
			// CreateElementAction receives the element type, the id, and a localized label and
			// tooltip; the query and finder branches below follow the same pattern with their own
			// type and keys.
			return new CreateElementAction(page, EJBDesignType.CMP_FIELD,
				contributionId, EJBResourceManager.getI18NString(
					"NewCMPField.Text"), EJBResourceManager //$NON-NLS-1$
					.getI18NString("NewCMPField.Tooltip")); //$NON-NLS-1$
		} else if (contributionId.equals("createQuery")) { //$NON-NLS-1$
			return new CreateElementAction(page, EJBDesignType.QUERY_METHOD,
				contributionId, EJBResourceManager.getI18NString(
					"CreateQuery.Text"), EJBResourceManager //$NON-NLS-1$
					.getI18NString("CreateQuery.Tooltip")); //$NON-NLS-1$
		} else if (contributionId.equals("createFinder")) { //$NON-NLS-1$
			return new CreateElementAction(page, EJBDesignType.FINDER_METHOD,
				contributionId, EJBResourceManager.getI18NString(
					"CreateFinder.Text"), EJBResourceManager //$NON-NLS-1$
					.getI18NString("CreateFinder.Tooltip")); //$NON-NLS-1$
		} else if (contributionId.equals("createEJB")) { //$NON-NLS-1$
			// These creation actions get a type, the id and a label but no tooltip. The type comes
			// from EJBDesignType for EJBs and role references, and from EJBDeploymentType for the
			// deployment elements that follow.
			return new CreateViewInDiagramAndElementAction(page,
				EJBDesignType.EJB, contributionId, EJBResourceManager
					.getI18NString("CreateEJB.Text")); //$NON-NLS-1$
		} else if (contributionId
				.equals("createSecurityRoleReference")) { //$NON-NLS-1$
			return new CreateViewInDiagramAndElementAction(page,
				EJBDesignType.SECURITY_ROLE_REFERENCE, contributionId,
				EJBResourceManager.getI18NString("CreateSecurityRoleReference.Text")); //$NON-NLS-1$
		} else if (contributionId.equals("createSecurityRole")) { //$NON-NLS-1$
			return new CreateViewInDiagramAndElementAction(page,
				EJBDeploymentType.SECURITY_ROLE, contributionId,
				EJBResourceManager.getI18NString("CreateSecurityRole.Text")); //$NON-NLS-1$
		} else if (contributionId.equals("createMethodPermission")) { //$NON-NLS-1$
			return new CreateViewInDiagramAndElementAction(page,
				EJBDeploymentType.EJB_METHOD_PERMISSION, contributionId,
				EJBResourceManager.getI18NString("CreateMethodPermission.Text")); //$NON-NLS-1$
		} else if (contributionId.equals("createExcludeList")) { //$NON-NLS-1$
			return new CreateViewInDiagramAndElementAction(page,
				EJBDeploymentType.EJB_EXCLUDE_LIST, contributionId,
				EJBResourceManager.getI18NString("CreateExcludeList.Text")); //$NON-NLS-1$
		} else if (contributionId.equals("createRunAsIdentity")) { //$NON-NLS-1$
			return new CreateViewInDiagramAndElementAction(page,
				EJBDeploymentType.EJB_RUN_AS_IDENTITY, contributionId,
				EJBResourceManager.getI18NString("CreateRunAsIdentity.Text")); //$NON-NLS-1$
		}
		// Reached for any id no branch matched; the superclass decides what to return for it.
		return super.createAction(contributionId, contextProviderDescriptor);
	}

	/**
	 * Use main ContributionItemProvider for creation and use if this one does
	 * not handle the creation of this overrule and handle the creation of the
	 * MenuManager.
	 */
	protected IMenuManager createMenuManager(String contributionId,
			IWorkbenchPartDescriptor contextProviderDescriptor) {
		// Uses the same first-match lookup as for actions, but the managers are built with no
		// arguments, so the descriptor is forwarded only on the fallback path.
		if (contributionId.equals("newMenu")) //$NON-NLS-1$
			return new NewMenuManager();
		if (contributionId.equals("componentTestMenu")) //$NON-NLS-1$
			return new ComponentTestMenuManager();
		if (contributionId.equals("runMenu")) //$NON-NLS-1$
			return new AddRunMenuManager();
		if (contributionId.equals("debugMenu")) //$NON-NLS-1$
			return new AddDebugMenuManager();
		if (contributionId.equals("profileMenu")) //$NON-NLS-1$
			return new AddProfileMenuManager();
		if (contributionId.equals("EJBToRDBMapping")) //$NON-NLS-1$
			return new EJBToRDBMappingMenuManager();
		if (contributionId.equals("openWithMenu")) //$NON-NLS-1$
			return new OpenWithMenuManager();
		// Unmatched menu ids go to the inherited provider with the original descriptor.
		return super.createMenuManager(contributionId,
			contextProviderDescriptor);
	}
}
