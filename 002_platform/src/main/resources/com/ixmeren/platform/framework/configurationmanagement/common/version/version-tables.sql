CREATE TABLE database_release (
  id VARCHAR(255) PRIMARY KEY,
  application VARCHAR(255) NOT NULL,
  major VARCHAR(10) NOT NULL,
  minor VARCHAR(10) NOT NULL,
  patch VARCHAR(10) NOT NULL,
  build VARCHAR(10) NOT NULL,
  date_installed BIGINT NOT NULL
);
CREATE TABLE database_fix (
  id VARCHAR(10) NOT NULL,
  release_id VARCHAR(255) NOT NULL REFERENCES database_release (id),
  date_installed BIGINT NOT NULL
);
