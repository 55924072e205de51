/*
 * Builds EJB session and entity beans in an Eclipse EJB project by filling the tool's
 * property-keyed data models and running their create operations, then assigns the bean's JNDI
 * name. The four version-specific public entry points only fix flags and pass everything to
 * createEjbInProject. That method picks the creation path from an integer type code and runs the
 * JNDI step only when a bean came back. Creation and JNDI each take one tick of the caller's
 * monitor through sub-monitors. Failures inside the operations are logged as warnings rather than
 * thrown, so callers see a failure only through the returned bean.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.TransactionType;
import com.ibm.etools.ejb.operations.SetJndiNameDataModel;
import com.ibm.etools.ejb.operations.SetJndiNameOperation;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.ejb.operations.CreateCMPBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateCMPBeanOperation;
import com.ibm.wtp.ejb.operations.CreateEntityBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateEntityBeanOperation;
import com.ibm.wtp.ejb.operations.CreateSessionBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateSessionBeanOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class NXTEjbCreationtUtil {
	public static final String BEAN="Bean";
	public static final String LOCAL="Local";
	public static final String LOCALHOME="LocalHome";
	public static final String HOME="Home";
	
	/**
	 * Lazily created shared instance; the class keeps no other state, so every caller works
	 * through the same object.
	 */
	private static NXTEjbCreationtUtil instance=null;
	private NXTEjbCreationtUtil(){};
	
	public static NXTEjbCreationtUtil getInstance(){
		if (instance==null){
			instance=new NXTEjbCreationtUtil();
		}
		return instance;
	}

	/**
	 * Type codes for the ejbtype argument of createEjbInProject. MDB, or any other value, matches
	 * no case in its switch, so the call creates nothing, sets no JNDI name and returns null.
	 */
	public final static int SESSION=0;
	public final static int BMP=1;
	public final static int CMP=2;
	public final static int MDB=3;
		
	/**********************************************************************************
	 * Create a session bean in the given project
	 **********************************************************************************/
	public EnterpriseBean createSessionEjb11InProject(String ejbName, String pkgName, String jndiName, boolean beanManagedTx, IProject project, IProgressMonitor monitor) throws CoreException{
		// EJB 1.1 session beans get only the remote client view, because withLocal is forced false
		// and withRemote true; the session path does not read the version flag.
		return createEjbInProject(ejbName, false, pkgName, jndiName, SESSION, false, true, beanManagedTx, false, null, null, project, monitor);
	}
	
	/**********************************************************************************
	 * Create an entity bean in the given project
	 **********************************************************************************/
	public EnterpriseBean createEntityEjb11InProject(String ejbName, String pkgName, String jndiName, boolean beanManagedTx, boolean isCMP, boolean hasPkClass, String pkClass, String pkPackage,IProject project, IProgressMonitor monitor) throws CoreException{
		// isCMP is mapped to a type code; for CMP the false version flag becomes CMP version "1.x"
		// in createEjbInProject.
		return createEjbInProject(ejbName, false, pkgName, jndiName, isCMP?CMP:BMP, false, true, beanManagedTx, hasPkClass, pkClass, pkPackage, project, monitor);
	}
	
	/**********************************************************************************
	 * Create a session bean in the given project
	 **********************************************************************************/
	public EnterpriseBean createSessionEjb20InProject(String ejbName, String pkgName, String jndiName, boolean withLocal, boolean withRemote, boolean beanManagedTx, IProject project, IProgressMonitor monitor) throws CoreException{
		// Unlike the 1.1 variant, the caller chooses which client views to generate.
		return createEjbInProject(ejbName, true, pkgName, jndiName, SESSION, withLocal, withRemote, beanManagedTx, false, null, null, project, monitor);
	}
	
	/**********************************************************************************
	 * Create an entity bean in the given project
	 **********************************************************************************/
	public EnterpriseBean createEntityEjb20InProject(String ejbName, String pkgName, String jndiName, boolean withLocal, boolean withRemote, boolean beanManagedTx, boolean isCMP, boolean hasPkClass, String pkClass, String pkPackage, IProject project, IProgressMonitor monitor) throws CoreException{
		// With isCMP true the bean is built with CMP version "2.x"; the BMP path ignores the
		// version flag.
		return createEjbInProject(ejbName, true, pkgName, jndiName, isCMP?CMP:BMP, withLocal, withRemote, beanManagedTx, hasPkClass, pkClass, pkPackage, project, monitor);
	}
	
	/**********************************************************************************
	 * Create an ejb bean in the given project
	 **********************************************************************************/
	public EnterpriseBean createEjbInProject(String ejbName, boolean ejbVersion20, String pkgName, String jndiName, int ejbtype, boolean withLocal, boolean withRemote, boolean beanManagedTx, boolean hasPkClass, String pkClass, String pkPackage, IProject project, IProgressMonitor monitor) throws CoreException{
		EnterpriseBean ejb = null;
		// Each path reads only part of the arguments: beanManagedTx is used only for session
		// beans, ejbVersion20 only for CMP, and the key-class arguments only for entities.
		switch(ejbtype){
		case SESSION:
			ejb=createSessionBean(project, ejbName, pkgName, withLocal, withRemote, beanManagedTx, new SubProgressMonitor(monitor, 1));
			break;
		case BMP:
			ejb=createBMPEntityBean(project, ejbName, pkgName, withLocal, withRemote, hasPkClass, pkClass, pkPackage, new SubProgressMonitor(monitor, 1));
			break;
		case CMP:
			ejb=createCMPEntityBean(project, ejbName, pkgName, ejbVersion20?"2.x":"1.x", withLocal, withRemote, hasPkClass, pkClass, pkPackage, new SubProgressMonitor(monitor, 1));
			break;
		}
		// A full successful run takes two units of the parent monitor, one for creation and one
		// for the JNDI step. A null bean skips the JNDI step entirely.
		if (ejb!=null) setJndiName(ejb, jndiName, new SubProgressMonitor(monitor, 1));
		return ejb;
	}
	
	/**********************************************************************************
	 * set the jndi name
	 **********************************************************************************/
	public void setJndiName(EnterpriseBean anEJB, String jndiName, IProgressMonitor monitor){
		// The data model carries the bean and name, and the operation applies them. A failure is
		// logged with code 6030 and swallowed, so this method returns normally even when the name
		// was not set.
		SetJndiNameDataModel dm = new SetJndiNameDataModel();
		dm.setEJB(anEJB);
		dm.setJndiName(jndiName);
		SetJndiNameOperation dfgo = new SetJndiNameOperation(dm);
		try {
			dfgo.run(monitor);
		} catch (Exception psce) {
			Log.warning(InfrastructureEtoolsPlugin.getDefault(), 6030, "setting ejb jndi name failed",psce);//$NON-NLS-1$
		}
	}
	
	/**
	 * Create a session bean
	 */
	protected EnterpriseBean createSessionBean(IProject project,String ejbName,String pack,boolean isLocal,boolean isRemote,boolean isTXmodeBean, IProgressMonitor monitor) {
		// Property keys understood by the session creation data model, written out as string
		// literals.
		final String BEANNAME = "CreateEnterpriseBeanDataModel.beanName";//$NON-NLS-1$
		final String SOURCEFOLDER = "CreateEnterpriseBeanDataModel.sourceFolder";//$NON-NLS-1$
		final String PROJECTNAME = "EditModelOperationDataModel.PROJECT_NAME";//$NON-NLS-1$
		final String DEFAULTPACKAGE = "CreateEnterpriseBeanDataModel.defaultPackageName";//$NON-NLS-1$
		final String ADDLOCAL = "CreateEnterpriseBeanWithClientViewDataModel.addLocal";//$NON-NLS-1$
		final String ADDREMOTE = "CreateEnterpriseBeanWithClientViewDataModel.addRemote";//$NON-NLS-1$
		final String TRANSACTIONTYPE = "CreateSessionBeanDataModel.transactionType";//$NON-NLS-1$
		final String TRANSACTIONTYPENAME = "CreateSessionBeanDataModel.transactionTypeName";//$NON-NLS-1$
		final String ADD_SERVICE_ENDPOINT = "CreateSessionBeanDataModel.ADD_SERVICE_ENDPOINT";//$NON-NLS-1$ 
		final String EDITMODELID = "EditModelOperationDataModel.EDIT_MODEL_ID";//$NON-NLS-1$
		final String ANNOTATIONS="IAnnotationsDataModel.useAnnotations";//$NON-NLS-1$
		
		CreateSessionBeanDataModel dm = new CreateSessionBeanDataModel();
		dm.setProperty(BEANNAME,ejbName);
		// Sources go into the project's "ejbModule" folder, which is passed as a folder resource
		// handle rather than as a path string.
		dm.setProperty(SOURCEFOLDER, project.getFolder("ejbModule"));//$NON-NLS-1$
		dm.setProperty(PROJECTNAME, project.getName());
		dm.setProperty(DEFAULTPACKAGE, pack);
		dm.setProperty(EDITMODELID, "com.ibm.wtp.ejb.editModel");//$NON-NLS-1$
		// Both client views are first set off and switched on below only when requested, so the
		// model always holds an explicit value for each. The service endpoint and annotations stay
		// off.
		dm.setProperty(ADDLOCAL,Boolean.FALSE);
		dm.setProperty(ADDREMOTE,Boolean.FALSE);			
		dm.setProperty(ADD_SERVICE_ENDPOINT,Boolean.FALSE);
		dm.setProperty(ANNOTATIONS,Boolean.FALSE);
		// The transaction type code and its name are set together. When isTXmodeBean is false,
		// neither is set and the model keeps its own default.
		if (isTXmodeBean){
			// bean managed transactions
			dm.setIntProperty(TRANSACTIONTYPE,0);
			dm.setProperty(TRANSACTIONTYPENAME,TransactionType.BEAN_LITERAL.getName());
		}
		if (isLocal) dm.setProperty(ADDLOCAL,Boolean.TRUE);
		if (isRemote) dm.setProperty(ADDREMOTE,Boolean.TRUE);

		CreateSessionBeanOperation mdo = new CreateSessionBeanOperation(dm);
		try {
			// Any exception is logged with code 6031 and not rethrown, and the model is still
			// asked for the bean afterwards. Callers therefore receive whatever the model holds
			// after a failed run.
			mdo.run(monitor);
		} catch (Exception psce) {
			Log.warning(InfrastructureEtoolsPlugin.getDefault(), 6031, "ejb session creation failed",psce);//$NON-NLS-1$
		}
		// The result comes from the data model, not from the operation, so it reflects what the
		// operation stored there.
		return dm.getEJB();
	}
	
	/**
	 * create BMP entity
	 */
	protected EnterpriseBean createBMPEntityBean(IProject project,String ejbName,String pack,boolean isLocal,boolean isRemote, boolean hasPkClass,String pkClass, String pkPackage, IProgressMonitor monitor) {
		final String ADDLOCAL = "CreateEnterpriseBeanWithClientViewDataModel.addLocal";//$NON-NLS-1$
		final String ADDREMOTE = "CreateEnterpriseBeanWithClientViewDataModel.addRemote";//$NON-NLS-1$
		final String EDITMODELID = "EditModelOperationDataModel.EDIT_MODEL_ID";//$NON-NLS-1$
		final String ANNOTATIONS="IAnnotationsDataModel.useAnnotations";//$NON-NLS-1$

		CreateEntityBeanDataModel dm = new CreateEntityBeanDataModel();
		// Name, source folder, project, package and optional key class are set first. The edit
		// model id written there is replaced on the next line.
		setEntityCommonProperties(project, ejbName, pack, hasPkClass, pkClass, pkPackage, dm);
		dm.setProperty(EDITMODELID, "com.ibm.wtp.ejb.editModel");//$NON-NLS-1$
		dm.setProperty(ADDLOCAL,Boolean.FALSE);
		dm.setProperty(ADDREMOTE,Boolean.FALSE);			
		dm.setProperty(ANNOTATIONS,Boolean.FALSE);
		if (isLocal) dm.setProperty(ADDLOCAL,Boolean.TRUE);
		if (isRemote) dm.setProperty(ADDREMOTE,Boolean.TRUE);
		
		CreateEntityBeanOperation mdo = new CreateEntityBeanOperation(dm);
		try {
			// A failure is logged with code 6032 and swallowed; the return follows the same rule
			// as the session path.
			mdo.run(monitor);
		} catch (Exception psce) {
			Log.warning(InfrastructureEtoolsPlugin.getDefault(), 6032, "ejb BMP entity creation failed",psce);//$NON-NLS-1$
		}
		return dm.getEJB();
	}
	
	/**
	 * create CMP ejb entity bean
	 */
	protected EnterpriseBean createCMPEntityBean(IProject project,String ejbName, String pack, String CMPVersion, boolean isLocal,boolean isRemote, boolean hasPkClass,String pkClass, String pkPackage, IProgressMonitor monitor) {
		final String ADDLOCAL = "CreateEnterpriseBeanWithClientViewDataModel.addLocal";//$NON-NLS-1$
		final String ADDREMOTE = "CreateEnterpriseBeanWithClientViewDataModel.addRemote";//$NON-NLS-1$
		final String CMP_VERSION = "CreateCMPBeanDataModel.CMP_VERSION";//$NON-NLS-1$
		final String EDITMODELID = "EditModelOperationDataModel.EDIT_MODEL_ID";//$NON-NLS-1$
		final String ANNOTATIONS="IAnnotationsDataModel.useAnnotations";//$NON-NLS-1$

		
		CreateCMPBeanDataModel dm = new CreateCMPBeanDataModel();
		
		setEntityCommonProperties(project, ejbName, pack, hasPkClass, pkClass, pkPackage, dm);
		
		dm.setProperty(EDITMODELID, "com.ibm.wtp.ejb.editModel");//$NON-NLS-1$
		// From createEjbInProject this is "2.x" for EJB 2.0 requests and "1.x" otherwise.
		dm.setProperty(CMP_VERSION,CMPVersion);
		dm.setProperty(ADDLOCAL,Boolean.FALSE);
		dm.setProperty(ADDREMOTE,Boolean.FALSE);
		dm.setProperty(ANNOTATIONS,Boolean.FALSE);
		if (isLocal) dm.setProperty(ADDLOCAL,Boolean.TRUE);
		if (isRemote) dm.setProperty(ADDREMOTE,Boolean.TRUE);

		CreateCMPBeanOperation mdo = new CreateCMPBeanOperation(dm);
		try {
			// A failure is logged with code 6033 and swallowed, and dm.getEJB() is still returned.
			mdo.run(monitor);
		} catch (Exception psce) {
			Log.warning(InfrastructureEtoolsPlugin.getDefault(), 6033, "ejb CMP Entity creation failed",psce);//$NON-NLS-1$
		}
		return dm.getEJB();
	}
	
	/**
	 * Set the properties shared by BMP and CMP entity bean data models
	 */
	private void setEntityCommonProperties(IProject project, String ejbName, String pack, boolean hasPkClass,
			String pkClass, String pkPackage, CreateEntityBeanDataModel dm) {
		// The parameter is typed as CreateEntityBeanDataModel so that the CMP creation path can
		// pass its CreateCMPBeanDataModel through the same code.
		final String BEANNAME = "CreateEnterpriseBeanDataModel.beanName";//$NON-NLS-1$	
		final String SOURCEFOLDER = "CreateEnterpriseBeanDataModel.sourceFolder";//$NON-NLS-1$
		final String PROJECTNAME = "EditModelOperationDataModel.PROJECT_NAME";//$NON-NLS-1$
		final String DEFAULTPACKAGE = "CreateEnterpriseBeanDataModel.defaultPackageName";//$NON-NLS-1$
		final String KEY_CLASS_NAME = "CreateEntityBeanDataModel.KEY_CLASS_NAME";//$NON-NLS-1$
		final String EDITMODELID = "EditModelOperationDataModel.EDIT_MODEL_ID";//$NON-NLS-1$
		
		dm.setProperty(BEANNAME,ejbName);
		dm.setProperty(SOURCEFOLDER, project.getFolder("ejbModule"));//$NON-NLS-1$
		dm.setProperty(PROJECTNAME, project.getName());
		dm.setProperty(DEFAULTPACKAGE, pack);
		// The key class is passed as a qualified name: pkPackage "p.q" and pkClass "OrderKey" give
		// "p.q.OrderKey". When hasPkClass is true, both strings must be non-null, because concat
		// is called on pkPackage and given pkClass. When it is false, the key class property is
		// left unset.
		if (hasPkClass)
			dm.setProperty(KEY_CLASS_NAME, pkPackage.concat(".").concat(pkClass));//$NON-NLS-1$
		// Both entity callers set this key again right after this method returns, so their value
		// is the one in effect when the operation runs.
		dm.setProperty(EDITMODELID, "EditModelOperationDataModel.EDIT_MODEL_ID");//$NON-NLS-1$
	}
	
}
