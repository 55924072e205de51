/*
 * Changes a field's collection type and rebuilds the diagram connectors that show the association.
 * The constructor reads the selected connector edit part and resolves its Property and its source
 * classifier. It adapts the chosen element type to a UML classifier as the new target. From these
 * it builds one composite: a delete for every connector on the diagram that shows that Property,
 * followed by a deferred create for each pair of source and target classifier edit parts. The
 * composite is filled once and shared by execute and undo. It runs only after the superclass's
 * annotation change has succeeded.
 */
package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewCommand;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * ChangeCollectionTypeAndManageConnectorsCommand is the appropriate command for users to use when changing collection
 * types if the definition of an association needs to updated.
 */
public class ChangeCollectionTypeAndManageConnectorsCommand extends
		ChangeCollectionTypeCommand {
    /**
     * The constructor casts this part's model to IConnectorView, so it must be the edit part of a
     * connector.
     */
    IGraphicalEditPart editPart;
	/**
	 * The deletes are composed before the creates, so the old views are removed before new ones
	 * are added. The composite stays empty when either classifier fails to resolve.
	 */
	CompositeCommand cc = new CompositeCommand(""); //$NON-NLS-1$
	/**
	 * Shared by all instances and filled by name on the first lookup, so later constructions reuse
	 * the loaded class.
	 */
	private static Class classifierEditPartClass;

	/**
	 * @param field
	 * @param elementToAdapt
	 * @param shell
	 * @param editPart
	 */
	public ChangeCollectionTypeAndManageConnectorsCommand(IField field,
			IType elementToAdapt, Shell shell, IGraphicalEditPart editPart ) {
		super(field, elementToAdapt, shell);
		this.editPart = editPart; 
		IDiagramGraphicalViewer diagramViewer = (IDiagramGraphicalViewer)editPart.getViewer();
		IView declView = (IView)editPart.getModel();
		IConnectorView connector = (IConnectorView) declView;
		// This Property is used both to match the connectors to delete and as the semantic element
		// of the recreated connectors.
		Property property = (Property) connector.resolveSemanticElement();

		Classifier umlSource = (Classifier) connector.getSourceView()
				.resolveSemanticElement();
		// The target is the newly chosen element type, adapted to a classifier, not the old target
		// of the connector.
		Classifier umlTarget = (Classifier) 
										UMLVisualizationService.getInstance()
											.adapt(elementToAdapt, UML2Package.eINSTANCE.getClassifier());

		// If either end does not resolve, no connector commands are composed and only the
		// annotation change takes effect.
		if( umlSource != null && umlTarget != null ){
			IView view = (IView) editPart.getModel();
			IDiagramView diagView = view.getDiagramView();
			
			// first delete the old views
			Iterator it = diagView.getConnectors().iterator();
			while( it.hasNext() ){
				IConnectorView cView = (IConnectorView) it.next(); 
				// Matching is by the semantic element, so every connector view of this Property on
				// the diagram is deleted, including the selected one.
				if( property.equals(cView.resolveSemanticElement())){
					DeleteCommand d = new DeleteCommand(cView);
					cc.compose(d);
				}
			}
			
			// then create new ones with the same semantic element but using new source and
			// target edit parts.
			
			String elementId = EObjectUtil.getID(umlSource);
			// The class is loaded reflectively. A ClassNotFoundException is rethrown as
			// NoClassDefFoundError, which is an Error and escapes ordinary exception handlers.
			Class cls = classifierEditPartClass;
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart");//$NON-NLS-1$
				} catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
				classifierEditPartClass = cls;
			}
            List sources = diagramViewer.findEditPartsForElement(elementId, cls);
			
			elementId = EObjectUtil.getID(umlTarget);
			cls = classifierEditPartClass;
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart");//$NON-NLS-1$
				} catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
				classifierEditPartClass = cls;
			}
            List targets = diagramViewer.findEditPartsForElement(elementId, cls);

			// Creates are composed for the cross product of views. For example, 2 source views and
			// 3 target views give 6 deferred create commands, each bound to the viewer so the
			// connector is made when it executes.
			Iterator it2 = sources.iterator();
			while( it2.hasNext() ){
				IAdaptable source = (IAdaptable) it2.next();
				Iterator it3 = targets.iterator();
				while( it3.hasNext() ){
					IAdaptable target = (IAdaptable) it3.next();
                    DeferredCreateConnectorViewCommand cc1 = new DeferredCreateConnectorViewCommand(property,source, target,diagramViewer);
					cc.compose(cc1);
				}
			}
		}
	}

	/**
	 * @see com.ibm.xtools.viz.j2se.ui.internal.commands.ChangeCollectionTypeCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// There are two units of work, one for the annotation change and one for the connector
		// composite.
		progressMonitor.beginTask("", 2); //$NON-NLS-1$
		CommandResult res = super.doExecute(new SubProgressMonitor(
				progressMonitor, 1));
		// The connectors are rebuilt only when the type change succeeded. The returned result is
		// the superclass's, so the composite's outcome is not reflected in it.
		if (res.getStatus().isOK())
			cc.execute(new SubProgressMonitor(progressMonitor, 1));
		return res;
	}

	/**
	 * The annotation change is undone first, and the connector composite is undone only if that
	 * succeeds.
	 */
	protected CommandResult doUndo() {
		CommandResult res = super.doUndo();
		if (res.getStatus().isOK())
			cc.undo();
		return res;
	}
}
