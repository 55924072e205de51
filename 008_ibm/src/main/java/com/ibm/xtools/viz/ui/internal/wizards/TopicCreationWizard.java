/*
 * Adds a topic diagram page and, on finish, runs the inherited topic creation and then that page's
 * diagram creation inside the wizard container. The run is not forked and cannot be cancelled, and
 * both steps report through one shared boolean.
 */
package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicCreationWizard;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * The wizard for creating a new topic and associated diagram
 */
public class TopicCreationWizard
    extends AbstractTopicCreationWizard {

    private TopicDiagramWizardPage diagramCreationPage;
    
    public TopicCreationWizard() {
        setNeedsProgressMonitor(true);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        // The diagram page is added before the inherited pages, so it comes first in the wizard.
        diagramCreationPage = new TopicDiagramWizardPage(getWorkbench(), getSelection());
        addPage(diagramCreationPage);
        super.addPages();
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        
        // A one-element array lets the anonymous runnable pass its result out, because captured
        // locals must be final.
        final boolean[] result = new boolean[1];
        result[0] = false;
        try {
            getContainer().run(false, false, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor)
                        throws InvocationTargetException, InterruptedException {
                    // The && short-circuit skips diagram creation when the inherited finish
                    // returns false.
                    result[0] = TopicCreationWizard.super.performFinish() && diagramCreationPage.doFinish(monitor, getQuery());
                }
            });
        } catch (Exception e) {
            // Any exception from run is traced and logged, and the result stays false.
            Trace.catching(UMLVisualizerPlugin.getInstance(),
                    UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "performFinish", e); //$NON-NLS-1$
            Log.log(UMLVisualizerPlugin.getInstance(), 5,
                    4,
                    VisualizerResourceManager.getI18NString("TopicCreationWizard.CouldNotCreateFile_EXC_")); //$NON-NLS-1$
        }
        
        return result[0];
    }
}
