/*
 * Extends the system-under-test table tree selector for EJB content. The constructor hands the
 * options, parent, input and both providers to the superclass, adding one fixed table attribute
 * bit. Image lookup is overridden so that every column shows the same session bean icon from this
 * plugin's resources.
 */
package com.ibm.rational.test.ct.infrastructure.ui.etools.metrics;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.infrastructure.ui.etools.InfrastructureEtoolsUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTTableTreeSelector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class EJBTableTreeSelector
  extends  SUTTableTreeSelector
{


  public EJBTableTreeSelector(IOptionsProvider options, Composite parent, Object input,
                              ITreeContentProvider treeProvider,
															ITableLabelProvider tableLabelProvider, int tableAttributes)
  {
    // The 4 bit is always set on top of the caller's attributes, so callers cannot clear it; for
    // example, 0 becomes 4 and 4 stays 4.
    super(options, parent, input, treeProvider, tableLabelProvider, 4|tableAttributes);
  }


  /*      (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTTableTreeSelector#getSUTImage(com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn)
   */
  protected Image getSUTImage(HeaderColumn column)
  {
    Image image = null;
    // The column argument is never read, so each column gets the same icon, and each call builds a
    // new descriptor and image.
    ImageDescriptor descriptor = CommonPluginImages.createImageDescriptor(InfrastructureEtoolsUiPlugin.getDefault(),
                                                  "icons/obj16/sessionBean_obj.gif"); //$NON-NLS-1$
    // If no descriptor comes back, the method returns null rather than an image.
    if (descriptor != null)
      image = descriptor.createImage();
    return image;
  }

}
