package com.ibm.xtools.reqpro.ui.internal.util;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * Indicates when a project has been opened by the OpenProjectJob.
 */
public interface IOpenProjectListener {

    /**
     * Invoked on completion after a project is opened successfully.
     * 
     * @param project
     *            the project that was opened.
     */
    void projectOpened( RpProject project );

    /**
     * Invoked on completion if a project is not opened.
     * 
     * @param projectId
     *            the GUID or path of the project that was not opened.
     */
    void projectNotOpened( String projectId );

}
