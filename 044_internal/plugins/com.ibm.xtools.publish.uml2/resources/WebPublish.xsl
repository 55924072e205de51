<?xml version="1.0" encoding="UTF-8"?>
<!--
	The web pages of a UML model, one page per package. The publisher runs it on the intermediate
	XML of each package (the package's element, its owned elements nested in it, each with name,
	xsi:type, xmi:id, publish:qualifiedname and a publish:properties table of publish:property
	name/publish:value pairs) and this style sheet writes the page itself, as $rootFile in the
	content folder, through the redirect extension of the XSLT processor that the publisher names.
	Labels come from the string table l10n/$stringTableFileName beside this file.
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
	<xsl:param name="stringTableFileName" select="'messages.xml'"/>
	<xsl:param name="modelName"/>

	<xsl:variable name="strings" select="document(concat('l10n/', $stringTableFileName))/messages"/>

	<xsl:template match="/">
		<redirect:write file="{concat($outputDir, '/', $contentDir, $rootFile)}">
			<xsl:apply-templates select="*" mode="page"/>
		</redirect:write>
	</xsl:template>

	<!-- the page of a package -->
	<xsl:template match="*" mode="page">
		<html>
			<head>
				<title><xsl:value-of select="@name"/></title>
			</head>
			<body>
				<p>
					<a href="../{$overviewFile}"><xsl:value-of select="$strings/message[@id = 'overview']"/></a>
					<xsl:if test="$modelName">
						<xsl:text> | </xsl:text>
						<xsl:value-of select="$strings/message[@id = 'model']"/>
						<xsl:text> </xsl:text>
						<xsl:value-of select="$modelName"/>
					</xsl:if>
				</p>
				<xsl:apply-templates select="." mode="element"/>
			</body>
		</html>
	</xsl:template>

	<!-- an element: its name and kind, its properties, then the elements it owns -->
	<xsl:template match="*" mode="element">
		<div id="{@*[local-name() = 'id']}">
			<h2>
				<xsl:value-of select="substring-after(@*[local-name() = 'type'], ':')"/>
				<xsl:text> </xsl:text>
				<xsl:value-of select="@name"/>
			</h2>
			<xsl:if test="string(@*[local-name() = 'qualifiedname'])">
				<p>
					<xsl:value-of select="$strings/message[@id = 'qualifiedName']"/>
					<xsl:text>: </xsl:text>
					<xsl:value-of select="@*[local-name() = 'qualifiedname']"/>
				</p>
			</xsl:if>
			<xsl:apply-templates select="*[local-name() = 'properties']"/>
			<xsl:variable name="owned" select="*[@name and local-name() != 'properties']"/>
			<xsl:if test="$owned">
				<h3><xsl:value-of select="$strings/message[@id = 'contents']"/></h3>
				<table border="1">
					<tr>
						<th><xsl:value-of select="$strings/message[@id = 'name']"/></th>
						<th><xsl:value-of select="$strings/message[@id = 'kind']"/></th>
					</tr>
					<xsl:for-each select="$owned">
						<tr>
							<td><a href="#{@*[local-name() = 'id']}"><xsl:value-of select="@name"/></a></td>
							<td><xsl:value-of select="substring-after(@*[local-name() = 'type'], ':')"/></td>
						</tr>
					</xsl:for-each>
				</table>
				<xsl:apply-templates select="$owned" mode="element"/>
			</xsl:if>
		</div>
	</xsl:template>

	<!-- the properties table of an element -->
	<xsl:template match="*[local-name() = 'properties']">
		<xsl:if test="*[local-name() = 'property' and string(@*[local-name() = 'value'])]">
			<table border="1">
				<tr>
					<th><xsl:value-of select="$strings/message[@id = 'properties']"/></th>
					<th><xsl:value-of select="$strings/message[@id = 'value']"/></th>
				</tr>
				<xsl:for-each select="*[local-name() = 'property' and string(@*[local-name() = 'value'])]">
					<tr>
						<td><xsl:value-of select="@name"/></td>
						<td><xsl:value-of select="@*[local-name() = 'value']"/></td>
					</tr>
				</xsl:for-each>
			</table>
		</xsl:if>
	</xsl:template>

</xsl:stylesheet>
