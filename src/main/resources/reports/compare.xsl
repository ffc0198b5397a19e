<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
<!-- A row per test -->
<xsl:import href="report.xsl"/>
<xsl:template match="tests">
	<fo:block font-size="18pt" space-after="12pt">T.O.V.A. Test Comparison</fo:block>
	<fo:table width="100%" font-size="6pt" border="0.5pt solid">
		<fo:table-header font-weight="bold"><xsl:apply-templates select="test[1]/field/@name"/></fo:table-header>
		<fo:table-body>
			<xsl:for-each select="test">
				<fo:table-row><xsl:apply-templates select="field"/></fo:table-row>
			</xsl:for-each>
		</fo:table-body>
	</fo:table>
</xsl:template>
<xsl:template match="field|@name">
	<fo:table-cell border="0.5pt solid" padding="1pt"><fo:block><xsl:value-of select="."/></fo:block></fo:table-cell>
</xsl:template>
</xsl:stylesheet>
