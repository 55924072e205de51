<?xml version="1.0" encoding="UTF-8"?>
<!--
	The start page of a publish: the publisher runs it on its index document
	(<publish:project name="..."> with one <publish:link name="..." publish:filename="..."
	publish:description="..."/> per published model) and writes the result as index.html in the
	output folder, beside the banner.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/*">
		<html>
			<head>
				<title><xsl:value-of select="@name"/></title>
			</head>
			<body>
				<img src="overview_banner.jpg" alt=""/>
				<h1><xsl:value-of select="@name"/></h1>
				<ul>
					<xsl:for-each select="*[local-name() = 'link']">
						<li>
							<a href="{@*[local-name() = 'filename']}"><xsl:value-of select="@name"/></a>
							<xsl:if test="string(@*[local-name() = 'description'])">
								<xsl:text> - </xsl:text>
								<xsl:value-of select="@*[local-name() = 'description']"/>
							</xsl:if>
						</li>
					</xsl:for-each>
				</ul>
			</body>
		</html>
	</xsl:template>

</xsl:stylesheet>
