/*
 * Stands in for the outside server tooling's application client module,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.j2ee;

import com.ibm.wtp.server.core.model.IProjectModule;

/**
 * An application client module.
 */
public interface IApplicationClientModule extends IProjectModule {
}
