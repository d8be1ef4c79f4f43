package com.ixmeren.platform.examples;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupIdentifierVO;
import com.ixmeren.platform.sdk.learninggroup.client.LearningGroupSDK;

import java.net.URL;

/**
 * Does a plug-in's part with the Learning Group SDK over SOAP: logs in, lists
 * the learning groups of a section given by its IMS sourced id, and each
 * group's members by sourced id and Ixmeren id.
 * <p>
 * usage: LearningGroupExample &lt;host&gt; &lt;port&gt; &lt;glcid&gt; &lt;user&gt; &lt;pwd&gt; &lt;ims source&gt; &lt;section sourced id&gt;
 */
public class LearningGroupExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 7) {
            System.err.println("usage: LearningGroupExample <host> <port> <glcid> <user> <pwd> <ims source> <section sourced id>");
            System.exit(1);
        }
        String soapSvrUrl = "http://" + args[0] + ":" + args[1] + "/ixmeren/axis/";
        ContextSDK ctxt = new ContextSDK(new URL(soapSvrUrl + "Context"));
        SessionVO session = ctxt.login(args[3], args[4], args[2]);
        try {
            LearningGroupSDK groups = new LearningGroupSDK(new URL(soapSvrUrl + "LearningGroup"));
            SourcedIDVO section = new SourcedIDVO();
            section.setSource(args[5]);
            section.setMyID(args[6]);
            LearningGroupIdentifierVO[] ids = groups.getLearningGroupsByIMSId(session, section);
            System.out.println("Learning groups of " + section + ": " + ids.length);
            for (int i = 0; i < ids.length; i++) {
                System.out.println(ids[i].getLearningGroupId() + " " + ids[i].getName());
                SourcedIDVO[] members = groups.getLearningGroupMembers(session, ids[i]);
                for (int j = 0; j < members.length; j++) {
                    System.out.println("  " + members[j] + " = " + groups.getIxmerenIdBySourcedId(session, args[2], members[j]));
                }
            }
        } finally {
            ctxt.logout(session);
        }
    }
}
