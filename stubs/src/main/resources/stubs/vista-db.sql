-- Stand-in for the Vista server's database: the tables and the path function
-- that the data access of authentication modules (003 authmoduledata) reads,
-- with the institution, users, learning contexts, roles and templates of
-- vista-seed.xml. Run into an in-memory H2 database (stubs/.../VistaDatabase)
-- that the stand-in JNDI tree binds as IxmeRenDataSource.
--
-- lc_type: the IMS type level of each learning-context type
--          (20 institution, 25 division, 80 course, 90 section).
-- person / member: users (ixmeren_id = login id) and their membership in
--          learning contexts; rpt_person / rpt_member: the reporting copy, with
--          the role held.

CREATE TABLE lc_type (type_code VARCHAR(20) PRIMARY KEY, ims_typelevel INTEGER NOT NULL);

CREATE TABLE learning_context (id BIGINT PRIMARY KEY, glcid VARCHAR(200), name VARCHAR(200),
  source_name VARCHAR(100), source_id VARCHAR(100), parent_id BIGINT, type_code VARCHAR(20) REFERENCES lc_type,
  orgname VARCHAR(200), orgtype VARCHAR(100), orgunit VARCHAR(200), adminperiod VARCHAR(100),
  startdate_time BIGINT, start_restrict INTEGER, enddate_time BIGINT, end_restrict INTEGER);

CREATE TABLE rpt_learning_context (learning_context_id BIGINT PRIMARY KEY, parent_learning_context_id BIGINT,
  path VARCHAR(1000));

CREATE TABLE co_lc_assignment (learning_context_id BIGINT, template_id BIGINT);

CREATE TABLE person (id BIGINT PRIMARY KEY, ixmeren_id VARCHAR(100) UNIQUE, name_n_given VARCHAR(100),
  name_n_family VARCHAR(100), name_n_other VARCHAR(100), name_n_prefix VARCHAR(20), name_n_suffix VARCHAR(20),
  sourcedid_source VARCHAR(100), remote_userid VARCHAR(100), demouser INTEGER, learning_context_id BIGINT,
  email VARCHAR(200));

CREATE TABLE member (person_id BIGINT, learning_context_id BIGINT, status_flag INTEGER);

CREATE TABLE rpt_person (person_id BIGINT PRIMARY KEY, user_id VARCHAR(100));

CREATE TABLE rpt_member (person_id BIGINT, learning_context_id BIGINT, role VARCHAR(10));

CREATE SCHEMA reporting_interface_pkg;
CREATE ALIAS reporting_interface_pkg.getLcPath FOR 'com.ixmeren.platform.stubs.server.VistaDatabase.getLcPath';

INSERT INTO lc_type VALUES ('INSTITUTION', 20), ('DIVISION', 25), ('COURSE', 80), ('SECTION', 90);

INSERT INTO learning_context VALUES
  (5645, 'URN:X-IXMEREN-VISTA:ExampleU', 'ExampleU', 'ExampleSIS', 'EXU', NULL, 'INSTITUTION',
   'Example University', 'University', NULL, NULL, NULL, 0, NULL, 0),
  (5700, 'URN:X-IXMEREN-VISTA:ExampleU.Arts', 'Arts', 'ExampleSIS', 'EXU-ARTS', 5645, 'DIVISION',
   'Example University', 'Faculty', 'Arts', NULL, NULL, 0, NULL, 0),
  (5710, 'URN:X-IXMEREN-VISTA:ExampleU.HIST101', 'HIST101', 'ExampleSIS', 'HIST101', 5700, 'COURSE',
   'Example University', 'Course', 'History', NULL, NULL, 0, NULL, 0),
  (5711, 'URN:X-IXMEREN-VISTA:ExampleU.HIST101-S1', 'HIST101-S1', 'ExampleSIS', 'HIST101-S1', 5710, 'SECTION',
   'Example University', 'Section', 'History', '2025 Spring', NULL, 0, NULL, 0),
  (5712, 'URN:X-IXMEREN-VISTA:ExampleU.HIST101-S2', 'HIST101-S2', 'ExampleSIS', 'HIST101-S2', 5710, 'SECTION',
   'Example University', 'Section', 'History', '2025 Autumn', NULL, 0, NULL, 0);

INSERT INTO rpt_learning_context VALUES
  (5645, NULL, 'ExampleU'),
  (5700, 5645, 'ExampleU/Arts'),
  (5710, 5700, 'ExampleU/Arts/HIST101'),
  (5711, 5710, 'ExampleU/Arts/HIST101/HIST101-S1'),
  (5712, 5710, 'ExampleU/Arts/HIST101/HIST101-S2');

INSERT INTO co_lc_assignment VALUES (5711, 9101), (5712, 9102);

INSERT INTO person VALUES
  (70001, 'jdoe', 'Jane', 'Doe', NULL, NULL, NULL, 'ExampleSIS', 'P70001', 0, 5645, 'jdoe@example.edu'),
  (70002, 'bsmith', 'Bob', 'Smith', NULL, NULL, NULL, 'ExampleSIS', 'P70002', 0, 5645, 'bsmith@example.edu');

INSERT INTO member VALUES (70001, 5711, 1), (70002, 5711, 1), (70001, 5712, 1);

INSERT INTO rpt_person VALUES (70001, 'jdoe'), (70002, 'bsmith');

INSERT INTO rpt_member VALUES (70001, 5711, 'SINS'), (70002, 5711, 'SSTU'), (70001, 5712, 'SDES');
