/*
 * Supplies images and text for the table viewer's cells. Column 1 shows an icon chosen by the
 * node's class. Columns beyond 1 show a negate icon when that cell is negated, and column 0 never
 * gets an image. Cell text comes from ITreeNode.getValue. An empty string is returned instead for
 * non-node elements, for complex cells that have children, for null values and when reading fails.
 * The listener and dispose methods do nothing, and isLabelProperty always answers false.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubMethodNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubParameterNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.TDCExpressionEventInfoNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdc.TDCValuedElementEventInfoNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTArgumentNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpectedExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpressionNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTInitializationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTTestInvocationNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTTimerVerificationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTVerificationPointNode;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ViewLabelProvider implements ITableLabelProvider {

    /**
     * The first matching instanceof check decides the icon. Several node kinds share one: for
     * example, TDTExpressionNode, SDTStubMethodNode and TDCExpressionEventInfoNode all get the
     * expression icon. An unmatched class in column 1 gets null.
     */
    public Image getColumnImage(Object element, int columnIndex) {
        Image result = null;

        if (columnIndex == 1) {
            // checks class instance to get image
            if (element instanceof TDTExpressionNode) {
                // Every request passes the plugin and an icon path to
                // CommonPluginImages.createImage. No image is kept in this class.
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/expression_obj.gif");
            } else if (element instanceof TDTArgumentNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/argument_obj.gif");
            } else if (element instanceof TDTInitializationPointNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/ip_obj.gif");
            } else if (element instanceof TDTVerificationPointNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/vp_obj.gif");
            } else if (element instanceof TDTComplexObjectNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/complex_obj.gif");
            } else if (element instanceof TDTExpectedExceptionNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/exception_obj.gif");
            } else if (element instanceof TDTTimerVerificationPointNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/timer_vp_obj.gif");
            } else if (element instanceof TDTTestInvocationNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/test_invoc_obj.gif");
            } else if (element instanceof SDTStubMethodNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/expression_obj.gif");
            } else if (element instanceof SDTStubParameterNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/argument_obj.gif");
            } else if (element instanceof SDTComplexObjectNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/complex_obj.gif");
            } else if (element instanceof SDTStubExceptionNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/exception_obj.gif");
            } else if (element instanceof TDCExpressionEventInfoNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                "icons/obj16/expression_obj.gif");
            } else if (element instanceof TDCValuedElementEventInfoNode) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                "icons/obj16/argument_obj.gif");
            } else {
                result = null;
            }
        } else if (columnIndex > 1) {
            // checks cell negated state for apply the changes
            if (element instanceof ITreeNode
                    && ((ITreeNode) element).isNegated(columnIndex)) {
                result = CommonPluginImages.createImage(DataPlugin.getDefault(),
                        "icons/obj16/negate_obj.gif");
            }
        }
        return result;
    }

    /**
     * Returns an empty string rather than null, so the viewer always has text to draw. A
     * CoreException from the node is logged and also yields an empty string.
     */
    public String getColumnText(Object element, int columnIndex) {
        String value = null;

        try {
            // sanity check
            if (element == null || !(element instanceof ITreeNode)) {
                return ""; //$NON-NLS-1$
            }

            // special case for cells with a complex type
            if (columnIndex > 1
                    && ((ITreeNode) element).getComplexSkeleton() != null) {
                if (((ITreeNode) element).hasChildren()) {
                    return "";
                }
            }

            // gets value from the element node
            value = ((ITreeNode) element).getValue(columnIndex);
            if (value == null) {
                value = ""; //$NON-NLS-1$
            }

        } catch (CoreException e) {
            // Logs error 1273 with the node name and column index before falling back to empty
            // text.
            Log.error(DataPlugin.getDefault(), 1273,
                    "Cannot get the value of the cell "
                            + ((ITreeNode) element).getName()
                            + " at position " + columnIndex, e);
            return ""; //$NON-NLS-1$
        }
        return value;
    }

    public void addListener(ILabelProviderListener listener) {
        // no listener
    }

    public void dispose() {
        // no dispose
    }

    /**
     * Returning false tells the viewer that no property change affects these labels.
     */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
        // no listener
    }
}
