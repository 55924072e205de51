/*
 * Provides undoable commands that create and delete EJB deployment security elements (security
 * roles, run-as identities, method permissions and exclude-list entries) from elements shown in a
 * visualization. A request first passes understandsRequest, then the matching supports method,
 * which checks the requested kind against the model element that the visual element's viz ref
 * resolves to; only then is the matching command built. Creation composes a create command with an
 * adapt command, and both are given the same PSMElementInfo. Deletion picks a delete command by
 * the class of the resolved model element.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands.CreateExcludeListCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands.CreateMethodPermissionCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands.CreateSecurityIdentityCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands.CreateSecurityRoleCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands.DeleteExcludeListCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands.DeleteMethodPermissionCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands.DeleteSecurityRoleCommand;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDeploymentType;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class EJBDeploymentSemanticProvider
    extends AbstractSemanticProvider {

    /**
     * Kinds of deployment element this provider can create; supportsCreateComponentElementRequest
     * rejects any element type not in this list before it checks the resolved element.
     */
    private static List elementKindList = new ArrayList();;
    static {
        elementKindList.add(EJBDeploymentType.SECURITY_ROLE);
        elementKindList.add(EJBDeploymentType.EJB_RUN_AS_IDENTITY);
        elementKindList.add(EJBDeploymentType.EJB_METHOD_PERMISSION);
        elementKindList.add(EJBDeploymentType.EJB_EXCLUDE_LIST);
    }

    /**
     * Each creation branch builds an info object from the context element's viz ref and hands it
     * to a kind-specific create command. That same info object then goes to an
     * AdaptPSMElementCommand, which is composed after the create command.
     */
    @Override
    protected ICommand getCreateComponentElementCommand(
            CreateComponentElementRequest request) {
        ICommand cmd = null;
        AbstractPSMElementCommand createPsmCmd = null;
        AdaptPSMElementCommand elAdaptCmd = null;
        // The unchecked casts here and on the context object depend on
        // supportsCreateComponentElementRequest having checked both types. A request that skipped
        // that check can fail with ClassCastException.
        EJBDeploymentType elementType = (EJBDeploymentType) request.getElementType();
        EObject contextObject = request.getContextObject();
        PSMElementInfo ctrElementInfo = null;
        if (elementType == EJBDeploymentType.EJB_RUN_AS_IDENTITY) {
            ctrElementInfo = new CreateSecurityIdentityCommand.SecurityIdentityInfo(
                ((IVizElement) contextObject).getVizRef());
            createPsmCmd = new CreateSecurityIdentityCommand(
                (CreateSecurityIdentityCommand.SecurityIdentityInfo) ctrElementInfo);
        } else if (elementType == EJBDeploymentType.SECURITY_ROLE) {
            ctrElementInfo = new CreateSecurityRoleCommand.SecurityRoleInfo(
                ((IVizElement) contextObject).getVizRef());
            createPsmCmd = new CreateSecurityRoleCommand(
                (CreateSecurityRoleCommand.SecurityRoleInfo) ctrElementInfo);
        } else if (elementType == EJBDeploymentType.EJB_METHOD_PERMISSION) {
            ctrElementInfo = new CreateMethodPermissionCommand.MethodPermissionInfo(
                ((IVizElement) contextObject).getVizRef());
            createPsmCmd = new CreateMethodPermissionCommand(
                (CreateMethodPermissionCommand.MethodPermissionInfo) ctrElementInfo);
        } else if (elementType == EJBDeploymentType.EJB_EXCLUDE_LIST) {
            ctrElementInfo = new CreateExcludeListCommand.ExcludeListInfo(
                ((IVizElement) contextObject).getVizRef());
            createPsmCmd = new CreateExcludeListCommand((CreateExcludeListCommand.ExcludeListInfo) ctrElementInfo);
        } else {
            // Element types outside the four handled kinds get no command, and null is returned.
            return cmd;
        }
        // The adapt command reuses the create command's label and takes the EClass of the
        // requested element type, so the composite appears under the create command's label.
        elAdaptCmd = new AdaptPSMElementCommand(createPsmCmd.getLabel(),
            ctrElementInfo, elementType.getEClass());
        CompositeCommand ctrCommand = new CompositeCommand(
            createPsmCmd.getLabel());
        ctrCommand.compose(createPsmCmd);
        ctrCommand.compose(elAdaptCmd);
        cmd = ctrCommand;
        return cmd;
    }

    /**
     * A create request is supported only when the context object is an IVizElement of type
     * VISUALIZATION. The requested kind must also be one of the listed kinds, and the model
     * element it resolves to must allow that kind.
     */
    @Override
    protected boolean supportsCreateComponentElementRequest(
            CreateComponentElementRequest request) {
        IElementType elementType = request.getElementType();
        EObject contextObject = request.getContextObject();
        // The element type is tested first, but EObjectUtil.getType runs on the context object
        // before the IVizElement test.
        if (elementType instanceof EJBDeploymentType
            && EObjectUtil.getType(contextObject).equals(
                VizObjectType.VISUALIZATION)
            && contextObject instanceof IVizElement) {
            if (elementKindList.contains(elementType)) {
                IVizElement vizElement = (IVizElement) contextObject;
                if (elementType == EJBDeploymentType.EJB_RUN_AS_IDENTITY) {
                    Object psmEl = UMLEJBVisualizationProvider.getInstance()
                        .resolveToPSMElement(vizElement.getVizRef());
                    // A run-as identity can be added only to an enterprise bean that has no
                    // security identity yet, so a bean never gets a second one through this path.
                    if (psmEl instanceof EnterpriseBean
                        && ((EnterpriseBean) psmEl).getSecurityIdentity() == null) {
                        return true;
                    }

                } else if (elementType == EJBDeploymentType.SECURITY_ROLE) {
                    Object psmEl = UMLEJBVisualizationProvider.getInstance()
                        .resolveToPSMElement(vizElement.getVizRef());
                    // Security roles are offered only when the visual element resolves to the EJB
                    // jar itself, not to a bean.
                    if (psmEl instanceof EJBJar) {
                        return true;
                    }
                } else if (elementType == EJBDeploymentType.EJB_METHOD_PERMISSION) {
                    Object psmEl = UMLEJBVisualizationProvider.getInstance()
                        .resolveToPSMElement(vizElement.getVizRef());
                    // Method permissions are limited to entity and session beans; any other
                    // resolved element falls through to false.
                    if (psmEl instanceof Entity || psmEl instanceof Session)
                        return true;
                }
                else if (elementType == EJBDeploymentType.EJB_EXCLUDE_LIST) {
                    Object psmEl = UMLEJBVisualizationProvider.getInstance()
                        .resolveToPSMElement(vizElement.getVizRef());
                    if (psmEl instanceof Entity || psmEl instanceof Session) {
                        EnterpriseBean enterpriseBean = (EnterpriseBean) psmEl;
                        // A jar without an assembly descriptor, or a descriptor without an exclude
                        // list, has nothing excluded yet, so an exclude-list entry can be created.
                        AssemblyDescriptor ad = enterpriseBean.getEjbJar()
                            .getAssemblyDescriptor();
                        if (ad == null)
                            return true;
                        ExcludeList list = ad.getExcludeList();
                        if (list == null) {
                            return true;
                        } else {
                            List l = list.getMethodElements();
                            MethodElement el = null;
                            Object relatedItem = null;

                            // allowed only while the bean has no entry in the exclude list yet
                            Set<EnterpriseBean> ebContainer = new HashSet<EnterpriseBean>();
                            // This loop gathers the beans named by the exclude list's method
                            // elements and skips any element whose bean is null. For example, two
                            // entries for bean A give the set {A}, so a request on A returns false
                            // and a request on bean B returns true.
                            for (int i = 0, size = l.size(); i < size; i++) {
                                EnterpriseBean bean = ((MethodElement) l.get(i))
                                    .getEnterpriseBean();
                                if (bean != null)
                                    ebContainer.add(bean);
                            }
                            if (ebContainer.contains(psmEl))
                                return false;
                            else
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Resolves the visual element to its model element and wraps that element in a PSMElementInfo
     * for the delete command. The delete command is chosen by the element's class, and null is
     * returned for anything else. The cast to IVizElement depends on supportsDestroyElementRequest
     * having checked that type.
     */
    @Override
    protected ICommand getDestroyElementCommand(DestroyElementRequest request) {
        IVizElement vizEl = (IVizElement) request.getObject();
        Object psmObject =   UMLEJBVisualizationProvider.getInstance()
        .resolveToPSMElement(vizEl.getVizRef());;
        PSMElementInfo el = new PSMElementInfo();
        el.setPsmElement(UMLEJBVisualizationProvider.getInstance()
            .resolveToPSMElement(vizEl.getVizRef()));
        
        if (psmObject instanceof MethodPermission) {    
            return new DeleteMethodPermissionCommand(el);
        }
        else if(psmObject instanceof SecurityRole) {
            return new DeleteSecurityRoleCommand(el);
        }
        else if(psmObject instanceof AbstractMethodsContentProvider.EJBMethodItem) {
            return new DeleteExcludeListCommand(el);
        }
        return null;
    }

    /**
     * Destroy requests are accepted only for visual elements whose adapter is the EJB
     * visualization provider. The element must also resolve to one of the three classes that
     * getDestroyElementCommand handles.
     */
    @Override
    protected boolean supportsDestroyElementRequest(DestroyElementRequest request) {
        EObject el = request.getObject();
        if(el instanceof IVizElement) {
            IVizElement vizElement = (IVizElement)el;
            if (vizElement.getVizAdapter() instanceof UMLEJBVisualizationProvider) {
                // This check resolves through VizRefManager, whereas getDestroyElementCommand
                // resolves through the provider instance.
                Object psm =  VizRefManager.resolveToPSMElement(vizElement
                    .getVizRef());
                if(psm instanceof MethodPermission
                    ||psm instanceof SecurityRole ||
                    psm instanceof AbstractMethodsContentProvider.EJBMethodItem) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    protected boolean understandsRequest(SemanticRequest request) {
        Object requestType = request.getRequestType();
        // The request types are compared by reference, so this only matches when the request
        // carries these exact interned string constants. Relationships are left to the design
        // provider, which makes their commands.
        return "create_component_element" == requestType || "destroy_element" == requestType;
    }
}
