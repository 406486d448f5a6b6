<?xml version="1.0" encoding="UTF-8"?>
<!--
	Turns the marshalled XSummaryRiskAnalysis (Report.populateXML) into XSL-FO for FOP: the
	completed sections with their risk score, answers and rated threats, then the practice
	information, the assets and the vendors. Only the root element is in the namespace; its
	children are unqualified. Any element may be missing. Base-14 fonts only, as Report passes
	no FOP configuration.
-->
<xsl:stylesheet version="1.0"
	xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:fo="http://www.w3.org/1999/XSL/Format"
	xmlns:sra="http://example.com/"
	exclude-result-prefixes="sra">

	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:attribute-set name="heading">
		<xsl:attribute name="font-size">13pt</xsl:attribute>
		<xsl:attribute name="font-weight">bold</xsl:attribute>
		<xsl:attribute name="color">#176ea3</xsl:attribute>
		<xsl:attribute name="space-before">14pt</xsl:attribute>
		<xsl:attribute name="space-after">4pt</xsl:attribute>
		<xsl:attribute name="keep-with-next.within-page">always</xsl:attribute>
	</xsl:attribute-set>

	<xsl:attribute-set name="subheading">
		<xsl:attribute name="font-weight">bold</xsl:attribute>
		<xsl:attribute name="space-before">8pt</xsl:attribute>
		<xsl:attribute name="space-after">3pt</xsl:attribute>
		<xsl:attribute name="keep-with-next.within-page">always</xsl:attribute>
	</xsl:attribute-set>

	<xsl:attribute-set name="table">
		<xsl:attribute name="table-layout">fixed</xsl:attribute>
		<xsl:attribute name="width">100%</xsl:attribute>
		<xsl:attribute name="border-collapse">collapse</xsl:attribute>
		<xsl:attribute name="space-after">6pt</xsl:attribute>
		<xsl:attribute name="font-size">8pt</xsl:attribute>
	</xsl:attribute-set>

	<xsl:attribute-set name="cell">
		<xsl:attribute name="border">0.5pt solid #7f7f7f</xsl:attribute>
		<xsl:attribute name="padding">2pt</xsl:attribute>
	</xsl:attribute-set>

	<xsl:attribute-set name="header-cell" use-attribute-sets="cell">
		<xsl:attribute name="background-color">#e9eaeb</xsl:attribute>
		<xsl:attribute name="font-weight">bold</xsl:attribute>
	</xsl:attribute-set>

	<xsl:template match="/">
		<fo:root font-family="Helvetica" font-size="9pt">
			<fo:layout-master-set>
				<fo:simple-page-master master-name="page" page-width="8.5in" page-height="11in"
					margin="0.6in">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="page">
				<fo:flow flow-name="xsl-region-body">
					<fo:block font-size="18pt" font-weight="bold" space-after="6pt">Detailed Risk Assessment Report</fo:block>
					<xsl:apply-templates select="sra:XSummaryRiskAnalysis"/>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>

	<xsl:template match="sra:XSummaryRiskAnalysis">
		<xsl:apply-templates select="SectionRiskAnalysis"/>

		<fo:block xsl:use-attribute-sets="heading">Practice Information (<xsl:value-of select="count(PracticeInformation)"/>)</fo:block>
		<xsl:apply-templates select="PracticeInformation"/>

		<fo:block xsl:use-attribute-sets="heading">Assets (<xsl:value-of select="count(Asset)"/>)</fo:block>
		<xsl:if test="Asset">
			<fo:table xsl:use-attribute-sets="table">
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-column column-width="proportional-column-width(1)"/>
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-header>
					<fo:table-row>
						<xsl:call-template name="header">
							<xsl:with-param name="text">ID</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Type</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Status</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">ePHI</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Encryption</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Assignment</xsl:with-param>
						</xsl:call-template>
					</fo:table-row>
				</fo:table-header>
				<fo:table-body>
					<xsl:for-each select="Asset">
						<fo:table-row>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="id"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="type"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="assetStatus"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="ePHI"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="encryption"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="assignment"/>
							</xsl:call-template>
						</fo:table-row>
					</xsl:for-each>
				</fo:table-body>
			</fo:table>
		</xsl:if>

		<fo:block xsl:use-attribute-sets="heading">Vendors (<xsl:value-of select="count(Vendor)"/>)</fo:block>
		<xsl:if test="Vendor">
			<fo:table xsl:use-attribute-sets="table">
				<fo:table-column column-width="proportional-column-width(3)"/>
				<fo:table-column column-width="proportional-column-width(3)"/>
				<fo:table-column column-width="proportional-column-width(1)"/>
				<fo:table-column column-width="proportional-column-width(1)"/>
				<fo:table-header>
					<fo:table-row>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Vendor Name</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Service Type</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Assured</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Risks Assessed</xsl:with-param>
						</xsl:call-template>
					</fo:table-row>
				</fo:table-header>
				<fo:table-body>
					<xsl:for-each select="Vendor">
						<fo:table-row>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="vendorName"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="serviceType"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text">
									<xsl:call-template name="yes-no">
										<xsl:with-param name="flag" select="assured"/>
									</xsl:call-template>
								</xsl:with-param>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text">
									<xsl:call-template name="yes-no">
										<xsl:with-param name="flag" select="riskAssessed"/>
									</xsl:call-template>
								</xsl:with-param>
							</xsl:call-template>
						</fo:table-row>
					</xsl:for-each>
				</fo:table-body>
			</fo:table>
		</xsl:if>
	</xsl:template>

	<!-- One completed section: title, risk score, answers, selected vulnerabilities. -->
	<xsl:template match="SectionRiskAnalysis">
		<fo:block xsl:use-attribute-sets="heading">
			<xsl:value-of select="sectionTitle"/>
		</fo:block>
		<fo:block space-after="4pt">
			<xsl:text>Risk Score: </xsl:text>
			<xsl:choose>
				<xsl:when test="percentRiskScore &gt;= 0">
					<xsl:value-of select="percentRiskScore"/>
					<xsl:text> %</xsl:text>
				</xsl:when>
				<xsl:otherwise>N/A</xsl:otherwise>
			</xsl:choose>
		</fo:block>

		<xsl:if test="QADetail">
			<fo:table xsl:use-attribute-sets="table">
				<fo:table-column column-width="proportional-column-width(7)"/>
				<fo:table-column column-width="proportional-column-width(3)"/>
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-column column-width="proportional-column-width(2)"/>
				<fo:table-column column-width="proportional-column-width(5)"/>
				<fo:table-header>
					<fo:table-row>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Question</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Answer</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Compliance</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">User</xsl:with-param>
						</xsl:call-template>
						<xsl:call-template name="header">
							<xsl:with-param name="text">Date</xsl:with-param>
						</xsl:call-template>
					</fo:table-row>
				</fo:table-header>
				<fo:table-body>
					<xsl:for-each select="QADetail">
						<fo:table-row>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="questionText"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="answerText"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="compliance"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="userName"/>
							</xsl:call-template>
							<xsl:call-template name="cell">
								<xsl:with-param name="text" select="auditDate"/>
							</xsl:call-template>
						</fo:table-row>
					</xsl:for-each>
				</fo:table-body>
			</fo:table>
		</xsl:if>

		<xsl:for-each select="Vulnerability">
			<fo:block xsl:use-attribute-sets="subheading">
				<xsl:text>Vulnerability: </xsl:text>
				<xsl:value-of select="text"/>
			</fo:block>
			<xsl:if test="Threat">
				<fo:table xsl:use-attribute-sets="table">
					<fo:table-column column-width="proportional-column-width(4)"/>
					<fo:table-column column-width="proportional-column-width(1)"/>
					<fo:table-header>
						<fo:table-row>
							<xsl:call-template name="header">
								<xsl:with-param name="text">Threat</xsl:with-param>
							</xsl:call-template>
							<xsl:call-template name="header">
								<xsl:with-param name="text">Threat Level</xsl:with-param>
							</xsl:call-template>
						</fo:table-row>
					</fo:table-header>
					<fo:table-body>
						<xsl:for-each select="Threat">
							<fo:table-row>
								<xsl:call-template name="cell">
									<xsl:with-param name="text" select="threatText"/>
								</xsl:call-template>
								<xsl:call-template name="cell">
									<xsl:with-param name="text" select="threatLevel"/>
								</xsl:call-template>
							</fo:table-row>
						</xsl:for-each>
					</fo:table-body>
				</fo:table>
			</xsl:if>
		</xsl:for-each>
	</xsl:template>

	<!-- One practice location as label / value rows. -->
	<xsl:template match="PracticeInformation">
		<fo:table xsl:use-attribute-sets="table">
			<fo:table-column column-width="proportional-column-width(1)"/>
			<fo:table-column column-width="proportional-column-width(3)"/>
			<fo:table-body>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Practice Name</xsl:with-param>
					<xsl:with-param name="text" select="practiceName"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Address</xsl:with-param>
					<xsl:with-param name="text" select="practiceStreet"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">City, State, Zip</xsl:with-param>
					<xsl:with-param name="text" select="concat(practiceCity, ', ', practiceState, ' ', practiceZip)"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Phone</xsl:with-param>
					<xsl:with-param name="text" select="practicePhone"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Fax</xsl:with-param>
					<xsl:with-param name="text" select="practiceFax"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Point of Contact</xsl:with-param>
					<xsl:with-param name="text" select="contactName"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Title/Role</xsl:with-param>
					<xsl:with-param name="text" select="contactTitle"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Contact Phone</xsl:with-param>
					<xsl:with-param name="text" select="contactPhone"/>
				</xsl:call-template>
				<xsl:call-template name="field">
					<xsl:with-param name="label">Email</xsl:with-param>
					<xsl:with-param name="text" select="contactEmail"/>
				</xsl:call-template>
			</fo:table-body>
		</fo:table>
	</xsl:template>

	<xsl:template name="header">
		<xsl:param name="text"/>
		<fo:table-cell xsl:use-attribute-sets="header-cell">
			<fo:block>
				<xsl:value-of select="$text"/>
			</fo:block>
		</fo:table-cell>
	</xsl:template>

	<xsl:template name="cell">
		<xsl:param name="text"/>
		<fo:table-cell xsl:use-attribute-sets="cell">
			<fo:block>
				<xsl:value-of select="$text"/>
			</fo:block>
		</fo:table-cell>
	</xsl:template>

	<xsl:template name="field">
		<xsl:param name="label"/>
		<xsl:param name="text"/>
		<fo:table-row>
			<xsl:call-template name="header">
				<xsl:with-param name="text" select="$label"/>
			</xsl:call-template>
			<xsl:call-template name="cell">
				<xsl:with-param name="text" select="$text"/>
			</xsl:call-template>
		</fo:table-row>
	</xsl:template>

	<!-- assured and riskAssessed are marshalled as true or false. -->
	<xsl:template name="yes-no">
		<xsl:param name="flag"/>
		<xsl:choose>
			<xsl:when test="$flag = 'true'">Yes</xsl:when>
			<xsl:otherwise>No</xsl:otherwise>
		</xsl:choose>
	</xsl:template>
</xsl:stylesheet>
