package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.GetEnvNotifier;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Asks the user a question in order to determine whether a default value is
 * to be used in the transformation.
 */
public final class AvoidSystemGetEnvSecondInputPage extends AbstractUserInputWizardPage {
  /** Verifies integer input data in the default value field. */
  private final class IntegerFieldVerifier extends BasicTextInputVerifier {
    /**
     * Creates a verifier for the wizard page <code>wizardPage</code>.
     * 
     * @param wizardPage The page this verifier is attached to.
     */
    public IntegerFieldVerifier(final UserInputWizardPage wizardPage) {
      super(wizardPage);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.wizards.pages
     *      .BasicTextInputVerifier#isTextFieldValid(java.lang.String)
     */
    protected boolean isTextFieldValid(final String value) {
      boolean                isValid;
      GetEnvNotifier inputNotifier;

      // Assumes the refactoring's notifier is a GetEnvNotifier; any other type fails the cast.
      inputNotifier = (GetEnvNotifier) getInputNotifier();
      isValid       = true;
      // Clear the earlier error first, so a valid value removes a stale message.
      setErrorMessage(null);
      setMessage(EngineMessages.get(AvoidSystemGetEnvSecondInputPage.class,
                                "Message"), IMessageProvider.INFORMATION);
      // if a different return type has been specified, carry out the
      // appropriate data validity checking, otherwise accept any value
      if (inputNotifier.hasNewReturnType()) {
        // Any new return type other than java.lang.Long is checked as an int. An empty string
        // fails either parse.
        if ("java.lang.Long".equals(inputNotifier.getReturnType())) {
          try {
            Long.parseLong(value);
          } catch (NumberFormatException e) {
            setErrorMessage(
              EngineMessages.get(AvoidSystemGetEnvSecondInputPage.class,
                               "Error.Long"));
            isValid = false;
          }
        } else {
          try {
            Integer.parseInt(value);
          } catch (NumberFormatException e) {
            setErrorMessage(
              EngineMessages.get(AvoidSystemGetEnvSecondInputPage.class,
                               "Error.Integer"));
            isValid = false;
          }
        }
      }
      // Keeps Next and Finish in step with the latest check.
      canGoNext = isValid;
      isPageComplete = isValid;

      return isValid;
    }
  }
  /** Observes when a radio button has been clicked. */
  private final class EnableDisableControlsObserver extends SelectionAdapter {
    private Control[] controls;
    /**
     * Creates an observer that toggles <code>controls</code>.
     * 
     * @param controls The controls to enable/disable.
     */
    public EnableDisableControlsObserver(final Control[] controls) {
      this.controls = controls;
    }
    /**
     * Enables/disables controls.
     */
    public void widgetSelected(final SelectionEvent e) {
      boolean isEnabled;
      boolean hasNewReturnType;
      Text    textField;

      // Toggles rather than reading the radio state, so it depends on the controls matching the
      // Yes selection before each click. Index 0 is the label and index 1 is the text field.
      isEnabled = !controls[0].isEnabled();
      for (int i = 0; i < controls.length; i++) {
        controls[i].setEnabled(isEnabled);
      }
      if (isEnabled) {
        textField = (Text) controls[1];
        // Clearing the field fires the verifier, which resets the messages and flags.
        textField.setText("");
        hasNewReturnType =
          ((GetEnvNotifier) getInputNotifier()).hasNewReturnType();
        // The text was just cleared, so this is true only when there is no new return type.
        isPageComplete = (textField.getText().length() != 0) || !hasNewReturnType;
        canGoNext = isPageComplete;
      } else {
        // The default value is not used, so the page is complete whatever the field holds.
        isPageComplete = true;
        canGoNext = true;
        setErrorMessage(null);
      }
      setMessage(EngineMessages.get(AvoidSystemGetEnvSecondInputPage.class,
                                "Message"), IMessageProvider.INFORMATION);
      setPageComplete(isPageComplete);
    }
  }

  /** Buttons to determine if a default value is used in the transformation. */
  private Button[] buttons;
  /** Controls to enable/disable when a radio button is clicked. */
  private Control[] defaultValueControls;
  /** Set if the page status is complete. */
  private boolean isPageComplete;
  /** Set if the wizard is allowed to go next. */
  private boolean canGoNext;

  /**
   * Creates a new wizard page that assists the user in determining if a
   * default value is used by the transformation.
   */
  public AvoidSystemGetEnvSecondInputPage() {
    super("");
    setMessage(EngineMessages.get(this.getClass(), "Message"),
               IMessageProvider.INFORMATION);
    // Starts complete because No is selected by default.
    isPageComplete = true;
    canGoNext      = true;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(final Composite parent) {
    Composite composite;

    // prepare composite
    composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
    initializeDialogUnits(composite);

    // add user information text
    (new Label(composite, SWT.NONE)).setText(
      EngineMessages.get(this.getClass(), "Question.DefaultValue"));

    // add buttons
    createButtons(composite);

    // add components to edit the default value per property
    createDefaultValueGroup(composite);
    // Only Yes gets the listener. SWT also fires a selection event when Yes is deselected, which
    // toggles the controls back off.
    buttons[1].addSelectionListener(new EnableDisableControlsObserver(defaultValueControls));

    // pack and display
    composite.pack();
    setControl(composite);
    Dialog.applyDialogFont(composite);

  }

  /* (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#canFlipToNextPage()
   */
  public boolean canFlipToNextPage() {
    return canGoNext;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#getTitle()
   */
  public String getTitle() {
    // Clears defaultValue each time the title is shown.
    getInputNotifier().reset("defaultValue");
    return super.getTitle();
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#getNextPage()
   */
  public IWizardPage getNextPage() {
    // Storing the input also resets the controls to No, so returning to this page shows the
    // default state.
    setDataForRefactoring();
    return super.getNextPage();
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
   * Creates the buttons to select if a default value is used by the
   * transformation.
   * 
   * @param parent The container composite.
   */
  private void createButtons(final Composite parent) {
    // Uses the shared Answer keys from the base class bundle.
    buttons    = new Button[2];
    buttons[0] = createButton(parent, createGridDataWithHIdent(4),
                              "Answer.No", AbstractUserInputWizardPage.class,
                              SWT.RADIO, true, true);
    buttons[1] = createButton(parent, createGridDataWithHIdent(4),
                              "Answer.Yes", AbstractUserInputWizardPage.class,
                              SWT.RADIO, false, true);
  }

  /**
   * Creates the group of controls to edit the default value per property.
   * 
   * @param parent The parent container.
   */
  private void createDefaultValueGroup(final Composite parent) {
    Group         group;     // group encapsulating the controls
    GridData      gridData;  // common grid data representation
    GridLayout    layout;    // group grid layout
    Label         label;     // left column label
    Text          textField; // right column text field

    // create group and apply layout
    group = new Group(parent, SWT.NONE);
    layout = new GridLayout();
    layout.numColumns = 2;
    group.setLayout(layout);
    gridData = new GridData();
    gridData.horizontalIndent = convertWidthInCharsToPixels(4);
    // A fixed pixel width that, unlike the indent, does not scale with the font.
    gridData.widthHint        = 250;
    group.setLayoutData(gridData);
    group.setText(EngineMessages.get(this.getClass(), "Group.Title"));

    // add group controls
    defaultValueControls = new Control[2];
    label                = new Label(group, SWT.NONE);
    label.setText(EngineMessages.get(this.getClass(), "Label.DefaultValue"));
    defaultValueControls[0] = label;
    gridData             = new GridData(GridData.FILL_HORIZONTAL);
    textField            = createTextInputField(group, gridData, false,
                                                new IntegerFieldVerifier(this));
    // EnableDisableControlsObserver and setDataForRefactoring depend on index 1 being the Text.
    defaultValueControls[1] = textField;
    for (int i = 0; i < defaultValueControls.length; i++) {
      defaultValueControls[i].setEnabled(false);
    }
  }

  /**
   * Reads data from input controls and sets them on the refactoring.
   */
  private void setDataForRefactoring() {
    Text textField;

    // When the field is disabled (No selected), nothing is stored, so defaultValue keeps the value
    // left by reset.
    if (!defaultValueControls[1].isEnabled()) return;

    textField = (Text) defaultValueControls[1];
    getInputNotifier().setInput("defaultValue",
                                    textField.getText());

    // reset the controls to their initial state
    for (int i = 0; i < defaultValueControls.length; i++) {
      defaultValueControls[i].setEnabled(false);
    }
    buttons[0].setSelection(true);
    buttons[1].setSelection(false);
  }
}
