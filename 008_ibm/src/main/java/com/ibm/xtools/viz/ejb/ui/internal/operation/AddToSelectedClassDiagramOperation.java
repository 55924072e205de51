/*
 * Places EJB artifacts produced by a wizard on a class diagram, or discards the default diagram
 * when none is opened. execute reads the project and the diagram choice from the data model, or
 * from the EJB_OPEN_IN_DIAGRAM preference when no nested diagram model is present. It then opens
 * that diagram and asks getElementsToVisualize which objects to show. Beans whose component is
 * already on the diagram only have their connectors refreshed, the rest are dropped as new shapes.
 * Both kinds of change run as one compound command on the diagram's command stack.
 */
package com.ibm.xtools.viz.ejb.ui.internal.operation;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejb.ws.ext.helpers.EJBExtHelper;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.ejbrdbmapping.ui.operation.BottomUpMappingWizardDataModel;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;

public class AddToSelectedClassDiagramOperation extends WTPOperation {	
	public AddToSelectedClassDiagramOperation(WTPOperationDataModel model) {
		super(model);
	}

	public AddToSelectedClassDiagramOperation() {
		super();
	}

	/**
	 * Progress is indeterminate, and the finally block ends the task on every exit path, including
	 * failed assertions.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			monitor.beginTask("Visualizing on class diagram...", IProgressMonitor.UNKNOWN);
			
			WTPOperationDataModel model = getOperationDataModel();
			// The project lookup depends on the model type. For any other type, or for a bottom-up
			// mapping project whose folder is missing, the project is null and the assertion
			// throws before any diagram work.
			IProject project = AddToSelectedClassDiagramOperationDataModel.getProject(model);
			Assert.isNotNull(project, "project cannot be null"); //$NON-NLS-1$
			
			IFile dnxFile = null;
			boolean openInDiagram = false;
			WTPOperationDataModel dModel = null;
			
			// A RuntimeException from getNestedModel is treated as having no diagram model rather
			// than failing the operation.
			try{
				dModel = model.getNestedModel(AddToSelectedClassDiagramOperationDataModel.DATA_MODEL_ID);
			}catch (RuntimeException e){
				/* no nested diagram model; dModel stays null and the preference decides below. */
			}
			
			if (dModel != null) {
				// The flags are read through the outer model using the nested model's property
				// keys.
				if (model.getBooleanProperty(AddToSelectedClassDiagramOperationDataModel.OPEN_IN_DIAGRAM)) {

					boolean openInDefault = model.getBooleanProperty(AddToSelectedClassDiagramOperationDataModel.OPEN_IN_DEFAULT);

					if (openInDefault)
						// Create or open default diagram
						dnxFile = EJBUIUtil.getDefaultDiagram(project, monitor, true);						
					else
						// Use the diagram selected from the list
						dnxFile = (IFile) model.getProperty(AddToSelectedClassDiagramOperationDataModel.SELECTED_DIAGRAM);

					openInDiagram = true;
				}
			}else {
				// Without a nested model the preference alone decides, and only the default
				// diagram can be used.
				boolean isDefault = UMLEjbUIPlugin.getDefault().getPreferenceStore().getBoolean("EJB_OPEN_IN_DIAGRAM"); //$NON-NLS-1$
				if (isDefault){
					// Create or open default diagram
					dnxFile = EJBUIUtil.getDefaultDiagram(project, monitor, true);
					openInDiagram = true;
				}
			}
			
			// Nothing is drawn while the deployment descriptor editor is active. In that case, as
			// when no diagram was requested, control reaches the cleanup branch below whenever a
			// nested model exists.
			if (openInDiagram && !EJBUIUtil.isDeploymentDesciptorEditorActive()) {
				Assert.isNotNull(dnxFile, "dnxFile cannot be null"); //$NON-NLS-1$
				DiagramEditPart diagramEditPart = VizDiagramUtil.openDiagram(dnxFile,
					PlatformUI.getWorkbench().getActiveWorkbenchWindow(), true, monitor);
				Assert.isNotNull(diagramEditPart, "diagramEditPart cannot be null"); //$NON-NLS-1$
				
				List objects = getElementsToVisualize(model);				
				IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) diagramEditPart.getViewer();
											
				List nonComponentObjectsList = new ArrayList();
				// This compound collects both the connector refreshes and the drop command, so the
				// whole change goes onto the stack as one command.
				CompoundCommand refreshConnectorsCommand = new CompoundCommand();
				for (int i = 0; i < objects.size(); i++)  {
					Object nextObject = objects.get(i);					
					if (nextObject instanceof EnterpriseBean) {						
						EnterpriseBean enterpriseBean = (EnterpriseBean) nextObject;
						// Beans that do not adapt to a UML Component are skipped entirely: they
						// are neither dropped nor refreshed.
						Component component = (Component) UMLVisualizationService.getInstance().adapt(enterpriseBean, UML2Package.eINSTANCE.getComponent());						
						if (component != null)  {							
							// An empty list means the bean's component has no edit part on this
							// diagram yet, so the bean is queued for dropping.
							final List compPartList = viewer.findEditPartsForElement(EObjectUtil.getID(component), ComponentEditPart.class);
							if (compPartList.size() == 0) 
								nonComponentObjectsList.add(nextObject);							
							else {
								// component already shown; refresh its client dependency connections
								ProjectSBFModel sbfModel = WsSbfModelFactory.eINSTANCE.getModel(project);
							    // Only session beans that the project's session-facade model
							    // recognizes are refreshed; other beans already on the diagram are
							    // left as they are. The clientDependency feature is flagged dirty
							    // on the component before connectors are rebuilt for the first
							    // matching edit part.
							    if (enterpriseBean instanceof Session && sbfModel.isSessionFacade((Session)enterpriseBean)) {								    									
									((IVizElement)component).setDirty(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);							    	
									GraphicalEditPart compPart = (GraphicalEditPart) compPartList.get(0);
									RefreshConnectorsCommand refreshit =  new RefreshConnectorsCommand(diagramEditPart, 
											Collections.singletonList(compPart.getModel()), false);
									EtoolsProxyCommand ecmd = new EtoolsProxyCommand(refreshit);
									if (ecmd != null)  {
										refreshConnectorsCommand.add(ecmd);
									}
							    }  
							}
						}
					} else
						nonComponentObjectsList.add(nextObject);						
				}				
				
				if (nonComponentObjectsList.size() > 0) {					
					DropVizObjectsRequest dropVizObjectsRequest = new DropVizObjectsRequest();
					dropVizObjectsRequest.setAllowedDetail(1);
					dropVizObjectsRequest.setObjects(nonComponentObjectsList);
					// The undefined location from the canonical shape layout is used instead of a
					// fixed drop point.
					dropVizObjectsRequest.setLocation(ICanonicalShapeCompartmentLayout.UNDEFINED.getLocation());
					// Create the compound command to add and position the elements in the diagram
					Command command = diagramEditPart.getCommand(dropVizObjectsRequest);
					Assert.isNotNull(command, "dropCommand cannot be null"); //$NON-NLS-1$
					refreshConnectorsCommand.add(command);
				}
				
				// A GEF CompoundCommand with no children reports canExecute false. So nothing is
				// executed when no facade needed a refresh and nothing was left to drop.
				if (refreshConnectorsCommand.canExecute())
					viewer.getEditDomain().getCommandStack().execute(refreshConnectorsCommand);		
								
			} else if (dModel != null) {

				// The diagram was not opened: delete the default diagram if it was
				// created for this operation.
				
				if (model.getBooleanProperty(AddToSelectedClassDiagramOperationDataModel.DEFAULT_DIAGRAM_CREATED)) {
					// Removes the default diagram when the data model records that it was created
					// for this run, so a diagram that was never opened is not left in the project.
					EJBUIUtil.getDefaultDiagram(project, monitor, false).delete(true,monitor);
				}
			}
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Builds the list according to the data model's type. Any other type yields an empty list,
	 * which leads to no command being executed.
	 */
	private List getElementsToVisualize(WTPOperationDataModel model) {
		List retVal = new ArrayList();

		if (model instanceof CreateEnterpriseBeanDataModel)
			retVal.add(((CreateEnterpriseBeanDataModel) model).getEJB());
		else if (model instanceof SBFCreationDataModel) {
			SBFCreationDataModel dataModel = (SBFCreationDataModel) model;
			// The facade bean is looked up by name in the project's EJB jar. If it is not found,
			// only the selected CMP beans are added.
			String beanForSBFName = dataModel.getStringProperty("SBFCreationDataModel.SBF_NAME"); //$NON-NLS-1$
			IProject project = dataModel.getProject();
			EnterpriseBean bean = EJBVizEditModelManager.getInstance().getEditModelForProject(project).getEJBJar().getEnterpriseBeanNamed(beanForSBFName);
			
			if (bean != null)
				retVal.add(bean);
			retVal.addAll(dataModel.getSelectedCMPs());
		} else if (model instanceof BottomUpMappingWizardDataModel) {
			IProject project = model.getProjectHandle("J2EEImportDataModel.PROJECT_NAME"); //$NON-NLS-1$
			List tableList = ((BottomUpMappingWizardDataModel) model).getRDBTables();
			for (Iterator iterator = tableList.iterator(); iterator.hasNext();) {
				RDBTable table = (RDBTable) iterator.next();
				EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
				BackendManager bmgr = BackendManager.singleton(nature);
				Resource mapRes = null;
				EList resList = null;
				EjbRdbDocumentRoot root = null;
				// J2EE 1.3 projects find the mapping resource through the backend manager with the
				// wizard's backend ID; other projects use the map XMI resource.
				if (nature.isJ2EE1_3()) {
					mapRes = bmgr.findMapResource(((BottomUpMappingWizardDataModel) model).getBackendID());
				} else {
					mapRes = EJBExtHelper.getMapXmiResource(nature);
				}
				if (mapRes != null) {
					resList = mapRes.getContents();
				}

				if (resList != null && !resList.isEmpty()) {
					// Only the first root object in the mapping resource's contents is consulted.
					root = (EjbRdbDocumentRoot) resList.get(0);
				}
				// The mapper for the table contributes both its EJB end and its RDB end, so beans
				// and tables both reach the diagram.
				RDBEjbMapper mapper = root.findMapperForTable(table.getName());
				retVal.addAll(mapper.getEJBEnd());
				retVal.addAll(mapper.getRDBEnd());
			}
		}

		return retVal;
	}
}
