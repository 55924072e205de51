package com.ibm.rational.test.ct.core.facade.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.IDependencyContributor;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Whenever a stub model is registered, the dependencies it has on other workspace
 * resources are managed by this object.
 *
 */

public class StubDependencyContributor implements IDependencyContributor {

	/**
	 * @see com.ibm.rational.test.ct.core.builder.IDependencyContributor#computeDependencies(IEditableDependencyRegistry, IFile, int)
	 */
	public void computeDependencies(
		IEditableDependencyRegistry registry,
		IFile resource,
		int deltaKind) {
		// 2: the stub model was removed
		if (deltaKind == 2) {
			// A removed model cannot be loaded any more, so every dependency of the file is
			// dropped under the "any" type without building a handle.
			registry.removeDependentElement(new FileWorkspaceElement(resource), "any");
		} else {
			try {
				AbstractStubHandle stub;
				// loadStub returns null for an unknown stub type, which is then skipped; load
				// failures are only logged so the rest of the build can continue.
				stub = (AbstractStubHandle)StubFacade.getStubFactory().loadStub(resource);
				if (stub != null) {
					stub.computeDependencies(registry, deltaKind);
				}
			} catch (CoreException e) {
				Log.warning(NXTCore.getDefault(), -1,
					"Exception caught when trying to update stub dependencies", e);
			}
		}
	}
}
