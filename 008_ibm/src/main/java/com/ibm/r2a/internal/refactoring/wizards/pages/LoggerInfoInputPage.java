package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * <p/>
 * Wizard page used to query the user for the logging information required about the log statements:
 * <ul>
 * <li>Log level: Which level of messages the generated loggers will use.</li>
 * <li>Log message: The message the generated loggers will use.</li>
 * </ul>
 * 
 */
public final class LoggerInfoInputPage extends AbstractUserInputWizardPage
{
  /**
   * <p/>
   * Creates a wizard page asking the user for information about the generated logging classes.
   */
  public LoggerInfoInputPage()
  {
    // The page is created with an empty name.
    super("");
  }

  // -----------------------------------------------------------------------------------------------------------------
  //
  // WIZARD METHODS
  //
  // -----------------------------------------------------------------------------------------------------------------

  public void createControl(final Composite parent)
  {
    // Create the main container composite.
    final Composite pageControl = new Composite(parent, SWT.NONE);
    // The outer composite exists so dialog units are set up before any convertWidthInCharsToPixels
    // call in the group builders.
    pageControl.setLayout(new GridLayout());
    initializeDialogUnits(pageControl);
    final Composite container = new Composite(pageControl, SWT.NONE);
    container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    final GridLayout layout = new GridLayout();
    // A gap of 25 pixels separates the log level group from the message group.
    layout.verticalSpacing = 25;
    container.setLayout(layout);

    // Create the group widgets for the user to be able to select the requested generation options.
    createLogLevelGroup(container);
    createLogMessageGroup(container);

    // Configure the dialog to open with the newly created main container.
    setControl(pageControl);
    Dialog.applyDialogFont(pageControl);
  }

  /**
   * Stores the user's choices before moving to the next page.
   */
  public IWizardPage getNextPage()
  {
    // The choices are stored before leaving the page, so the refactoring gets them whether the
    // user presses Next or Finish.
    setDataForRefactoring();
    return super.getNextPage();
  }

  public boolean performFinish()
  {
    // Same as getNextPage, because Finish can be pressed without visiting another page.
    setDataForRefactoring();
    return super.performFinish();
  }

  // -----------------------------------------------------------------------------------------------------------------
  //
  // UTILITY METHODS
  //
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * <p/>
   * Creates an invisible horizontal container with a vertical spacing of 8.
   * 
   * @param parent The parent composite of this horizontal container
   * @return The internal container created.
   */
  private Composite createInternalContainer(Composite parent)
  {
    Composite internal = new Composite(parent, SWT.NONE);
    internal.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    GridLayout layout = new GridLayout();
    layout.verticalSpacing = 8;
    internal.setLayout(layout);
    return internal;
  }

  /**
   * <p/>
   * Creates the group where the user will be able to select the log level.
   * 
   * @param container The main container of the wizard page.
   */
  private void createLogLevelGroup(Composite container)
  {
    // Create the group
    final Composite internal = createInternalContainer(container);
    final Label groupLabel = new Label(internal, SWT.NONE);
    groupLabel.setText(EngineMessages.get(getClass(), "Level.Sentence"));
    final Group testOptions = new Group(internal, SWT.NONE);
    GridData gridData = new GridData();
    // Indents the group four character widths below its label, so the sizes follow the dialog
    // font.
    gridData.horizontalIndent = convertWidthInCharsToPixels(4);
    testOptions.setLayoutData(gridData);
    GridLayout layout = new GridLayout();
    // The nine levels are laid out in three columns of three rows.
    layout.numColumns = 3;
    layout.horizontalSpacing = convertWidthInCharsToPixels(2);
    layout.verticalSpacing = convertWidthInCharsToPixels(2);
    layout.marginWidth = convertWidthInCharsToPixels(2);
    layout.marginHeight = convertWidthInCharsToPixels(2);
    testOptions.setLayout(layout);
    testOptions.setText(EngineMessages.get(getClass(), "Group.Level"));

    // Fill it
    final String[] labels = new String[] {
        EngineMessages.get(getClass(), "Level.Off"),
        EngineMessages.get(getClass(), "Level.Severe"),
        EngineMessages.get(getClass(), "Level.Warning"),
        EngineMessages.get(getClass(), "Level.Info"),
        EngineMessages.get(getClass(), "Level.Config"),
        EngineMessages.get(getClass(), "Level.Fine"),
        EngineMessages.get(getClass(), "Level.Finer"),
        EngineMessages.get(getClass(), "Level.Finest"),
        EngineMessages.get(getClass(), "Level.All")};

    // The loop relies on labels and logLevelButtons both having nine entries; changing one without
    // the other overflows or leaves buttons null.
    for (int i = 0; i < logLevelButtons.length; i++)
    {
      logLevelButtons[i] = new Button(testOptions, SWT.RADIO);
      logLevelButtons[i].setLayoutData(new GridData());
      logLevelButtons[i].setText(labels[i]);
    }

    // The third button, labelled by "Level.Warning", is selected by default, so one level is
    // always chosen.
    logLevelButtons[2].setSelection(true);
  }

  /**
   * <p/>
   * Creates a group where the user can keep the default message defined for the generated logging class, or define
   * his own.
   * 
   * @param container The main container for this step.
   */
  private void createLogMessageGroup(Composite container)
  {
    // Create the widgets
    final Composite internal = createInternalContainer(container);
    final Label groupLabel = new Label(internal, SWT.NONE);
    groupLabel.setText(EngineMessages.get(getClass(), "Message.Sentence"));
    final Group messageText = new Group(internal, SWT.NONE);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalIndent = convertWidthInCharsToPixels(4);
    messageText.setLayoutData(gridData);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.horizontalSpacing = convertWidthInCharsToPixels(2);
    layout.marginWidth = convertWidthInCharsToPixels(2);
    layout.marginHeight = convertWidthInCharsToPixels(2);
    messageText.setLayout(layout);
    messageText.setText(EngineMessages.get(getClass(), "Group.Message"));

    // Fill it
    Label messageLabel = new Label(messageText, SWT.NONE);
    messageLabel.setText(EngineMessages.get(getClass(), "Label.Message"));
    // The field starts with DEFAULT_MESSAGE, so an untouched field still passes a message on.
    logMessageText = createTextInputField(messageText, createWidthHintGridData(40), true,
                                          DEFAULT_MESSAGE, null);
  }

  /**
   * <p/>
   * Sets the data into the global refactoring infrastructure.
   */
  private void setDataForRefactoring()
  {
    // The log message is passed on even when it is empty.
    getInputNotifier().setInput("LogMessage", logMessageText.getText());
    // Radio buttons allow only one selection, so "LogLevel" is set once. The value is the button's
    // shown, localized label and not a fixed key.
    for (int i = 0; i < logLevelButtons.length; i++)
      if (logLevelButtons[i].getSelection())
        getInputNotifier().setInput("LogLevel", logLevelButtons[i].getText());
  }

  /** The radio buttons for the log level the user can choose in the wizard page. */
  private Button[] logLevelButtons = new Button[9];

  /** The text field containing the log message */
  private Text logMessageText;

  /** The default message for the generated logger. */
  private static final String DEFAULT_MESSAGE = EngineMessages.get(LoggerInfoInputPage.class, "DefaultMessage");
}
