package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Asks the user a question in order to determine the resulting type of the
 * transformation.
 */
public final class AvoidSystemGetEnvFirstInputPage extends AbstractUserInputWizardPage {
  /** Observes when a radio button has been clicked.*/
  private class FinishedObserver extends SelectionAdapter {
    /**
     * Updates the page status.
     */
    public void widgetSelected(final SelectionEvent e) {
      // The field is what isPageComplete returns; setPageComplete alone would not change that
      // answer.
      isPageComplete = true;
      setPageComplete(true);
    }
  }
  /** Observes when a radio button has been clicked. */
  private class NotFinishedObserver extends SelectionAdapter {
    /**
     * Updates the page status.
     */
    public void widgetSelected(final SelectionEvent e) {
      isPageComplete = false;
      setPageComplete(false);
    }
  }
  
  /** Buttons to determine the resulting type. */
  private Button[] buttons;
  /** Set if the page status is complete.*/
  private boolean isPageComplete;

  /**
   * Creates a new wizard page that assists the user in determining the
   * resulting type of the transformation.
   */
  public AvoidSystemGetEnvFirstInputPage() {
    // Empty page name; the page is identified by its class, not its name.
    super("");
    setMessage(EngineMessages.get(this.getClass(), "Message"),
               IMessageProvider.INFORMATION);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(final Composite parent) {
    Composite composite; // local composite that holds UI elements
    Label     label;     // user information label

    // prepare composite
    composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
    initializeDialogUnits(composite);

    // add user information label
    label = new Label(composite, SWT.NONE);
    label.setText(EngineMessages.get(this.getClass(), "Question.ResultingType"));
    
    // add buttons
    createButtons(composite);

    // pack and display
    composite.pack();
    setControl(composite);
    Dialog.applyDialogFont(composite);
  }

  /* (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#canFlipToNextPage()
   */
  public boolean canFlipToNextPage() {
    // Always allows Next, even while isPageComplete is false, so the user can move on from any
    // choice.
    return true;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#getTitle()
   */
  public String getTitle() {
    // Called each time the title is shown, which clears both the page state and any earlier
    // returnPropertyType.
    isPageComplete = false;
    getInputNotifier().reset("returnPropertyType");
    return super.getTitle();
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#getNextPage()
   */
  public IWizardPage getNextPage() {
    // Leaving forward counts as complete, whatever was selected.
    isPageComplete = true;
    setDataForRefactoring();
    // Only the Boolean choice takes the successor page; all other choices take the default next
    // page.
    if (buttons[1].getSelection()) return computeSuccessorPage();
    else return super.getNextPage();
  }

  /* (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#isPageComplete()
   */
  public boolean isPageComplete() {
    return isPageComplete;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#performFinish()
   */
  public boolean performFinish() {
    setDataForRefactoring();

    return super.performFinish();
  }

  /**
   * Creates the buttons to select the resulting type of the transformation.
   * 
   * @param parent The container composite.
   */
  private void createButtons(final Composite parent) {
    // The order of these buttons matters: getNextPage checks index 1, the Boolean choice.
    buttons = new Button[4];

    // String is selected at the start, so one radio is always selected.
    buttons[0] = createButton(parent, createGridDataWithHIdent(4), "Radio.String",
                              SWT.RADIO, true, true);
    buttons[0].addSelectionListener(new NotFinishedObserver());

    buttons[1] = createButton(parent, createGridDataWithHIdent(4), "Radio.Boolean",
                              SWT.RADIO, false, true);
    buttons[1].addSelectionListener(new FinishedObserver());

    buttons[2] = createButton(parent, createGridDataWithHIdent(4), "Radio.Integer",
                              SWT.RADIO, false, true);
    buttons[2].addSelectionListener(new NotFinishedObserver());

    buttons[3] = createButton(parent, createGridDataWithHIdent(4), "Radio.Long",
                              SWT.RADIO, false, true);
    buttons[3].addSelectionListener(new NotFinishedObserver());
  }

  /**
   * Reads selection from UI and sets return type on the input notifier.
   */
  private void setDataForRefactoring() {
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i].getSelection()) {
        // Stores the displayed label text, not a key. Only the first selected button is used.
        getInputNotifier().setInput(
          "returnPropertyType", buttons[i].getText());
        break;
      }
    }
  }
}
