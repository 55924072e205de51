package com.ibm.rational.test.ct.ui.java.editor.selection;

import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Passes window open and close events on to the part monitor so that windows opened later get
 * tracked as well.
 */
public class TestcodeWindowsListener implements IWindowListener {

    TestcodePartMonitor partMonitor;
    
    public TestcodeWindowsListener(TestcodePartMonitor monitor) {
        partMonitor = monitor;
    }
    
    public void windowActivated(IWorkbenchWindow arg0) {
    }

    public void windowDeactivated(IWorkbenchWindow arg0) {
    }

    public void windowClosed(IWorkbenchWindow arg0) {
        partMonitor.unregisterWindow(arg0);
    }

    public void windowOpened(IWorkbenchWindow arg0) {
        partMonitor.registerWindow(arg0);
    }

}
