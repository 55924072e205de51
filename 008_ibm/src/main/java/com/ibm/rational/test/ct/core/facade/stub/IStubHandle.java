package com.ibm.rational.test.ct.core.facade.stub;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;

/**
 * A common facade for stubs. The reason for the base facade
 * is so that all the stubs can be manipulated by clients (UI, etc) generically.
 *
 */
public interface IStubHandle {
	
	/** 
	 * Get the file that most users should be encouraged to edit after the
	 * stub model is in place. 
	 * @return The {@link IFile} that a user should generally <emph>edit</emph>
	 * or <code>null</code> if no file can be designated as the main programmable
	 * element of this stub type.
	 * 
	 * For instance, a stub written in Java might designate
	 * the Java source file as editable, although, in practice, the class 
	 * file actually executes.
	 * 
	 * Some stub types will have no editable files; for these this method will
	 * return either <code>null</code> or some artifact other than an editable
	 * source file.
	 */
	public IFile getEditableFile();
	
	/**
	* Get the test component's name.
	* 
	* @return The name of this test component
	*/
	public String getName();
	
	/**
	* Get the type of this test component.
	* The type of a component identifies its stub type.
	* 
	* @return The component type managed by this stub facade
	*/
	public String getType();
	
	/**
	 * Get the test component's description.
	 * A component description provides additional information about
	 * the component to its users.
	 * 
	 * @return The description of this test component
	 */
	public String getDescription();
	
	/**
	 * Set the test component's name.
	 * 
	 * @param name The new name of the test component
	 */
	public void setName(String name);
	
	/**
	 * Set the component's description.
	 * A component description provides additional information about
	 * the component to its users.
	 * 
	 * @param description The new description for the test component
	 */
	public void setDescription(String description);
	
	/**
	 * Get a suggested simple name for stubs of this type (e.g., 
	 * "A Java Stub") to be changed by the user as desired.
	 * 
	 * @return The suggested name
	 */
	public String getSuggestedName();
	
	// --- Basics ---
	
	/**
	 * Get the stub model. It governs all of the contents of
	 * a stub component instance.
	 * 
	 * @return The ultimate model component that this facade exposes.
	 */
	public abstract TPFTestComponent getTestComponent();
	
	/**
	 * Get the resource that contains the stub model
	 * (rather than serving as a "programmable entity" itself, such as
	 * a Java source file).
	 * Note that in order to get an artifact that a tester might edit
	 * to provide logic for a stub, use the {@link #getEditableFile()} method. 
	 * 
	 * @return A handle to the resource containing the persistent
	 * stub model.
	 */
	public IFile getUnderlyingResource();

	/**
	 * Returns a computed status for the component represented by this stub.
	 *
	 * @return A stub status. 
	 */
	public IStatus getStubStatus();
	
	// --- Interface ---
	public void save() throws CoreException;

	/**
	 * Moves the persistent model to newName inside destinationContainer; progress is reported to
	 * the monitor.
	 */
	public void move(IContainer destinationContainer, String newName, IProgressMonitor monitor) throws CoreException;
	
	/**
	 * Removes the model resource and the resources the stub owns; this method declares no checked
	 * exception.
	 */
	public void destroy(IProgressMonitor monitor);
}
