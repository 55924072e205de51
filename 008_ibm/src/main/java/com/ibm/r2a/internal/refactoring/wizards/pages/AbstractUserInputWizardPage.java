package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;

import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract implementation of a user input wizard page.
 */
abstract class AbstractUserInputWizardPage extends UserInputWizardPage {
  /**
   * Filled lazily by getInputNotifier on first use, then reused for the life of the page.
   */
  private IInputNotifier inputNotifier;

  /**
   * Creates a new wizard page.
   * 
   * @param name Page name.
   */
  public AbstractUserInputWizardPage(final String name) {
    super(name);

  }

  /**
   * Creates a new button with <code>text</code> label.
   * 
   * @param composite The parent composite.
   * @param gridData Grid layout.
   * @param text Button label.
   * @param buttonStyle Button style.
   * @param isSelected Whether button is selected or not.
   * @param isEnabled Whether button is enabled or not.
   * 
   * @return The created button.
   */
  protected final Button createButton(final Composite composite, final GridData gridData,
      final String text, final int buttonStyle, final boolean isSelected, final boolean isEnabled) {
    // Labels are looked up in the message bundle of the concrete subclass, so each page supplies
    // its own keys.
    return createButton(composite, gridData, text, this.getClass(), buttonStyle, isSelected,
        isEnabled, null);
  }

  /**
   * Creates a new button with <code>text</code> label and attach a selection listener to it.
   * 
   * @param composite The parent composite.
   * @param gridData Grid layout.
   * @param text Button label.
   * @param buttonStyle Button style.
   * @param isSelected Whether button is selected or not.
   * @param isEnabled Whether button is enabled or not.
   * @param listener A selection listener to be attached to the button.
   * 
   * @return The created button.
   */
  protected final Button createButton(final Composite composite, final GridData gridData,
      final String text, final int buttonStyle, final boolean isSelected, final boolean isEnabled,
      final SelectionListener listener) {
    // Same as above, but also attaches the listener; the bundle is again the concrete subclass.
    return createButton(composite, gridData, text, this.getClass(), buttonStyle, isSelected,
        isEnabled, listener);
  }

  /**
   * Creates a new button with <code>text</code> label from <code>messageBundleClass</code>.
   * 
   * @param composite The parent composite.
   * @param gridData Grid layout.
   * @param text Button label.
   * @param messageBundleClass The class which contains the label.
   * @param buttonStyle Button style.
   * @param isSelected Whether button is selected or not.
   * @param isEnabled Whether button is enabled or not.
   * 
   * @return The created button.
   */
  protected final Button createButton(final Composite composite, final GridData gridData,
      final String text, final Class messageBundleClass, final int buttonStyle,
      final boolean isSelected, final boolean isEnabled) {
    // Pass a different class to share labels such as Answer.Yes and Answer.No across pages.
    return createButton(composite, gridData, text, messageBundleClass, buttonStyle, isSelected,
        isEnabled, null);
  }

  /**
   * Creates a new button with <code>text</code> label and attach a selection listener to it.
   * 
   * @param composite The parent composite.
   * @param gridData Grid layout.
   * @param text Button label.
   * @param messageBundleClass The class which contains the label.
   * @param buttonStyle Button style.
   * @param isSelected Whether button is selected or not.
   * @param isEnabled Whether button is enabled or not.
   * @param listener A selection listener to be attached to the button.
   * 
   * @return The created button.
   */
  protected final Button createButton(final Composite composite, final GridData gridData,
      final String text, final Class messageBundleClass, final int buttonStyle,
      final boolean isSelected, final boolean isEnabled, final SelectionListener listener) {
    // Common implementation. The text argument is a message key, not the displayed label. A null
    // listener means none is attached.
    Button button;

    button = new Button(composite, buttonStyle);
    button.setLayoutData(gridData);
    // The looked-up string becomes the button text, so getText later returns the translated label
    // rather than the key.
    button.setText(EngineMessages.get(messageBundleClass, text));
    button.setSelection(isSelected);
    button.setEnabled(isEnabled);
    if (listener != null) {
      button.addSelectionListener(listener);
    }

    return button;
  }

  /**
   * Creates a new grid layout which horizontal indent is set to
   * <code>numberOfChars</code>-characters relative to the control's font.
   * 
   * @param numberOfChars For horizontal indent.
   * 
   * @return The requested grid layout.
   */
  protected final GridData createGridDataWithHIdent(final int numberOfChars) {
    // Width in characters depends on the font set up by initializeDialogUnits, so call this only
    // after that has run in createControl.
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalIndent = convertWidthInCharsToPixels(numberOfChars);

    return gridData;
  }

  /**
   * Creates a new grid layout which horizontal width hint is set to
   * <code>numberOfChars</code>-characters relative to the control's font.
   * 
   * @param numberOfChars For horizontal indent.
   * 
   * @return The requested grid layout.
   */
  protected final GridData createWidthHintGridData(final int numberOfChars) {
    // Fills horizontally by default; for example, 20 characters gives a width hint of 20 average
    // character widths in pixels.
    return createWidthHintGridData(numberOfChars, GridData.FILL_HORIZONTAL);
  }

  /**
   * Creates a new grid layout which horizontal width hint is set to
   * <code>numberOfChars</code>-characters relative to the control's font.
   * 
   * @param numberOfChars For horizontal indent.
   * @param hAlignStyle Horizontal alignment style (beginning, center, end)
   * 
   * @return The requested grid layout.
   */
  protected final GridData createWidthHintGridData(final int numberOfChars, final int hAlignStyle) {
    // The style argument is passed straight to the GridData constructor, so it may be any GridData
    // style constant.
    GridData gridData = new GridData(hAlignStyle);
    gridData.widthHint = convertWidthInCharsToPixels(numberOfChars);

    return gridData;
  }

  /**
   * Creates a grid data layout with horizontal indent.
   * 
   * @param numberOfChars For horizontal indent.
   * 
   * @return The requested grid data layout.
   */
  protected final GridData createEmptyGridDataWithHIdent(final int numberOfChars) {
    // No fill style here, unlike createGridDataWithHIdent; the control keeps its preferred size.
    GridData gridData = new GridData();
    gridData.horizontalIndent = convertWidthInCharsToPixels(numberOfChars);

    return gridData;
  }

  /**
   * Creates a grid data layout.
   * 
   * @param horizontalSpan Number of columns to span.
   * 
   * @return The requested grid data layout.
   */
  protected final GridData createEmptyGridDataWithHSpan(final int horizontalSpan) {
    GridData gridData = new GridData();
    gridData.horizontalSpan = horizontalSpan;

    return gridData;
  }

  /**
   * Creates a label with <code>text</code> string.
   * 
   * @param composite The parent composite.
   * @param gridData Grid data layout.
   * @param text Label string to display.
   * @param isEnabled Whether label is enabled or not.
   * 
   * @return The created label.
   */
  protected final Label createLabel(final Composite composite, final GridData gridData,
      final String text, final boolean isEnabled) {
    Label label;

    label = new Label(composite, SWT.NONE);
    label.setLayoutData(gridData);
    // Label keys always come from the concrete subclass bundle; there is no overload that takes a
    // bundle class.
    label.setText(EngineMessages.get(this.getClass(), text));
    label.setEnabled(isEnabled);

    return label;
  }

  /**
   * Creates a text input field.
   * 
   * @param composite The parent composite.
   * @param gridData Grid data layout.
   * @param isEnabled Whether text field is enabled or not
   * @param verifier Text field data verifier. Can be null.
   * 
   * @return The created text field.
   */
  protected final Text createTextInputField(final Composite composite, final GridData gridData,
      final boolean isEnabled, final BasicTextInputVerifier verifier) {
    // The field starts empty because the initial text is null.
    return createTextInputField(composite, gridData, isEnabled, null, verifier);
  }

  /**
   * Creates a text input field. Sets an initial text in the field.
   * 
   * @param composite The parent composite.
   * @param gridData Grid data layout.
   * @param isEnabled Whether text field is enabled or not
   * @param initialText Text to display in the field.
   * @param verifier Text field data verifier. Can be null.
   * 
   * @return The created text field.
   */
  protected final Text createTextInputField(final Composite composite, final GridData gridData,
      final boolean isEnabled, final String initialText, final BasicTextInputVerifier verifier) {
    Text textField;

    textField = new Text(composite, SWT.BORDER);
    textField.setLayoutData(gridData);
    textField.setEnabled(isEnabled);
    if (verifier != null) {
      // The verifier must know its control before it is registered, because modifyText reads the
      // control's text.
      verifier.setTextControl(textField);
      textField.addModifyListener(verifier);
    }
    // Setting the text after the listener is added fires the verifier once, so the initial value
    // is checked at once. A null initialText skips this step.
    if (initialText != null) {
      textField.setText(initialText);
    }

    return textField;
  }

  /**
   * Returns the notifier.
   * 
   * @return The notifier.
   */
  protected final IInputNotifier getInputNotifier() {
    // Requires the refactoring to be an AbstractRefactoring; any other type fails the cast.
    if (inputNotifier == null) {
      inputNotifier = ((AbstractRefactoring) getRefactoring()).getInputNotifier();
    }
    return inputNotifier;
  }
}
