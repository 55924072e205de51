/*
 * Runs a two-page wizard that turns a selected Java method into a sequence-diagram topic file. The
 * first page picks the method context and the second picks the diagram file. When the wizard's
 * context already starts with a method, getStartingPage skips straight to the file page. On
 * Finish, the context page adds an interaction proxy for the method to the topic query, and the
 * file page creates the file. performFinish then stores the query in that file as an EMF resource
 * and opens it in an editor.
 */
package com.ibm.xtools.viz.j2se.ui.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicCreationWizard;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class InteractionTopicCreationWizard
	extends AbstractTopicCreationWizard {
	
	
	
	/**
	 * Shared by every instance; the constructor and getTopic both install it, so the base class
	 * works with this one topic.
	 */
	private static final Topic TOPIC = TopicService.createTopic(
		"com.ibm.xtools.viz.j2se.ui.J2SEStaticMethodInteractions",
		J2SEResourceManager.getI18NString("J2SEStaticMethodTopicProvider.StaticMethodInteractionsTopicName"));//$NON-NLS-1$
	
	private InteractionContextSelectionPage selectContextPage;
	private SequenceTopicDiagramWizardPage diagramCreationPage;	


	/**
	 * Creates the wizard.
	 */
	public InteractionTopicCreationWizard() {
		super();
		setTopic(TOPIC);
	}
	
	/**
	 * @return the topic this wizard will try to create.
	 */
	public Topic getTopic() {
		// Reinstalls the topic on each call, so the base class holds this topic whenever a caller
		// asks for it.
		setTopic(TOPIC);
		return TOPIC;
	}
	
	/**
	 * Initializes the wizard.
	 * 
	 * @param workbench
	 *            the workbench.
	 * @param selection
	 *            the current workbench resource selection, possibly
	 *            <code>null</code> or <code>empty</code>.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		
		// The pages exist only after addPages, so the null checks let init run before they are
		// created.
		if (selectContextPage != null) {
			selectContextPage.populateFromContext(selection);
		}
		if (diagramCreationPage != null) {
			diagramCreationPage.populateFromContext(selection);
		}		
	}

		
	public boolean canFinish() {
		// The context page is marked complete in its constructor, so it does not block Finish when
		// it is skipped and never shown.
		if (selectContextPage.isPageComplete() && 
			diagramCreationPage.isPageComplete())
			return true;
		return false;
	}
	
	public IWizardPage getStartingPage() {
		IWizardPage start = super.getStartingPage();
		// If we were able to pre-populate the context, don't bother displaying 
		// wizard page 1 (the "select a context" page).
		if (start == selectContextPage && isTopicsAvailable()) {
			start = getNextPage (start);			
		}
		return start;
	}
	
	/**
	 * Adds the context selection page and the diagram file page.
	 */
	public void addPages() {
		
		// Order matters: getStartingPage skips from this page to the next one added.
		selectContextPage = new InteractionContextSelectionPage(null);
		addPage(selectContextPage);
		diagramCreationPage = new SequenceTopicDiagramWizardPage(getWorkbench(), getSelection());
		addPage(diagramCreationPage);
	}
	
	/**
	 * @return whether the current context's first element is a method.
	 */
	public boolean isTopicsAvailable() {
		IStructuredSelection theContext = getContext();
		// A null or empty context gives a null first element, which fails the instanceof test, so
		// the result is false.
		if ((theContext != null) && 
			(theContext.getFirstElement() instanceof IMethod)){
			return true;
		}
		return false;
	}
	
    /**
	 * This method is called for creating a diagram file and putting a
	 * topic-specific diagram inside of it.
	 * 
     * @see org.eclipse.ui.IWizard#performFinish()
     *  
     */
    public boolean performFinish() {

    	if (!super.performFinish())
    		return false;
    	
    	TopicQuery query = getQuery();
        // Because of short-circuit order, the context page adds the method's interaction proxy to
        // the query before the file page creates the diagram file.
        if (selectContextPage.finish(query) &&
        	diagramCreationPage.finish(query)) {
        	
    		IFile file = diagramCreationPage.getDiagramFile();
    		if (file == null)
    			return false;
    		
    		try {
    			// The query goes into a new EMF resource at the file's location and is saved to
    			// its raw location. refreshLocal then makes the workspace pick up the file that
    			// was written by OS path.
    			Resource resource = com.ibm.xtools.emf.msl.internal.ResourceUtil.create(
    				file.getLocation().toOSString(), null);   			
    			resource.getContents().add(query);
    			
    			com.ibm.xtools.emf.msl.internal.ResourceUtil.saveAs(query.eResource(),
    				file.getRawLocation().toOSString());
    			
    			file.refreshLocal(IResource.DEPTH_ZERO, null);
    		} catch (Exception e) {
    			Trace.catching(
    				UMLJDTUIPlugin.getDefault(),
    				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
    				this.getClass(),
    				"performFinish", e); //$NON-NLS-1$

    			String fullFileName = file.getFullPath().toString();
    			String errorStr = VisualizerResourceManager.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotSaveTopicQueryTo_EXC_"); //$NON-NLS-1$
    			errorStr = MessageFormat.format(errorStr, fullFileName);
    			Log.log(UMLJDTUIPlugin.getDefault(),
    				5,
    				4,
    				errorStr );
    			return false;
    		}
    		
    		
    		IWorkbench theWorkbench = getWorkbench();
    		// The query is already saved at this point, so a missing workbench, window or page
    		// still counts as success; only opening the editor is skipped.
    		if (theWorkbench == null)			
    			return true;

    		IWorkbenchWindow dw = theWorkbench.getActiveWorkbenchWindow();
    		if (dw != null) {
    			IWorkbenchPage page = dw.getActivePage();
    			if (page != null) {
    				try {
    					IDE.openEditor(page, file, true);
    				} catch (PartInitException e) {
    					// A failure to open the editor is traced and logged but still returns
    					// true, since the file was written.
    					Trace.catching(
    						UMLJDTUIPlugin.getDefault(),
    						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
    						this.getClass(),
    						"performFinish", e); //$NON-NLS-1$

    					Log.log(UMLJDTUIPlugin.getDefault(),
    						5,
    						4,
    						VisualizerResourceManager.getI18NString("TopicCreationWizard.CouldNotCreateFile_EXC_"));//$NON-NLS-1$
    				}
    			}
    		}
    		return true;
        }
        else {
            return false;
        }
    }

	
	

}
