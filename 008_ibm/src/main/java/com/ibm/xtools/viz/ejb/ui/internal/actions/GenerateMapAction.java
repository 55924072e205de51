package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MappingVizAdapter;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.wizard.Ejb2DataWizard;

import java.awt.dnd.DnDConstants;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Component;

/**
 * GenerateMapAction creates an relational map extension and visualizes a relational table from an
 * existing EJB.
 */
public class GenerateMapAction
		extends PresentationAction {

	/**
	 * Last graphical edit part examined by calculateEnabled; doRun places every mapped table
	 * relative to this part's figure, not to each bean's own figure.
	 */
	private GraphicalEditPart selectedPart;

	/**
	 * Beans resolved from the current selection, refilled on every calculateEnabled call; doRun
	 * passes the first entry to the wizard and walks all of them afterwards.
	 */
	private List selections = new ArrayList();

	/**
	 * GenerateMapAction Constructor for GenerateMapAction.
	 * 
	 * @param part
	 *            IWorkbenchPart
	 */
	public GenerateMapAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * init Method for Initialization.
	 */
	@Override
	public void init() {
		super.init();
		setText(EJBResourceManager.getI18NString("GenerateMapAction.Text")); //$NON-NLS-1$
		setId("GenerateMap"); //$NON-NLS-1$
		setToolTipText(EJBResourceManager.getI18NString("GenerateMapAction.Tooltip")); //$NON-NLS-1$
		setImageDescriptor(EJBResourceManager.getInstance().getImageDescriptor(
				"ejb_rdbmapping_wiz.gif")); //$NON-NLS-1$
	}

	/**
	 * This method opens the Ejb RDB mapping wizard and drops the mapped tables on the diagram.
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 */
	@Override
	protected void doRun(IProgressMonitor monitor) {
		Shell s = this.getWorkbenchPage().getWorkbenchWindow().getShell();
		// selections holds at least one bean: calculateEnabled ensures it
		Ejb2DataWizard wiz = new Ejb2DataWizard((EnterpriseBean) selections.get(0));
		wiz.init(PlatformUI.getWorkbench(), this.getStructuredSelection());
		WizardDialog dialog = new WizardDialog(s, wiz);
		dialog.create();
		if (Window.OK == dialog.open()) {
			EjbRdbDocumentRoot ejbrdbDocRoot = wiz.getEJBRDBDocRoot();
			Iterator iter = selections.iterator();
			while (iter.hasNext()) {
				EnterpriseBean bean = (EnterpriseBean) iter.next();
				// Beans the wizard produced no mapper for are skipped rather than treated as an
				// error.
				RDBEjbMapper mapper = ejbrdbDocRoot.findMapperForEJB(bean.getName());
				if (mapper == null) {
					continue;
				}
				List rdbEnd = mapper.getRDBEnd();
				if (rdbEnd == null) {
					continue;
				}
				// index advances before the adapt call below, so a table that fails to adapt is
				// skipped without looping forever.
				int index = 0;
				Point loc = selectedPart.getFigure().getBounds().getLocation();
				org.eclipse.draw2d.geometry.Dimension d = selectedPart.getFigure().getBounds()
						.getSize();
				// Figure bounds are in logical units while the drop location is given in device
				// units, hence the conversion of location and size.
				loc.setLocation(MapMode.LPtoDP(loc.x), MapMode.LPtoDP(loc.y));
				d.height = MapMode.LPtoDP(d.height);
				d.width = MapMode.LPtoDP(d.width);
				while (rdbEnd.size() > index) {
					int offset = 100;

					// place the table to the right of the selected bean
					org.eclipse.draw2d.geometry.Point pt = new org.eclipse.draw2d.geometry.Point(offset,
							0);

					// Worked example: a part at (50, 40) sized 120 x 80 gives a drop point of (50
					// + 120 + 100, 40 + 40) = (270, 80), vertically centred on the part. Every
					// table of a bean gets this same point.
					pt.setLocation(pt.x + loc.x + d.width, pt.y + loc.y + d.height / 2);

					List objects = new Vector();
					DiagramEditPart host = getDiagramEditPart();
					RDBTable table = (RDBTable) rdbEnd.get(index++);
					EObject elem = MappingVizAdapter.getInstance().adaptEjbRdb(bean, table, mapper);
					if (elem == null) {
						continue;
					}
					objects.add(elem);

					DiagramEditPart targetEditPart = getDiagramEditPart();

					DropObjectsRequest request = new DropObjectsRequest();
					request.setObjects(objects);
					request
							.setAllowedDetail(DnDConstants.ACTION_COPY);
					request.setLocation(pt);
					// Each table is dropped through its own command so every drop is a separate
					// entry on the command stack.
					Command c = targetEditPart.getCommand(request);
					XtoolsProxyCommand proxyCommand = new XtoolsProxyCommand(c);
					host.getRoot().getViewer().getEditDomain().getCommandStack().execute(
							proxyCommand.getCommand());
				}
			}
		}
	}

	/**
	 * This method computes if this Action is to be enabled or not. For this Action to be enabled,
	 * every selected element must be a graphical edit part, every selected visualized component
	 * must resolve to an EnterpriseBean, and at least one must do so.
	 * 
	 * @return true if this Action is to be enabled, false otherwise
	 */
	protected boolean calculateEnabled() {
		// Cleared first so a selection that disables the action leaves no stale beans behind.
		selections.clear();

		List selected = this.getSelectedObjects();
		int size = selected.size();
		for (int i = 0; i < size; i++) {
			if (!(selected.get(i) instanceof GraphicalEditPart)) {
				// Any non-graphical selection disables the action outright.
				return false;
			}

			// Selected parts that are not visualized components are accepted but add nothing to
			// selections.
			selectedPart = (GraphicalEditPart) selected.get(i);
			IView view = (IView) selectedPart.getModel();
			EObject elem = view.getSemanticElement();
			if ((elem instanceof Component)
					&& EObjectUtil.getType(elem).equals(VizObjectType.VISUALIZATION)
					&& elem instanceof IVizElement) {
				// A visualized component must resolve to an EnterpriseBean, otherwise the whole
				// selection is rejected.
				Object eo = VizRefManager.resolveToPSMElement(((IVizElement) elem).getVizRef());

				if (!(eo instanceof EnterpriseBean)) {
					return false;
				}
				selections.add(eo);
			}
		}
		return !selections.isEmpty();
	}

	/**
	 * This method tells that I am a selection listener.
	 * 
	 * @return Always returns true
	 */
	@Override
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * No target request; the drop requests are built directly in doRun.
	 */
	@Override
	protected Request createTargetRequest() {
		return null;
	}

}
