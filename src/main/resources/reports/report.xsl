<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
<xsl:template match="/">
<fo:root font-size="11pt">
	<fo:layout-master-set>
		<fo:simple-page-master master-name="page" margin="0.5in">
			<fo:region-body/>
		</fo:simple-page-master>
	</fo:layout-master-set>
	<fo:page-sequence master-reference="page">
		<fo:flow flow-name="xsl-region-body">
			<xsl:apply-templates select="tests"/>
		</fo:flow>
	</fo:page-sequence>
</fo:root>
</xsl:template>
<xsl:template match="tests">
	<fo:block font-size="18pt" space-after="12pt">T.O.V.A. Test Report</fo:block>
	<xsl:for-each select="test/field">
		<fo:block space-after="4pt" linefeed-treatment="preserve"><fo:inline font-weight="bold"><xsl:value-of select="@name"/>: </fo:inline><xsl:value-of select="."/></fo:block>
	</xsl:for-each>
</xsl:template>
</xsl:stylesheet>
