/*
 * Offers a diagram action that deletes the Java fields and methods behind selected member rows of
 * a Java source class shape. calculateEnabled checks two things: that the enclosing shape maps to
 * a "jsrctype" viz reference, and that some selected row is a UML operation or property. doRun
 * resolves each row to its JDT member, saves the class's dirty editor and asks for confirmation.
 * It then runs one compound command of member deletions. confirmDelete and getName only build the
 * confirmation dialog text.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.commands.DeleteJavaMemberCommand;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.internal.corext.refactoring.reorg.ReorgUtils;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.WorkbenchImages;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;

public class DeleteJ2SEMemberAction extends PresentationAction {

	/**
	 * Constructor
	 * 
	 * @param page
	 */
	public DeleteJ2SEMemberAction ( IWorkbenchPage page ) {
		super(page);

		// The same localized string also labels the compound command built in doRun, so the menu
		// entry and the executed command carry one name.
		setText(J2SEResourceManager.getI18NString("Delete_from_Project.Text")); //$NON-NLS-1$
		setId(J2SEActionIds.J2SE_DELETE_JAVA_MEMBER);
		
		setHoverImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_DELETE_HOVER")); //$NON-NLS-1$
		setImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_DELETE")); //$NON-NLS-1$
		setDisabledImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_DELETE_DISABLED")); //$NON-NLS-1$
	}

	/**
	 * Class Selection Listener
	 * 
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Create the target request
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * Calculate the enablement
	 */
	protected boolean calculateEnabled() {
		List selection = getSelectedObjects();
		int size = selection.size();

		if (size == 0)
			return false;
		
		// The enclosing shape is resolved from the first selected part, once, when the first list
		// row is found. If that shape is not a viz element, has no VizRef or uses another handler,
		// the action is disabled for the whole selection.
		EObject editPartElement = null;
		for (int i = 0; i < size; i++) {
			if (selection.get(i) instanceof DecoratedListItemCompartmentEditPart) {
				EObject selectedElement = ((IView)((IGraphicalEditPart)selection.get(i)).getModel()).resolveSemanticElement();
				if (editPartElement == null) {
					editPartElement = ((IView)((IGraphicalEditPart)selection.get(0)).getTopGraphicEditPart().getModel()).resolveSemanticElement();
					if (!(editPartElement instanceof IVizElement))
						return false;
					VizRef vr = ((IVizElement)editPartElement).getVizRef();
					if (vr == null)
						return false;
					if (!"jsrctype".equals(vr.getHandlerId())) //$NON-NLS-1$
						return false;
				}
				// Returns true at the first row that is an operation or property, and rows of
				// other kinds are skipped. For example, selecting two field rows gives true after
				// the first row, while a selection with no such row ends at false.
				if (selectedElement instanceof Operation || selectedElement instanceof Property) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Run the action
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.DEBUG, "DeleteJ2SEMemberAction"); //$NON-NLS-1$

		List selection = getSelectedObjects();
		int size = selection.size();
		
		// Get top edit part element
		EObject editPartElement = ((IView)((IGraphicalEditPart)selection.get(0)).getTopGraphicEditPart().getModel()).resolveSemanticElement();

		// Get the selected elements
		ArrayList javaMembersToDelete = new ArrayList();
		// Rows whose element has no VizRef or does not resolve to a JDT IMember are dropped
		// without notice, so the list can be shorter than the selection.
		for (int i = 0; i < size; i++) {
			if (selection.get(i) instanceof DecoratedListItemCompartmentEditPart) {
				EObject operationElement = ((IView)((IGraphicalEditPart)selection.get(i)).getModel()).resolveSemanticElement();
				if (operationElement instanceof IVizElement) {
					VizRef vr = ((IVizElement)operationElement).getVizRef();
					if (vr != null) {
						Object o = VizRefManager.resolveToPSMElement(vr);
						if (o instanceof IMember)
							javaMembersToDelete.add(o);
					}
				}
			}
		}
		
		// Save the source file if open and dirty
		if (J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(editPartElement, true)){
			// Check to see if we should proceed
			if(!confirmDelete(new StructuredSelection(javaMembersToDelete))){
				// Cancelling stops here, after the open editor has already been saved.
				return;	
			}
			
			// One delete step per collected member, run through the Java delete refactoring.
			CompoundCommand compoundCmd = new CompoundCommand(J2SEResourceManager.getI18NString("Delete_from_Project.Text")); //$NON-NLS-1$
			// Each member gets its own PSMElementInfo and proxied DeleteJavaMemberCommand, all
			// with the compound label. For example, three selected fields give three steps run by
			// a single execute call.
			for (int i = 0; i < javaMembersToDelete.size(); i++) {
				PSMElementInfo info = new PSMElementInfo();
				info.setPsmElement(javaMembersToDelete.get(i));
				compoundCmd.add(new EtoolsProxyCommand(new DeleteJavaMemberCommand(compoundCmd.getLabel(), info)));
			}
			execute(compoundCmd, progressMonitor);
		}
	}

	private static boolean confirmDelete(IStructuredSelection selection) {	
		String title= org.eclipse.ui.internal.ide.IDEWorkbenchMessages.DeleteResourceAction_confirm;
		String label;
		// One member shows its name, and any other count shows the number. For example, 3 members
		// give "Are you sure you want to delete these 3 elements?".
		if (selection.size() == 1) { 
			String[] keys= new String[]{getName(selection.getFirstElement())}; 
			// The doubled quotes are MessageFormat's escape for a literal apostrophe, so a method
			// foo() appears as 'foo()'.
			label= java.text.MessageFormat.format("Are you sure you want to delete ''{0}''?", keys); //$NON-NLS-1$ 
		} else {
			String[] keys= new String[]{String.valueOf(selection.size())}; 
			label= java.text.MessageFormat.format("Are you sure you want to delete these {0} elements?", keys); //$NON-NLS-1$
		}
		// Returns true only when the user answers Yes in the question dialog.
		return MessageDialog.openQuestion(J2SEUtil.getShell(), title, label);
	}
	
	private static String getName(Object element) {
		if (element instanceof IJavaElement) {
			// Elements from doRun are IMember, a subtype of IJavaElement, so they take this
			// branch. The label provider is disposed right after its single use.
			ILabelProvider lp= new JavaElementLabelProvider();
			String text= lp.getText(element);
			lp.dispose();
			return text;
		} else {
			// Any other element is cast to IResource and named by the JDT reorg utility.
			return ReorgUtils.getName((IResource)element);
		}
	}
}
