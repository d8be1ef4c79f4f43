/*
 * Reads learning-context records over JDBC, turns them into LearningContextVO objects and lists a
 * context's direct child ids. The public getLCInfo takes one connection from the data source and
 * runs the private detail query on it. It then runs the path lookup on that same connection and
 * closes it at the end. For a section it also fetches the template id through getTemplateId, which
 * opens a separate connection of its own. Failures are logged and rethrown as VistaDataException,
 * and both the instance and the data source sit in static fields that are filled on first use and
 * reused afterwards.
 */
package com.ixmeren.platform.sdkext.authmoduledata;

import com.ixmeren.platform.framework.jndi.jndiUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class LearningContextService
{
    
    private static final Logger LOG = Logger.getLogger(LearningContextService.class);

    /**
     * Filled by the first getInstance call and then returned to every later caller.
     */
    private static LearningContextService instance = null;

    /**
     * Resolved from JNDI on the first getConnection call and kept for the life of the class; every
     * later connection is drawn from it.
     */
    private static DataSource datasource = null;

    /**
     * Joins each context to its type row on type_code to pick up ims_typelevel. The select order
     * fixes the column indexes read in the private getLCInfo, so adding or moving a column means
     * renumbering those reads. No row comes back if the id is absent or if its type_code has no
     * matching type row.
     */
    private static final String GET_LC_DATA_SQL =
            "select lc.id, "
            + "      lc.glcid, "
            + "       lc.name, "
            + "       lc.source_name, "
            + "       lc.source_id, "
            + "       lct.ims_typelevel, "
            + "       lc.parent_id, "
            + "      lc.type_code, "
            + "      lc.orgname, "
            + "       lc.orgtype, "
            + "       lc.orgunit, "
            + "       lc.adminperiod, "
            + "       lc.startdate_time, "
            + "       lc.start_restrict, "
            + "       lc.enddate_time, "
            + "       lc.end_restrict "
            + " from learning_context lc, "
            + "      lc_type lct "
            + "where lc.id = ? "
            + " and lct.type_code = lc.type_code";

    /**
     * Path is read from the reporting table keyed by the context id; getLCPath uses only the first
     * row returned.
     */
    private static final String GET_LC_PATH = "select path from rpt_learning_context "
            + " where learning_context_id = ? ";

    /**
     * getTemplateId uses only the first matching template_id.
     */
    private static final String getTemplateIdSQL =
            "SELECT template_id FROM co_lc_assignment WHERE learning_context_id = ?";

    /**
     * Selects direct children only, meaning rows whose parent id equals the argument; deeper
     * descendants are not returned.
     */
    private static final String getLCChildren =
            "SELECT rlc.learning_context_id FROM rpt_learning_context rlc WHERE rlc.parent_learning_context_id = ?";

    private LearningContextService()
    {
    }

    /**
     * Returns the one shared instance, creating it on the first call; no state is kept per
     * instance because the data source is static.
     */
    public static LearningContextService getInstance()
    {
        if (instance == null) 
        {
            instance = new LearningContextService();
        }
        return instance;
    }

    /**
     * Returns the filled value object, or null when no context row matches lcId. The path query
     * runs only for a found row and reuses the same connection, which the finally block closes
     * whether or not a step failed.
     */
    public LearningContextVO getLCInfo(Long lcId)
        throws VistaDataException
    {



        Connection conn = null;
    
        LearningContextVO lc = null;

        try 
        {
            conn = getConnection();
            lc = getLCInfo(conn, lcId);
            if (lc != null)
            {
                lc.setPath(getLCPath(conn, lcId));
            }
        
        } 
        catch(NamingException e) 
        {
            String error = "Error connecting to Vista";
            LOG.error(error, e);
            throw new VistaDataException(error);
        } 
        catch(SQLException e)
        {
            String error = "Error retrieving learning context information";
            LOG.error(error, e);
            // Only getConnection can raise SQLException here, because the private helpers already
            // wrap their own SQL errors in VistaDataException.
            throw new VistaDataException(error, e);
        } 
        finally
        {
            try 
            {
                if (conn != null) 
                {
                    // Close errors are swallowed so they cannot replace the result or an exception
                    // already being thrown.
                    conn.close();
                }
            } 
            catch(Exception ignore)
            {

            }
        }
    
        return lc;
        
    }

    /**
     * Returns a list of Long ids, which is empty when the context has no children. The id is a
     * primitive, so null cannot reach the query. Any failure, including the connection lookup, is
     * logged and rethrown as VistaDataException.
     */
    public List getLCChildren(long lcId)
        throws VistaDataException
    {

        List children = new ArrayList();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stmt = null;

        try 
        {
            conn = getConnection();
            stmt = conn.prepareStatement(getLCChildren);
            stmt.setLong(1, lcId);
            rs = stmt.executeQuery();
            while (rs.next()) 
            {
                // Boxed because the raw List holds objects. The order is whatever the database
                // returns, since the query has no ORDER BY.
                Long child = new Long(rs.getLong(1));
                children.add(child);
            }

        } 
        catch(Exception e) 
        {
            String error = "Error obtaining learning context children";
            LOG.error(error, e);
            throw new VistaDataException(error, e);
        } 
        finally 
        {
            // The result set, statement and connection are closed in that order, each in its own
            // try, so one failed close does not skip the rest.
            try 
            {
                if (rs != null) 
                {
                    rs.close();
                }
            } 
            catch(Exception ignored) 
            {
            }
            try 
            {
                if (stmt != null) 
                {
                    stmt.close();
                }
            } 
            catch(Exception ignored) 
            {
            }
            try 
            {
                if (conn != null) 
                {
                    conn.close();
                }
            } 
            catch(Exception ignored) 
            {
            }
        }
        
        return children;

    }

    /**
     * After the first call the lookup is skipped and connections come straight from the cached
     * data source. The caller owns the returned connection and must close it.
     */
    private Connection getConnection() throws NamingException, SQLException
    {
        if (datasource == null)
        {
            InitialContext ctx = jndiUtils.getInitialContext();
            datasource = (DataSource)ctx.lookup("IxmeRenDataSource");
        }

        return datasource.getConnection();
    }

    /**
     * Runs the detail query on the caller's connection, which it leaves open, and maps the first
     * row into a new value object by column index; returns null when no row matches.
     */
    private LearningContextVO getLCInfo(Connection connection, Long lcId)
        throws VistaDataException
    {

        LearningContextVO learningContextVO = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try
        {

            String institutionGlcId = null;
            String institutionTitle = null;
            stmt = connection.prepareStatement(GET_LC_DATA_SQL);
            // lcId is unboxed here, so a null id throws NullPointerException, which the catch
            // below wraps in VistaDataException.
            stmt.setLong(1, lcId.longValue());

            rs = stmt.executeQuery();
            if(rs.next())
            {
                learningContextVO = new LearningContextVO();
                learningContextVO.setLcId(rs.getLong(1));
                learningContextVO.setGlcId(rs.getString(2));
                learningContextVO.setName(rs.getString(3));
                learningContextVO.setImsSource(rs.getString(4));
                learningContextVO.setImsId(rs.getString(5));
                learningContextVO.setTypeLevel(rs.getInt(6));
                // getLong and getInt return 0 for SQL NULL, so a NULL parent_id gives parentLcId 0
                // rather than the object's -1 default.
                learningContextVO.setParentLcId(rs.getLong(7));
                learningContextVO.setTitle(rs.getString(8));
                learningContextVO.setOrganizationName(rs.getString(9));
                learningContextVO.setOrganizationType(rs.getString(10));
                learningContextVO.setOrganizationUnit(rs.getString(11));
                learningContextVO.setAdministrativePeriod(rs.getString(12));
                learningContextVO.setStartDate(rs.getString(13));
                learningContextVO.setStartDateRestricted(rs.getInt(14));
                learningContextVO.setEndDate(rs.getString(15));
                learningContextVO.setEndDateRestricted(rs.getInt(16));
            }

        }
        catch(Exception e)
        {
            String error = "Error obtaining learning context info";
            LOG.error(error, e);
            throw new VistaDataException(error, e);
        }
        finally
        {
            try
            {
                if (rs != null) 
                {
                    rs.close();
                }
            }
            catch(Exception ignored) 
            {
            }
            try
            {
                if (stmt != null) 
                {
                    stmt.close();
                }
            }
            catch(Exception ignored) 
            {
            }
        }

        // Runs after the result set and statement are closed. Only a section (typeLevel 90) gets a
        // template lookup; other levels keep templateId null.
        if (learningContextVO != null && learningContextVO.isSection())
        {
            learningContextVO.setTemplateId(getTemplateId(lcId));
        }

        return learningContextVO;
    }

    /**
     * Returns the first path row for lcId, or null when there is no row or its path column is
     * NULL; it uses the caller's connection but does not close it.
     */
    private String getLCPath( Connection connection, Long lcId )
            throws VistaDataException
    {
        String lcPath = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try
        {
            stmt = connection.prepareStatement(GET_LC_PATH);
            stmt.setLong(1, lcId.longValue());

            rs = stmt.executeQuery();
            if(rs.next())
            {
                lcPath = rs.getString(1);
            }
        }
        catch(Exception e)
        {
            String error = "Error obtaining learning context path";
            LOG.error(error, e);
            throw new VistaDataException(error, e);
        }
        finally
        {
            try
            {
                if (rs != null) 
                {
                    rs.close();
                }
            }
            catch(Exception ignored) 
            {
            }
            try
            {
                if (stmt != null) 
                {
                    stmt.close();
                }
            }
            catch(Exception ignored) 
            {
            }
        }

        return lcPath;
    }

    /**
     * Package-private. It takes and closes its own connection rather than the caller's, so
     * getLCInfo holds two connections at once while a section is loaded. Returns null when the
     * context has no assignment row.
     */
    String getTemplateId( Long lcId )
        throws VistaDataException
    {
        String templateId = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try 
        {
            conn = getConnection();
            stmt = conn.prepareStatement(getTemplateIdSQL);
            stmt.setLong(1, lcId.longValue());
            rs = stmt.executeQuery();
            if (rs.next()) 
            {
                templateId = rs.getString(1);
            }
        } 
        catch(Exception e) 
        {
            // The id goes into the message so the log shows which lookup failed, e.g. "Error
            // retrieving templateId for lcId(42)".
            String error = new StringBuffer()
                .append("Error retrieving templateId for lcId(")
                .append(lcId)
                .append(")")
                .toString();
            LOG.error(error, e);
            throw new VistaDataException(error, e);
        } 
        finally 
        {
            try 
            {
                if (rs != null) 
                {
                    rs.close();
                }
            } 
            catch(Exception ignored) 
            {
            }

            try 
            {
                if (stmt != null) 
                {
                    stmt.close();
                }
            } 
            catch(Exception ignored) 
            {
            }
            try 
            {
                if (conn != null) 
                {
                    conn.close();
                }
            } 
            catch(Exception ignored) 
            {
            }
        }

        return templateId;
        
    }
}
