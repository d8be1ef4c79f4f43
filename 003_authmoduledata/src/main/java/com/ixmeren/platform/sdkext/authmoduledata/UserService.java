/*
 * Reads user, role, roster and learning-context data from SQL tables with plain JDBC and returns
 * UserVO and LearningContextVO objects. Connections come from one DataSource that getConnection
 * looks up by JNDI on first use and keeps in a static field. Each method closes its result set and
 * statement in a finally block, and closes the connection too unless the caller supplied it.
 * getUser for a learning context runs a membership query and fetches roles through getUserRoles on
 * a second connection. When no membership row exists, it falls back to a person-only lookup.
 * getMembers lists distinct user ids for a context and calls getUser for each, while
 * getLearningContexts picks one of four queries by database type and type level; failures inside
 * the query blocks are logged and rethrown as VistaDataException.
 */
package com.ixmeren.platform.sdkext.authmoduledata;

import com.ixmeren.platform.framework.dataaccess.sql.common.DBType;
import com.ixmeren.platform.framework.dataaccess.sql.common.VistaDataSourceProvider;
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

/**
 * The UserService is used to get user-related information.
 *
 */
public class UserService {
    private final static Logger LOG = Logger.getLogger(UserService.class);

    /**
     * Single instance handed out by getInstance; created on the first call and not reassigned
     * anywhere else in this class.
     */
    private static UserService instance = null;
    /**
     * Cached DataSource shared by every call; null until the first getConnection fills it from
     * JNDI, then reused afterwards.
     */
    private static DataSource datasource = null;
    private final String jndiName = "WebCTPKDataSourceJNDIName";

    /**
     * Private, so callers obtain the object through getInstance.
     */
    private UserService() { }

    public static UserService getInstance()
    {
        // The instance is built only when first requested; later calls return the same object.
        if(instance == null)
        {
            instance = new UserService();
        }
        return instance;
    }

    /**
     * Joins person to member on the person id and filters by ixmeren_id (parameter 1, the userId
     * string) and the member's learning_context_id (parameter 2). getUser reads the columns by
     * position: 1-5 name parts, 6 sourcedid_source, 7 status_flag, 8 demouser, 9 the person's
     * learning_context_id, 10 email, 11 remote_userid, 12 id.
     */
    private final static String GET_USER_DATA_SQL =
            "SELECT DISTINCT p.name_n_given, p.name_n_family, p.name_n_other, p.name_n_prefix, p.name_n_suffix, " +
            "p.sourcedid_source, m.status_flag,  p.demouser, p.learning_context_id,  p.email," +
            "  p.remote_userid,  p.id " +
            " FROM person p, member m " +
            " WHERE p.id = m.person_id " +
            " AND p.ixmeren_id = ? " +
            " AND m.learning_context_id = ? ";


    /**
     * Retrieve a UserVO object (with roles) for the provided user and learning context.
     * @param userId Id of the user to be retrieved.
     * @param currentLCId learning context id
     * @return UserVO UserVO detail
     * @throws VistaDataException User exception
     */
    public UserVO getUser(String userId, Long currentLCId) throws VistaDataException {
        UserVO user = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            // The check runs inside the try, so this exception is caught below and rethrown
            // wrapped in a second VistaDataException. Zero passes the check, and a null
            // currentLCId fails on unboxing here and is wrapped the same way.
            if (currentLCId < 0) {
                throw new VistaDataException("Learning Context ID " + currentLCId + " invalid.");
            }

            // This connection stays open while getUserRoles opens its own, so a matching user
            // briefly holds two connections at once.
            conn = getConnection();
            stmt = conn.prepareStatement(GET_USER_DATA_SQL);
            stmt.setString(1, userId);
            stmt.setLong(2, currentLCId);

            rs = stmt.executeQuery();

            // Only the first row is used; if the DISTINCT select still returns several rows, for
            // instance with differing status_flag values, the rest are ignored. Roles are fetched
            // only when a membership row exists.
            if(rs.next()) {
                List userRoles = getUserRoles(userId, currentLCId);

                user = new UserVO();
                user.setUserId(userId);
                user.setFirstName(rs.getString(1));
                user.setLastName(rs.getString(2));
                user.setOtherName(rs.getString(3));
                user.setNamePrefix(rs.getString(4));
                user.setNameSuffix(rs.getString(5));
                user.setSourceName(rs.getString(6));
                // Column 11 (remote_userid) feeds both sourceId and, below, userPrimaryKey. The
                // setters are not in select-list order, so each index must be checked against
                // GET_USER_DATA_SQL when either changes.
                user.setSourceId(rs.getString(11));
                user.setStatus(rs.getInt(7));
                user.setDemoUser(rs.getInt(8));
                // Column 9 is the person's learning_context_id, stored as the institution id; a
                // SQL NULL there yields 0 from getLong.
                user.setInstitutionId(rs.getLong(9));
                user.setUserPrimaryKey(rs.getString(11));
                user.setPersonId(rs.getLong(12));
                user.setEmail(rs.getString(10));
                user.setUserRoles(userRoles);
            }
        } catch(Exception e) {
            // Any failure, including the invalid-id check above and any from getUserRoles, is
            // logged and wrapped; the finally block still closes whatever was opened.
            LOG.error("UserService: error obtaining user information", e);
            throw new VistaDataException("UserService: error obtaining user information", e);
        } finally {
            // Resources close in reverse order of opening, each in its own try, so a failure
            // closing one still lets the others close and does not replace the exception or result
            // being returned.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }
        }

        //if user is not a member of the learning context, check in the person table
        //and retrieve the user information.
        if (user == null) {
            // Runs only after the membership connection is closed and opens its own. The returned
            // UserVO carries no status or roles, and stays null when no person row matches either.
            user = getUser(userId);
        }
        return user;
    }


    /**
     * Same person columns without member and status_flag, so every position from 7 on is one lower
     * than in GET_USER_DATA_SQL: 7 demouser, 8 learning_context_id, 9 email, 10 remote_userid, 11
     * id. Only ixmeren_id is bound.
     */
    private final static String GET_USER_DATA_SQL2 =
            "SELECT DISTINCT p.name_n_given, p.name_n_family, p.name_n_other, p.name_n_prefix, p.name_n_suffix, " +
            "p.sourcedid_source, p.demouser, p.learning_context_id,  p.email," +
            "  p.remote_userid,  p.id " +
            " FROM person p " +
            " WHERE p.ixmeren_id = ? ";


    /**
     * Retrieve a UserVO object BUT DOES NOT CONTAIN the roles of the user.
     * @param userId Id of the user to be retrieved.
     * @return UserVO UserVO detail
     * @throws VistaDataException User exception
     */
    private UserVO getUser(String userId) throws VistaDataException {
        UserVO user = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            stmt = conn.prepareStatement(GET_USER_DATA_SQL2);
            stmt.setString(1, userId);

            rs = stmt.executeQuery();

            // Takes the first matching row only; an unknown person leaves user null, which both
            // getUser overloads then return.
            if(rs.next()) {
                user = new UserVO();
                user.setUserId(userId);
                user.setFirstName(rs.getString(1));
                user.setLastName(rs.getString(2));
                user.setOtherName(rs.getString(3));
                user.setNamePrefix(rs.getString(4));
                user.setNameSuffix(rs.getString(5));
                user.setSourceName(rs.getString(6));
                // Column 10 here is remote_userid, feeding sourceId and userPrimaryKey just as
                // column 11 does in the membership query.
                user.setSourceId(rs.getString(10));
                user.setDemoUser(rs.getInt(7));
                user.setInstitutionId(rs.getLong(8));
                user.setUserPrimaryKey(rs.getString(10));
                user.setPersonId(rs.getLong(11));
                user.setEmail(rs.getString(9));
            }
        } catch(Exception e) {
            LOG.error("UserService: error obtaining user information from person", e);
            throw new VistaDataException("UserService: error obtaining user information from person", e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }
        }

        return user;
    }

    /**
     * Reads roles from rpt_member and rpt_person, matched on rpt_person.user_id rather than the
     * ixmeren_id used by the user queries; parameter 1 is the user id, parameter 2 the learning
     * context id.
     */
    private final static String GET_USER_ROLE_SQL =
            "SELECT rpt_member.role FROM rpt_member, rpt_person WHERE rpt_member.person_id = rpt_person.person_id " +
            "AND rpt_person.user_id = ? AND rpt_member.learning_context_id = ?";

    /**
     * Returns list of roles assigned to the user for the specified class
     *
     * @param userId  User ID
     * @param lcId Learning Context ID
     * @return List of UserRole roles
     * @throws VistaDataException User exception
     */
    public List getUserRoles(String userId, Long lcId) throws VistaDataException {
        // Starts empty, so a user with no role rows gets an empty list rather than null.
        List roles = new ArrayList();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stmt = null;

        try {
            conn = getConnection();
            stmt = conn.prepareStatement(GET_USER_ROLE_SQL);
            stmt.setString(1, userId);
            // A null lcId fails on unboxing here and surfaces as VistaDataException.
            stmt.setLong(2, lcId);

            rs = stmt.executeQuery();

            while (rs.next()) {
                // Each role string goes through UserRole.forName, one element per row; the query
                // has no DISTINCT, so duplicate role rows give duplicate entries.
                roles.add(UserRole.forName(rs.getString(1)));
            }

            // Returning inside the try still runs the finally block, which closes everything
            // before the caller sees the list.
            return roles;
        } catch (Exception e) {
            LOG.error("UserService: error obtaining userRole", e);
            throw new VistaDataException("UserService: error obtaining userRole", e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }
        }
    }

    /**
     * DISTINCT lists each person once even with several member rows in the context; for example, a
     * person holding two roles yields one user id.
     */
    private final static String GET_SECTION_USERS_SQL =
            "SELECT DISTINCT p.user_id FROM rpt_member m, rpt_person p WHERE p.person_id = m.person_id " +
            "AND m.learning_context_id = ?";


    /**
     * Retrieve a list of UserVO objects for the provided course.
     * @param lcId Course LCID
     * @return List of UserVOs
     * @throws VistaDataException Exception
     */
    public List getMembers(Long lcId) throws VistaDataException {
        // Only the connection is managed here; the roster query and the closing of its statement
        // and result set happen in the private overload.
        List rosterList = null;
        Connection conn = null;
        try {
            conn = getConnection();
            rosterList = getMembers(conn, lcId);
        } catch(Exception e) {
            String error = "Error obtaining user data";
            LOG.error(error, e);
            throw new VistaDataException(error, e);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ignore) {
            }
        }
        return rosterList;
    }


    /**
     * Oracle form for one type level. It joins membership, person, learning context and type,
     * binds the user id (1) and ims_typelevel (2), and computes column 7 through
     * reporting_interface_pkg.getLcPath. All four course-list queries return the same 17 columns
     * in the same order.
     */
    private final static String GET_COURSE_LIST_SQL =
            "SELECT DISTINCT m.learning_context_id,        lc.glcid,        lc.name,        lc.source_name,        " +
            "lc.source_id,        lct.ims_typelevel,        reporting_interface_pkg.getLcPath(lc.id) path,        " +
            "lc.parent_id,        lc.type_code,        lc.orgname,        lc.orgtype,        lc.orgunit,        " +
            "lc.adminperiod,        lc.startdate_time,        lc.start_restrict,        lc.enddate_time,        " +
            "lc.end_restrict FROM rpt_member m, rpt_person p, learning_context lc, lc_type lct " +
            "WHERE m.person_id = p.person_id AND p.user_id = ? " +
            "AND lc.id = m.learning_context_id AND lc.TYPE_CODE = lct.TYPE_CODE AND lct.IMS_TYPELEVEL = ? ";

    /**
     * Differs from GET_COURSE_LIST_SQL only in the path function call, written with a dbo schema
     * prefix and a $-joined function name.
     */
    private final static String GET_COURSE_LIST_SQL_SERVER =
            "SELECT DISTINCT m.learning_context_id,        lc.glcid,        lc.name,        lc.source_name,        " +
            "lc.source_id,        lct.ims_typelevel,        dbo.reporting_interface_pkg$GetLcPath(lc.id) path,        " +
            "lc.parent_id,        lc.type_code,        lc.orgname,        lc.orgtype,        lc.orgunit,        " +
            "lc.adminperiod,        lc.startdate_time,        lc.start_restrict,        lc.enddate_time,        " +
            "lc.end_restrict FROM rpt_member m, rpt_person p, learning_context lc, lc_type lct " +
            "WHERE m.person_id = p.person_id AND p.user_id = ? " +
            "AND lc.id = m.learning_context_id AND lc.TYPE_CODE = lct.TYPE_CODE AND lct.IMS_TYPELEVEL = ? ";

    /**
     * Oracle form without the ims_typelevel filter, so only the user id is bound and contexts of
     * every type level are returned.
     */
    private final static String GET_COURSE_LIST_ALL_SQL =
            "SELECT DISTINCT m.learning_context_id,        lc.glcid,        lc.name,        lc.source_name,        " +
            "lc.source_id,        lct.ims_typelevel,        reporting_interface_pkg.getLcPath(lc.id) path,        " +
            "lc.parent_id,        lc.type_code,        lc.orgname,        lc.orgtype,        lc.orgunit,        " +
            "lc.adminperiod,        lc.startdate_time,        lc.start_restrict,        lc.enddate_time,        " +
            "lc.end_restrict FROM rpt_member m, rpt_person p, learning_context lc, lc_type lct " +
            "WHERE m.person_id = p.person_id AND p.user_id = ? " +
            "AND lc.id = m.learning_context_id AND lc.type_code = lct.type_code ";

    /**
     * Non-Oracle counterpart of GET_COURSE_LIST_ALL_SQL, again differing only in the path function
     * call.
     */
    private final static String GET_COURSE_LIST_ALL_SQL_SERVER =
            "SELECT DISTINCT m.learning_context_id,        lc.glcid,        lc.name,        lc.source_name,        " +
            "lc.source_id,        lct.ims_typelevel,        dbo.reporting_interface_pkg$GetLcPath(lc.id) path,        " +
            "lc.parent_id,        lc.type_code,        lc.orgname,        lc.orgtype,        lc.orgunit,        " +
            "lc.adminperiod,        lc.startdate_time,        lc.start_restrict,        lc.enddate_time,        " +
            "lc.end_restrict FROM rpt_member m, rpt_person p, learning_context lc, lc_type lct " +
            "WHERE m.person_id = p.person_id AND p.user_id = ? " +
            "AND lc.id = m.learning_context_id AND lc.type_code = lct.type_code ";

    /**
     * Retrieve subscribe course list for a given learning context type.
     *
     * @param userId    User's ID.
     * @param typeLevel Type level of the list is to be retrieved. If type level is 99,
     *                  then all of the courses the user is subscribed to is retrieved.
     * @return List of LearningContextVO
     * @throws com.ixmeren.platform.sdkext.authmoduledata.VistaDataException
     *          Exception
     */
    public List getLearningContexts(String userId, int typeLevel) throws VistaDataException
    {
        // Stays empty rather than null when the user has no matching learning contexts.
        List lcVOs = new ArrayList();
        LearningContextVO learningContextVO = null;
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        // The database type decides which SQL dialect is used. It is fetched before the try, so a
        // failure here is neither logged nor wrapped by the catch below.
        DBType dbType = VistaDataSourceProvider.getInstance().getDataSource(null, null).getDBType();

        try
        {
            conn = getConnection();

            // Any DBType for which isOracle is false takes the _SERVER queries below.
            if(dbType.isOracle())
            {
                // TYPELEVEL_ALL switches to the query with no type filter, which has one parameter
                // instead of two, so only the user id is bound.
                if(typeLevel == LearningContextVO.TYPELEVEL_ALL) {
                    stmt = conn.prepareStatement(GET_COURSE_LIST_ALL_SQL);
                    stmt.setString(1,userId);
                    rs = stmt.executeQuery();
                    while (rs.next()) {
                        learningContextVO = new LearningContextVO();
                        // Columns map in select order, except that column 9, lc.type_code, becomes
                        // the title. Start and end dates are read as strings, and their restrict
                        // flags as ints.
                        learningContextVO.setLcId(rs.getLong(1));
                        learningContextVO.setGlcId(rs.getString(2));
                        learningContextVO.setName(rs.getString(3));
                        learningContextVO.setImsSource(rs.getString(4));
                        learningContextVO.setImsId(rs.getString(5));
                        learningContextVO.setTypeLevel(rs.getInt(6));
                        learningContextVO.setPath(rs.getString(7));
                        // A context with a null parent_id gets parent id 0, since getLong maps SQL
                        // NULL to 0.
                        learningContextVO.setParentLcId(rs.getLong(8));
                        learningContextVO.setTitle(rs.getString(9));
                        learningContextVO.setOrganizationName(rs.getString(10));
                        learningContextVO.setOrganizationType(rs.getString(11));
                        learningContextVO.setOrganizationUnit(rs.getString(12));
                        learningContextVO.setAdministrativePeriod(rs.getString(13));
                        learningContextVO.setStartDate(rs.getString(14));
                        learningContextVO.setStartDateRestricted(rs.getInt(15));
                        learningContextVO.setEndDate(rs.getString(16));
                        learningContextVO.setEndDateRestricted(rs.getInt(17));
                        lcVOs.add(learningContextVO);
                    }
                } else {
                    // For a specific type level, parameter 2 is compared with lct.ims_typelevel,
                    // so passing 2 returns only contexts whose type level is 2.
                    stmt = conn.prepareStatement(GET_COURSE_LIST_SQL);
                    stmt.setString(1,userId);
                    stmt.setInt(2,typeLevel);
                    rs = stmt.executeQuery();
                    while (rs.next()) {
                        learningContextVO = new LearningContextVO();
                        learningContextVO.setLcId(rs.getLong(1));
                        learningContextVO.setGlcId(rs.getString(2));
                        learningContextVO.setName(rs.getString(3));
                        learningContextVO.setImsSource(rs.getString(4));
                        learningContextVO.setImsId(rs.getString(5));
                        learningContextVO.setTypeLevel(rs.getInt(6));
                        learningContextVO.setPath(rs.getString(7));
                        learningContextVO.setParentLcId(rs.getLong(8));
                        learningContextVO.setTitle(rs.getString(9));
                        learningContextVO.setOrganizationName(rs.getString(10));
                        learningContextVO.setOrganizationType(rs.getString(11));
                        learningContextVO.setOrganizationUnit(rs.getString(12));
                        learningContextVO.setAdministrativePeriod(rs.getString(13));
                        learningContextVO.setStartDate(rs.getString(14));
                        learningContextVO.setStartDateRestricted(rs.getInt(15));
                        learningContextVO.setEndDate(rs.getString(16));
                        learningContextVO.setEndDateRestricted(rs.getInt(17));
                        lcVOs.add(learningContextVO);
                    }
                }
            }
            else
            {
                // Same TYPELEVEL_ALL split as the Oracle branch. The row mapping in all four loops
                // is identical, so a column change has to be made in each of them.
                if(typeLevel == LearningContextVO.TYPELEVEL_ALL) {
                    stmt = conn.prepareStatement(GET_COURSE_LIST_ALL_SQL_SERVER);
                    stmt.setString(1,userId);
                    rs = stmt.executeQuery();
                    while (rs.next()) {
                        learningContextVO = new LearningContextVO();
                        learningContextVO.setLcId(rs.getLong(1));
                        learningContextVO.setGlcId(rs.getString(2));
                        learningContextVO.setName(rs.getString(3));
                        learningContextVO.setImsSource(rs.getString(4));
                        learningContextVO.setImsId(rs.getString(5));
                        learningContextVO.setTypeLevel(rs.getInt(6));
                        learningContextVO.setPath(rs.getString(7));
                        learningContextVO.setParentLcId(rs.getLong(8));
                        learningContextVO.setTitle(rs.getString(9));
                        learningContextVO.setOrganizationName(rs.getString(10));
                        learningContextVO.setOrganizationType(rs.getString(11));
                        learningContextVO.setOrganizationUnit(rs.getString(12));
                        learningContextVO.setAdministrativePeriod(rs.getString(13));
                        learningContextVO.setStartDate(rs.getString(14));
                        learningContextVO.setStartDateRestricted(rs.getInt(15));
                        learningContextVO.setEndDate(rs.getString(16));
                        learningContextVO.setEndDateRestricted(rs.getInt(17));
                        lcVOs.add(learningContextVO);
                    }
                } else {
                    stmt = conn.prepareStatement(GET_COURSE_LIST_SQL_SERVER);
                    stmt.setString(1,userId);
                    stmt.setInt(2,typeLevel);
                    rs = stmt.executeQuery();
                    while (rs.next()) {
                        learningContextVO = new LearningContextVO();
                        learningContextVO.setLcId(rs.getLong(1));
                        learningContextVO.setGlcId(rs.getString(2));
                        learningContextVO.setName(rs.getString(3));
                        learningContextVO.setImsSource(rs.getString(4));
                        learningContextVO.setImsId(rs.getString(5));
                        learningContextVO.setTypeLevel(rs.getInt(6));
                        learningContextVO.setPath(rs.getString(7));
                        learningContextVO.setParentLcId(rs.getLong(8));
                        learningContextVO.setTitle(rs.getString(9));
                        learningContextVO.setOrganizationName(rs.getString(10));
                        learningContextVO.setOrganizationType(rs.getString(11));
                        learningContextVO.setOrganizationUnit(rs.getString(12));
                        learningContextVO.setAdministrativePeriod(rs.getString(13));
                        learningContextVO.setStartDate(rs.getString(14));
                        learningContextVO.setStartDateRestricted(rs.getInt(15));
                        learningContextVO.setEndDate(rs.getString(16));
                        learningContextVO.setEndDateRestricted(rs.getInt(17));
                        lcVOs.add(learningContextVO);
                    }
                }
            }

        }
        catch(Exception e)
        {
            // Covers SQL, JNDI and mapping failures from any of the four branches.
            LOG.error("UserService: error obtaining lcId List", e);
            throw new VistaDataException("UserService: error obtaining course list", e);
        }
        finally
        {
            // Same reverse-order close as the other methods. Close errors are dropped, so the
            // built list or the wrapped exception goes out unchanged.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (Exception ex)
            {
                //ignore exception
            }

            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception ex)
            {
                //ignore exception
            }

            try
            {
                if (conn != null)
                {
                    conn.close();
                }
            }
            catch (Exception ex)
            {
                //ignore exception
            }
        }
        return lcVOs;
    }


    /**
     * Each call hands out a new connection from the cached DataSource that the caller must close.
     * NamingException and SQLException reach the caller's catch, which wraps them.
     */
    private Connection getConnection() throws NamingException, SQLException
    {
        // The lookup happens once; after it succeeds every later call reuses the static field, and
        // if it fails the field stays null and the next call tries again.
        if (datasource == null)
        {
            InitialContext ctx = jndiUtils.getInitialContext();
            datasource = (DataSource) ctx.lookup("IxmeRenDataSource");
        }
        return datasource.getConnection();
    }


    /**
     * Retrieve a list of UserVO objects for the provided course.
     * @param conn Database connection
     * @param lcId Course LCID
     * @return List of UserVOs
     * @throws VistaDataException Exception
     */
    private List getMembers(Connection conn, Long lcId) throws VistaDataException {
        // The roster query uses the caller's connection, but each getUser call opens its own. For
        // 3 members that means 3 getUser calls, each opening one connection plus a second for
        // roles or the person fallback.
        ArrayList userList = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(GET_SECTION_USERS_SQL);
            stmt.setLong(1, lcId);

            rs = stmt.executeQuery();

            while(rs.next()) {
                // Entries follow the roster's row order. An entry is null when neither of
                // getUser's queries finds the person, since the id comes from rpt_person while
                // getUser searches person.
                UserVO user = getUser(rs.getString(1), lcId);
                userList.add(user);
            }

        } catch(Exception e) {
            String error = "Error obtaining user data from database";
            LOG.error(error, e);
            throw new VistaDataException(error, e);
        } finally {
            // The connection is not closed here; it belongs to the public getMembers, which closes
            // it after this returns or throws.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                //ignore exception
            }

        }

        return userList;
    }
}
