package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.widgets.Text;

/**
 * <p/>
 * This class is used to enable/disable the Finish button in a wizard, according to whether the specified inputs are
 * completely filled with valid information, and to update the status message accordingly.
 * 
 */
final class CreateClassInputVerifier extends CommonInputVerifier
{
  /**
   * <p/>
   * Creates an input verifier for a wizard page that asks the user package and class name and the source folder where
   * the new class will be created.
   * 
   * @param inputPage The wizard page that is verified by this input verifier
   * @param textFields The text fields displaying the user input information; from index 1 on, in order:
   *          <ol>
   *          <li>Where the new class will be created (i.e source folder field)</li>
   *          <li>The package of the new class</li>
   *          <li>The name of the new class</li>
   *          </ol>
   * @param project The Java project we are adding a class
   * @param customInputValidator An optional additional validator for the qualified class name
   */
  public CreateClassInputVerifier(final UserInputWizardPage inputPage, final Text[] textFields,
    final IJavaProject project, final ICustomInputValidator customInputValidator)
  {
    super(inputPage);
    this.textFields = textFields;
    this.project = project;
    this.customInputValidator = customInputValidator;
  }

  @Override
  protected boolean isTextFieldValid(final String modifiedText)
  {
    // Reset to OK first so a message left over from an earlier keystroke does not survive; each
    // later check may only escalate the status.
    setStatus(CoreRuntimeUtils.createOkStatus());

    // Check that the source folder is valid
    verifyContainerField(textFields[1].getText());

    // Only if we have a valid container check the package
    if (getStatus().getSeverity() != IStatus.ERROR)
    {
      // Check that the package is a valid one.
      if (!textFields[2].getText().equals("<default>"))
        updateStatus(JavaConventions.validatePackageName(textFields[2].getText()));
    }

    // The class name is checked only when the folder and package passed, so the status shows the
    // first failing field, in field order.
    if (getStatus().getSeverity() != IStatus.ERROR)
    {
      // Check that the class name is valid.
      updateStatus(JavaConventions.validateJavaTypeName(textFields[3].getText()));
      if (customInputValidator != null)
      {
        // The custom validator gets "package.Class"; with an empty package field this is ".Class",
        // and with the default package it is "<default>.Class".
        StringBuffer fileBuffer = new StringBuffer(textFields[2].getText());
        fileBuffer.append('.').append(textFields[3].getText());
        updateStatus(customInputValidator.validateInput(fileBuffer.toString()));
      }
    }

    // An error disables Finish, while warnings and infos still let the user go on.
    return (getStatus().getSeverity() != IStatus.ERROR);
  }

  /**
   * <p/>
   * This methods returns the paths of all the source folders (i.e class-path entries of kind SOURCE) of the selected
   * project, each followed by a '/'.
   * 
   * @return the source folders of the selected project.
   */
  private String[] collectContainers()
  {
    // Returns an empty array when the raw classpath cannot be read, so the nesting check then
    // accepts any folder.
    Object[] retunedObjects = null;
    IClasspathEntry[] rawEntries = null;
    try
    {
      rawEntries = this.project.getRawClasspath();
    }
    catch (JavaModelException e)
    {
      return new String[0];
    }

    List temp = new LinkedList();

    // Only source entries count; libraries, projects, variables and containers are ignored.
    for (int i = 0; i < rawEntries.length; i++)
      if (rawEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
      {
        StringBuffer buffer = new StringBuffer(rawEntries[i].getPath().toString());
        // The trailing '/' makes the prefix test match whole segments: "/P/src/" does not match
        // "/P/src2" but does match "/P/src/gen".
        buffer.append('/');
        temp.add(buffer.toString());
      }

    retunedObjects = temp.toArray();

    String[] result = new String[retunedObjects.length];
    for (int i = 0; i < retunedObjects.length; i++)
      result[i] = (String)retunedObjects[i];

    return result;
  }

  /**
   * <p/>
   * Checks whether the user has entered a valid source folder, by verifying that the text field is not empty and
   * that the folder is not nested inside an existing source folder.
   * 
   * @param sourceFolderName The text field content to be verified. If it's not valid, an Error status is set.
   */
  private void verifyContainerField(final String sourceFolderName)
  {
    // Check that the text field is not empty
    if (textFields[1].getText().length() == 0)
      setStatus(CoreRuntimeUtils.createErrorStatus(EngineMessages.get(getClass(), "Error.BadContainer")));
    else
      // Verify that the input source folder is not a sub folder of a source folder
      verifySourceFolderInput(sourceFolderName);
  }

  /**
   * <p/>
   * Verifies that the input source folder is not a sub folder of an existing source folder. A folder that is itself
   * an existing source folder is accepted.
   * 
   * @param selectedSourceFolder The selected Source Folder text field content.
   */
  private void verifySourceFolderInput(String selectedSourceFolder)
  {
    // Get all the source folders for the selected project
    String[] containers = collectContainers();

    // Build the full path of the selected folder inside the project
    String newSourceFolderPath = this.project.getPath().append(selectedSourceFolder).toString();

    // The length test accepts a folder equal to a source folder's path plus the slash, for example
    // "/P/src/" against "/P/src/". Only longer paths are reported as nested.
    for (int i = 0; i < containers.length; i++)
      if (newSourceFolderPath.startsWith(containers[i]) && newSourceFolderPath.length() > containers[i].length())
      {
        // For "/P/src/gen" against "/P/src/", the sub path is "gen", and the second message
        // argument drops the slash to give "/P/src".
        String subFolderPath = newSourceFolderPath.substring(containers[i].length());
        setStatus(CoreRuntimeUtils.createErrorStatus(EngineMessages.get("ContainerInputVerifier",
          "Nested.Container", new String[] {
              newSourceFolderPath, containers[i].substring(0, containers[i].length() - 1), subFolderPath})));
        // Only the first enclosing source folder is reported.
        break;
      }
  }

  /**
   * Index 0 is never read here; indices 1, 2 and 3 hold the folder, package and class name and
   * must all exist.
   */
  private final Text[] textFields;

  private final IJavaProject project;

  /** The validation callback */
  private final ICustomInputValidator customInputValidator;

}
