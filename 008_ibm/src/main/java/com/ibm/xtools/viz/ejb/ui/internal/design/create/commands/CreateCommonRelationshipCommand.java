/*
 * Builds a UML2 association between two visualized EJB elements and then creates the matching EJB
 * common relationship in the project's EJB edit model, binding each UML element to its EJB
 * counterpart. The outer model command creates the association, its two property ends and each
 * end's lower and upper multiplicity values inside the source's package, and stores its
 * RelationshipInfo with the association through EJBCodeProvider. CodeProviderPortion receives the
 * association and that info, creates the EJB relationship, activates viz references on the
 * association, ends and multiplicity values, and then copies the EJB data onto them. Because the
 * portion reads info.end1 and info.end2, the model command must execute before the portion runs.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipRoleVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MultiplicityValueSpecificationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbRelationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBCodeProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Creates only the UML side of the relationship; the EJB side is created by CodeProviderPortion.
 */
public class CreateCommonRelationshipCommand extends AbstractModelCommand {
    
    /**
     * Shared with CodeProviderPortion; doExecute fills in end1 and end2 on this object.
     */
    protected RelationshipInfo info;
    
    /**
     * Creation request passed between both commands; end1 and end2 stay null until the outer
     * doExecute runs.
     */
    public static class RelationshipInfo extends PSMElementInfo {
        IVizElement source;
        
        IVizElement target;
        
        /**
         * Chooses who owns end2 in doExecute and is passed to the relation helper when the EJB
         * relationship is created.
         */
        EJBDesignType type;
        
        /**
         * Always created as an owned attribute of the source element.
         */
        Property end1;
        
        /**
         * Owned by the target element for one-to-one, one-to-many and many-to-many types, and
         * otherwise owned by the association itself.
         */
        Property end2;
        
        public RelationshipInfo(IVizElement source, IVizElement target,
                EJBDesignType type) {
            this.source = source;
            this.target = target;
            this.type = type;
        }
    }
    
    /**
     * The label comes from the localized resource string for creating an EJB relation.
     */
    public CreateCommonRelationshipCommand(RelationshipInfo info) {
        super(EJBResourceManager.getI18NString("Command.Create_EJB_Relation"), null); //$NON-NLS-1$
        this.info = info;
    }
    
    /**
     * Returns an OK result carrying the new association; any exception from a create call
     * propagates after synchronization is restored.
     */
    protected CommandResult doExecute(IProgressMonitor monitor) {
        
        // Assumes the source is an EObject whose container is a UML2 Package that is also an
        // IVizElement, or the casts fail.
        org.eclipse.uml2.Package p = (org.eclipse.uml2.Package) ((EObject) info.source).eContainer();
        // Synchronization on the package is off while the new elements are added and is turned
        // back on in the finally block, even when a creation call throws.
        try {
            ((IVizElement)p).enableSynchronization(false);
            
            // The association becomes an owned member of the same package as the source.
            Association association = (Association) EObjectUtil.create(p, UML2Package.eINSTANCE.getPackage_OwnedMember(), UML2Package.eINSTANCE.getAssociation());
            // Keeps the info with the association so the code-provider step can later pair the
            // two.
            EJBCodeProvider.storeHelper(association, info);
            // For these three types, both ends are attributes of their classifiers, so each end is
            // linked to the association explicitly.
            if ((info.type == EJBDesignType.EJB_RELATION_ONE_TO_ONE) ||
                    (info.type == EJBDesignType.EJB_RELATION_ONE_TO_MANY) ||
                    (info.type == EJBDesignType.EJB_RELATION_MANY_TO_MANY)) {
                info.end1 = (Property) EObjectUtil.create(
                        info.source, UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
                        UML2Package.eINSTANCE.getProperty());
                info.end2 = (Property) EObjectUtil.create(
                        info.target, UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
                        UML2Package.eINSTANCE.getProperty());
                
                info.end1.setAssociation(association);
                info.end2.setAssociation(association);
                
            } else {
                // For any other type, only the source holds an attribute, and the opposite end is
                // created as an owned end of the association.
                info.end1 = (Property) EObjectUtil.create(
                        info.source, UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
                        UML2Package.eINSTANCE.getProperty());
                info.end1.setAssociation(association);
                info.end2 = (Property) EObjectUtil.create(association, UML2Package.eINSTANCE.getAssociation_OwnedEnd(),
                        UML2Package.eINSTANCE.getProperty());
            }
            
            // multiplicity nodes from UML2
            EObjectUtil.create(info.end1, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), UML2Package.eINSTANCE.getLiteralInteger());
            // Each end gets a LiteralInteger lower value and a LiteralUnlimitedNatural upper
            // value; CodeProviderPortion casts these four values to IVizElement and activates
            // them, so none may be missing.
            EObjectUtil.create(info.end1, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
            EObjectUtil.create(info.end2, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), UML2Package.eINSTANCE.getLiteralInteger());
            EObjectUtil.create(info.end2, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
            
            // The finally block still re-enables synchronization after this return.
            return newOKCommandResult(association);
        } finally {
            ((IVizElement)p).enableSynchronization(true);
        }
        
    }
    
    /**
     * Creates the EJB common relationship that matches the association and binds the UML elements
     * to it, with undo deleting that relationship again.
     */
    public static class CodeProviderPortion extends AbstractCommand {
        
        /**
         * The association built by the outer command; it is activated in doRedo and deactivated in
         * doUndo.
         */
        Association association;  
        protected RelationshipInfo info;
        /**
         * Bean names and the project are captured once in doExecute so that each redo and undo can
         * look the beans up again in the current edit model.
         */
        protected String sourceBeanName;
        protected String targetBeanName;
        /**
         * Set by doRedo from the created relationship and used by doUndo to find it for deletion.
         */
        protected String relationshipName;
        protected IProject project;
        protected EjbConnectorHelper helper;
        
        /**
         * The second argument must be the RelationshipInfo stored with the association, or the
         * cast throws.
         */
        public CodeProviderPortion(Association association, Object o) {
            super(EJBResourceManager.getI18NString("Command.Create_EJB_Reference"));
            this.association = association;
            this.info = (RelationshipInfo) o;
        }
        
        /**
         * Resolves both elements to their EJB beans, records names, project and helper, then
         * delegates to redo() so the first run and later redos take the same path.
         */
        protected CommandResult doExecute(IProgressMonitor monitor) {
            Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, "CreateEJBRelationCommand.doExecute - Entering"); //$NON-NLS-1$
            EnterpriseBean sourceBean = (EnterpriseBean)VizRefManager.resolveToPSMElement(info.source.getVizRef());
            EnterpriseBean targetBean = (EnterpriseBean)VizRefManager.resolveToPSMElement(info.target.getVizRef());
            this.sourceBeanName = sourceBean.getName();
            this.targetBeanName = targetBean.getName();
            // Only the source bean's project is used, and doRedo looks up both beans by name in
            // that project's edit model.
            this.project = ProjectUtilities.getProject(sourceBean);
            this.helper = EjbRelationHelper.getInstance();
            redo();
            Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "CreateEJBRelationCommand.doExecute - Exiting"); //$NON-NLS-1$
            return getCommandResult();
        }
        
        /**
         * Each redo fetches the edit model afresh and hands it to the helper before looking up the
         * beans by name.
         */
        protected CommandResult doRedo() {
            EJBEditModel m = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
            helper.setEditModel(m);
            // Both beans are cast to ContainerManagedEntity, so both must be container-managed
            // entities.
            ContainerManagedEntity sourceBean = (ContainerManagedEntity)m.getEJBJar().getEnterpriseBeanNamed(sourceBeanName);
            ContainerManagedEntity targetBean = (ContainerManagedEntity)m.getEJBJar().getEnterpriseBeanNamed(targetBeanName);
            
            // One-element final arrays let the anonymous MRunnable below read values assigned
            // after its creation.
            final CommonRelationship[] relationships = new CommonRelationship[] { null };
            try {
                // Synchronization on both elements is off while the relationship is created and is
                // restored in the finally block even if creation fails.
                info.source.enableSynchronization(false);
                info.target.enableSynchronization(false);
                relationships[0] = (CommonRelationship) helper.create(sourceBean,
                        targetBean, info.type);
            }
            finally {
                info.source.enableSynchronization(true);
                info.target.enableSynchronization(true);
            }
            Assert.isNotNull(relationships,"Failed to create CommonRelationship EObject"); //$NON-NLS-1$
            
            // Replace the temporary anchor and add the synchronized anchor
            relationshipName = relationships[0].getName();
            // The association is bound to the relationship through a viz reference of the
            // Association kind and then cached.
            VizRef vizRef = EJBCommonRelationshipVizAdapter.getInstance().createVizRef(relationships[0],UML2Package.eINSTANCE.getAssociation(),project);
            ((IVizElement)association).activate(UMLEJBVisualizationProvider.getInstance(), vizRef); 
            SemanticCache.cache(association);
            
            // now do the roles
            CommonRelationshipRole role1 = relationships[0].getFirstCommonRole();
            CommonRelationshipRole role2 = relationships[0].getSecondCommonRole();
            
            // The owner of end1 is the source classifier.
            IVizElement p1Elt = (IVizElement)info.end1.getOwner();
            final CommonRelationshipRole[] commonRole1 = new CommonRelationshipRole[] {null};
            final CommonRelationshipRole[] commonRole2 = new CommonRelationshipRole[] {null};
            
            // end1 takes the role whose source entity is the bean owning end1
            EObject p1Bean = (EObject) VizRefManager.resolveToPSMElement(p1Elt.getVizRef());
            // Example: when end1's owner resolves to role1's source entity, end1 gets role1 and
            // end2 gets role2; otherwise the roles are swapped, so each end matches the role whose
            // source is its own bean.
            if (p1Bean.equals(role1.getSourceEntity())) {
                commonRole1[0] = role1;
                commonRole2[0] = role2;
            }
            else {
                commonRole1[0] = role2;
                commonRole2[0]= role1;
            }
            // Replace the temporary anchor and add the synchronized anchor
            VizRef commonRole1VR = EJBCommonRelationshipRoleVizAdapter.getInstance().createVizRef(commonRole1[0],UML2Package.eINSTANCE.getProperty(),project);
            ((IVizElement)info.end1).activate(UMLEJBVisualizationProvider.getInstance(), commonRole1VR); 
            // Each end is activated with its role's viz reference and cached, like the
            // association.
            SemanticCache.cache(info.end1);
            
            VizRef commonRole2VR = EJBCommonRelationshipRoleVizAdapter.getInstance().createVizRef(commonRole2[0],UML2Package.eINSTANCE.getProperty(),project);
            ((IVizElement)info.end2).activate(UMLEJBVisualizationProvider.getInstance(), commonRole2VR); 
            SemanticCache.cache(info.end2);
            
            // multiplicity nodes for commonrole 1
            VizRef runtimeLiteralIntLower1VR = MultiplicityValueSpecificationVizAdapter.getInstance().createVizRef(commonRole1[0],UML2Package.eINSTANCE.getLiteralInteger());
            ((IVizElement)info.end1.getLowerValue()).activate(UMLEJBVisualizationProvider.getInstance(), runtimeLiteralIntLower1VR);
            
            // Upper values use the LiteralUnlimitedNatural kind, matching the type doExecute
            // created for them.
            VizRef runtimeLiteralUnlimitedUpper1VR = MultiplicityValueSpecificationVizAdapter.getInstance().createVizRef(commonRole1[0],UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
            ((IVizElement)info.end1.getUpperValue()).activate(UMLEJBVisualizationProvider.getInstance(), runtimeLiteralUnlimitedUpper1VR);
            
            // multiplicity nodes for commonrole 2
            
            VizRef runtimeLiteralIntLower2VR = MultiplicityValueSpecificationVizAdapter.getInstance().createVizRef(commonRole2[0],UML2Package.eINSTANCE.getLiteralInteger());
            ((IVizElement)info.end2.getLowerValue()).activate(UMLEJBVisualizationProvider.getInstance(), runtimeLiteralIntLower2VR);
            
            // Same pattern as for end1, using the second role.
            VizRef runtimeLiteralUnlimitedUpper2VR = MultiplicityValueSpecificationVizAdapter.getInstance().createVizRef(commonRole2[0],UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
            ((IVizElement)info.end2.getUpperValue()).activate(UMLEJBVisualizationProvider.getInstance(), runtimeLiteralUnlimitedUpper2VR);
            
            // Copies relationship and role data onto the association and both ends inside
            // OperationUtil.runWithOptions, pairing each end with the role chosen above.
            OperationUtil.runWithOptions(new MRunnable() {
                public Object run() {
                    EJBCommonRelationshipVizAdapter.getInstance().initUML2Association(association, relationships[0]);
                    EJBCommonRelationshipRoleVizAdapter.getInstance().initUML2Property(commonRole1[0], info.end1);
                    EJBCommonRelationshipRoleVizAdapter.getInstance().initUML2Property(commonRole2[0], info.end2);
                    return null;
                }
                
            }, 14);

            // On success the result carries no value, unlike the outer command's result.
            return newOKCommandResult();
        }
        
        /**
         * Deactivates the seven elements activated in doRedo, then finds the EJB relationship by
         * its recorded name and deletes it through the helper.
         */
        protected CommandResult doUndo() {
            ((IVizElement)association).deactivate();
            ((IVizElement)info.end1).deactivate();
            ((IVizElement)info.end2).deactivate();
            ((IVizElement)info.end1.getLowerValue()).deactivate();
            ((IVizElement)info.end1.getUpperValue()).deactivate();
            ((IVizElement)info.end2.getLowerValue()).deactivate();
            ((IVizElement)info.end2.getUpperValue()).deactivate();
            
            EObject eObject = null;
            EJBEditModel m = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
            helper.setEditModel(m);
            ContainerManagedEntity bean1 = (ContainerManagedEntity)m.getEJBJar().getEnterpriseBeanNamed(sourceBeanName);
            // Relationship lookup depends on the EJB version: for 1.x it comes from the EJB jar
            // extension, and for 2.x it comes from the EJB jar itself.
            if(bean1.isVersion1_X()){
                eObject = EjbExtensionsHelper.getEJBJarExtension(m.getEJBJar()).getEjbRelationship(relationshipName);
            } else if(bean1.isVersion2_X()){
                eObject = m.getEJBJar().getEJBRelation(relationshipName);
            }
            
            helper.delete(eObject);
            return newOKCommandResult();
        }
        
        /**
         * Redo is always allowed because doRedo rebuilds everything from the stored names and
         * project.
         */
        public boolean isRedoable() {
            return true;
        }
        
        /**
         * Undo is always reported as available.
         */
        public boolean isUndoable() {
            return true;
        }               
    }
    
}
