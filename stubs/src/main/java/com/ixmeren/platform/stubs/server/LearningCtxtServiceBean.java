package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxt;
import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxtService;
import com.ixmeren.platform.coreservice.LearningCtxt.common.SourcedId;
import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.sdkext.authmoduledata.LearningContextService;
import com.ixmeren.platform.sdkext.authmoduledata.LearningContextVO;
import com.ixmeren.platform.sdkext.authmoduledata.VistaDataException;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.Context;
import javax.sql.DataSource;

/**
 * Stand-in for Vista's LearningCtxtService bean (a Vista server internal the
 * project does not hold): reads the learning contexts from the server's
 * database (IxmeRenDataSource) through the 003 LearningContextService; finding
 * one by sourced id, which that service does not offer, queries the same database.
 */
public class LearningCtxtServiceBean implements LearningCtxtService {

    public SourcedId getSourcedId(long learningContextId) throws RemoteException {
        LearningContextVO lc = lcInfo(learningContextId);
        return new SourcedId(lc.getImsSource(), lc.getImsId());
    }

    public LearningCtxt getLearningCtxt(long learningContextId) throws RemoteException {
        final LearningContextVO lc = lcInfo(learningContextId);
        return new LearningCtxt() {
            public String getName() {
                return lc.getName();
            }
        };
    }

    public Long getIfsId(SourcedId sourcedId) throws RemoteException {
        Context ctx = null;
        Connection conn = null;
        try {
            ctx = jndiUtils.getInitialContext();
            conn = ((DataSource) ctx.lookup("IxmeRenDataSource")).getConnection();
            PreparedStatement stmt = conn.prepareStatement(
                    "SELECT id FROM learning_context WHERE source_name = ? AND source_id = ?");
            stmt.setString(1, sourcedId.getSource());
            stmt.setString(2, sourcedId.getId());
            ResultSet rs = stmt.executeQuery();
            return rs.next() ? new Long(rs.getLong(1)) : null;
        } catch (Exception e) {
            throw new RemoteException("Cannot find the learning context " + sourcedId, e);
        } finally {
            jndiUtils.closeContext(ctx, true);
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception ignore) {
            }
        }
    }

    public String getGlcId(Long learningContextId) throws RemoteException {
        return lcInfo(learningContextId.longValue()).getGlcId();
    }

    private static LearningContextVO lcInfo(long learningContextId) throws RemoteException {
        try {
            return LearningContextService.getInstance().getLCInfo(new Long(learningContextId));
        } catch (VistaDataException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }
}
