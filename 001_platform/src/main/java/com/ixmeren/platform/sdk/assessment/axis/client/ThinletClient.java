/*
 * Opens a 320 by 320 Thinlet window titled "Assessment Thin Browser" that displays a fixed sample
 * tree. The constructor parses the tree layout string and adds the resulting component, and main
 * hands a new instance to FrameLauncher.
 */
package com.ixmeren.platform.sdk.assessment.axis.client;

import java.io.ByteArrayInputStream;

import thinlet.FrameLauncher;
import thinlet.Thinlet;

/**
 * Simple thinlet window that shows a sample tree.
 */
public
class ThinletClient extends Thinlet {
    /**
     * Thinlet XML layout: a multi-selection tree where Node A holds B (preselected) and C, and
     * Node D starts collapsed over Node E.
     */
    String treeXml = "<panel gap=\"4\" top=\"4\" left=\"4\">"
                + "<tree selection=\"multiple\">"
                    + "<node text=\"Node A\">"
                        + "<node text=\"Node B\" selected=\"true\" />"
                        + "<node text=\"Node C\"/>"
                    + "</node>"
                    + "<node text=\"Node D\" expanded=\"false\">"
                       + "<node text=\"Node E\"/>"
                    + "</node>"
                +"</tree></panel>";

    String testXml = "<panel gap=\"4\" top=\"4\" left=\"4\">"
                        + "<textfield name=\"number1\" columns=\"4\" />"
                        + "<label text=\"+\" />"
                        + "<textfield name=\"number2\" columns=\"4\" />"
                        + "<button text=\"=\" action=\"calculate(number1.text, "
                           + "number2.text, result)\" />"
                        + "<textfield name=\"result\" editable=\"false\" />"
                    + "</panel>";

    public ThinletClient() {
        
        try {
            // Parse failures are printed and swallowed, leaving the window empty; getBytes encodes
            // with the platform default charset.
            add(parse(new ByteArrayInputStream(treeXml.getBytes())));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public static void main(String[] args) {
        new FrameLauncher("Assessment Thin Browser", new ThinletClient(), 320, 320);
    }
}
