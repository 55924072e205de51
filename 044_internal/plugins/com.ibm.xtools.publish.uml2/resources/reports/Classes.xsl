<?xml version="1.0" encoding="UTF-8"?>
<!--
	The report "Classes and attributes". The publisher runs it on a publish:report element holding
	the intermediate XML of each class that the report's query selected (name, xsi:type,
	publish:qualifiedname, its owned attributes nested in it, a typed attribute with publish:type),
	and this style sheet writes the page itself, as $rootFile in the content folder, through the
	redirect extension of the XSLT processor that the publisher names.
-->
<xsl:stylesheet version="1.0"
	xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:redirect="http://xml.apache.org/xalan/redirect"
	extension-element-prefixes="redirect">

	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:param name="outputDir" select="'.'"/>
	<xsl:param name="contentDir" select="'content/'"/>
	<xsl:param name="rootFile"/>
	<xsl:param name="overviewFile" select="'index.html'"/>
	<xsl:param name="modelName"/>

	<xsl:template match="/">
		<redirect:write file="{concat($outputDir, '/', $contentDir, $rootFile)}">
			<html>
				<head>
					<title>Classes and attributes</title>
				</head>
				<body>
					<p><a href="../{$overviewFile}">Overview</a></p>
					<h1>Classes and attributes of the model <xsl:value-of select="$modelName"/></h1>
					<xsl:apply-templates select="*/*"/>
				</body>
			</html>
		</redirect:write>
	</xsl:template>

	<!-- a class: its name, qualified name and a table of its attributes -->
	<xsl:template match="*">
		<h2>Class <xsl:value-of select="@name"/></h2>
		<p>Qualified name: <xsl:value-of select="@*[local-name() = 'qualifiedname']"/></p>
		<xsl:if test="*[local-name() = 'ownedAttribute']">
			<table border="1">
				<tr>
					<th>Attribute</th>
					<th>Type</th>
				</tr>
				<xsl:for-each select="*[local-name() = 'ownedAttribute']">
					<tr>
						<td><xsl:value-of select="@name"/></td>
						<td><xsl:value-of select="@*[local-name() = 'type' and namespace-uri() != 'http://www.w3.org/2001/XMLSchema-instance']"/></td>
					</tr>
				</xsl:for-each>
			</table>
		</xsl:if>
	</xsl:template>

</xsl:stylesheet>
