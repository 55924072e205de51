/*
 * Builds the semantic commands behind an EJB design diagram. It decides which create-component,
 * create-relationship and destroy requests it accepts, then returns commands that change the
 * underlying EJB model. Each support check resolves a diagram element's visualization reference to
 * its PSM element and tests that element's type, EJB version or project. Most builders wrap a
 * create command in a CompositeCommand, followed by an AdaptPSMElementCommand that is handed the
 * same info object. Beans, CMP fields, EJB references, generalizations and CMR relationships
 * instead return their own command directly. Four static connector helpers are shared by every
 * instance, and the relationship check sets their edit model just before asking them.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.etools.webservice.wsclient.ServiceRef;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands.DeleteSessionFacadeUsageCommand;
import com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands.DeleteSessionFacadeUsageCommand.DeleteSessionFacadeUsageInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCMPAttributeCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCommonRelationshipCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCommonRelationshipCommand.RelationshipInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbGeneralizationCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbGeneralizationCommand.GeneralizationInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbRdbMapCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbRdbMapCommand.EjbRdbMapInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbRefCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbRefCommand.EJBReferenceInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEnterpriseBeanCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEnterpriseBeanCommand.BeanCreationInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateFinderMethodCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateFinderMethodCommand.FinderInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateQueryCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateQueryCommand.QueryInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateSecurityRoleReferenceCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateSecurityRoleReferenceCommand.SecurityRoleReferenceInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateServiceReferenceCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateServiceReferenceCommand.ServiceReferenceInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateWebServiceCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateWebServiceCommand.WebServiceCreationInfo;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteCMPAttributeCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteCommonRelationshipCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteEjbGeneralizationCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteEjbRefCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteEnterpriseBeanCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteSecurityRoleReferenceCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteServiceReferenceCommand;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbGeneralizationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbRelationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.ServiceReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBDesignSemanticProvider extends AbstractSemanticProvider{

	/**
	 * These helpers are static singletons, so the edit model set on them in
	 * supportsCreateRelationshipElementRequest is shared state. The model from the most recent
	 * check is the one they hold.
	 */
	private static EjbConnectorHelper ejbGeneralizationHelper = EjbGeneralizationHelper.getInstance();
	private static EjbConnectorHelper ejbRelationHelper = EjbRelationHelper.getInstance();
	private static EjbConnectorHelper serviceReferenceHelper = ServiceReferenceHelper.getInstance();
	private static EjbConnectorHelper ejbReferenceHelper = EjbReferenceHelper.getInstance();
	
	public EJBDesignSemanticProvider(){
		super();
	}
	
	@Override
	protected boolean understandsRequest(SemanticRequest request) {
		Object requestType = request.getRequestType();
		// The request type is compared by identity, so only the same interned string constant
		// matches. A string that is equal in content but built at run time is declined.
		if(("create_relationship_element" == requestType) ||
				("create_component_element" == requestType) 
				|| ("destroy_element" == requestType))
			return true;
		
		return false;
	}
	
	/**
	 * These are the kinds accepted when the context is a visualized EJB element. WEB_SERVICE is
	 * not listed, so a web service is accepted only on a diagram context.
	 */
	private static List elementKindList = new ArrayList();
	static{
		elementKindList.add(EJBDesignType.EJB_SESSION);
		elementKindList.add(EJBDesignType.EJB_CMP_11);
		elementKindList.add(EJBDesignType.EJB_CMP);
		elementKindList.add(EJBDesignType.EJB_CMP_20);
		elementKindList.add(EJBDesignType.EJB_MESSAGE);
		elementKindList.add(EJBDesignType.EJB_BMP);
		elementKindList.add(EJBDesignType.EJB);
		elementKindList.add(EJBDesignType.SECURITY_ROLE_REFERENCE);
		elementKindList.add(EJBDesignType.CMP_FIELD);
		elementKindList.add(EJBDesignType.QUERY_METHOD);
		elementKindList.add(EJBDesignType.FINDER_METHOD);
		elementKindList.add(EJBDesignType.EJB_RDBTABLE_MAPPING);
	}
	/**
	 * This membership test runs first in supportsCreateRelationshipElementRequest, so any kind
	 * outside the list is rejected before any reference is resolved.
	 */
	private static List relationshipKindList;
	static{
		relationshipKindList = new ArrayList();
    	relationshipKindList.add(EJBDesignType.EJB_CMP_RELATIONSHIPS);
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_ONE_TO_ONE);
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_ONE_TO_MANY);
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_MANY_TO_MANY);	        	
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_ONE);
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_MANY);
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_ONE);
    	relationshipKindList.add(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_MANY);
    	relationshipKindList.add(EJBDesignType.EJB_REMOTE_REFERENCE);
    	relationshipKindList.add(EJBDesignType.EJB_LOCAL_REFERENCE);
    	relationshipKindList.add(EJBDesignType.SERVICE_REFERENCE);
    	relationshipKindList.add(EJBDesignType.EJB_GENERALIZATION);
	}
	
	/**
	 * A request is accepted in two situations. One is a bean, EJB or web service dropped on a
	 * diagram that belongs to a project. The other is a kind from elementKindList whose resolved
	 * PSM element has the right type for that kind.
	 */
	@Override
	protected boolean supportsCreateComponentElementRequest(
			CreateComponentElementRequest request) {
		IElementType elementType = request.getElementType();
		if ( elementType instanceof EJBDesignType){
			EJBDesignType type = (EJBDesignType)elementType;
			EObject contextObject = request.getContextObject();
			// Beans and web services can be created directly on a diagram of a project (a diagram
			// whose model has no file, as a browse diagram's, has none). Web services are not in
			// elementKindList, so a diagram is the only context that accepts them.
			if ((EJBUIUtil.isBeanKind(type) || type == EJBDesignType.EJB || type == EJBDesignType.WEB_SERVICE) &&  contextObject instanceof Diagram)
				return EJBUIUtil.getCurrentProject(contextObject) != null;
			
			//context is a visualized EJB element
			if ( EObjectUtil.getType(contextObject).equals(VizObjectType.VISUALIZATION)){
				if( contextObject instanceof IVizElement ){
					IVizElement element = (IVizElement)contextObject;
					if ( element.getVizAdapter() instanceof UMLEJBVisualizationProvider ){
						// The shared provider instance resolves the reference, not the element's
						// own adapter. The instanceof test above only guarantees that the two have
						// the same type.
						UMLEJBVisualizationProvider adapter = UMLEJBVisualizationProvider.getInstance();
						if( elementKindList.contains(type) ){
							// An unresolved reference gives null, which fails every instanceof
							// test below, so the request is declined.
							Object psmElement = adapter.resolveToPSMElement(element.getVizRef());
							if ( type==EJBDesignType.SECURITY_ROLE_REFERENCE ){
								if ( psmElement instanceof EnterpriseBean )
									return true;
							}
							else if ( EJBUIUtil.isBeanKind(type) || type == EJBDesignType.EJB ){
								// New beans belong to an EJB jar, so the context must resolve to
								// the jar itself rather than to a bean.
								if (psmElement instanceof EJBJar)								
									return true;
							}
							else if ( type == EJBDesignType.CMP_FIELD && psmElement instanceof ContainerManagedEntity ){
								return true;
							}
							else if ( type == EJBDesignType.QUERY_METHOD && 
									psmElement instanceof ContainerManagedEntity && ((ContainerManagedEntity)psmElement).getVersionID()>=20){
								// The version tests split CMP entities in two: query methods need
								// a version ID of 20 or more, and finder methods need one below
								// 20. For example, an entity with version ID 11 accepts only a
								// finder, and one with 20 accepts only a query.
								return true;
							}
							else if ( type == EJBDesignType.FINDER_METHOD && 
									psmElement instanceof ContainerManagedEntity && ((ContainerManagedEntity)psmElement).getVersionID()<20){
								return true;
							}				
							else if ( type == EJBDesignType.EJB_RDBTABLE_MAPPING &&
									psmElement instanceof EnterpriseBean ){
								return true;
							}
						}
					}
				}
			}
		}

		// Reached for non-EJB element types, contexts that are not visualizations, elements of
		// another visualization provider, and kind and element pairs that do not match.
		return false;
	}

	/**
	 * With quickCheck set, only source-side rules are applied. The target is not resolved, and the
	 * helpers are not consulted.
	 */
	@Override
	protected boolean supportsCreateRelationshipElementRequest(
			CreateRelationshipElementRequest request, boolean quickCheck) {
		IElementType elementType = request.getElementType();
		if ( elementType instanceof EJBDesignType){
			EJBDesignType type = (EJBDesignType)elementType;
						
			if ( !relationshipKindList.contains(type) )
				return false;
			
			// The source must be an IVizElement, because the cast throws otherwise. Only
			// enterprise beans can be the source of any of these relationships.
			Object element = VizRefManager.resolveToPSMElement(((IVizElement)request.getSource()).getVizRef());
			
			if (!(element instanceof EnterpriseBean))
						return false;
			EnterpriseBean source = (EnterpriseBean)element;
			
			IProject project = ProjectUtilities.getProject(source);
			// The edit model comes from the source bean's project. It is used both for the
			// supertype lookup and for every helper below.
			EJBEditModel model = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
			
			//A bean can have only one supertype
			if( type==EJBDesignType.EJB_GENERALIZATION ){
				// A bean that already has a supertype in the jar extension is refused a second
				// generalization.
				if( EjbExtensionsHelper.getEJBJarExtension(model.getEJBJar()).getSupertype(source) != null )
					return false;
			}
			
			// CMP relationship kinds need a container-managed entity at the source end.
			if(EJBUIUtil.isCMPRelationshipKind(type) && !source.isContainerManagedEntity() )
				return false;
			
			// A quick answer of true can still become false in the full check. That happens if the
			// target is in another project, has the wrong type, or is refused by a helper.
			if( quickCheck )
				return true;
							
			EObject target = (EObject)VizRefManager.resolveToPSMElement(((IVizElement)request.getTarget()).getVizRef());		
			
			//only EJB references may cross project boundaries
			if ((type == EJBDesignType.EJB_REMOTE_REFERENCE || type==EJBDesignType.EJB_LOCAL_REFERENCE) ||
					EJBUtil.sameProject(source, target)) {
				// All four shared helpers get the model before canCreate, because each one
				// validates against the edit model it holds.
				ejbGeneralizationHelper.setEditModel(model);
				ejbReferenceHelper.setEditModel(model);
				ejbRelationHelper.setEditModel(model);
				serviceReferenceHelper.setEditModel(model);
				// The target is null when its reference does not resolve, and the answer is then
				// false.
				if ( source != null && target != null ){
					if ((type == EJBDesignType.EJB_REMOTE_REFERENCE || type==EJBDesignType.EJB_LOCAL_REFERENCE) && target instanceof EnterpriseBean ){
						return EJBUIUtil.isValid(ejbReferenceHelper.canCreate(source, target, type));
					}
					else if ( type == EJBDesignType.SERVICE_REFERENCE){
						// Service references do not test the target's type here, so the helper's
						// canCreate result alone decides.
						return EJBUIUtil.isValid(serviceReferenceHelper.canCreate(source, target, type));
					}				
					else if ( type == EJBDesignType.EJB_GENERALIZATION && target instanceof EnterpriseBean ){
						
						return EJBUIUtil.isValid(ejbGeneralizationHelper.canCreate(source, target, type));
					}
					else if ( EJBUIUtil.isCMPRelationshipKind(type) && target instanceof ContainerManagedEntity  ){
						
						return EJBUIUtil.isValid(ejbRelationHelper.canCreate(source, target, type));
					}
				}
			}
		}

		// Reached when a kind does not match its target's type, the projects differ, or the
		// element type is not an EJBDesignType.
		return false;
	}

	/**
	 * The cast and the context handling below rely on supportsCreateComponentElementRequest having
	 * accepted the request. The result is null for a kind that no branch handles.
	 */
	@Override
	protected ICommand getCreateComponentElementCommand(
			CreateComponentElementRequest request) {
		EJBDesignType elementType = (EJBDesignType)request.getElementType();
		EObject contextObject = request.getContextObject();
		AbstractPSMElementCommand command = null;
		PSMElementInfo info = null;
		CompositeCommand compositeCommand;
		// When adapt is true, an AdaptPSMElementCommand is composed after the create command.
		// Query and finder creation turn adapt off, so only their create command runs.
		boolean adapt = true;
		if (elementType == EJBDesignType.SECURITY_ROLE_REFERENCE){
			info = new SecurityRoleReferenceInfo(((IVizElement)contextObject).getVizRef());
			command = new CreateSecurityRoleReferenceCommand((SecurityRoleReferenceInfo)info);
		}
		else if ( elementType == EJBDesignType.CMP_FIELD ) 
			return new CreateCMPAttributeCommand(contextObject);
		else if ( elementType == EJBDesignType.QUERY_METHOD ){
			adapt = false;
			info = new QueryInfo(((IVizElement)contextObject).getVizRef());
			command = new CreateQueryCommand((QueryInfo)info);
		}
		else if ( elementType == EJBDesignType.FINDER_METHOD ){
			adapt = false;
			info = new FinderInfo(((IVizElement)contextObject).getVizRef());
			command = new CreateFinderMethodCommand((FinderInfo)info);
		}
		else if (elementType == EJBDesignType.WEB_SERVICE) {
			IProject project = EJBUIUtil.getCurrentProject(contextObject);
			// On a diagram context the support check already required a current project, so this
			// assertion only fails when that check was skipped.
			Assert.isNotNull(project, "Project cannot be null"); //$NON-NLS-1$
			info = new WebServiceCreationInfo(project);
			command = new CreateWebServiceCommand((WebServiceCreationInfo)info);
		}
		else if (EJBUIUtil.isBeanKind(elementType) || elementType == EJBDesignType.EJB) {
			IProject project = null;
			Object psmelement = null;
			// An artifact context stands for a visualized element, so the project is taken from
			// the PSM element it resolves to. Any other context is a diagram, which uses the
			// current project.
			if(contextObject.eClass().equals(UML2Package.eINSTANCE.getArtifact())) {
				//context object is artifact, project is that of the psm element
				psmelement = VizRefManager.resolveToPSMElement(((IVizElement) contextObject).getVizRef());
				project = ProjectUtilities.getProject(psmelement);
			}
			else {
				//project is current project
				project = EJBUIUtil.getCurrentProject(contextObject);
			}
			
			Assert.isNotNull(project, "Project cannot be null"); //$NON-NLS-1$
			BeanCreationInfo beanInfo = new BeanCreationInfo(elementType, project);
			// Bean creation returns its command alone, with no composite and no adapt step.
			return new CreateEnterpriseBeanCommand(beanInfo);
		}
		else if (elementType == EJBDesignType.EJB_RDBTABLE_MAPPING) {
			info = new EjbRdbMapInfo(((IVizElement)contextObject).getVizRef());
			command = new CreateEjbRdbMapCommand((EjbRdbMapInfo)info);
		}
		else
			return null;
		
		// The composite takes the create command's label. The create step comes first, then the
		// adapt step, and both receive the same info object.
		compositeCommand = new CompositeCommand(command.getLabel());
		compositeCommand.compose(command);
		if (adapt)
			compositeCommand.compose(new AdaptPSMElementCommand(command.getLabel()
					,info
					,elementType.getEClass()));
		
		return compositeCommand;
	}

	/**
	 * EJB references, generalizations and CMP relationships return a dedicated command built from
	 * the source and target viz elements. The service-reference branch alone sets command and
	 * info, and it is wrapped with an adapt step like the component commands.
	 */
	@Override
	protected ICommand getCreateRelationshipElementCommand(
			CreateRelationshipElementRequest request) {
		EJBDesignType elementType = (EJBDesignType)request.getElementType();
		AbstractPSMElementCommand command = null;
		PSMElementInfo info = null;
		CompositeCommand compositeCommand;
		boolean adapt = true;
		
		if ( elementType == EJBDesignType.EJB_REMOTE_REFERENCE || elementType == EJBDesignType.EJB_LOCAL_REFERENCE ){			
			EJBReferenceInfo referenceInfo = new EJBReferenceInfo((IVizElement) request.getSource(), (IVizElement) request.getTarget(), elementType);
			return new CreateEjbRefCommand(referenceInfo);	
		}
		else if( elementType == EJBDesignType.EJB_GENERALIZATION ){
			GeneralizationInfo generalizationInfo = new GeneralizationInfo((IVizElement) request.getSource(), (IVizElement) request.getTarget());
			return new CreateEjbGeneralizationCommand(generalizationInfo);
		}
		else if( EJBUIUtil.isCMPRelationshipKind(elementType)){
			RelationshipInfo relationshipInfo = new RelationshipInfo((IVizElement) request.getSource()
					, (IVizElement) request.getTarget(), elementType);
			return new CreateCommonRelationshipCommand(relationshipInfo);
		}
		else if( elementType == EJBDesignType.SERVICE_REFERENCE ){
			info = new ServiceReferenceInfo(((IVizElement) request.getSource()).getVizRef(), ((IVizElement) request.getTarget()).getVizRef());
			command = new CreateServiceReferenceCommand((ServiceReferenceInfo)info);
		}
		
		// If no branch above set command, command.getLabel() throws a NullPointerException.
		compositeCommand = new CompositeCommand(command.getLabel());
		compositeCommand.compose(command);
		if (adapt)
			compositeCommand.compose(new AdaptPSMElementCommand(command.getLabel()
					,info
					,elementType.getEClass()));
		
		return compositeCommand;
	}

	/**
	 * The eObject is cast to an IVizElement without a check, which relies on
	 * supportsDestroyElementRequest having accepted it. The resolved PSM type picks the delete
	 * command, and each branch casts the diagram element to its matching UML type: Component,
	 * Property, Generalization, Association or Usage.
	 */
	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest request) {
		EObject eObject = request.getObject();
		IVizElement element = (IVizElement)eObject;
		UMLEJBVisualizationProvider adapter = UMLEJBVisualizationProvider.getInstance();
		Object psmElement = adapter.resolveToPSMElement(element.getVizRef());
		// A PSM element that is both a CMPAttribute and a CMRField is not matched by the
		// CMPAttribute branch below. It can still match any later branch.
		if ( psmElement instanceof EnterpriseBean )
			return new DeleteEnterpriseBeanCommand((Component)eObject);
		else if ( psmElement instanceof CMPAttribute && !(psmElement instanceof CMRField))
			return new DeleteCMPAttributeCommand((Property)eObject);
		else if ( psmElement instanceof EjbGeneralization )
			return new DeleteEjbGeneralizationCommand((Generalization)eObject);
		else if ( psmElement instanceof CommonRelationship )
			return new DeleteCommonRelationshipCommand((Association)eObject);
		else if ( psmElement instanceof EjbRef ) 
			return new DeleteEjbRefCommand((Usage)eObject);
		else if ( psmElement instanceof SecurityRoleRef ){
			PSMElementInfo info = new PSMElementInfo();
			// This resolves the same reference again, giving the same element as psmElement for
			// the role reference's info.
			info.setPsmElement(adapter.resolveToPSMElement(element.getVizRef()));	
			return new DeleteSecurityRoleReferenceCommand(info);
		}
		else if ( psmElement instanceof ServiceRef ){
			PSMElementInfo info = new PSMElementInfo();
			info.setPsmElement(psmElement);
			return new DeleteServiceReferenceCommand(info);
		}
		else if (psmElement == null && element instanceof Usage && element.getVizRef().getHandlerId().equals("facade")){
			IVizElement session;
			IVizElement entity;
			// The first supplier is taken as the session and the first client as the entity. Both
			// lists must be non-empty, or get(0) throws.
			session = (IVizElement)((Usage)element).getSuppliers().get(0);
			entity = (IVizElement)((Usage)element).getClients().get(0);	
			DeleteSessionFacadeUsageInfo deleteInfo = new DeleteSessionFacadeUsageInfo(session, entity);
			return new DeleteSessionFacadeUsageCommand(deleteInfo);
		}

		// Null means none of the branches above matched the resolved element.
		return null;
	}

	/**
	 * Accepts the same PSM types and facade usages that getDestroyElementCommand handles. It also
	 * first requires an IVizElement owned by the EJB visualization provider, which the command
	 * builder takes for granted.
	 */
	@Override
	protected boolean supportsDestroyElementRequest(
			DestroyElementRequest request) {
		EObject eObject = request.getObject();
		if ( eObject instanceof IVizElement ){
			IVizElement element = (IVizElement)eObject;
			if ( element.getVizAdapter() instanceof UMLEJBVisualizationProvider ){
				Object psmElement = VizRefManager.resolveToPSMElement(element.getVizRef());
				if ( psmElement instanceof EnterpriseBean 
						|| (psmElement instanceof CMPAttribute && !(psmElement instanceof CMRField)) 
						|| psmElement instanceof EjbGeneralization 
						|| psmElement instanceof CommonRelationship 
						|| psmElement instanceof EjbRef
						|| psmElement instanceof ServiceRef
						|| psmElement instanceof SecurityRoleRef )
					return true;	
				else if ( psmElement == null && element instanceof Usage ){
					// The facade handler id is checked only when nothing resolves, so a usage
					// backed by an EJB reference is handled as an EjbRef instead.
					if ( element.getVizRef().getHandlerId().equals("facade") )
						return true;	
				}
			} 
		}

		return false;
	}

}
