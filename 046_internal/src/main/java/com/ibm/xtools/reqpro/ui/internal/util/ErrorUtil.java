package com.ibm.xtools.reqpro.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Utility for reporting and displaying error information.
 */
public class ErrorUtil {

    /**
     * Shows the dialog without logging anything. syncExec blocks the calling thread until the
     * dialog is closed, so any thread can call this.
     */
    private static void openError( final String title, final String message ) {

        Display.getDefault().syncExec( new Runnable() {

            public void run() {
                MessageDialog.openError( getShell(), title, message );
            }

        } );

    }

    /**
     * Displays an error message to the user and writes it to the error log.
     * 
     * @param message
     *            a <String> to display to the user.
     * @param e
     *            the Throwable exception to report.
     */
    public static void openError( final String message,
                                  final Throwable e ) {

        openError( ResourceManager.getI18NString( "ErrorDialog.title" ), //$NON-NLS-1$
            message,
            e );

    }

    /**
     * Displays an error message to the user.
     * 
     * @param message
     *            a <String> to display to the user.
     */
    public static void openError( final String message ) {

        openError( ResourceManager.getI18NString( "ErrorDialog.title" ), //$NON-NLS-1$
            message );

    }

    /**
     * Displays an error message to the user and write it to the error log.
     * 
     * @param title
     *            a <String> to use as the title of the dialog
     * @param message
     *            a <String> to display to the user.
     * @param e
     *            the Throwable exception to report.
     */
    public static void openError( final String title,
                                  final String message,
                                  final Throwable e ) {

        // With no throwable there is nothing to log or append, so only the plain dialog is shown.
        if (e != null) {

            String reason = ResourceManager.getI18NString( "ErrorDialog.Reason.text" ); //$NON-NLS-1$
            String reasonMessage = e.getLocalizedMessage();

            // Some throwables have no message. Using the class name keeps the reason line from
            // ending in "null".
            if (reasonMessage == null)
                reasonMessage = e.getClass().getName();

            // String.valueOf turns a null localized string into "null" instead of throwing. For
            // example, reason "Reason:" and message "Timeout" give "Reason: Timeout".
            final String composedReason = new StringBuffer( String.valueOf( reason ) ).append( " " ).append( reasonMessage ).toString(); //$NON-NLS-1$

            // Logging and the dialog run together on the UI thread. The log entry is written
            // before the modal dialog opens, so it exists while the dialog is waiting.
            Display.getDefault().syncExec( new Runnable() {

                public void run() {
                    // log the error
                    Log.error( ReqProIntegrationUiPlugin.getDefault(),
                        4,
                        message,
                        e );
                    // open the dialog
                    MessageDialog.openError( getShell(), title, new StringBuffer( String.valueOf( message ) ).append( "\n\n" ) //$NON-NLS-1$
                        .append( composedReason ).toString() );
                }

            } );

        } else {
            openError( title, message );
        }

    }

    /**
     * Displays an error message to the user and writes it to the error log.
     * 
     * @param message
     *            a <String> to display to the user.
     * @param e
     *            the Throwable exception to report.
     */
    public static void openErrorAndDumpStack( final String message,
                                              final Throwable e ) {

        openError( ResourceManager.getI18NString( "ErrorDialog.title" ), //$NON-NLS-1$
            message,
            e );

    }

    /**
     * Logs an error to the error log.
     * 
     * @param message
     *            the <String> error message to be logged.
     * @param throwable
     *            the <Throwable> to be logged.
     */
    public static void logError( final String message,
                                 final Throwable throwable ) {

        // Logging also goes through syncExec, so the caller blocks until the UI thread has written
        // the entry.
        Display.getDefault().syncExec( new Runnable() {

            public void run() {

                if (throwable != null) {
                    Log.error( ReqProIntegrationUiPlugin.getDefault(),
                        4,
                        message,
                        throwable );
                } else {
                    Log.error( ReqProIntegrationUiPlugin.getDefault(),
                        4,
                        message );
                }

            }

        } );

    }

    public static void openInformation( final String title,
                                        final String message ) {

        Display.getDefault().syncExec( new Runnable() {

            public void run() {
                MessageDialog.openInformation( getShell(), title, message );
            }

        } );

    }

    public static void openInformation( String message ) {

        openInformation( ResourceManager.getI18NString( "Dialog.Info.title" ), message ); //$NON-NLS-1$

    }

    /**
     * Any failure, such as no workbench or no active window, yields null. The dialog then opens
     * without a parent shell.
     */
    private static Shell getShell() {

        try {

            return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        } catch (Throwable t) {
            return null;
        }
    }

}
