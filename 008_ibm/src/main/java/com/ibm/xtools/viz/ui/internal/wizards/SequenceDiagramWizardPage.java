package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramFileCreator;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * The wizard page for creating sequence diagrams. The new diagram file gets a
 * {@link Collaboration} that owns an {@link Interaction}, and a sequence
 * diagram view of that interaction. If requested, the elements in the current
 * selection are added to the collaboration as properties, each represented by
 * a lifeline of the interaction.
 */
public class SequenceDiagramWizardPage extends DiagramWizardPage {
    /**
     * The name given to the property for the first element taken from the first selected object.
     */
    public static final String SELF_PROPERTY_NAME = VisualizerResourceManager.getI18NString("SequenceDiagramWizardPage.Self_Property_Name"); //$NON-NLS-1$

    /**
     * Every other property is named with this prefix plus a running index that starts at 0.
     */
    public static final String PROPERTY_NAME_PREFIX = VisualizerResourceManager.getI18NString("SequenceDiagramWizardPage.Property_Name_Prefix"); //$NON-NLS-1$

    /**
     * Indicates whether the sequence diagram's initial contents should be the
     * current (and valid) selection.
     */
    protected final boolean addElements;

    /**
     * Builds the collaboration, the interaction and the diagram inside the notation resource. It
     * must run in a write operation, and it reads the addElements field of the page that owns it.
     */
    public final class DiagramPopulationRunnable implements Runnable {

		private final IFile _newDiagramFile;
        private final Resource _notationModelResource;
        private final IStructuredSelection _elts;

        public DiagramPopulationRunnable(
                                         final IFile newDiagramFile,
                                         final Resource notationModelResource,
                                         final IStructuredSelection elts) {
            _newDiagramFile = newDiagramFile;
            _notationModelResource = notationModelResource;
            _elts = elts;
        }

        public void run() {
        	// The model that the Interaction diagram will belong to.
            final Collaboration namedElement = (Collaboration) EObjectUtil.create(UML2Package.eINSTANCE.getCollaboration());
            // The initial interaction that will be shown in the sequence diagram.
            final Interaction interaction = (Interaction) namedElement.createOwnedBehavior(UML2Package.eINSTANCE.getInteraction());
            // if the add elements option is true, then for each element in the current selection
            // create a property in the owning collaboration and a lifeline that represents the property
            if (addElements) {
            	addElementsToModel(namedElement, interaction, _elts);
            }
            // now create a view for this interaction
            IAdaptable adaptable = new EObjectAdapter(interaction);
            // The view is created for the interaction, so the diagram shows its lifelines.
            IDiagramView newDiagramViewContent = ViewService.getInstance().createDiagramView(adaptable, UMLDiagramKind.SEQUENCE_LITERAL.getName());
            
            // If no view comes back, nothing is added to the resource, and the collaboration and
            // its lifelines are dropped.
            if (newDiagramViewContent != null) {
                // store the diagram and the collaboration in the notation resource
            	_notationModelResource.getContents().add(newDiagramViewContent.getDiagram());
            	_notationModelResource.getContents().add(namedElement);
            	newDiagramViewContent.getDiagram().setName(_newDiagramFile.getName());
            }
    	}

		private void addElementsToModel(final Collaboration namedElement,
				final Interaction interact, final IStructuredSelection elements) {
			// A null or empty selection leaves the collaboration with no properties.
			if (null == elements || elements.isEmpty()) {
				return;
			}
			Object[] elementsArray = elements.toArray();
			Object currentObject = elementsArray[0];
			int index = 0;
            // The first selected object is treated apart from the rest: all of its extracted
            // elements are used, and the first one gets the self name.
            IVizUIHandler handler = VizUIService.getInstance().getVizUIHandler(currentObject, UMLDiagramKind.SEQUENCE_LITERAL);
            if (null != handler) {
            	List list = handler.extractPSMElements(currentObject, UMLDiagramKind.SEQUENCE_LITERAL);
            	if (null != list && !list.isEmpty()) {
            		Iterator iter = list.iterator();
            		currentObject = iter.next();
            		createPropertyAndLifeline(namedElement, interact, currentObject, SELF_PROPERTY_NAME, handler);
            		while (iter.hasNext()) {
            			currentObject = iter.next();
            			// Example: if the first object yields A, B and C and a second object
            			// yields D, they are named self, prefix0, prefix1 and prefix2.
            			createPropertyAndLifeline(namedElement, interact, currentObject, PROPERTY_NAME_PREFIX + index++, handler);
            		}
            	}
            }
            // For every later selected object, only its first extracted element is used.
            for (int i=1; i<elementsArray.length; i++) {
	            currentObject = elementsArray[i];
	            handler = VizUIService.getInstance().getVizUIHandler(currentObject, UMLDiagramKind.SEQUENCE_LITERAL);
	            if (null != handler) {
	            	List list = handler.extractPSMElements(currentObject, UMLDiagramKind.SEQUENCE_LITERAL);
	            	if (null != list && !list.isEmpty()) {
	            		Iterator iter = list.iterator();
	            		currentObject = iter.next();
	            		createPropertyAndLifeline(namedElement, interact, currentObject, PROPERTY_NAME_PREFIX + index++, handler);
	            	}
	            }
            }
		}

		/**
		 * Nothing is created when the element cannot be adapted to the target class, but the
		 * caller's index has already been incremented, so the numbering can skip.
		 */
		private void createPropertyAndLifeline(final Collaboration namedElement, final Interaction interaction, Object currentObject, String name, IVizUIHandler handler) {
            final EClass targetEClass = handler.getTargetEClass(currentObject, UMLDiagramKind.SEQUENCE_LITERAL);
            final EObject umlEObject = UMLVisualizationService.getInstance().adapt(currentObject, targetEClass);
            if (null != umlEObject) {
            	final Property prop = namedElement.createOwnedAttribute(UML2Package.eINSTANCE.getProperty());
	            // The cast assumes the adapted object is a UML Type.
	            prop.setType((Type)umlEObject);
	            prop.setName(name);
	            final Lifeline life = interaction.createLifeline(UML2Package.eINSTANCE.getLifeline());
	            life.setRepresents(prop);
            }
		}
	}


		
	/**
	 * Initializes the page's title and description.
	 * 
	 * @param aWorkbench
	 *            The current workbench used by this page's wizard.
	 * @param selection
	 *            The current selection from the workbench.
	 * @param addInitialElements
	 *            If {@code true}, then the elements in the current selection that can be visualized in a sequence diagram
	 *            are added to the new diagram's model, each with a lifeline in the interaction.
	 */
	public SequenceDiagramWizardPage(IWorkbench aWorkbench, IStructuredSelection selection, boolean addInitialElements) {
		// The flag is stored before anything that might read it.
		super("SequenceDiagramPage", aWorkbench, selection); //$NON-NLS-1$
		this.addElements = addInitialElements;
		setTitle(VisualizerResourceManager.getI18NString("SequenceDiagramWizardPage.Title")); //$NON-NLS-1$
		setDescription(VisualizerResourceManager
				.getI18NString("SequenceDiagramWizardPage.Description")); //$NON-NLS-1$
	}
	
	/**
	 * Creates the new diagram. This method should be called during the page
	 * stack Finish().
	 * 
	 * @param progressMonitor
	 *            progress monitor with which to keep the user updated as to the
	 *            state of the finish() operation.
	 * 
	 * @return {@code true} if the diagram file was created, {@code false}
	 *         otherwise.
	 */
	public boolean doFinish(IProgressMonitor progressMonitor) {
		// Uses the page's own create-and-open steps, which populate the diagram.
		diagramFile = createAndOpenDiagram(progressMonitor);

		if (diagramFile != null) {
			return true;
		}

		return false;
	}

	/**
	 * Override protected method for the default diagram file name
	 */
	protected String getDefaultFileName() {
		return VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultSequenceDiagramFileName"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the diagram file creator for this wizard page
	 * 
	 */
	public AbstractUMLDiagramFileCreator getDiagramFileCreator() {
		return VizDiagramFileCreator.getInstance();
	}
	
    /**
     * Creates the new sequence diagram file from the current selection and
     * opens it in an editor.
     */
    public final IFile createAndOpenDiagram(final IProgressMonitor progressMonitor) {
        
    	// The page's stored selection is used, so the wizard's sel argument is what reaches this
    	// point.
    	final IStructuredSelection currentSelection = getSelection();
        // The editor is opened only when the file was created.
        final IFile newFile = createNewDiagramFile(progressMonitor, currentSelection);
        if (null != newFile) {
            openDiagram(newFile, progressMonitor);
        }

        return newFile;
    }
	
    public final DiagramEditPart openDiagram(final IFile file,
			final IProgressMonitor progress) {
        IEditorPart part = null;
        try {
            IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
            if (null != page) {
                // Saving right after opening writes to disk the contents that population added in
                // memory.
                part = IDE.openEditor(page, file, true);
                part.doSave(progress);
            }
            // Runs even when there is no active page. In that case the cast below fails, the
            // exception is traced, and null is returned.
            file.refreshLocal(IResource.DEPTH_ZERO, null);
            // Any failure here is traced, not thrown.
            return ((IDiagramWorkbenchPart) part).getDiagramEditPart();
        }
        catch (Exception e) {
            Trace.catching(UMLVisualizerPlugin.getInstance(),
                           UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
                           getClass(),
                           "openDiagram", e); //$NON-NLS-1$
        }
        return null;
    }
    
	/**
	 * Creates the new sequence diagram file and populates it.
	 * 
	 * @param progressMonitor -
	 * 		the progress monitor used while creating the file.
	 * @param elts -
	 * 		the current selection as passed to this wizard.
	 * @return the newly created diagram file, or null if it could not be
	 *         created.
	 */
	public final IFile createNewDiagramFile(final IProgressMonitor progressMonitor, final IStructuredSelection elts) {
		IFile newDiagramFile = getDiagramFileCreator().createNewFile(
				getContainerFullPath(),
				getFileName(),
				getInitialContents(),
				workbench.getActiveWorkbenchWindow().getShell(),
				new IRunnableContext() {
					// Runs the runnable right away on the calling thread with the caller's
					// monitor; the fork and cancel flags are ignored.
					public void run(boolean fork, boolean cancelable,
							IRunnableWithProgress runnable)
							throws InvocationTargetException,
							InterruptedException {
						runnable.run(progressMonitor);
					}
				});

		// load the notation resource of the new file.
		Resource notationModel = null;
		try {
			// Refreshing makes sure the workspace sees the file the creator just wrote before it
			// is read.
			newDiagramFile.refreshLocal(IResource.DEPTH_ZERO, null);
			InputStream stream = newDiagramFile.getContents();
			String completeFileName = newDiagramFile.getLocation().toOSString();
			try {
				// The resource is created from the OS path. The opened stream is only closed and
				// never read.
				notationModel = ResourceUtil.create(completeFileName, null);
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			// A failed load is traced, notationModel stays null, and the file is still returned
			// but left unpopulated.
			Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"createNewDiagramFile", e); //$NON-NLS-1$
		}

		if (null != notationModel) {
			final Resource notationModelResource = notationModel;
			// populate the diagram in an undo interval, as an unchecked write operation.
			OperationUtil.runInUndoInterval("Setting a name and type on diagram",//$NON_NLS-1$
					new Runnable() {
						public void run() {
							// The population runs as an unchecked write inside one undo interval,
							// so it can be undone as a single step.
							OperationUtil.runAsUnchecked(new Runnable() {
								public void run() {
									try {
										OperationUtil
												.runAsWrite(new DiagramPopulationRunnable(
														newDiagramFile,
														notationModelResource,
														elts));
									} catch (MSLActionAbandonedException e) {
										Trace
												.catching(
														UMLVisualizerPlugin
																.getInstance(),
														UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
														getClass(),
														"createNewFile", e); //$NON-NLS-1$
										// A failed population is logged, but the file is still
										// returned as if it had been created.
										Log
												.error(UMLVisualizerPlugin.getInstance(),
														1,
														"Unable to set the name and kind of diagram"); //$NON-NLS-1$
									}
								}
							});
						}
					});
		}

		return newDiagramFile;
	}
	
    /**
     * Returns this wizard page's specialised diagram kind.
     */
    protected UMLDiagramKind getDiagramKind() {
        return UMLDiagramKind.SEQUENCE_LITERAL;
    }    
}
