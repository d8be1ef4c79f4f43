/*
 * Runs SiapiExample on an enterprise file with System.out captured and checks the xml result it
 * prints. The other tests build ErrorDatum and SiapiResultContainer directly: one checks quoting
 * inside an attribute, and one checks how the container's status follows from the records in an
 * ImportErrorMsgHolder.
 */
package com.ixmeren.platform.examples;

import com.ixmeren.platform.sdk.systemintegrationapi.common.ErrorCode;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ErrorDatum;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ImportErrorMsgHolder;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SiapiResultContainer;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SiapiExampleTest {

    @Test
    public void importOfEnterpriseFilePrintsSiapiResultWithErrorAndWarning() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            // The relative path is resolved against the working directory of the test run.
            SiapiExample.main(new String[] {"examples/siapi/enterprise.xml"});
        } finally {
            System.setOut(out);
        }
        String xml = buf.toString();
        // One successful record and one failed record together give PARTIAL_FAILURE overall.
        assertTrue(xml, xml.startsWith("<siapiresult status='PARTIAL_FAILURE'"));
        assertTrue(xml, xml.contains("<record status='SUCCESS'>\n"
                + "    <warning errorcode='OTHER' description='person rroe has no email' />"));
        assertTrue(xml, xml.contains("<record status='FAILURE'>\n"
                + "    <error errorcode='CONSTRAINT_VIOLATION' description='person nobody has no name' />"));
        assertTrue(xml, xml.endsWith("</siapiresult>\n"));
    }

    @Test
    public void descriptionWithAnApostropheStaysInsideItsAttribute() {
        // Attributes are written in single quotes, so an apostrophe in the description must come
        // out as &apos; or it would end the attribute early.
        assertEquals("<warning errorcode='OTHER' description='person o&apos;brien has no email' />\n",
                new ErrorDatum(null, ErrorCode.OTHER, "person o'brien has no email").toXml("warning", ""));
    }

    /**
     * Moves the holder's detail list into a fresh container. The cast is needed because
     * setSiapiResults takes an ArrayList while getErrorDetails is typed more broadly.
     */
    private static SiapiResultContainer containerOf(ImportErrorMsgHolder holder) {
        SiapiResultContainer container = new SiapiResultContainer();
        container.setSiapiResults((ArrayList) holder.getErrorDetails());
        return container;
    }

    @Test
    public void containerStatusFollowsRecordsAndPlainResultIsOverallMessageOnly() {
        ImportErrorMsgHolder errorsOnly = new ImportErrorMsgHolder();
        errorsOnly.addErrorDetail(new ErrorDatum(null, ErrorCode.XML_NOT_VALID, "bad"));
        errorsOnly.addErrorDetail(new ErrorDatum(null, ErrorCode.OTHER, "worse"));
        // Errors only, with no record succeeding, give FAILURE.
        assertEquals("FAILURE", containerOf(errorsOnly).getStatusCode());

        ImportErrorMsgHolder warningsOnly = new ImportErrorMsgHolder();
        warningsOnly.addWarnDetail(new ErrorDatum(null, ErrorCode.OTHER, "odd"));
        warningsOnly.setErrorMsg("done");
        SiapiResultContainer container = containerOf(warningsOnly);
        // Warnings alone still give SUCCESS.
        assertEquals("SUCCESS", container.getStatusCode());
        container.setOverallMessage(warningsOnly.getErrorMsg());
        // With an overall message set and only warnings recorded, toString gives just that
        // message.
        assertEquals("done", container.toString());
    }
}
