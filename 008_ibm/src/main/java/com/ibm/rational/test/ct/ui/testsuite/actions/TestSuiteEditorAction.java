package com.ibm.rational.test.ct.ui.testsuite.actions;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofilePackage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public abstract class TestSuiteEditorAction extends SelectionListenerAction {
	/** The Hyades root element kind used by this action. */
	private EClassifier hyadesRootElementKind;
	/** The last seen Hyades root element. */
    private EObject lastHyadesRootElement;
    /** The structured viewer to reflect changes. */
    private StructuredViewer structuredViewer;
	
    /** The default maximum width size */
	protected static final int MAX_WIDTH = 400;
	/** The default maximum height size */
	protected static final int MAX_HEIGHT = 400;
    
	/**
	 * Creates a Rational testsuite tree viewer action. The action's default Hyades root
	 * element is a test suite.
     * @param label     the localized text label associated with this action
	 */
    public TestSuiteEditorAction(String label) {
    	// The no-kind constructor defaults to test suites, so getHyadesRootElement only recognizes
    	// a TPFTestSuite or an element directly contained by one.
    	this(Common_TestprofilePackage.eINSTANCE.getTPFTestSuite(), label);
    }

	/**
	 * Creates a Rational testsuite tree viewer action with the specified Hyades root element.
     * @param kind		the kind of Hyades element this action operates on
     * @param label     the localized text label associated with this action
	 */
    public TestSuiteEditorAction(EClassifier kind, String label) {
        super(label);
        setHyadesRootElementKind(kind);
    }

    /**
     * Displays and runs the given wizard.
     * @param file      the selected configuration class upon which to base the wizard parameters
     * @param wizard    the wizard to open
     */
    public void openWizard(CFGClass file, Wizard wizard) {
    	// An empty selection, not null, is passed for a null file, so wizards can always call
    	// methods on the selection they receive.
    	IStructuredSelection selection = null;
        IWorkbenchWizard iwizard = null;
        if (file == null) {
        	selection = new StructuredSelection();
        } else {
        	selection = new StructuredSelection(file);
        }
        
        // Only workbench wizards get init; a plain Wizard is opened without any selection context.
        if (wizard instanceof IWorkbenchWizard) {
        	iwizard = (IWorkbenchWizard) wizard;
        	iwizard.init(PlatformUI.getWorkbench(), selection);
        }
        // Display.getCurrent() is only non-null on the UI thread, so this method must be called
        // from it.
        Shell shell = Display.getCurrent().getActiveShell();
        
        WizardDialog dlg = new WizardDialog(shell, wizard);
        // create() builds the dialog controls before open() blocks until the wizard closes.
        dlg.create();
        dlg.open();
    }

    /**
     * Returns the Hyades root element in the given structured selection.
     * @param selection the current structured selection
     */
    public EObject getHyadesRootElement(IStructuredSelection selection) {
        EObject result = null;
        // Without a configured kind no element can match, so the cache is neither read nor
        // updated.
        if (hyadesRootElementKind == null) {
            return null;
        }
        if (selection == null) {
            return null;
        }
        // An empty selection falls back to the last root seen, keeping the action usable after the
        // tree selection clears.
        if (selection.equals(StructuredSelection.EMPTY)) {
        	return getLastHyadesRootElement();
        }
        // Only the first element counts; the rest of a multi-selection is ignored.
        Object seen = selection.getFirstElement();
        /* If the tree selection is actually a Hyades root... */
        if (hyadesRootElementKind.isInstance(seen)) {
            result = (EObject) seen;
            setLastHyadesRootElement(result);
        } else if (seen instanceof EObject) {
            /* ...or the selection's container is a Hyades root. */
            EObject container = ((EObject) seen).eContainer();
        	// Only the direct container is checked, so an element nested two levels below a root
        	// yields null.
        	if (hyadesRootElementKind.isInstance(container)) {
                result = container;
                setLastHyadesRootElement(result);
            }
        }
        // A non-matching selection returns null but leaves the cached last root unchanged.
        return result;
    }
    
    /**
     * @return Returns the kind of Hyades root element the action is interested in.
     */
    public EClassifier getHyadesRootElementKind() {
        return hyadesRootElementKind;
    }
    /**
     * @param kind the kind of Hyades root element the action is interested in to set.
     */
    public void setHyadesRootElementKind(EClassifier kind) {
        hyadesRootElementKind = kind;
    }
    /**
     * @return Returns most recently seen Hyades root element.
     */
    public EObject getLastHyadesRootElement() {
        return lastHyadesRootElement;
    }
    /**
     * @param root the most recently seen Hyades root element to set.
     */
    public void setLastHyadesRootElement(EObject root) {
        lastHyadesRootElement = root;
    }
    /**
     * @return Returns the structuredViewer.
     */
    public StructuredViewer getStructuredViewer() {
        return structuredViewer;
    }
    /**
     * @param structuredViewer The structuredViewer to set.
     */
    public void setStructuredViewer(StructuredViewer structuredViewer) {
        this.structuredViewer = structuredViewer;
    }
}
