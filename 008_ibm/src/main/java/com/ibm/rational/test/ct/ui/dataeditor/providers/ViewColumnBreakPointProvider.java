/*
 * Maps level-one column headers of the data table to breakpoints held through Controller, and
 * reads, creates and clears them. Each operation reads the table kind of the active workbench
 * window. It turns the header's first column number into a slot index with firstIndex/2-1 and uses
 * the equivalence class or stub state breakpoints to match. Headers whose first column number is 1
 * or less, other header levels and other table kinds are left alone.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IColumnBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.ColumnBreakPoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.IBreakPoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;

import org.eclipse.ui.IWorkbenchWindow;

public class ViewColumnBreakPointProvider implements
		IColumnBreakPointManager {
	
	/**
	 * Only level-1 header columns get a breakpoint. A TDT table reads equivalence class
	 * breakpoints and an SDT table stub state breakpoints.
	 */
	public IBreakPoint getBreakPoint(Object element) {
		// Stays null when no breakpoint is stored for the slot; the catch below also swallows any
		// Throwable and leaves it null.
		ColumnBreakPoint columnBreakPoint = null;
		NXTBreakpoint eqBreakPoint = null;
				
		if (element != null
				&& element instanceof HeaderColumn) {
			IWorkbenchWindow currentWindow = DataPlugin.getDefault()
					.getWorkbench().getActiveWorkbenchWindow();
			if (element != null
					&& ((HeaderColumn) element).getLevel() == 1) {
			    byte kind = Controller.getTableKind(currentWindow);
				int firstIndex = ((HeaderColumn) element).getFirstColNum();
				try {
				    if(kind == CoreUtil.TableKind.TDT){
				        if(firstIndex > 1){
				            // Integer division pairs columns with slots: a first column of 2 or 3
				            // gives slot 0, and 4 or 5 gives slot 1.
				            eqBreakPoint = Controller.getEquivalenceClassBreakpoint(firstIndex/2-1);
    				        if(eqBreakPoint != null){
    				            // The header's status mirrors the stored breakpoint's enabled
    				            // flag.
    				            if(eqBreakPoint.isEnabled()){
    					            columnBreakPoint = new ColumnBreakPoint((HeaderColumn)element, IBreakPoint.Status.ENABLED);
    				            }else{
                                    columnBreakPoint = new ColumnBreakPoint((HeaderColumn)element, IBreakPoint.Status.DISABLED);
    				            }
    				        }
				        }
				    }else if(kind == CoreUtil.TableKind.SDT){
				        if(firstIndex > 1){
				            eqBreakPoint = Controller.getStubStateBreakpoint(firstIndex/2-1);
				            if(eqBreakPoint != null){
				                if(eqBreakPoint.isEnabled()){
					                columnBreakPoint = new ColumnBreakPoint((HeaderColumn)element, IBreakPoint.Status.ENABLED);
				                }else{
                                    columnBreakPoint = new ColumnBreakPoint((HeaderColumn)element, IBreakPoint.Status.DISABLED);
				                }
				            }
				        }
				    }
				} catch (Throwable e) {

					//ignore
				}
			}
		}

		return columnBreakPoint;

	}

	public void setBreakPoint(Object element) {
		if (element != null
				&& element instanceof HeaderColumn) {
			IWorkbenchWindow currentWindow = DataPlugin.getDefault()
					.getWorkbench().getActiveWorkbenchWindow();
			if (element != null
					&& ((HeaderColumn) element).getLevel() == 1) {
			    byte kind = Controller.getTableKind(currentWindow);
				int firstIndex = ((HeaderColumn) element).getFirstColNum();
				if(kind == CoreUtil.TableKind.TDT){
				    if(firstIndex > 1){
				        // A breakpoint newly created by DataFactory goes to the same slot that
				        // getBreakPoint reads, through the same firstIndex/2-1 mapping.
				        Controller.setEquivalenceClassBreakpoint(firstIndex/2-1, DataFactory.eINSTANCE.createNXTBreakpoint());
				    }
				}else if(kind == CoreUtil.TableKind.SDT){
				    if(firstIndex > 1){
				        Controller.setStubStateBreakpoint(firstIndex/2-1, DataFactory.eINSTANCE.createNXTBreakpoint());
				    }
				}
			}
		}
	}
	
	public void removeBreakPoint(Object element) {
		if (element != null
				&& element instanceof HeaderColumn) {
			IWorkbenchWindow currentWindow = DataPlugin.getDefault()
					.getWorkbench().getActiveWorkbenchWindow();
			if (element != null
					&& ((HeaderColumn) element).getLevel() == 1) {
			    byte kind = Controller.getTableKind(currentWindow);
				int firstIndex = ((HeaderColumn) element).getFirstColNum();
				if(kind == CoreUtil.TableKind.TDT){
				    if(firstIndex > 1){
				        // Clearing passes null for the slot; unlike getBreakPoint, nothing here is
				        // caught, so errors reach the caller.
				        Controller.setEquivalenceClassBreakpoint(firstIndex/2-1, null);
				    }
				}else if(kind == CoreUtil.TableKind.SDT){
				    if(firstIndex > 1){
				        Controller.setStubStateBreakpoint(firstIndex/2-1, null);
				    }
				}
			}
		}
	}
	
	/**
	 * Validity depends only on the element being an ITreeNode, not on its header level or the
	 * table kind.
	 */
	public boolean isValid(Object element) {
		return element != null && element instanceof ITreeNode;
	}
}
