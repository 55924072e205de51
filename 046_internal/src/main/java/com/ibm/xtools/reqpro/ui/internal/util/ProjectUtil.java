/*
 * Opens a project at a given path for the UI and reports the outcome to an optional listener. If
 * the project is already open, the listener hears at once. Otherwise the user is logged in, with a
 * login dialog shown as needed, and an OpenProjectJob is scheduled whose completion is handled on
 * the display thread. The user name from the last successful login is kept in the plugin
 * preference store and seeds the next attempt. Failures go to ErrorUtil dialogs or the log.
 */
package com.ibm.xtools.reqpro.ui.internal.util;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpLoginRequiredException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.dialogs.login.LoginDialog;
import com.ibm.xtools.reqpro.ui.internal.dialogs.login.SecureLoginDialog;
import com.ibm.xtools.reqpro.ui.internal.dialogs.login.UnsecureLoginDialog;
import com.ibm.xtools.reqpro.ui.internal.jobs.OpenProjectJob;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ProjectUtil {

    /**
     * Returns the project ID, or null on cancel or error. passwd and username are one-element
     * in/out arrays: each retry overwrites them with the dialog's values, so the caller ends up
     * with the credentials that worked. The method recurses with firstTry false until the login
     * succeeds, the user cancels or an exception is reported.
     */
    private static String loginProject( String fileName,
                                        String[] passwd,
                                        String[] username,
                                        boolean firstTry ) {

        String projectID = null;

        try {

            projectID = RpApplicationUtil.loginProject( fileName, passwd[0], username[0], firstTry );
            // Only a successful login (non-null ID) is remembered as the last user name.
            if (null != projectID)
                setLastUsername( username[0] );

        } catch (RpLoginRequiredException le) {

            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            LoginDialog dialog = null;

            // A password-required login gets the secure dialog; otherwise the dialog lists the
            // project's users. If that list cannot be fetched, an error is shown, dialog stays
            // null and the method returns null.
            if (le.isPasswdRequired()) {
                dialog = new SecureLoginDialog( shell, username[0], fileName );
            } else {
                try {
                    dialog = new UnsecureLoginDialog( shell, username[0], RpApplicationUtil.getProjectUsers( fileName ),
                        fileName );
                } catch (RpException e1) {
                    ErrorUtil.openError( ResourceManager.getI18NString( "_ERROR_OpenProjectError.text" ), e1 ); //$NON-NLS-1$
                }
            }

            // Any dialog result other than OK falls through and returns the still-null projectID.
            if (null != dialog && dialog.open() == Window.OK) {
                passwd[0] = dialog.getPassword();
                username[0] = dialog.getUserName();
                return loginProject( fileName, passwd, username, false );
            }

        } catch (RpException e) {

            ErrorUtil.openError( ResourceManager.getI18NString( "_ERROR_OpenProjectError.text" ), e ); //$NON-NLS-1$

        }

        return projectID;

    }

    private static String getLastUsername() {

        IPreferenceStore store = ReqProIntegrationUiPlugin.getDefault().getPreferenceStore();
        String lastUser = store.getString( "LastLoginName" );//$NON-NLS-1$

        // An unset preference reads as an empty string, so the first login on a fresh workspace
        // starts with UNKNOWN_USER.
        if (lastUser.length() == 0)
            return RpApplicationUtil.UNKNOWN_USER;
        else
            return lastUser;

    }

    private static void setLastUsername( String username ) {

        IPreferenceStore store = ReqProIntegrationUiPlugin.getDefault().getPreferenceStore();
        store.setValue( "LastLoginName", username ); //$NON-NLS-1$

    }

    /**
     * Returns the already-open project for the path, or null. On failure an error dialog is shown
     * and null is returned, so openProject goes on as if the project were not open and tries a
     * login.
     */
    public static RpProject lookupOpenProjects( String projectPath ) {

        try {
            return RpApplicationUtil.lookupOpenProjects( projectPath );
        } catch (RpException e) {
            ErrorUtil.openError( ResourceManager.getI18NString( "_ERROR_OpenProjectError.text" ), e );//$NON-NLS-1$
            return null;
        }

    }

    public static void openProject( final String projectPath,
                                    final IOpenProjectListener openProjectListener ) {

        RpProject project = lookupOpenProjects( projectPath );

        if (project == null) {

            // project is not already open

            final String[] passwords = new String[]{ "" }; //$NON-NLS-1$

            // The first attempt uses an empty password and the remembered user name; loginProject
            // may replace both.
            final String[] userNames = new String[]{ getLastUsername() };

            // front end: get a GUID and login information here from the UI
            // (may get null)

            final String projectID = loginProject( projectPath, passwords, userNames, true );

            if (projectID != null) {

                // Keep the username and password provided at login
                final String userName = userNames[0];
                // The final copies give the anonymous listener the credentials that loginProject
                // left in the arrays.
                final String password = passwords[0];

                final OpenProjectJob job = new OpenProjectJob( projectID );

                final IJobChangeListener openProjectJobChangeListener = new JobChangeAdapter() {

                    public void done( final IJobChangeEvent event ) {

                        // done runs on the job's thread; syncExec moves the handling onto the
                        // display thread and blocks the job thread until it finishes.
                        Display.getDefault().syncExec( new Runnable() {

                            public void run() {

                                handleProjectOpenDone( job, openProjectListener, event, userName, password );

                            }

                        } );

                    }

                };

                job.addJobChangeListener( openProjectJobChangeListener );
                // Marks the job as started by the user, so the platform shows its progress to the
                // user.
                job.setUser( true );

                // The listener is attached before scheduling, so the done event cannot be missed.
                job.schedule();

            } else {

                // Notify the caller that the login did not occur
                if (openProjectListener != null) {
                    openProjectListener.projectNotOpened( projectPath );
                }

            }

        } else {

            // The project is already open
            if (openProjectListener != null) {
                openProjectListener.projectOpened( project );
            }

        }

    }

    /**
     * Exceptions thrown by the listener are caught and logged, so they do not stop the remaining
     * steps. On a non-OK result, which includes cancellation, the listener is notified first and
     * then the project is closed by cancellation.
     */
    static void handleProjectOpenDone( OpenProjectJob job,
                                       IOpenProjectListener openProjectListener,
                                       IJobChangeEvent event,
                                       String userName,
                                       String password ) {

        if (event.getResult().isOK()) {

            // Set the user name and password
            setUserNamePassword( job.getProject(), userName, password );

            if (openProjectListener != null) {

                try {
                    openProjectListener.projectOpened( job.getProject() );
                } catch (Exception e) {
                    ErrorUtil.logError( "Exception thrown by openProjectListener.projectOpened for project " //$NON-NLS-1$
                        + job.getProject().getName(), e );
                }

            }

        } else {

            if (openProjectListener != null) {
                try {
                    // Notify the caller that the project was not opened
                    openProjectListener.projectNotOpened( job.getProjectId() );
                } catch (Exception e) {
                    ErrorUtil.logError( "Exception thrown by openProjectListener.projectNotOpened for project GUID " //$NON-NLS-1$
                        + job.getProjectId(), e );
                }
            }
            try {
                RpApplicationUtil.closeProjectByCancellation( job.getProjectId() );
            } catch (RpException e1) {
                ErrorUtil.openError( ResourceManager.getI18NString( "_ERROR_ReqPro.Error.text" ), e1 ); //$NON-NLS-1$
            }

        }

    }

    private static void setUserNamePassword( RpProject newProject,
                                             String userName,
                                             String password ) {
        // job.getProject() may return null even on an OK result; then nothing is set.
        if (newProject != null) {
            newProject.setUserName( userName );
            newProject.setPassword( password );
        }
    }

    /**
     * Returns null instead of throwing when the application cannot be obtained, and shows no
     * error.
     */
    public static RpApplication getApplication() {

        try {
            return RpApplicationUtil.getRpApplication();
        } catch (RpException e) {
            return null;
        }
    }

}
