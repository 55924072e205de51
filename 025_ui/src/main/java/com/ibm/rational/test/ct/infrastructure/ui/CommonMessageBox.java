package com.ibm.rational.test.ct.infrastructure.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class CommonMessageBox {
  /**
   * Captions are resolved once, at class initialization, so the plugin instance must already exist
   * and a later change of bundle is not seen.
   */
  private static final String ERROR_CAPTION = InfrastructureUiPlugin
      .getString("NXTMessageBox.Caption.Error"); //$NON-NLS-1$

  private static final String WARNING_CAPTION = InfrastructureUiPlugin
      .getString("NXTMessageBox.Caption.Warning"); //$NON-NLS-1$

  private static final String INFORMATION_CAPTION = InfrastructureUiPlugin
      .getString("NXTMessageBox.Caption.Information") ; //$NON-NLS-1$

  /**
   * Opens a message box with details provided, the dialog type is given by style
   * 
   * @param title
   * @param details
   * @param style 
   * @return int
   */
  public static int open(String title,String details,int style) {
    MessageBox box = new MessageBox(Display.getDefault().getActiveShell(),style);
    box.setText(title);
    box.setMessage(details);
    return box.open();
  }

  /**
   * Opens a message box. The caption is set to
   * &quot;Error&quot;, and should only be used for reporting errors to the
   * user.
   * 
   * @param text
   */
  public static void openErrorMessage(String text) {
    // SYSTEM_MODAL blocks input to all windows until the user presses OK; the call does not return
    // before then.
    MessageBox box = new MessageBox(Display.getDefault().getActiveShell(),
                                    SWT.SYSTEM_MODAL | SWT.ICON_ERROR | SWT.OK );
    box.setText(ERROR_CAPTION);
    box.setMessage(text);
    box.open();
  }

  /**
   * Opens a message box. The caption is set to
   * &quot;Warning&quot;, and should only be used for reporting warnings to the
   * user.
   * 
   * @param text
   */
  public static void openWarningMessage(String text) {
    // Same blocking behaviour as the error box, with the warning icon and caption.
    MessageBox box = new MessageBox(Display.getDefault().getActiveShell(),
                                    SWT.SYSTEM_MODAL | SWT.ICON_WARNING | SWT.OK);
    box.setText(WARNING_CAPTION);
    box.setMessage(text);
    box.open();
  }

  /**
   * Opens a message box. The caption is set to
   * &quot;Information&quot;, and should only be used for reporting information
   * to the user.
   * 
   * @param text
   */
  public static void openInformationMessage(String text) {
    // Same blocking behaviour as the error box, with the information icon and caption.
    MessageBox box = new MessageBox(Display.getDefault().getActiveShell(),
                                    SWT.SYSTEM_MODAL | SWT.ICON_INFORMATION | SWT.OK);
    box.setText(INFORMATION_CAPTION);
    box.setMessage(text);
    box.open();
  }

}
