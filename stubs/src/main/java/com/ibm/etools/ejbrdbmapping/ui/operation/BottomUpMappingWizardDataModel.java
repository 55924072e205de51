/*
 * Stands in for the outside EJB-to-RDB mapping tooling's data model of a bottom-up mapping
 * (enterprise beans made from tables), which no registry serves: written from its callers.
 */
package com.ibm.etools.ejbrdbmapping.ui.operation;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.creation.CMPField;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.AddCMPFieldsDataModel;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.impl.EjbRdbDocumentRootImpl;
import com.ibm.etools.ejbrdbmapping.impl.RDBEjbMapperImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateCMPBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanWithClientViewDataModel;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The tables of a database ({@link #RDB_DATABASE}) to make CMP 2.x entity beans of in the EJB
 * project ({@link #PROJECT_NAME}): those named in {@link #PRE_SELECTED_RDB_TABLE_NAMES} (a map
 * keyed by qualified names), or all. A table <code>ORDER_ITEM</code> gives the bean
 * <code>OrderItem</code> in the package {@link #PACKAGE_NAME}, with a CMP field per column
 * (<code>ITEM_ID</code> gives <code>itemId</code>), the key columns as key fields. The map between
 * the beans and the tables is written into a new backend ({@link #BACKEND_ID}).
 */
public class BottomUpMappingWizardDataModel extends WTPOperationDataModel {

	/** The name of the EJB project. */
	public static final String PROJECT_NAME = "J2EEImportDataModel.PROJECT_NAME"; //$NON-NLS-1$


	public static final String RDB_DATABASE = "BottomUpMappingWizardDataModel.RDB_DATABASE"; //$NON-NLS-1$

	public static final String RDB_CONNECTION = "BottomUpMappingWizardDataModel.RDB_CONNECTION"; //$NON-NLS-1$

	public static final String PRE_SELECTED_RDB_TABLE_NAMES = "BottomUpMappingWizardDataModel.PRE_SELECTED_RDB_TABLE_NAMES"; //$NON-NLS-1$

	public static final String UI_SHOW_RDB_CONNECTION_PAGE = "BottomUpMappingWizardDataModel.UI_SHOW_RDB_CONNECTION_PAGE"; //$NON-NLS-1$

	public static final String PACKAGE_NAME = "BottomUpMappingWizardDataModel.PACKAGE_NAME"; //$NON-NLS-1$

	/** The backend the operation wrote the map into. */
	public static final String BACKEND_ID = "BottomUpMappingWizardDataModel.BACKEND_ID"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(RDB_DATABASE);
		addValidBaseProperty(RDB_CONNECTION);
		addValidBaseProperty(PRE_SELECTED_RDB_TABLE_NAMES);
		addValidBaseProperty(UI_SHOW_RDB_CONNECTION_PAGE);
		addValidBaseProperty(PACKAGE_NAME);
		addValidBaseProperty(BACKEND_ID);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (PACKAGE_NAME.equals(propertyName))
			return "ejbs"; //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

	/** The tables beans are made of. */
	public List getTables() {
		List tables = new ArrayList();
		RDBDatabase database = (RDBDatabase) getProperty(RDB_DATABASE);
		Map names = (Map) getProperty(PRE_SELECTED_RDB_TABLE_NAMES);
		for (int i = 0; database != null && i < database.getTableGroup().size(); i++) {
			RDBAbstractTable table = (RDBAbstractTable) database.getTableGroup().get(i);
			if (names == null || names.isEmpty() || names.containsKey(table.getQualifiedName()))
				tables.add(table);
		}
		return tables;
	}

	/** The tables beans were made of. */
	public List getRDBTables() {
		return getTables();
	}

	/** The backend of the map, once the operation ran. */
	public String getBackendID() {
		return getStringProperty(BACKEND_ID);
	}

	/** <code>ORDER_ITEM</code> gives <code>orderItem</code>, or <code>OrderItem</code> when capitalized. */
	static String javaName(String sqlName, boolean capitalized) {
		StringBuffer name = new StringBuffer();
		String[] words = sqlName.toLowerCase().split("[^a-z0-9]+"); //$NON-NLS-1$
		for (int i = 0; i < words.length; i++)
			if (words[i].length() > 0)
				name.append(name.length() == 0 && !capitalized ? words[i] : Character.toUpperCase(words[i].charAt(0)) + words[i].substring(1));
		return name.toString();
	}

	/** The Java type of a column's values. */
	static String javaType(RDBColumn column) {
		String type = column.getType() == null ? "" : column.getType().getRenderedString().toUpperCase(); //$NON-NLS-1$
		if (type.startsWith("INT") || type.equals("SMALLINT")) //$NON-NLS-1$ //$NON-NLS-2$
			return "java.lang.Integer"; //$NON-NLS-1$
		if (type.equals("BIGINT")) //$NON-NLS-1$
			return "java.lang.Long"; //$NON-NLS-1$
		if (type.startsWith("DEC") || type.equals("NUMERIC")) //$NON-NLS-1$ //$NON-NLS-2$
			return "java.math.BigDecimal"; //$NON-NLS-1$
		if (type.equals("DOUBLE") || type.equals("FLOAT") || type.equals("REAL")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "java.lang.Double"; //$NON-NLS-1$
		if (type.equals("DATE")) //$NON-NLS-1$
			return "java.sql.Date"; //$NON-NLS-1$
		if (type.equals("TIME")) //$NON-NLS-1$
			return "java.sql.Time"; //$NON-NLS-1$
		if (type.equals("TIMESTAMP")) //$NON-NLS-1$
			return "java.sql.Timestamp"; //$NON-NLS-1$
		return "java.lang.String"; //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new WTPOperation(this) {
			protected void execute(IProgressMonitor monitor) throws java.lang.reflect.InvocationTargetException, InterruptedException {
				List tables = getTables();
				RDBDatabase database = (RDBDatabase) getProperty(RDB_DATABASE);
				EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(getProjectHandle(PROJECT_NAME));
				EjbRdbDocumentRootImpl root = new EjbRdbDocumentRootImpl();
				root.getInputs().add(nature.getEJBJar());
				root.getOutputs().add(database);
				for (int i = 0; i < tables.size(); i++) {
					RDBAbstractTable table = (RDBAbstractTable) tables.get(i);
					CreateCMPBeanDataModel bean = new CreateCMPBeanDataModel();
					bean.setProperty(EditModelOperationDataModel.PROJECT_NAME, getStringProperty(PROJECT_NAME));
					bean.setProperty(CreateEnterpriseBeanDataModel.BEAN_NAME, javaName(table.getName(), true));
					bean.setProperty(CreateEnterpriseBeanDataModel.DEFAULT_PACKAGE_NAME, getStringProperty(PACKAGE_NAME));
					bean.setBooleanProperty(CreateEnterpriseBeanWithClientViewDataModel.ADD_LOCAL, true);
					bean.setBooleanProperty(CreateEnterpriseBeanWithClientViewDataModel.ADD_REMOTE, false);
					bean.getDefaultOperation().run(monitor);
					AddCMPFieldsDataModel fields = new AddCMPFieldsDataModel();
					fields.setProperty(EditModelOperationDataModel.PROJECT_NAME, getStringProperty(PROJECT_NAME));
					fields.setProperty(AddCMPFieldsDataModel.ENTERPRISE_BEAN, (ContainerManagedEntity) bean.getEJB());
					for (int j = 0; j < table.getColumns().size(); j++) {
						RDBColumn column = (RDBColumn) table.getColumns().get(j);
						fields.getCMPFields().add(new CMPField(javaName(column.getName(), false), javaType(column), column.isInPrimaryKey()));
					}
					fields.getDefaultOperation().run(monitor);
					ContainerManagedEntity made = (ContainerManagedEntity) bean.getEJB();
					RDBEjbMapperImpl mapper = new RDBEjbMapperImpl();
					mapper.getInputs().add(made);
					mapper.getOutputs().add(table);
					root.getNested().add(mapper);
					for (int j = 0; j < table.getColumns().size(); j++) {
						RDBColumn column = (RDBColumn) table.getColumns().get(j);
						if (made.getPersistentAttribute(javaName(column.getName(), false)) == null)
							continue;
						RDBEjbMapperImpl field = new RDBEjbMapperImpl();
						field.getInputs().add(made.getPersistentAttribute(javaName(column.getName(), false)));
						field.getOutputs().add(column);
						mapper.getNested().add(field);
					}
				}
				BackendManager backends = BackendManager.singleton(nature);
				String backendID = backends.newBackendID(database.getDomain() == null ? "DB" : database.getDomain().getDomainType().getName()); //$NON-NLS-1$
				try {
					Resource map = backends.createBackendResource(backendID, BackendManager.MAP_FILE);
					map.getContents().add(root);
					map.save(Collections.EMPTY_MAP);
				} catch (Exception e) {
					throw new java.lang.reflect.InvocationTargetException(e);
				}
				setProperty(BACKEND_ID, backendID);
			}
		};
	}
}
