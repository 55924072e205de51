/*
 * Stands in for the outside EJB-to-RDB mapping tooling's top-down mapping, which no registry
 * serves: written from its callers, on the schema and mapping models of the stand-ins.
 */
package com.ibm.etools.ejbrdbmapping.command;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.IEJBProgressCommand;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.impl.EjbRdbDocumentRootImpl;
import com.ibm.etools.ejbrdbmapping.impl.RDBEjbMapperImpl;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;

import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.mapping.Mapping;

/**
 * Maps the CMP entity beans of an EJB project top down: a database document
 * <code>&lt;database&gt;.dbxmi</code> with a table per bean (a column per CMP field, the key fields
 * as primary key) and the map <code>Map.mapxmi</code> between them (a mapper per bean, nested
 * mappers field to column), both in the backend folder <code>META-INF/backends/&lt;id&gt;</code>.
 * A new backend is named after the vendor (<code>DB2UDBNT_V82_1</code>, ...).
 */
public class CreateTopDownMappingCommand implements IEJBProgressCommand {

	private final IProject project;

	private int vendorType = SQLVendorType.DB2UDBNT_V82_LITERAL.getValue();

	private boolean websphereCompatible = true;

	private String databaseName;

	private String schemaName = "NULLID"; //$NON-NLS-1$

	private boolean discrimTable;

	private boolean leafTable = true;

	private String backendID;

	public CreateTopDownMappingCommand(IProject project) {
		this.project = project;
		this.databaseName = project == null ? "DB" : project.getName().toUpperCase(); //$NON-NLS-1$
	}

	public void setVendorType(int vendorType) {
		this.vendorType = vendorType;
	}

	/** Whether table and column names are the upper-case bean and field names the server's deployment derives. */
	public void setWebsphereCompatible(boolean websphereCompatible) {
		this.websphereCompatible = websphereCompatible;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	/** Whether the table of a bean hierarchy gets a discriminator column (when subtypes share it). */
	public void setDiscrimTable(boolean discrimTable) {
		this.discrimTable = discrimTable;
	}

	/** Whether each bean of a hierarchy gets its own table (else subtypes share their root's). */
	public void setLeafTable(boolean leafTable) {
		this.leafTable = leafTable;
	}

	/** The backend mapped into: the one set, or the new one after execution. */
	public String getBackendID() {
		return backendID;
	}

	public void setBackendID(String backendID) {
		this.backendID = backendID;
	}

	public void execute(IProgressMonitor monitor) throws Exception {
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		EJBJar jar = nature.getEJBJar();
		List beans = jar.getContainerManagedBeans();
		monitor.beginTask("Mapping enterprise beans to tables", beans.size() + 1); //$NON-NLS-1$
		BackendManager backends = BackendManager.singleton(nature);
		if (backendID == null)
			backendID = backends.newBackendID(SQLVendorType.get(vendorType).getName());
		RDBDatabase database = RDBSchemaFactoryImpl.INSTANCE.createRDBDatabase();
		database.setName(databaseName);
		database.setDomain(RDBSchemaFactoryImpl.getVendorFor(SQLVendorType.get(vendorType)));
		RDBSchema schema = RDBSchemaFactoryImpl.INSTANCE.createRDBSchema();
		schema.setName(schemaName);
		database.getSchemata().add(schema);
		EjbRdbDocumentRootImpl root = new EjbRdbDocumentRootImpl();
		root.getInputs().add(jar);
		root.getOutputs().add(database);

		EJBJarExtension extension = EjbExtensionsHelper.getEJBJarExtension(jar);
		Map tables = new HashMap();
		for (int i = 0; i < beans.size(); i++) {
			ContainerManagedEntity bean = (ContainerManagedEntity) beans.get(i);
			EnterpriseBean top = bean;
			while (!leafTable && extension != null && extension.getSupertype(top) != null)
				top = extension.getSupertype(top);
			RDBTable table = (RDBTable) tables.get(top);
			if (table == null) {
				table = RDBSchemaFactoryImpl.INSTANCE.createRDBTable();
				table.setName(name(top.getName()));
				database.getTableGroup().add(table);
				table.setSchema(schema);
				if (!schema.getTables().contains(table))
					schema.getTables().add(table);
				tables.put(top, table);
				if (discrimTable && !leafTable)
					column(table, "DISCRIM_" + table.getName(), Types.VARCHAR, "VARCHAR(250)", true); //$NON-NLS-1$ //$NON-NLS-2$
			}
			RDBEjbMapperImpl mapper = new RDBEjbMapperImpl();
			mapper.getInputs().add(bean);
			mapper.getOutputs().add(table);
			root.getNested().add(mapper);
			List fields = bean.getPersistentAttributes();
			for (int j = 0; j < fields.size(); j++) {
				CMPAttribute field = (CMPAttribute) fields.get(j);
				if (field.isCMRField())
					continue;
				RDBColumn column = table.findColumn(name(field.getName()));
				if (column == null)
					column = column(table, name(field.getName()), field);
				if (field.isKey() && top == bean) {
					SQLReference key = table.getPrimaryKey();
					if (key == null) {
						key = RDBSchemaFactoryImpl.INSTANCE.createSQLReference();
						key.setName(table.getName() + "_PK"); //$NON-NLS-1$
						table.getNamedGroup().add(key);
						table.setPrimaryKey(key);
					}
					key.getMembers().add(column);
				}
				Mapping fieldMapping = new RDBEjbMapperImpl();
				fieldMapping.getInputs().add(field);
				fieldMapping.getOutputs().add(column);
				mapper.getNested().add(fieldMapping);
			}
			monitor.worked(1);
		}

		Resource resource = backends.createBackendResource(backendID, databaseName + ".dbxmi"); //$NON-NLS-1$
		resource.getContents().add(database);
		resource.save(Collections.EMPTY_MAP);
		resource = backends.createBackendResource(backendID, BackendManager.MAP_FILE);
		resource.getContents().add(root);
		resource.save(Collections.EMPTY_MAP);
		monitor.done();
	}

	private String name(String javaName) {
		return websphereCompatible ? javaName.toUpperCase() : javaName;
	}

	private RDBColumn column(RDBTable table, String name, CMPAttribute field) {
		String type = field.getType() == null ? "java.lang.String" : field.getType().getQualifiedName(); //$NON-NLS-1$
		if (type.equals("java.lang.Integer") || type.equals("int")) //$NON-NLS-1$ //$NON-NLS-2$
			return column(table, name, Types.INTEGER, "INTEGER", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.lang.Long") || type.equals("long")) //$NON-NLS-1$ //$NON-NLS-2$
			return column(table, name, Types.BIGINT, "BIGINT", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.lang.Short") || type.equals("short") || type.equals("java.lang.Boolean") || type.equals("boolean")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return column(table, name, Types.SMALLINT, "SMALLINT", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.lang.Double") || type.equals("double")) //$NON-NLS-1$ //$NON-NLS-2$
			return column(table, name, Types.DOUBLE, "DOUBLE", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.lang.Float") || type.equals("float")) //$NON-NLS-1$ //$NON-NLS-2$
			return column(table, name, Types.REAL, "REAL", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.math.BigDecimal")) //$NON-NLS-1$
			return column(table, name, Types.DECIMAL, "DECIMAL(31,2)", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.sql.Date")) //$NON-NLS-1$
			return column(table, name, Types.DATE, "DATE", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.sql.Time")) //$NON-NLS-1$
			return column(table, name, Types.TIME, "TIME", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.sql.Timestamp")) //$NON-NLS-1$
			return column(table, name, Types.TIMESTAMP, "TIMESTAMP", !field.isKey()); //$NON-NLS-1$
		if (type.equals("java.lang.String") || type.equals("char") || type.equals("java.lang.Character")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return column(table, name, Types.VARCHAR, "VARCHAR(250)", !field.isKey()); //$NON-NLS-1$
		// any other serializable value is stored as its bytes
		return column(table, name, Types.BLOB, "BLOB(1M)", !field.isKey()); //$NON-NLS-1$
	}

	private RDBColumn column(RDBTable table, String name, int typeEnum, String rendered, boolean allowNull) {
		RDBColumn column = RDBSchemaFactoryImpl.INSTANCE.createRDBColumn();
		column.setName(name);
		column.setType(RDBSchemaFactoryImpl.createPredefinedType(typeEnum, rendered));
		column.setAllowNull(allowNull);
		table.getColumns().add(column);
		return column;
	}
}
