/*
 * Deletes a container-managed relationship between entity beans in two coordinated parts. The
 * outer command resolves the UML Association through its VizRef to the EJB CommonRelationship,
 * adapts both roles to UML Properties, and destroys the association and both properties. The
 * nested CodeProviderPortion deletes the relationship on the EJB side through EjbRelationHelper
 * and supports undo. Its doExecute must run first, because it records the project, the two source
 * entity names and the relationship kind that doUndo and doRedo read later.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipRoleVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbRelationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class DeleteCommonRelationshipCommand extends AbstractModelCommand {

	private Association association;

	public DeleteCommonRelationshipCommand(Association assoc) {
		super(EJBResourceManager.getI18NString("DeleteEjbRelationship.Tooltip"), null);//$NON-NLS-1$

		association = assoc;
	}

	/*
	 * @see IModelCommand#doExecute(IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		
		/*
		 * Delete the common relationship
		 */
		CommonRelationship relation = (CommonRelationship)VizRefManager.resolveToPSMElement(((IVizElement)association).getVizRef());
		
		// Both role properties are looked up before anything is destroyed, while the relationship
		// still resolves through the association's VizRef.
		Property c1prop = (Property)EJBCommonRelationshipRoleVizAdapter.getInstance().adapt(relation.getFirstCommonRole(), 
				UML2Package.eINSTANCE.getProperty());
		Property c2prop = (Property)EJBCommonRelationshipRoleVizAdapter.getInstance().adapt(relation.getSecondCommonRole(), 
				UML2Package.eINSTANCE.getProperty());
		
		EObjectUtil.destroy(association);
		EObjectUtil.destroy(c1prop);
		EObjectUtil.destroy(c2prop);
						
		return newOKCommandResult();
	}
	
	/**
	 * The UML deletion is not undoable here; reversal happens on the EJB side in
	 * CodeProviderPortion.doUndo.
	 */
	public boolean isUndoable()  {
		return false;
	}	
	
	public boolean isRedoable()  {
		return false;
	}		
	
	/**
	 * Provides the ability to Undo for Delete.
	 */
	public static class CodeProviderPortion extends AbstractCommand {

		/**
		 * The relationship is held only as a reference and is resolved again in doExecute and in
		 * each doRedo.
		 */
		private VizRef vr;

		/**
		 * The package owning the association; its synchronization is switched off while doUndo
		 * re-creates the relationship.
		 */
		private IVizElement owner;
		
		protected EjbConnectorHelper helper = null;
		protected IProject currentProject = null;
		protected EJBDesignType kind;
		/**
		 * Entity names are stored instead of bean objects, so doUndo can find the beans by name in
		 * the edit model it fetches at undo time.
		 */
		protected String firstCommonRoleSourceEntityName = null;
		protected String secondCommonRoleSourceEntityName = null;

		/**
		 * Constructor
		 * 
		 * @param assoc
		 *            the association of a common relationship between entity beans.
		 * @param owner
		 *            the package owning the association.
		 */
		public CodeProviderPortion(Association assoc, org.eclipse.uml2.Package owner) {
			super(EJBResourceManager.getI18NString("DeleteEjbRelationship.Tooltip")); //$NON-NLS-1$

			vr = ((IVizElement) assoc).getVizRef();
			this.owner = (IVizElement)owner;
		}

		/*
		 * @see CodeProviderCommand#doExecute(IProgressMonitor)
		 */
		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_ENTERING, "DeleteCMPRelationCommand.doExecute - Entering"); //$NON-NLS-1$
			
			helper = EjbRelationHelper.getInstance();

			// Project, names and multiplicities are read here, before redo() deletes the
			// relationship through the helper.
			CommonRelationship relation = (CommonRelationship)VizRefManager.resolveToPSMElement(vr);	
			currentProject = ProjectUtilities.getProject(relation);
			
			this.firstCommonRoleSourceEntityName = relation.getFirstCommonRole().getSourceEntity().getName();
			this.secondCommonRoleSourceEntityName = relation.getSecondCommonRole().getSourceEntity().getName();

			boolean isFirstRelationCollection = relation.getFirstCommonRole().isMany();
			boolean isSecondRelationCollection = relation.getSecondCommonRole().isMany();
			
			// If both roles are navigable, the kind is bidirectional and is chosen from the two
			// multiplicities; otherwise it is directed. Example: first role many and second single
			// gives EJB_RELATION_ONE_TO_MANY when both are navigable, but
			// EJB_RELATION_DIRECTED_MANY_TO_ONE when either role is not navigable.
			if (relation.getFirstCommonRole().isNavigable() && relation.getSecondCommonRole().isNavigable()) {
				if (!isFirstRelationCollection && !isSecondRelationCollection)
					kind = EJBDesignType.EJB_RELATION_ONE_TO_ONE;	
				else if ((isFirstRelationCollection && !isSecondRelationCollection) || (!isFirstRelationCollection && isSecondRelationCollection))
					kind = EJBDesignType.EJB_RELATION_ONE_TO_MANY;	
				else if (isFirstRelationCollection && isSecondRelationCollection)
					kind = EJBDesignType.EJB_RELATION_MANY_TO_MANY;	
			}
			else {			
				// In the directed branch the order of roles matters: first single and second many
				// is DIRECTED_ONE_TO_MANY, while the reverse is DIRECTED_MANY_TO_ONE.
				if (!isFirstRelationCollection && !isSecondRelationCollection)
					kind = EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_ONE;	
				else if (!isFirstRelationCollection && isSecondRelationCollection)
					kind = EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_MANY;	
				else if (isFirstRelationCollection && !isSecondRelationCollection)
					kind = EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_ONE;	
				else if (isFirstRelationCollection && isSecondRelationCollection)
					kind = EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_MANY;	
			}						

			// The deletion itself is left to redo(); up to this point doExecute only gathers the
			// state that undo needs.
			redo();
			
			Trace.trace(UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
							"DeleteCMPRelationCommand.doExecute - Exiting"); //$NON-NLS-1$
			
			return getCommandResult();
		}

		/*
		 * @see CodeProviderCommand#doUndo()
		 */
		protected CommandResult doUndo() {
			// The edit model for the recorded project is fetched on each undo and handed to the
			// helper before the beans are looked up.
			EJBEditModel model = EJBVizEditModelManager.getInstance().getEditModelForProject(currentProject);
			helper.setEditModel(model);
						
			// Beans are looked up by the names saved in doExecute; the casts require both to still
			// be container-managed entities.
			ContainerManagedEntity firstCmp = (ContainerManagedEntity)model.getEJBJar().getEnterpriseBeanNamed(firstCommonRoleSourceEntityName);
			ContainerManagedEntity secondCmp = (ContainerManagedEntity)model.getEJBJar().getEnterpriseBeanNamed(secondCommonRoleSourceEntityName);	
						
			try
			{
				// Synchronization stays off while the helper re-creates the relationship, and the
				// finally block turns it back on even if create throws.
				owner.enableSynchronization(false);
				helper.create(firstCmp, secondCmp, kind);
			}
			finally
			{
				owner.enableSynchronization(true);
			}
			return newOKCommandResult();
		}

		/*
		 * @see CodeProviderCommand#doRedo()
		 */
		protected CommandResult doRedo() {
			// The relationship is resolved from the VizRef on each call instead of reusing an
			// object kept from an earlier call.
			CommonRelationship relation = (CommonRelationship)VizRefManager.resolveToPSMElement(vr);
			EJBEditModel model = EJBVizEditModelManager.getInstance().getEditModelForProject(currentProject);
			helper.setEditModel(model);
			helper.delete(relation);
			return newOKCommandResult();
		}
	}

}
