/*
 * Wraps a test component as a stub built from a Java element, and keeps that original element as a
 * stub property under one string key. The editable file and the suggested name both come from the
 * main Java stub file. The status check and the dependency update both read the element back
 * through getOriginalJavaElement. computeDependencies turns the stored element into a file
 * workspace element, then records, replaces or drops a single registry edge from this stub's own
 * file to it, tagged with the dependency type constant.
 */
package com.ibm.rational.test.ct.core.facade.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JavaStubHandle extends AbstractStubHandle {

	/**
	 * Tag on each registry edge from a stub to its original Java file, so updates and removals
	 * touch only edges of this kind.
	 */
	public static final String ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE = "oje";

	/**
	 * StubFactory compares a test component's type with this value to decide whether to build a
	 * JavaStubHandle.
	 */
	public static final String TYPE = "com.ibm.rational.test.ct.stub.java";

	/**
	 * Package-private, so handles are built inside this package, as StubFactory.createStubHandle
	 * does.
	 */
	JavaStubHandle(TPFTestComponent component) {
		super(component);
	}

	/*
	 * Strings keys
	 */

	private static final String STUB_RESOURCE_TYPE_ORIGINAL_ELEMENT = "originalElement";

	/**
	 * @see com.ibm.rational.test.ct.core.facade.stub.AbstractStubHandle#getEditableFile()
	 */
	public IFile getEditableFile() {
		return getMainJavaStub();
	}

	/**
	 * @see com.ibm.rational.test.ct.core.facade.stub.AbstractStubHandle#getSuggestedName()
	 */
	public String getSuggestedName() {
		// JavaCore.create gives a compilation unit only for a Java source file it can place in the
		// Java model. For any other file it gives another element or null, and the instanceof test
		// sends both cases to the unknown-class text.
		IJavaElement javaElement = JavaCore.create(getMainJavaStub());
		if (javaElement instanceof ICompilationUnit) {
			// findPrimaryType returns the type whose name matches the file name, e.g. Foo in
			// Foo.java, or null when the unit declares no such type.
			IType type = ((ICompilationUnit) javaElement).findPrimaryType();
			if (type == null) {
				return NXTCore.getString("JavaStubHandle.unknownClass");
			}
			return type.getFullyQualifiedName();
		}
		return NXTCore.getString("JavaStubHandle.unknownClass");
	}

	/**
	 * @return the Java element from which this stub was created
	 */
	public IJavaElement getOriginalJavaElement() {
		// Passing false looks the property up without making it; a null result means the element
		// was never set.
		StubProperty prop = getStubProperty(STUB_RESOURCE_TYPE_ORIGINAL_ELEMENT, false);
		if (prop != null) return prop.getValueAsJavaElement();
		else return null;
	}

	/**
	 * @param element the Java element
	 */
	public void setOriginalJavaElement(IJavaElement element) {
		// Unlike the getter, the lookup passes true and the result is used with no null check
		// before the value is written.
		StubProperty prop = getStubProperty(STUB_RESOURCE_TYPE_ORIGINAL_ELEMENT, true);
		prop.setValue(element);
	}

	/**
	 * Adds a warning to the base status when no original Java element is set.
	 */
	public IStatus getStubStatus() {
		IStatus status = super.getStubStatus();
		if (getOriginalJavaElement() == null)
			status =
				combineStatuses(
					status,
					makeWarningStatus(NXTCore.getString("JavaStubHandle.diagnostic.missingOriginalElement")));
		return status;
	}

	/**
	 * Updates the dependency of this stub on its original Java element.
	 * deltaKind is 0 when the stub was added, 1 when changed and 2 when removed.
	 */
	void computeDependencies(IEditableDependencyRegistry registry, int deltaKind) {
		// The stub side of every edge is the stub's own underlying file.
		IWorkspaceElement stub = asWorkspaceElement();

		switch (deltaKind) {
			case 0 :
				{
					IWorkspaceElement original = getOriginalElementAsWorkspaceElement();
					if (original != null) registry.addDependency(stub, original, ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE);
				}
				break;

			case 1 :
				{
					IWorkspaceElement original = getOriginalElementAsWorkspaceElement();
					if (original != null) {
						// The edge is rebuilt only when it is not already recorded. Any old edge
						// of this type is dropped first, so the stub keeps at most one, and then
						// the new edge is added. If the edge already exists, nothing changes.
						if (!registry.hasDependency(stub, original, ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE)) {
							registry.removeDependentElement(stub, ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE);
							registry.addDependency(stub, original, ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE);
						}
					} else registry.removeDependentElement(stub, ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE);
				}
				break;

			case 2 :
				registry.removeDependentElement(stub, ORIGINAL_JAVA_ELEMENT_DEPENDENCY_TYPE);
				break;
		}
	}

	/**
	 * @return the workspace element representing this stub's underlying file
	 */
	public IWorkspaceElement asWorkspaceElement() {
		return new FileWorkspaceElement(getUnderlyingResource());
	}

	/**
	 * @return the workspace element representing the java element from which this stub was created
	 */
	public IWorkspaceElement getOriginalElementAsWorkspaceElement() {
		IJavaElement javaElement = getOriginalJavaElement();
		if (javaElement != null) {
			IResource resource;
			try {
				// getUnderlyingResource throws when the element does not exist, and that case is
				// treated like having no original element.
				resource = javaElement.getUnderlyingResource();
			} catch (JavaModelException e) {
				return null;
			}
			// Only a file qualifies. An element whose resource is a folder or project, or that has
			// no resource, yields null.
			if (resource != null && resource instanceof IFile)
				return new FileWorkspaceElement((IFile) resource);
		}
		return null;
	}
}
