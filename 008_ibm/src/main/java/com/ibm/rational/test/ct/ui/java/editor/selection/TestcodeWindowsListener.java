/*
 * Forwards workbench window opens and closes to the shared TestcodePartMonitor, so each new window
 * gets its part listener and model listeners and each closing window has them removed; activation
 * changes are ignored.
 */
package com.ibm.rational.test.ct.ui.java.editor.selection;

import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;

public class TestcodeWindowsListener implements IWindowListener {

    TestcodePartMonitor partMonitor;
    
    public TestcodeWindowsListener(TestcodePartMonitor monitor) {
        partMonitor = monitor;
    }
    
    public void windowActivated(IWorkbenchWindow window) {
    }

    public void windowDeactivated(IWorkbenchWindow window) {
    }

    public void windowClosed(IWorkbenchWindow window) {
        partMonitor.unregisterWindow(window);
    }

    public void windowOpened(IWorkbenchWindow window) {
        partMonitor.registerWindow(window);
    }

}
