/*
 * Shows the value of the selected cell in a small read-only pop-up shell. `run` checks the
 * selection before it calls `openStackTraceDialog`. That method disposes any earlier pop-up and
 * builds a new shell with a text area and a right-aligned info label. It fills the text from the
 * current model selection and then places the shell over the cell editor area. One shared gesture
 * listener closes the pop-up on Enter, Escape, a double-click, a mouse-down in the table tree or
 * focus entering the cell editor area. When the text area is disposed, the same listener unhooks
 * itself from the table tree and the editor area.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorArea;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.TDCValuedElementEventInfoNode;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class OpenExceptionStackTraceAction extends Action {
    private TDTView view;

    /**
     * Recreated on each open, so it is null until the first open and may belong to a disposed
     * shell afterwards; every write goes through `setExceptionStackTraceText`, which checks this.
     */
    private Text exceptionStackTraceStyledText;

    /**
     * Null before the first open and after `disposeExceptionStackTraceDialog`; it can also be
     * disposed while still set, which is why every use also checks `isDisposed`.
     */
    private Shell stackTraceViewerDialog;

    /**
     * A single instance is created in the constructor and registered on the text, the table tree
     * and the cell editor area, so the `removeListener` calls in the Dispose case match the
     * listener that was added.
     */
    private StackTraceViewerDialogGestureListener gestureListener;

    public OpenExceptionStackTraceAction(TDTView view) {
        super(DataPlugin.getString("ACTION_EXPECTED_EXCEPTION_STACK"));
        this.view = view;
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenExceptionStackTraceAction");
        setImageDescriptor(CommonPluginImages.createImageDescriptor(NXTUiPlugin.getDefault(), "icons/obj16/copy_edit_obj.gif"));
        gestureListener = new StackTraceViewerDialogGestureListener();
    }

    /**
     * Takes the selected column from the current model selection and asks the row node for its
     * value there. Only a `TDCValuedElementEventInfoNode` row yields text; any other selection, or
     * a `CoreException`, leaves the text area empty. It must run after the text widget exists,
     * otherwise `setExceptionStackTraceText` silently does nothing.
     */
    private void updateStackTraceText() {
        ModelDataSelection mds = view.getViewer().getCurrentModelDataSelection();
        if (mds != null) {
            Object modelData = mds.getModelData();
            if (modelData != null && modelData instanceof TDCValuedElementEventInfoNode) {
                TDCValuedElementEventInfoNode currentNode = (TDCValuedElementEventInfoNode) modelData;
                int column = mds.getColumn();
                // Update the text @ (row, column) to the dialog
                try {
                    setExceptionStackTraceText(currentNode.getValue(column));
                } catch (CoreException re) {
                    // We can log :  but not sure a popup is OK
                }
            }
        }
    }

    private void openStackTraceDialog() {
        // Only one pop-up exists at a time: a dialog still open from an earlier run is closed
        // before a new one is built.
        if (stackTraceViewerDialog != null && !stackTraceViewerDialog.isDisposed()) {
            stackTraceViewerDialog.dispose();
            stackTraceViewerDialog = null;
        }

        CellEditorArea cea = view.getViewer().getCellManager().getCellEditorArea();

        // Open a new shell as stackTraceViewer dialog
        stackTraceViewerDialog = new Shell(cea.getShell(), SWT.RESIZE | SWT.ON_TOP);
        GridLayout layout = new GridLayout();
        GridData shellLayoutData = new GridData(GridData.FILL_BOTH);
        // The text widget is created here, before `updateStackTraceText` runs below, so the value
        // has somewhere to go.
        exceptionStackTraceStyledText = new Text(stackTraceViewerDialog, SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.MULTI);
        GridData textLayoutData = new GridData(GridData.FILL_BOTH);

        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        stackTraceViewerDialog.setLayout(layout);
        stackTraceViewerDialog.setLayoutData(shellLayoutData);
        exceptionStackTraceStyledText.setLayoutData(textLayoutData);
        exceptionStackTraceStyledText.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        exceptionStackTraceStyledText.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
        Label separatorLabel = new Label(stackTraceViewerDialog, SWT.SEPARATOR | SWT.HORIZONTAL | 1);
        separatorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        separatorLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
        separatorLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));

        Label infoLabel = new Label(stackTraceViewerDialog, SWT.RIGHT);
        GridData layoutInfoLabel = new GridData(GridData.FILL_HORIZONTAL);
        infoLabel.setLayoutData(layoutInfoLabel);
        infoLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        infoLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW));
        infoLabel.setText(DataPlugin.getString("OpenExceptionStackTraceAction.Dialog.Label"));

        // Update the stack trace text
        updateStackTraceText();

        // The size is fixed before positioning, because `setLocation` reads the shell's current
        // bounds to keep it on screen.
        stackTraceViewerDialog.setSize(350, 200);
        stackTraceViewerDialog.open();
        stackTraceViewerDialog.setVisible(true);

        // The cell editor area's location is relative to the viewer control, so it is converted to
        // display coordinates, the system `setLocation` expects.
        Point location = view.getViewer().getControl().toDisplay(cea.getLocation());
        if (location != null) {
            // set the location : it is the location of the cell editor area
            try {
                // Any failure is swallowed, and the shell then stays wherever it opened.
                setLocation(location.x, location.y);
            } catch (Throwable t) {
                // Unable to set the location
            }
        }

        // Add listeners on the text
        exceptionStackTraceStyledText.addListener(SWT.MouseDoubleClick, gestureListener);
        // The Dispose registration matters: the text is disposed together with its shell, and that
        // event triggers removal of the table tree and editor area listeners.
        exceptionStackTraceStyledText.addListener(SWT.KeyDown, gestureListener);
        exceptionStackTraceStyledText.addListener(SWT.Traverse, gestureListener);
        exceptionStackTraceStyledText.addListener(SWT.Dispose, gestureListener);

        // Added last, so a mouse-down or focus change while the pop-up is being built cannot close
        // it early.
        initEditorListeners();

    }

    /**
     * Set the location in display coordinates
     * 
     * @param x
     * @param y
     */
    public void setLocation(int x, int y) {

        // Moves the shell back on screen when it would overflow. Example: display width 1920, x
        // 1800, shell width 350 gives an overlong of 230, so x becomes 1570 and the right edge
        // lands at 1920; y is treated the same way against the display height.
        if (stackTraceViewerDialog != null && !stackTraceViewerDialog.isDisposed()) {
            Rectangle displayBounds = Display.getDefault().getBounds();
            int stackWidth = stackTraceViewerDialog.getBounds().width;
            int stackHeight = stackTraceViewerDialog.getBounds().height;

            if (x + stackWidth > displayBounds.width) {
                int overlong = (x + stackWidth - displayBounds.width); //0-> Ok  5->overlap of 5, -5 -> underlap of 5
                if (overlong > displayBounds.width) {
                    x = 0;
                }
                x = x - overlong;
            }

            if (y + stackHeight > displayBounds.height) {
                int overlong = (y + stackHeight - displayBounds.height); //0-> Ok  5->overlap of 5, -5 -> underlap of 5
                if (overlong > displayBounds.height) {
                    y = 0;
                }
                y = y - overlong;
            }

            stackTraceViewerDialog.setLocation(x, y);
        }
    }

    /**
     * Does nothing before the first open or after the pop-up was disposed.
     */
    private void setExceptionStackTraceText(String text) {
        if (exceptionStackTraceStyledText != null && !exceptionStackTraceStyledText.isDisposed()) {
            exceptionStackTraceStyledText.setText(text);
        }
    }

    /**
     * Nulls the field so a later open or dispose does not act on the old shell again.
     */
    private void disposeExceptionStackTraceDialog() {
        if (stackTraceViewerDialog != null && !stackTraceViewerDialog.isDisposed()) {
            stackTraceViewerDialog.dispose();
            stackTraceViewerDialog = null;
        }
    }

    class StackTraceViewerDialogGestureListener implements Listener {

        /**
         * Handles events from three sources: the text area (keys, traversal, double-click,
         * dispose), the table tree (mouse-down) and the cell editor area (focus-in).
         */
        public void handleEvent(Event event) {
            switch (event.type) {
            case SWT.KeyDown:
                switch (event.keyCode) {
                case SWT.CR:
                case SWT.ESC:
                case SWT.KEYPAD_CR:
                    disposeExceptionStackTraceDialog();
                }
                break;
            // Unhooks from the table tree and editor area so the listener does not outlive the
            // pop-up.
            case SWT.Dispose:
                view.getViewer().getTableTree().removeListener(SWT.MouseDown, gestureListener);
                view.getViewer().getCellManager().getCellEditorArea().removeListener(SWT.FocusIn, gestureListener);
                // falls through
            case SWT.MouseDown:
                // Closes only for clicks in the table tree; when reached by falling through from
                // Dispose, the widget is the text area, so nothing more happens.
                if (event.widget.equals(view.getViewer().getTableTree())) {
                    disposeExceptionStackTraceDialog();
                }
                break;
            case SWT.MouseDoubleClick:
                disposeExceptionStackTraceDialog();
                break;
            case SWT.FocusIn:
                disposeExceptionStackTraceDialog();
                break;
            case SWT.Traverse:
                // Escape and Return arrive as traversal events in the text area, so they are
                // caught here as well as in KeyDown.
                switch (event.detail) {
                case SWT.TRAVERSE_ESCAPE:
                case SWT.TRAVERSE_RETURN:
                case SWT.KEYPAD_CR:
                    disposeExceptionStackTraceDialog();
                }
                break;
            }

        }

    }

    /**
     * Hook to listen changes on Table Tree widgets when editors are invisible
     */
    private void initEditorListeners() {
        CellEditorArea cea = view.getViewer().getCellManager().getCellEditorArea();
        if (view.getViewer() != null && view.getViewer().getTableTree() != null && !view.getViewer().isDisposed()
                && !view.getViewer().getTableTree().isDisposed()) {

            // Listen FocusIn on the cell editor area and MouseDown on the table tree
            cea.addListener(SWT.FocusIn, gestureListener);
            view.getViewer().getTableTree().addListener(SWT.MouseDown, gestureListener);
        }
    }

    /* open the stack trace viewer */
    public void run() {
        // The view decides whether this action applies to the selected cell.
        if (!view.actionIsAllowedOnCurrentCell(this))
            return; // prevent running if not allowed on selected cell
        // Opens only for columns after the first two, and only when the selected cell shows
        // non-empty text. Any error while opening is swallowed, so no pop-up appears.
        if (view.getViewer().getCurrentlySelectedColumn() > 1 && !"".equals(view.getViewer().getCurrentlySelectedCellText())) {
            try {
                // Open the multi line editor
                openStackTraceDialog();
            } catch (Throwable t) {
                // We can not open the exception stack trace viewer
            }
        }
    }
}
